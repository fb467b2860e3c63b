/*
 * Full-width popup, one third of the screen high, showing three score texts set through bindScore;
 * showAsDropDown drops it below the anchor or, when the anchor's bottom lies past two thirds of
 * the screen height, lifts it above.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ScreenUtils;

/**
 * 成长记录：扣分详情
 */
public class GrowthRecordDetailPopupWindow extends BasePopupWindow {

    public GrowthRecordDetailPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWndWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWndHeight() {
        return ScreenUtils.getScreenHeight(baseActivity) / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_growthrecord;
    }

    private TextView attendanceScore, courseScore, homeworkScore;

    @Override
    protected void onViewCreated(View contentView) {
        attendanceScore = (TextView) contentView.findViewById(R.id.attendanceScore);
        courseScore = (TextView) contentView.findViewById(R.id.courseScore);
        homeworkScore = (TextView) contentView.findViewById(R.id.homeworkScore);
    }

    /**
     * Must follow construction, since the TextViews are found in onViewCreated.
     */
    public void bindScore(String attendanceScoreTxt, String courseScoreTxt, String homeworkScoreTxt) {
        attendanceScore.setText(attendanceScoreTxt);
        courseScore.setText(courseScoreTxt);
        homeworkScore.setText(homeworkScoreTxt);
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int viewH = anchor.getHeight();

        // 锚点靠近屏幕底部时改为在其上方显示
        int yOffset;
        if (location[1] + viewH > ScreenUtils.getScreenHeight(baseActivity) * 2 / 3) {
            // Example: screen 1800, popup 600, anchor top 1300 and height 100; 1400 > 1200, so
            // yOffset = -700 and the popup spans 700 to 1300, ending at the anchor's top.
            yOffset = -(getWndHeight() + viewH);
        } else {
            yOffset = 0;
        }
        super.showAsDropDown(anchor, 0, yOffset);
    }
}
