/*
 * A TextView that runs a countdown, like a "get code again" button. The constructor reads texts,
 * timing and the digit colour from XML attributes, falling back to fixed defaults, and shows the
 * done text. start() disables clicks and replaces any running timer with a new
 * SecondCountDownTimer. The timer reports whole seconds left to the shared callback, which shows a
 * coloured number before the doing text. onFinish, which the timer calls or stop() calls early,
 * restores the click, the done text and the isCountDowning flag.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;

/**
 * 秒数显示view
 * 注意：在使用{@link SecondsView}时，请先手动添加如下代码在{@link Activity#onStop()}中：
 * {@code
 * secondsView.stop();
 * }
 * 以防资源浪费和内存泄露
 */
public class SecondsView extends TextView {

    /**
     * 倒计时间间隔
     */
    private final int default_countDownInterval = 1000;
    /**
     * 倒计时总时间
     */
    private final int default_millisInFuture = 60000;
    /**
     * 默认在计时中时显示的文字
     */
    private final String default_countDownDoingText = "秒后重新获取";
    /**
     * 默认未开始计时或计时结束时的文字
     */
    private final String default_countDownDoneText = "获取验证码";
    /**
     * 倒计时绑定类，用于手动开启计时
     */
    private SecondCountDownTimer scdTimer;
    /**
     * 回调接口
     */
    private OnSecondCountDownCallBack callBack;
    /**
     * Filled from XML attributes or the defaults above; start() without arguments uses
     * millisInFuture and countDownInterval.
     */
    private String countDownDoingText;
    private String countDownDoneText;
    private int countDownInterval;
    private int millisInFuture;
    private int countDownSecondsColor;
    /**
     * {@link SecondsView}状态，是否在计时中
     */
    private boolean isCountDowning = false;

    public SecondsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Shared by every timer this view creates, so each restart drives the same text updates.
        callBack = new OnSecondCountDownCallBack() {
            @Override
            public void onTick(long leftSeconds) {
                // Puts the seconds before the text; with 59 left the text becomes "59" followed by
                // the doing text.
                SpannableString ss = new SpannableString(leftSeconds + countDownDoingText);
                // Colours only the digits: for 59 the span covers characters 0 to 2, and for 5
                // only character 0.
                ss.setSpan(new ForegroundColorSpan(countDownSecondsColor), 0, String.valueOf(leftSeconds).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                setText(ss);
            }

            @Override
            public void onFinish() {
                // Makes the view clickable again, undoing the setClickable(false) in start().
                setClickable(true);
                setText(countDownDoneText);
                isCountDowning = false;
            }
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SecondsViewStyle);
        // Each empty or missing string attribute falls back to its default on its own, so a layout
        // can override just one text.
        if(ta != null) {
            countDownDoingText = ta.getString(R.styleable.SecondsViewStyle_countDownDoingText);
            if(countDownDoingText == null || TextUtils.isEmpty(countDownDoingText)) {
                countDownDoingText = default_countDownDoingText;
            }
            countDownDoneText = ta.getString(R.styleable.SecondsViewStyle_countDownDoneText);
            if(countDownDoneText == null || TextUtils.isEmpty(countDownDoneText)) {
                countDownDoneText = default_countDownDoneText;
            }
            // getInt and getColor return the given default when an attribute is absent: 1000 ms
            // between ticks, 60000 ms in total, and black digits.
            countDownInterval = ta.getInt(R.styleable.SecondsViewStyle_countDownInterval, default_countDownInterval);
            millisInFuture = ta.getInt(R.styleable.SecondsViewStyle_millisInFuture, default_millisInFuture);
            countDownSecondsColor = ta.getColor(R.styleable.SecondsViewStyle_secondsColor, Color.BLACK);

            // The TypedArray is recycled once all values are copied into fields.
            ta.recycle();
        } else {
            countDownInterval = default_countDownInterval;
            millisInFuture = default_millisInFuture;
            countDownDoingText = default_countDownDoingText;
            countDownDoneText = default_countDownDoneText;
            countDownSecondsColor = Color.BLACK;
        }
        // Shown until the first start(), and again by onFinish after each countdown.
        setText(countDownDoneText);
    }

    public SecondsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondsView(Context context) {
        this(context, null);
    }

    /**
     * 开启一次计时
     */
    public void start() {
        // Uses the configured defaults, so a plain start() runs 60 seconds at one tick per second
        // unless XML changes them.
        start(millisInFuture,countDownInterval);
    }

    /**
     * 开启一次自定义的计时
     * @param _millisInFuture 计时总时间间隔
     * @param _countDownInterval 计时时间间隔
     */
    public void start(int _millisInFuture,int _countDownInterval) {
        // Disabled first, so taps cannot start overlapping countdowns while this one runs.
        setClickable(false);
        // Cancelling the old timer keeps two timers from writing to the text at once; its onFinish
        // is not called, so the new count simply takes over.
        if (null != scdTimer) {
            scdTimer.cancel();
        }
        scdTimer = new SecondCountDownTimer(_millisInFuture, _countDownInterval, callBack);
        scdTimer.start();

        // Set after start() so that stop() knows a timer is live.
        isCountDowning = true;
    }

    /**
     * 结束计时
     */
    public void stop() {
        // Does nothing when no countdown is running, so calling it from a lifecycle method more
        // than once is harmless.
        if(scdTimer != null && isCountDowning) {
            scdTimer.cancel();
            // cancel() does not fire onFinish, so it is called here by hand to restore the
            // clickable state and the done text.
            callBack.onFinish();
        }
    }

    /**
     * 回调接口
     */
    interface OnSecondCountDownCallBack {
        void onTick(long secondsUntilFinished);
        void onFinish();
    }

    /**
     * Adapts CountDownTimer to the callback, turning milliseconds left into whole seconds.
     */
    class SecondCountDownTimer extends CountDownTimer {
        private OnSecondCountDownCallBack target;

        public SecondCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public SecondCountDownTimer(long millisInFuture, long countDownInterval, OnSecondCountDownCallBack target) {
            this(millisInFuture, countDownInterval);
            this.target = target;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division cuts the value down, so 59,990 ms left is reported as 59 and
            // anything under 1,000 ms as 0.
            target.onTick(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            target.onFinish();
        }
    }
}
