/*
 * Shows a confirmation dialog from static state: show keeps the delegate and dialog in static
 * fields, replaces the dialog window's content with the custom layout and wires the cancel and OK
 * buttons. Both listeners read those fields when clicked, so they act on whatever the most recent
 * show call stored.
 */
package com.drasato.maxen.teacher.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.widget.delegate.SafeExitDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

/**
 * 退出当前账号确认对话框
 */
public class SafeExitDialog {

    private static AlertDialog dialog;
    private static SafeExitDelegate delegate;

    public static void show(Activity activity, SafeExitDelegate delegate) {
        SafeExitDialog.delegate = delegate;
        // The dialog is shown before its window content is replaced, and the buttons are then
        // looked up through that window.
        dialog = new AlertDialog.Builder(activity).show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_safe_exit);

        TextView cancel = (TextView) window.findViewById(R.id.cancel);
        TextView ok = (TextView) window.findViewById(R.id.ok);
        cancel.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new OnOnceClickListener() {
            @Override
            public void onOnceClick(View view) {
                // With a null delegate OK does nothing and the dialog stays open.
                if (SafeExitDialog.delegate != null) {
                    dialog.dismiss();
                    SafeExitDialog.delegate.onSafeExitDirectly();
                }
            }
        });
    }
}
