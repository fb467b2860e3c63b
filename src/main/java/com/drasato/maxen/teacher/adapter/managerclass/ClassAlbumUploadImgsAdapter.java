/*
 * Rows for images picked for an album upload: each row shows the local image, a delete button and
 * an editable description. Deleting removes the item from datas, tells the delegate and redraws;
 * tapping the image asks the delegate to browse it. Typed text is written back into the item by
 * one TextWatcher per EditText, which follows whatever item the row shows through the bound field.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import album.bean.NativeImageInfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.ClassAlbumUploadingImgsDelegate;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

import java.util.ArrayList;

public class ClassAlbumUploadImgsAdapter extends BaseViewHolderAdapter<NativeImageInfo> {

	private ClassAlbumUploadingImgsDelegate delegate;

	public ClassAlbumUploadImgsAdapter(ArrayList<NativeImageInfo> datas, ClassAlbumUploadingImgsDelegate delegate) {
		super(datas);
		this.delegate = delegate;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.widget_uploading_img;
	}

	@Override
	protected BaseViewHolder<NativeImageInfo> createViewHolder() {
		return new ViewHolder();
	}

	class ViewHolder implements BaseViewHolder<NativeImageInfo> {

		private ImageView img;
		private ImageView del;
		private EditText desc;
		// The item the row shows now, which the row's one watcher writes to.
		private NativeImageInfo bound;

		@Override
		public void attachView(View convertView) {
			img = (ImageView) convertView.findViewById(R.id.img);
			del = (ImageView) convertView.findViewById(R.id.imgDelete);
			desc = (EditText) convertView.findViewById(R.id.imgDesc);
		}

		@Override
		public void bind(final NativeImageInfo data) {
			// Listeners are replaced on every bind, so they always act on the row's current item.
			del.setOnClickListener(new OnOnceClickListener() {

				@Override
				public void onOnceClick(View v) {
					// remove(Object) drops the first element equal to data.
					datas.remove(data);
					delegate.onRemoved(data);
					notifyDataSetChanged();
				}
			});
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					delegate.onBrowserImgs(data);
				}
			});
			// bound must be set before setText: setText fires the watcher, which then writes the
			// item's own text back to it and not into the item the row showed before.
			bound = data;
			desc.setText(data.desc);
			// The tag marks an EditText that already has its watcher, so a reused row does not
			// stack watchers that would all write on every keystroke.
			if (desc.getTag() == null) {
				desc.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Copies the typed text into the shown item's desc field as it changes.
						bound.desc = s.toString();
						System.out.println(bound.toString());
					}
				});
				desc.setTag("tag");
			}
			ImageLoader.getInstance().displayImage(data.url, new ImageViewAware(img),
			        DisplayImageOptionUtils.getDefault_albumOption());
		}
	}

}
