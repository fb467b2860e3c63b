/*
 * Plain holder for the views a share row shows: delete icon, avatar, name, date, text and operate
 * bar, kept protected so subclasses and this package can set them.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.widget.ImageView;
import android.widget.TextView;

import com.drasato.maxen.teacher.widget.CircleImageView;
import com.drasato.maxen.teacher.widget.ShareOperateBar;

public class ViewHolder {
    protected ImageView del;
    protected CircleImageView head;
    protected TextView name;
    protected TextView date;
    protected TextView textContent;
    protected ShareOperateBar bar;
}
