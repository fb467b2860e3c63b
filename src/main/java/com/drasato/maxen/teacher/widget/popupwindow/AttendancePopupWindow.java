/*
 * Popup listing attendance options in a ListView; tapping a row marks it as the only selected
 * option, redraws the list and reports it to the delegate at once, while OK reports any
 * still-pending choice and closes and cancel just closes. Its size is a fixed fraction of the
 * screen, and showing it attaches the adapter on first use and clears every selection flag on
 * later uses.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.attendance.AttendanceOptionsAdapter;
import com.drasato.maxen.teacher.bean.attendance.AttendanceOption;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.delegate.AttendanceDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤选项弹窗
 */
public class AttendancePopupWindow extends BasePopupWindow {

    public AttendancePopupWindow(Activity activity, List<AttendanceOption> opts, AttendanceDelegate delegate) {
        super(activity);
        this.opts = opts;
        // A null or empty list is replaced by an empty one so the later loops over opts do not
        // fail.
        if (DataUtils.isEmpty(opts)) {
            this.opts = new ArrayList<>();
        }
        this.delegate = delegate;
        // Created here, after super() has already run onViewCreated, so the adapter is attached in
        // showAtLocation rather than there.
        optionsAdapter = new AttendanceOptionsAdapter(opts, activity);
    }

    @Deprecated
    private void defaultChooseItem() {
        if (DataUtils.isNotEmpty(opts)) {
            opts.get(0).setSelected(true);
            selectedOpt = opts.get(0);
        }
    }

    /**
     * Builds the window with no options or delegate.
     */
    public AttendancePopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWndWidth() {
        // For a 1080-pixel-wide screen: 1080 * 55 / 64 = 928, integer division dropping the
        // fraction.
        return ScreenUtils.getScreenWidth(baseActivity) * 55 / 64;
    }

    @Override
    protected int getWndHeight() {
        // For a 1920-pixel-high screen: 1920 * 41 / 67 = 1174.
        return ScreenUtils.getScreenHeight(baseActivity) * 41 / 67;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_attendance;
    }

    @Override
    protected void onViewCreated(View contentView) {
        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        optsList = (ListView) contentView.findViewById(R.id.attendanceOpts);
        ok.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                // With no pending option or no delegate, OK leaves the window open.
                if (delegate != null && selectedOpt != null) {
                    delegate.onAttendance(selectedOpt);
                    selectedOpt = null;
                    AttendancePopupWindow.this.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                AttendancePopupWindow.this.dismiss();
            }
        });
        registerDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.becomeNormal(baseActivity);
            }
        });

        optsList.setOnItemClickListener(new OnOnceItemClickListener() {
            @Override
            public void onOnceItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps at most one option selected.
                for (int i = 0; i < opts.size(); i++) {
                    opts.get(i).setSelected(false);
                }
                opts.get(position).setSelected(true);
                selectedOpt = opts.get(position);
                // Refresh so the list redraws the new selection marks.
                optionsAdapter.refresh(opts);
                // Picking a row reports it immediately and clears selectedOpt, so OK has nothing
                // left to send afterwards.
                if (delegate != null && selectedOpt != null) {
                    delegate.onAttendance(selectedOpt);
                    selectedOpt = null;
                }
            }
        });
    }

    private List<AttendanceOption> opts;
    private ListView optsList;
    private AttendanceDelegate delegate;
    private AttendanceOption selectedOpt;
    private AttendanceOptionsAdapter optionsAdapter;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // First show attaches the adapter; later shows reset all flags so a reopened window starts
        // with nothing marked.
        if (optsList.getAdapter() == null) {
            optsList.setAdapter(optionsAdapter);
        } else {
            for (int i = 0; i < opts.size(); i++) {
                opts.get(i).setSelected(false);
            }
        }
        super.showAtLocation(parent, gravity, x, y);
        ScreenUtils.becomeDark(baseActivity, 0.5f);
    }
}
