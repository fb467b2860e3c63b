/*
 * Shows four tabs side by side and treats them as a single-choice selector. The constructor
 * inflates the layout, resolves the child views and both text colours once, and points every tab
 * at one shared click handler. A click first resets all four tabs to their unselected icon and
 * colour. It then tells the listener which tab was chosen and finally highlights only the clicked
 * tab. No listener means a click changes nothing, so the look shown before the first handled click
 * comes from the layout itself.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/**
 * 主界面操作栏，包括点评、班级管理、班务通、班级分享
 */
public class MainOpsBar extends LinearLayout {
    private LinearLayout attendance;
    private ImageView attendanceImg;
    private TextView attendanceText;

    private LinearLayout managerClass;
    private ImageView managerClassImg;
    private TextView managerClassText;

    private LinearLayout message;
    private ImageView messageImg;
    private TextView messageText;

    private LinearLayout classShare;
    private ImageView classShareImg;
    private TextView classShareText;

    /**
     * Resolved once in the constructor so each click reuses the same colour values instead of
     * looking up resources again.
     */
    private int unSelectedOpTextColor;
    private int selectedOpTextColor;

    /**
     * Stays null until setOnMainOpsBarActionListener is called; while it is null, clicks neither
     * fire callbacks nor change the highlighted tab.
     */
    private OnMainOpsBarActionListener listener;

    public MainOpsBar(Context context) {
        this(context, null);
    }

    public MainOpsBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the inflated children to this view, so the findViewById calls below search the
        // bar's own layout.
        LayoutInflater.from(context).inflate(R.layout.widget_mainops_bar, this, true);

        attendance = (LinearLayout) findViewById(R.id.mainOpsAttendance);
        attendanceImg = (ImageView) findViewById(R.id.mainOpsAttendanceImg);
        attendanceText = (TextView) findViewById(R.id.mainOpsAttendanceText);

        managerClass = (LinearLayout) findViewById(R.id.mainOpsManagerClass);
        managerClassImg = (ImageView) findViewById(R.id.mainOpsManagerClassImg);
        managerClassText = (TextView) findViewById(R.id.mainOpsManagerClassText);

        message = (LinearLayout) findViewById(R.id.mainOpsMessage);
        messageImg = (ImageView) findViewById(R.id.mainOpsMessageImg);
        messageText = (TextView) findViewById(R.id.mainOpsMessageText);

        classShare = (LinearLayout) findViewById(R.id.mainOpsClassShare);
        classShareImg = (ImageView) findViewById(R.id.mainOpsClassShareImg);
        classShareText = (TextView) findViewById(R.id.mainOpsClassShareText);

        unSelectedOpTextColor = getResources().getColor(R.color.mainOpsTextColorUnSelected);
        selectedOpTextColor = getResources().getColor(R.color.mainOpsTextColorSelected);

        // All four tabs share one handler, which tells them apart by view id; a new tab needs its
        // own case in both switches below.
        attendance.setOnClickListener(onceClickListener);
        managerClass.setOnClickListener(onceClickListener);
        message.setOnClickListener(onceClickListener);
        classShare.setOnClickListener(onceClickListener);
    }

    private OnOnceClickListener onceClickListener = new OnOnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            // The whole click is skipped without a listener, including the reset and the highlight
            // below.
            if(listener != null) {
                switch (v.getId()) {
                    case R.id.mainOpsAttendance:
                        // Every tab is reset before the callback runs, so the listener never sees
                        // two tabs highlighted at once.
                        refreshOpsStatus();
                        listener.onAttendance();
                        break;
                    case R.id.mainOpsManagerClass:
                        refreshOpsStatus();
                        listener.onManagerClass();
                        break;
                    case R.id.mainOpsMessage:
                        refreshOpsStatus();
                        listener.onMessage();
                        break;
                    case R.id.mainOpsClassShare:
                        refreshOpsStatus();
                        listener.onClassShare();
                        break;
                }

                // Runs after the switch for whichever view was clicked; an id with no case in
                // refreshOpStatus leaves all tabs unselected after the reset above.
                refreshOpStatus(v.getId());
            }
        }
    };

    /**
     * Puts all four tabs into their unselected icon and text colour; it must run before
     * refreshOpStatus, or the previous selection would stay lit.
     */
    private void refreshOpsStatus() {
        attendanceImg.setImageResource(R.drawable.ic_attendance_unselected);
        attendanceText.setTextColor(unSelectedOpTextColor);
        managerClassImg.setImageResource(R.drawable.ic_classmanager_unselected);
        managerClassText.setTextColor(unSelectedOpTextColor);
        messageImg.setImageResource(R.drawable.ic_message_unselected);
        messageText.setTextColor(unSelectedOpTextColor);
        classShareImg.setImageResource(R.drawable.ic_classshare_unselected);
        classShareText.setTextColor(unSelectedOpTextColor);
    }

    /**
     * Highlights only the tab whose container id matches; any other id changes nothing.
     */
    private void refreshOpStatus(int id) {
        switch (id) {
            case R.id.mainOpsAttendance:
                attendanceImg.setImageResource(R.drawable.ic_attendance_selected);
                attendanceText.setTextColor(selectedOpTextColor);
                break;
            case R.id.mainOpsManagerClass:
                managerClassImg.setImageResource(R.drawable.ic_classmanager_selected);
                managerClassText.setTextColor(selectedOpTextColor);
                break;
            case R.id.mainOpsMessage:
                messageImg.setImageResource(R.drawable.ic_message_selected);
                messageText.setTextColor(selectedOpTextColor);
                break;
            case R.id.mainOpsClassShare:
                classShareImg.setImageResource(R.drawable.ic_classshare_selected);
                classShareText.setTextColor(selectedOpTextColor);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tab switching off.
     */
    public void setOnMainOpsBarActionListener(OnMainOpsBarActionListener listener) {
        this.listener = listener;
    }

    /**
     * 主界面操作栏操作回调接口
     */
    public interface OnMainOpsBarActionListener {
        void onAttendance(); //点评
        void onManagerClass(); //班级管理
        void onMessage(); //班务通
        void onClassShare(); //动态
    }
}
