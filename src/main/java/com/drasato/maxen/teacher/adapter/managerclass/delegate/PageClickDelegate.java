/*
 * No-argument callback; SimpleImgsDisplayerAdapter fires it when a photo is tapped.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

public interface PageClickDelegate {

    void onPageClicked();

}
