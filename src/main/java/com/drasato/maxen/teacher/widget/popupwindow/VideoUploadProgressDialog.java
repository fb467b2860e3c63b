/*
 * Dialog that shows a progress text, sized from the screen width. A caller-supplied key listener
 * decides how key presses such as back are handled.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ScreenUtils;

public class VideoUploadProgressDialog extends Dialog{

	private TextView message;
	
	@SuppressLint("InflateParams")
	public VideoUploadProgressDialog(Context context,DialogInterface.OnKeyListener onKeyListener) {
		super(context,R.style.VideoUploadProgressDialogStyle);
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_videoupload_progressing, null);
		message = (TextView)root.findViewById(R.id.progressMessage);
		// The width is one sixth of the screen width and the height is at least 120. A
		// 1080-pixel-wide screen gives 180 by 180, and a 600-pixel-wide screen gives 100 by 120.
		int dialogWidth = ScreenUtils.getScreenWidth(context)/6;
		int dialogHeight = dialogWidth>=120?dialogWidth:120;
		setContentView(root,new LinearLayout.LayoutParams(dialogWidth,dialogHeight));
		setOnKeyListener(onKeyListener);
	}
	
	public void setProgressRate(final String rate){
		// post runs setText on the UI thread, so progress can be reported from a worker thread.
		// The text is shown exactly as passed in.
		message.post(new Runnable() {
			@Override
			public void run() {
				message.setText(rate);
			}
		});
		
	}
	

}
