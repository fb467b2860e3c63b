/*
 * Full-width reply popup with an edit box and OK and cancel buttons, shown centred. OK closes it
 * and hands the typed text to the delegate, cancel only closes it. Showing calls
 * ScreenUtils.becomeDark and the dismiss listener calls becomeNormal, so every way of closing,
 * buttons or an outside touch, runs becomeNormal.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.delegate.AskLeaveReplyOperateDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class AskLeaveReplyPopupWindow extends BasePopupWindow {

    private TextView ok, cancel;
    private EditText reply;
    private AskLeaveReplyOperateDelegate delegate;

    public AskLeaveReplyPopupWindow(Activity activity, AskLeaveReplyOperateDelegate delegate) {
        super(activity);
        // Set after super() returns, once onViewCreated has already run; the click listeners read
        // the field at click time, so they still see it.
        this.delegate = delegate;
    }

    @Override
    protected int getWndWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWndHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_askleave_reply;
    }

    @Override
    protected void otherAttrs() {
        setAnimationStyle(R.style.popupAnimation);
    }

    @Override
    protected void onViewCreated(View contentView) {
        ok = (TextView) contentView.findViewById(R.id.ok);
        cancel = (TextView) contentView.findViewById(R.id.cancel);
        reply = (EditText) contentView.findViewById(R.id.replay);
        ok.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                // A null delegate leaves OK doing nothing; otherwise the window closes before the
                // typed text is handed over.
                if (delegate != null) {
                    AskLeaveReplyPopupWindow.this.dismiss();
                    delegate.onReply(reply.getText().toString());
                }
            }
        });
        cancel.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                AskLeaveReplyPopupWindow.this.dismiss();
            }
        });
        registerDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.becomeNormal(baseActivity);
            }
        });
    }

    public void showAtLocation(View parent) {
        if (reply != null) {
            // Cleared on each show so a reopened window does not carry the previous reply.
            reply.setText("");
        }
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        ScreenUtils.becomeDark(baseActivity, 0.5f);
    }
}
