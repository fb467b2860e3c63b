/*
 * Side panel that shows a teacher's English name and head picture, and turns taps on its five menu
 * entries into calls on an OnTeacherPanelActionListener. The shorter constructors chain down to
 * the three-argument one. That constructor inflates the layout and wires one shared click listener
 * to all five entries. bind fills the name and picture from a Teacher bean and can be called again
 * to refresh them.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;
import com.drasato.maxen.teacher.widget.listener.OnTeacherPanelActionListener;

public class TeacherPanelView extends LinearLayout {

    private TextView personInfo;
    private TextView modifyPw;
    private TextView msgCenter;
    private TextView safeExit;

    /**
     * Optional; while null, taps on the entries do nothing. The click listener reads it on each
     * tap, so it can be swapped at any time.
     */
    private OnTeacherPanelActionListener listener;

    private TextView teacherEnName;
    private TextView panelSwitcher;

    private CircleImageView teacherHead;

    public TeacherPanelView(Context context) {
        this(context, null);
    }

    public TeacherPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.widget_teacher_panel, this, true);

        this.teacherHead = (CircleImageView) findViewById(R.id.teacherHead);
        this.personInfo = (TextView) findViewById(R.id.personInfo);
        this.modifyPw = (TextView) findViewById(R.id.modifyPw);
        this.msgCenter = (TextView) findViewById(R.id.msgCenter);
        this.safeExit = (TextView) findViewById(R.id.safeExit);
        this.teacherEnName = (TextView) findViewById(R.id.teacherEnName);
        this.panelSwitcher = (TextView) findViewById(R.id.panelSwitcher);

        // The head picture and name get no listener; only these five entries reach the listener.
        this.personInfo.setOnClickListener(onceClickListener);
        this.modifyPw.setOnClickListener(onceClickListener);
        this.msgCenter.setOnClickListener(onceClickListener);
        this.safeExit.setOnClickListener(onceClickListener);
        this.panelSwitcher.setOnClickListener(onceClickListener);

    }

    public void setOnTeacherPanelActionListener(OnTeacherPanelActionListener listener) {
        this.listener = listener;
    }

    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {

        @Override
        public void onOnceClick(View v) {
            if (listener != null) {
                // Entries are matched by view id, with one listener method per id; the switcher
                // entry maps to retracting the panel.
                switch (v.getId()) {
                    case R.id.panelSwitcher:
                        listener.onRetractPanel();
                        break;
                    case R.id.personInfo:
                        listener.onPersonInfo();
                        break;
                    case R.id.modifyPw:
                        listener.onModifyPw();
                        break;
                    case R.id.msgCenter:
                        listener.onMsgCenter();
                        break;
                    case R.id.safeExit:
                        listener.onSafeExit();
                        break;
                }
            }
        }
    };

    public void bind(Teacher teacher) {
        // teacher must not be null; its getters supply the name and the picture address.
        teacherEnName.setText(teacher.getEname());
        // Universal Image Loader puts the picture into the circular head view using the shared
        // default head options. The picture may appear after this call returns.
        ImageLoader.getInstance().displayImage(teacher.getPic(),
                new ImageViewAware(teacherHead), DisplayImageOptionUtils.getDefault_netHeadOption());
    }

}
