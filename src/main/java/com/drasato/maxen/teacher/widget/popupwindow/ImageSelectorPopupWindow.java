/*
 * Shows a full-width, content-height panel at the bottom of the screen with album, take-photo and
 * cancel choices, and passes the first two to an ImageSelectDelegate. The overridden hooks give
 * the base class its size, layout and animation style, and onViewCreated wires the three buttons.
 * showFromBottom shows the window and then calls ScreenUtils.becomeDark. The dismiss listener
 * registered in onViewCreated calls becomeNormal, so each way of closing undoes that call.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.delegate.ImageSelectDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class ImageSelectorPopupWindow extends BasePopupWindow{

	private TextView takePhoto,album,cancel;
	private ImageSelectDelegate delegate;
	
	public ImageSelectorPopupWindow(Activity activity,ImageSelectDelegate delegate){
		super(activity);
		this.delegate = delegate;
	}
	
	@Override
	protected int getWndWidth() {
		return LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getWndHeight() {
		return LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popupwindow_image_selector;
	}

	@Override
	protected void onViewCreated(View view) {
		album = (TextView)view.findViewById(R.id.album);
		takePhoto = (TextView)view.findViewById(R.id.takePhoto);
		cancel = (TextView)view.findViewById(R.id.cancel);
		
		// The delegate runs before dismiss, so it acts while the window is still showing. Cancel
		// only dismisses and never reaches the delegate.
		album.setOnClickListener(new OnOnceClickListener() {
			@Override
			public void onOnceClick(View v) {
				delegate.onAlbum();
				dismiss();
			}
		});
		
		takePhoto.setOnClickListener(new OnOnceClickListener() {
			@Override
			public void onOnceClick(View v) {
				delegate.onTakePhoto();
				dismiss();
			}
		});
		
		cancel.setOnClickListener(new OnOnceClickListener() {
			@Override
			public void onOnceClick(View v) {
				dismiss();
			}
		});
		
		
		registerDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				ScreenUtils.becomeNormal(baseActivity);
			}
		});
		
	}

	@Override
	protected void otherAttrs() {
		setAnimationStyle(R.style.popupAnimation);
	}
	
	
	public void showFromBottom(View parent) {
		super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
		// Runs after the window is shown. becomeNormal in the dismiss listener is its pair.
		ScreenUtils.becomeDark(baseActivity,0.5f);
	}

}
