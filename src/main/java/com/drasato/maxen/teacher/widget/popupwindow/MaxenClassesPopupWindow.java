/*
 * Drop-down list of MaxenClass items whose chosen item goes to LoadContentDelegate.onLoad. The
 * constructor gives the list its adapter, and onViewCreated finds the list and sets the click
 * handler. showAsDropDown resizes the window to its rows before showing. The width is two fifths
 * of the screen width and the height starts at a quarter of the screen height, so a 1080 by 1920
 * screen gives 432 by 480.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.MaxenClassAdapter;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.delegate.LoadContentDelegate;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MaxenClassesPopupWindow extends BasePopupWindow{

	private ListView maxenClasses;
	private MaxenClassAdapter maxenClassAdapter;
	private LoadContentDelegate delegate;
	
	
	public MaxenClassesPopupWindow(Activity activity,List<MaxenClass> classes,LoadContentDelegate delegate){
		super(activity);
		maxenClassAdapter = new MaxenClassAdapter(classes);
		// maxenClasses must already have been found by onViewCreated before this line runs, or it
		// is null here.
		maxenClasses.setAdapter(maxenClassAdapter);
		this.delegate = delegate;
	}
	
	@Override
	protected int getWndWidth() {
		return ScreenUtils.getScreenWidth(baseActivity)*2/5;
	}

	@Override
	protected int getWndHeight() {
		return ScreenUtils.getScreenHeight(baseActivity)/4;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popupwindow_maxen_classes;
	}
	
	public void refreshMaxenClasses(ArrayList<MaxenClass> classes){
		
	}

	@Override
	protected void otherAttrs() {
	}
	
	@Override
	protected void onViewCreated(View view) {
		maxenClasses = (ListView)view.findViewById(R.id.maxenClasses);
		
		maxenClasses.setOnItemClickListener(new OnOnceItemClickListener() {

			@Override
			public void onOnceItemClick(AdapterView<?> parent, View view,int position, long id) {
				// With no delegate a click does nothing and the window stays open. Otherwise the
				// window closes before onLoad gets the item at that position.
				if(delegate!=null){
					dismiss();
					delegate.onLoad((MaxenClass)maxenClassAdapter.getItem(position));
				}
			}
		});
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		refreshWndHeightForce();
		super.showAsDropDown(anchor, xoff, yoff);
	}
	
	
	// Fits the window height to the visible list items, capped at a quarter of the screen height
	private void refreshWndHeightForce(){
		// Posted so the sum runs after the list has laid out its rows. getChildCount counts only
		// rows that exist as views. On a 1920-pixel-high screen, three 100-pixel rows give 300,
		// which is under the 480 cap, so the height becomes 305. Six rows give 600, which is cut
		// to 480.
		maxenClasses.post(new Runnable() {
			@Override
			public void run() {
				int wndHeight = 0;
				int childCounter = maxenClasses.getChildCount();
				for(int index = 0;index<childCounter;index++){
					wndHeight += maxenClasses.getChildAt(index).getHeight();
				}
				if(wndHeight>ScreenUtils.getScreenHeight(baseActivity)/4){
					wndHeight = ScreenUtils.getScreenHeight(baseActivity)/4;	
				}else{
					wndHeight += 5;
				}
				update(getWndWidth(),wndHeight);
			}
		});
	}
}
