/*
 * The static field is the only state: dismiss always runs before a new dialog is made, so two
 * dialogs never stack, and it nulls the field afterwards.
 */
package com.drasato.maxen.teacher.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog. show replaces a dialog that is already showing.
 */
public class ProgressDialogUtils {

    private static ProgressDialog dialog;

    /**
     * A null context, or a finishing activity, shows nothing.
     */
    public static void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(context);
        // Not cancelable, so the back key cannot close it; only dismiss ends it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window is already gone
            }
            // Cleared even after a failed dismiss, so the stale dialog is never touched again.
            dialog = null;
        }
    }
}
