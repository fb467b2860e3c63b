/*
 * Callback SafeExitDialog invokes, after dismissing itself, when OK is pressed.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface SafeExitDelegate {
    void onSafeExitDirectly();
}
