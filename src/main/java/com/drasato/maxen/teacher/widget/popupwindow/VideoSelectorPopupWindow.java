/*
 * Shows a full-width bottom panel with videoHouse, take-video and cancel choices, and passes the
 * first two to a VideoSelectDelegate. The base-class hooks supply size and layout. onViewCreated
 * wires the buttons, sets the animation style and registers a dismiss listener that calls
 * ScreenUtils.becomeNormal. That call pairs with becomeDark in showFromBottom.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.delegate.VideoSelectDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class VideoSelectorPopupWindow extends BasePopupWindow{

	private TextView videoHouse,takeVideo,cancel;
	private VideoSelectDelegate delegate;
	
	public VideoSelectorPopupWindow(Activity activity,VideoSelectDelegate delegate){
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
		return R.layout.popupwindow_video_selector;
	}

	@Override
	protected void onViewCreated(View view) {
		videoHouse = (TextView)view.findViewById(R.id.videoHouse);
		takeVideo = (TextView)view.findViewById(R.id.takeVideo);
		cancel = (TextView)view.findViewById(R.id.cancel);
		
		// The delegate is called before dismiss, while the window is still open. Cancel never
		// reaches the delegate.
		videoHouse.setOnClickListener(new OnOnceClickListener() {
			@Override
			public void onOnceClick(View v) {
				delegate.onVideoHouse();
				dismiss();
			}
		});
		
		takeVideo.setOnClickListener(new OnOnceClickListener() {
			@Override
			public void onOnceClick(View v) {
				delegate.onTakeVideo();
				dismiss();
			}
		});
		
		cancel.setOnClickListener(new OnOnceClickListener() {
			@Override
			public void onOnceClick(View v) {
				dismiss();
			}
		});
		
		
		// The animation style is set here, inside onViewCreated, since this class has no
		// otherAttrs override.
		setAnimationStyle(R.style.popupAnimation);
		
		registerDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				ScreenUtils.becomeNormal(baseActivity);
			}
		});
		
	}
	
	public void showFromBottom(View parent) {
		super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
		// Runs after the window is shown and is undone by the dismiss listener.
		ScreenUtils.becomeDark(baseActivity,0.5f);
	}

}
