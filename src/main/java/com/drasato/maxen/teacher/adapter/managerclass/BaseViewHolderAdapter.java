/*
 * Template for BaseAdapter lists where subclasses supply only a layout id and a holder factory. On
 * first use getView inflates the row, calls attachView so the holder finds its child views once,
 * and only then stores the holder in the view's tag. Recycled views skip all of that and only bind
 * runs again.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drasato.maxen.teacher.utils.DataUtils;

import java.util.List;

/**
 * Base for list adapters whose rows all come from one layout. Each row view gets one holder from
 * createViewHolder, kept in its tag; the holder is bound to the item on every getView.
 */
public abstract class BaseViewHolderAdapter<T> extends BaseAdapter {

	protected List<T> datas;

	public BaseViewHolderAdapter(List<T> datas) {
		super();
		this.datas = datas;
	}

	protected abstract int getItemLayoutId();

	protected abstract BaseViewHolder<T> createViewHolder();

	@Override
	public int getCount() {
		// Counting goes through DataUtils.getListSize, while getItem and getView call datas.get
		// directly with no null check of their own.
		return DataUtils.getListSize(datas);
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so an id follows the position, not the item, after
		// refresh.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder<T> holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
			holder = createViewHolder();
			holder.attachView(convertView);
			convertView.setTag(holder);
		} else {
			// The cast is unchecked; it relies on convertView being a row this adapter inflated,
			// since every such row gets a holder tag.
			holder = (BaseViewHolder<T>) convertView.getTag();
		}
		holder.bind(datas.get(position));
		return convertView;
	}

	public List<T> getDatas() {
		return datas;
	}

	/**
	 * Replaces the list with the one given, which may be the adapter's own.
	 */
	public void refresh(List<T> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}
}
