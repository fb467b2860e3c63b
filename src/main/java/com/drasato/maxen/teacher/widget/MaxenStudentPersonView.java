/*
 * Shows the avatar part of a student card: a round head image, the total score, a sex icon and the
 * English name. The constructor inflates the layout and resolves the four views. bindStudent fills
 * them from a card, loads the head picture through the shared ImageLoader and makes the score
 * clickable. A click on the score passes the card id to the delegate so growth records can be
 * shown. The views are protected so that a subclass can hide or reuse them.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.personcard.MaxenStudentCard;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.delegate.DisplayMaxenStudentGrowthRecordDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/**
 * 学生在“卡片详情”界面中，中心卡片中的头像区域
 */
public class MaxenStudentPersonView extends LinearLayout {
    /**
     * Protected so that MaxenTeacherPersonView can load its own head image and hide the
     * student-only views.
     */
    protected CircleImageView head;
    protected TextView score; //学生总分
    protected ImageView sex;
    protected TextView enName; //英文名

    public MaxenStudentPersonView(Context context) {
        this(context, null);
    }

    public MaxenStudentPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_maxstudent_person, this, true);

        head = (CircleImageView) findViewById(R.id.maxenStudentHead);
        score = (TextView) findViewById(R.id.maxenStudentScore);
        sex = (ImageView) findViewById(R.id.maxenStudentSex);
        enName = (TextView) findViewById(R.id.maxenStudentEnName);
    }

    /**
     * 绑定学生信息
     * @param card
     * @param delegate
     */
    public void bindStudent(final MaxenStudentCard card, final DisplayMaxenStudentGrowthRecordDelegate delegate) {
        score.setText(card.getScore());
        enName.setText(card.getEname());
        // Only a sex value of 0 shows the boy icon; every other value shows the girl icon.
        sex.setImageResource(card.getSex() == 0 ? R.drawable.ic_boy : R.drawable.ic_girl);
        // ImageLoader loads the image asynchronously into the wrapped head view, using the shared
        // default head options.
        ImageLoader.getInstance().displayImage(card.getPic(), new ImageViewAware(head), DisplayImageOptionUtils.getDefault_netHeadOption());
        // Each bind installs a new listener that captures this card and delegate, replacing the
        // one from any earlier bind.
        score.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View v) {
                // With a null delegate the score stays clickable, but taps do nothing.
                if (delegate != null) {
                    delegate.onDisplayGrowthRecords(card.getId());
                }
            }
        });
    }
}
