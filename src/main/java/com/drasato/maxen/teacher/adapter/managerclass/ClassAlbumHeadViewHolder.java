/*
 * Holds a section header's albumTag text view and sets its label; any exception from setText is
 * printed instead of thrown.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;

public class ClassAlbumHeadViewHolder {

	private TextView textView;

	public ClassAlbumHeadViewHolder(View itemView) {
		textView = (TextView) itemView.findViewById(R.id.albumTag);
	}

	public void bind(String text) {
		try {
			textView.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
