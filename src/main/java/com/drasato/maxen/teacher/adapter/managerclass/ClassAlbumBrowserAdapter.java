/*
 * Pager pages for browsing album photos, built on BasePagerAdapter: each page's layout holds a
 * zoomable PhotoView and a description text, both filled from one ClassAlbumPhoto.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.PageClickDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ClassAlbumBrowserAdapter extends BasePagerAdapter<ClassAlbumPhoto> {

	public ClassAlbumBrowserAdapter(List<ClassAlbumPhoto> datas, PageClickDelegate delegate) {
		super(datas, delegate);
	}

	@Override
	protected void bindData(View view, final ClassAlbumPhoto data, final PageClickDelegate delegate, int position) {
		final PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
		photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				// A tap on the photo only tells the delegate that a page was clicked, with no
				// position; with no delegate, taps do nothing.
				if (delegate != null) {
					delegate.onPageClicked();
				}
			}
		});
		TextView desc = (TextView) view.findViewById(R.id.photoDesc);
		// The image load is queued with post, so it runs later on the UI thread rather than inside
		// bindData.
		photo.post(new Runnable() {

			@Override
			public void run() {
				ImageLoader.getInstance().displayImage(data.getPic(), new ImageViewAware(photo),
				        DisplayImageOptionUtils.getDefault_netHighOption());
			}
		});
		desc.setText(data.getTitle());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_class_album_page;
	}

}
