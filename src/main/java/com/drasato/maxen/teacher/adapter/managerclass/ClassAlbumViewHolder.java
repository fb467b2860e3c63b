/*
 * Builds an album row label as the title, then the remark and photo count in parentheses, with the
 * count and its suffix in a blue span, and sets it on the albumInfo view.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;

public class ClassAlbumViewHolder {

	private TextView textView;

	public ClassAlbumViewHolder(View itemView) {
		textView = (TextView) itemView.findViewById(R.id.albumInfo);
	}

	public void bind(ClassAlbum ca) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(ca.getTitle());
		builder.append(" (");
		builder.append(ca.getRemark());
		builder.append(" ");
		SpannableString ss = new SpannableString(ca.getSum() + "张");
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to the closing parenthesis
		// appended next; with a sum of 12, only the count and its suffix are colored.
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#22b9ee")), 0, ss.length(),
		        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(ss);
		builder.append(")");
		try {
			textView.setText(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
