/*
 * Base for ViewPager adapters: a subclass names a page layout and fills it in bindData, while this
 * class inflates one view per page, adds it to the container and returns that view as the page
 * object, which isViewFromObject matches by identity. Each live page is kept under its position so
 * destroyItem can find and remove the same view. The page count comes from DataUtils.getListSize
 * on datas.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasato.maxen.teacher.adapter.managerclass.delegate.PageClickDelegate;
import com.drasato.maxen.teacher.utils.DataUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
	
	protected List<T> datas;

	/**
	 * Page views keyed by position, filled in instantiateItem and emptied in destroyItem.
	 */
	private SparseArray<SoftReference<View>> viewRef = new SparseArray<SoftReference<View>>();
	private PageClickDelegate delegate;
	
	public BasePagerAdapter(List<T> datas) {
		super();
		this.datas = datas;
	}
	
	public BasePagerAdapter(List<T> datas, PageClickDelegate delegate) {
		super();
		this.datas = datas;
		this.delegate = delegate;
	}
	
	protected abstract int getLayoutId();
	
	protected abstract void bindData(View view, T data, PageClickDelegate delegate, int position);
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), null);
		viewRef.put(position, new SoftReference<View>(view));
		container.addView(view);
		// Binding runs after addView, so the view already has its parent when the subclass fills
		// it.
		bindData(view, datas.get(position), delegate, position);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		SoftReference<View> reference = viewRef.get(position);
		container.removeView(reference.get());
		viewRef.remove(position);
		reference.clear();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public int getCount() {
		return DataUtils.getListSize(datas);
	}

}
