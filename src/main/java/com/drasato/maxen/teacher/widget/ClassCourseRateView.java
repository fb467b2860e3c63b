/*
 * Draws a course progress bar with start and end dates, a sessions label and an anchor icon at the
 * current position. bind waits for the next global layout so measured widths exist. It then sizes
 * the filled bar by currentSession over totalSession and places the label and the anchor over the
 * end of the fill, clamped to stay near the track.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;

public class ClassCourseRateView extends LinearLayout {
    private TextView courseSession;
    private LinearLayout courseRate;
    private LinearLayout courseTotalRate;
    private TextView courseStartTime;
    private TextView courseEndTime;
    private ImageView anchor;


    public ClassCourseRateView(Context context) {
        this(context, null);
    }

    public ClassCourseRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_class_course_info, this, true);
        courseSession = (TextView) findViewById(R.id.courseSession);
        courseRate = (LinearLayout) findViewById(R.id.courseRate);
        courseTotalRate = (LinearLayout) findViewById(R.id.courseTotalRate);
        courseStartTime = (TextView) findViewById(R.id.courseStartTime);
        courseEndTime = (TextView) findViewById(R.id.courseEndTime);
        anchor = (ImageView) findViewById(R.id.anchor);
    }

    public void bind(final String startDate, final String endDate, final int totalSession, final int currentSession) {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the placement runs once for each bind call.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                courseRate.setBackgroundResource(R.drawable.course_rate);
                courseRate.setVisibility(VISIBLE);
                courseStartTime.setText(startDate);
                courseEndTime.setText(endDate);
                courseSession.setText(currentSession + "课次/" + totalSession + "课次");
                if (totalSession != 0) {
                    int totalWidth = courseTotalRate.getWidth();
                    // The fill width is the track width less 10, times the fraction done: a track
                    // of 310 at session 3 of 10 gives 300 * 3 / 10 = 90.
                    int rateWidth = (totalWidth - 10) * currentSession / totalSession;
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) courseRate
                            .getLayoutParams();
                    llp.width = rateWidth;
                    courseRate.setLayoutParams(llp);

                    int[] location = new int[2];
                    courseTotalRate.getLocationOnScreen(location);

                    LinearLayout.LayoutParams totalRateParams = (LinearLayout.LayoutParams) courseTotalRate
                            .getLayoutParams();
                    LinearLayout.LayoutParams sessionParams = (LinearLayout.LayoutParams) courseSession
                            .getLayoutParams();
                    // The label is centred on the end of the fill: a track margin of 20, a fill of
                    // 90 and a label width of 60 give 20 + 90 - 30 = 80.
                    sessionParams.leftMargin = totalRateParams.leftMargin + rateWidth - courseSession.getWidth()
                            / 2;
                    // If the label would run past the track's right edge on screen, it is
                    // right-aligned to that edge; if it starts left of the track, it goes back to
                    // the track's margin.
                    if (sessionParams.leftMargin + courseSession.getWidth() > courseTotalRate
                            .getWidth()
                            + location[0]) {
                        sessionParams.leftMargin = courseTotalRate.getWidth() + location[0]
                                - courseSession.getWidth();
                    } else if (sessionParams.leftMargin < location[0]) {
                        sessionParams.leftMargin = totalRateParams.leftMargin;
                    }
                    courseSession.setLayoutParams(sessionParams);

                    LinearLayout.LayoutParams anchorParams = (LinearLayout.LayoutParams) anchor
                            .getLayoutParams();
                    anchorParams.leftMargin = location[0] + rateWidth - anchor.getWidth()
                            / 2;
                    // At session 0 the fill is hidden and the anchor moves right by half the fill
                    // height plus 10; at the last session it moves left by half the fill height.
                    if (currentSession == 0) {
                        anchorParams.leftMargin += (courseRate.getHeight() / 2 + 10);
                        courseRate.setVisibility(INVISIBLE);
                    } else if (currentSession == totalSession) {
                        anchorParams.leftMargin -= courseRate.getHeight() / 2;
                    }
                    // The anchor never sits left of the track start plus half the track height;
                    // below that point it is set to that point plus 4.
                    if (anchorParams.leftMargin < location[0] + courseTotalRate.getHeight() / 2) {
                        anchorParams.leftMargin = location[0] + courseTotalRate.getHeight() / 2 + 4;
                    }
                    anchor.setLayoutParams(anchorParams);
                } else {
                    courseRate.setVisibility(INVISIBLE);
                }
            }
        });
    }
}
