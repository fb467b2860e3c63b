/*
 * Contract for a share row holder: find the views once, then bind each share.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.view.View;

import com.drasato.maxen.teacher.bean.share.ShareContent;

public interface IViewHolder {

    void attachView(View convertView);

    void bind(ShareContent content);

    void hideOperateBar();

}
