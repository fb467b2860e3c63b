/*
 * Two-section album list for a SectionedBaseAdapter: section 0 shows one row for the album whose
 * title matches the current month, and section 1 shows every album. Row and header views are
 * inflated once, then reused through a holder kept in the view's tag. The current-month album is
 * found on first request and cached in currentMonthAlbum, so it is not looked up again if the list
 * or the date changes later.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.widget.SectionedBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClassAlbumListAdapter extends SectionedBaseAdapter {

	private List<ClassAlbum> classAlbums;
	private ClassAlbum currentMonthAlbum;

	public ClassAlbumListAdapter(List<ClassAlbum> classAlbums) {
		super();
		this.classAlbums = classAlbums;
	}

	@Override
	public ClassAlbum getItem(int section, int position) {
		ClassAlbum item = null;
		if (section == 0) {// 获得这月的份
			if (currentMonthAlbum == null) {
				currentMonthAlbum = getCurrentMonthAlbum();
			}
			item = currentMonthAlbum;
		} else {
			// Section 1 reads classAlbums directly by row position.
			item = classAlbums.get(position);
		}
		return item;
	}

	@SuppressLint("SimpleDateFormat")
	private ClassAlbum getCurrentMonthAlbum() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月");
		String currentMonth = formatter.format(date);
		for (ClassAlbum ca : classAlbums) {
			if (ca.getTitle().equals(currentMonth)) {
				return ca;
			}
		}
		return classAlbums == null ? null : classAlbums.get(0);
	}

	@Override
	public long getItemId(int section, int position) {
		// Ids are only the position within a section, so a row in section 0 and the first row of
		// section 1 share id 0.
		return position;
	}

	@Override
	public int getSectionCount() {
		return 2;
	}

	@Override
	public int getCountForSection(int section) {
		// Section 0 reports one row, or none when the class has no album.
		return section == 0 ? Math.min(1, classAlbums.size()) : classAlbums.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		ClassAlbumViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_class_album_item, null);
			holder = new ClassAlbumViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A reused view already carries its holder in the tag, so no lookups repeat.
			holder = (ClassAlbumViewHolder) convertView.getTag();
		}
		holder.bind(getItem(section, position));
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		ClassAlbumHeadViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_class_album_item_head, null);
			holder = new ClassAlbumHeadViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ClassAlbumHeadViewHolder) convertView.getTag();
		}
		// Section 0's header gets the first label, section 1's the second.
		holder.bind(section == 0 ? "本月" : "月份");
		return convertView;
	}

}
