/*
 * Full-screen pager over the image URLs passed in "simpleImgs", opening at
 * "simpleImgsClickPosition". The title shows the position as "current/total" and updates on each
 * page change. Tapping a page closes the browser. The screen has no presenter logic.
 */
package com.drasato.maxen.teacher.ui;

import android.support.v4.view.ViewPager;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.PageClickDelegate;
import com.drasato.maxen.teacher.adapter.share.SimpleImgsDisplayerAdapter;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.BaseView;
import com.drasato.maxen.teacher.widget.HackyViewPager;

import java.util.ArrayList;

public class SimpleImgsBrowserActivity extends
		BaseMvpActivity<BaseView, BasePresenter<BaseView>> {

	private SimpleImgsDisplayerAdapter displayerAdapter;
	private HackyViewPager imgsGallery;
	private int currentPage;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_imgs_browser;
	}
	
	@Override
	protected void onViewCreated() {
		imgsGallery = (HackyViewPager) findViewById(R.id.imageGallery);
		// currentPage is kept in sync with swipes so that the title indicator follows the visible
		// page.
		imgsGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
				refreshCurrentPageIndicator(currentPage);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		initViews();
	}

	private void initViews() {
		ArrayList<String> list = getIntent().getStringArrayListExtra(
				"simpleImgs");
		displayerAdapter = new SimpleImgsDisplayerAdapter(list,
				new PageClickDelegate() {

					@Override
					public void onPageClicked() {
						getActivity().finish();
					}
				});
		imgsGallery.setAdapter(displayerAdapter);
		// Defaults to the first page when no position was passed.
		currentPage = getIntent().getIntExtra(
				"simpleImgsClickPosition", 0);
		imgsGallery.setCurrentItem(currentPage);
		refreshCurrentPageIndicator(currentPage);
	}
	
	private void refreshCurrentPageIndicator(int currentPage) {
		// Position is zero-based, so page index 2 of 5 images shows "3/5".
		titleBar.setTitle(String.valueOf(currentPage + 1) + '/'
				+ String.valueOf(displayerAdapter.getCount()));
	}

	@Override
	protected BasePresenter<BaseView> createPresenter() {
		// An empty anonymous presenter satisfies BaseMvpActivity, because this screen loads
		// nothing itself.
		return new BasePresenter<BaseView>() {};
	}
}
