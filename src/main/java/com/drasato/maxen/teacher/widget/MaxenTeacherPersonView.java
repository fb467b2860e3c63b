/*
 * Reuses the student avatar panel for a teacher by hiding the sex and score views in the
 * constructor. bind then fills only the head image and the English name.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;

/**
 * 老师在“卡片详情”界面中，中心卡片中的头像区域
 */
public class MaxenTeacherPersonView extends MaxenStudentPersonView {
    public MaxenTeacherPersonView(Context context) {
        this(context, null);
    }

    public MaxenTeacherPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // INVISIBLE, unlike GONE, keeps the space these views take, so the layout keeps its
        // student-card proportions.
        sex.setVisibility(INVISIBLE); //老师卡片中没有“性别”标签
        score.setVisibility(INVISIBLE); //老师卡片中没有“总分”标签
    }

    /**
     * 绑定老师信息
     * @param url
     * @param ename
     */
    public void bind(String url, String ename) {
        // Loads through the same ImageLoader and default head options as the student view;
        // bindStudent is never needed for a teacher.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());
        enName.setText(ename);
    }
}
