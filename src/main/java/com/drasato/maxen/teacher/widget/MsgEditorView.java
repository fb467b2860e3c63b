/*
 * Wraps a message input box and a send button. Pressing send passes the current text, which may be
 * empty, to the MsgSendDelegate set through setMsgSendDelegate. The view does not clear the box
 * itself; the caller calls clear() once sending has been handled, and can read the text at any
 * time with getMsg.
 */
package com.drasato.maxen.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.widget.delegate.MsgSendDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/**
 * 输入框view，包括一个输入框和一个发送按钮
 */
public class MsgEditorView extends LinearLayout {
    private EditText editor;
    private Button sender;
    private MsgSendDelegate delegate;

    public MsgEditorView(Context context) {
        this(context, null);
    }

    public MsgEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.popupwindow_msg_box, this, true);

        editor = (EditText) findViewById(R.id.messageBox);
        sender = (Button) findViewById(R.id.sender);

        // The button hands over the text as it is typed, without trimming or checking for empty
        // input; any such check is left to the delegate.
        sender.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View v) {
                if(delegate != null) {
                    delegate.onSendMsg(editor.getText().toString());
                }

            }
        });
    }

    public void setMsgSendDelegate(MsgSendDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Not called automatically after sending, so the text stays in the box until the owner clears
     * it.
     */
    public void clear() {
        editor.setText("");
    }

    public String getMsg() {
        return editor.getText().toString();
    }
}
