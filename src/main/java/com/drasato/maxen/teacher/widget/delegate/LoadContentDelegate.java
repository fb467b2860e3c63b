/*
 * Callback handed a MaxenClass whose content is to be loaded.
 */
package com.drasato.maxen.teacher.widget.delegate;

import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;

public interface LoadContentDelegate {
    void onLoad(MaxenClass maxenClass);
}
