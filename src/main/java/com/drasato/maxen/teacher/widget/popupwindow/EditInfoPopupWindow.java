/*
 * Bottom edit popup built without BasePopupWindow: the constructor configures the window, then
 * inflates the layout, finds the edit box and wires the OK button. show fills the box with the old
 * text, calls ScreenUtils.becomeDark with 0.3 and shows the window at the bottom; OK hands the box
 * text to the callback and closes it, which triggers becomeNormal.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ScreenUtils;

/**
 * 编辑框
 */
public class EditInfoPopupWindow extends PopupWindow {

    private EditText box;
    private Activity baseActivity;
    private OnEditOkCallBack editOkCallBack;

    public interface OnEditOkCallBack {
        void onEdited(String content);
    }

    public EditInfoPopupWindow(Activity activity, OnEditOkCallBack editOkCallBack) {
        this.baseActivity = activity;
        this.editOkCallBack = editOkCallBack;
        initWindowAttrs();
        attachView();
    }

    @SuppressLint("InflateParams")
    private void attachView() {
        View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.popupwindow_edit_info, null);
        // Kept as a field because both show and the OK handler read it; it exists only after
        // attachView runs in the constructor.
        box = (EditText) contentView.findViewById(R.id.answerBox);
        Button ok = (Button) contentView.findViewById(R.id.answerOkBtn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback OK does nothing; the callback runs before dismiss. Unlike
                // the other popups, OK has no double-click guard.
                if (editOkCallBack != null) {
                    editOkCallBack.onEdited(box.getText().toString());
                    dismiss();
                }
            }
        });
        setContentView(contentView);
    }

    private void initWindowAttrs() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not close the window.
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.becomeNormal(baseActivity);
            }
        });
        setInputMethodMode(INPUT_METHOD_NEEDED);//设置后可以顶起输入框上推
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//软键盘弹出时调整窗口大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the edit box can take keyboard input.
        setFocusable(true);
    }

    public void show(View parent, String oldAnswerContent) {
        box.setText(oldAnswerContent);
        ScreenUtils.becomeDark(baseActivity, 0.3f);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
