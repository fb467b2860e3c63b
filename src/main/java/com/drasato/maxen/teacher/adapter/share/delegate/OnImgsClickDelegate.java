/*
 * Callback that receives the position of a clicked image.
 */
package com.drasato.maxen.teacher.adapter.share.delegate;

public interface OnImgsClickDelegate {
    void onImgClick(int pos);
}
