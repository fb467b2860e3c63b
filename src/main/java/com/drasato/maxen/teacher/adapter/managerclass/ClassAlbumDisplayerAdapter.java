/*
 * List adapter for album summaries built on BaseViewHolderAdapter: it names the row layout and a
 * ViewHolder. The holder looks up the thumbnail, title, remark and description views once, then
 * fills them for each ClassAlbumDisplayer. refresh edits one item in place and asks the list to
 * redraw.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumDisplayer;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;

import java.util.ArrayList;

public class ClassAlbumDisplayerAdapter extends BaseViewHolderAdapter<ClassAlbumDisplayer> {

	public ClassAlbumDisplayerAdapter(ArrayList<ClassAlbumDisplayer> datas) {
		super(datas);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.widget_class_album_displayer;
	}

	@Override
	protected BaseViewHolder<ClassAlbumDisplayer> createViewHolder() {
		return new ViewHolder();
	}

	/**
	 * Writes newTitle into the item's remark and newInfo into its des, then redraws; position must
	 * lie inside datas or get throws.
	 */
	public void refresh(int position, String newTitle, String newInfo) {
		datas.get(position).setRemark(newTitle);
		datas.get(position).setDes(newInfo);
		notifyDataSetChanged();
	}

	public static class ViewHolder implements BaseViewHolder<ClassAlbumDisplayer> {

		private ImageView pic;
		private TextView title, remark, desc;

		@Override
		public void attachView(View convertView) {
			pic = (ImageView) convertView.findViewById(R.id.classPhotoPic);
			title = (TextView) convertView.findViewById(R.id.classPhotoTitle);
			remark = (TextView) convertView.findViewById(R.id.classPhotoRemark);
			desc = (TextView) convertView.findViewById(R.id.classPhotoDes);
		}

		@Override
		public void bind(ClassAlbumDisplayer album) {
			// Both branches set visibility, so a row can switch between showing and hiding its
			// remark.
			if (DataUtils.isNotEmpty(album.getRemark())) {
				remark.setVisibility(View.VISIBLE);
				remark.setText(album.getRemark());
			} else {
				// INVISIBLE rather than GONE keeps the remark's space, so rows keep the same
				// layout with or without a remark.
				remark.setVisibility(View.INVISIBLE);
			}
			title.setText(album.getTitle());
			ImageLoader.getInstance().displayImage(album.getThumPic(), new ImageViewAware(pic),
			        DisplayImageOptionUtils.getDefault_netOption());
			desc.setText(album.getDes());
		}

	}

}
