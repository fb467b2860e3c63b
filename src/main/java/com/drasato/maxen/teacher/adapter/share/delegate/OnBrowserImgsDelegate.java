/*
 * Callback that receives a share and a position when its images are browsed.
 */
package com.drasato.maxen.teacher.adapter.share.delegate;

import com.drasato.maxen.teacher.bean.share.ShareContent;

public interface OnBrowserImgsDelegate {
    void onBrowserImgs(ShareContent sc, int pos);
}
