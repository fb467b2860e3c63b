/*
 * RecyclerView adapter for a class album's photos: each cell inflates widget_class_album_photo
 * into a ClassAlbumPhotoViewHolder. Binding hands the holder the photo, its position and the
 * browse delegate, so a tap can report which photo was chosen. The item count comes from
 * DataUtils.getListSize, and getPhotos returns the same list the adapter reads.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.OnBrowserClassAlbumImgsDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.utils.DataUtils;

import java.util.ArrayList;

public class ClassAlbumAdapter extends RecyclerView.Adapter<ClassAlbumPhotoViewHolder> {

	static int totalLeftHeight = 0;
	static int totalRightHeight = 0;

	private ArrayList<ClassAlbumPhoto> photos;
	private OnBrowserClassAlbumImgsDelegate delegate;

	public ClassAlbumAdapter(ArrayList<ClassAlbumPhoto> photos, OnBrowserClassAlbumImgsDelegate delegate) {
		super();
		this.photos = photos;
		this.delegate = delegate;
	}

	public ArrayList<ClassAlbumPhoto> getPhotos() {
		return photos;
	}

	@Override
	public int getItemCount() {
		return DataUtils.getListSize(photos);
	}

	@Override
	public void onBindViewHolder(ClassAlbumPhotoViewHolder holder, int position) {
		// The position is passed on because the holder uses it both to size the cell and to report
		// clicks.
		holder.bind(photos.get(position), position, delegate);
	}

	@SuppressLint("InflateParams")
	@Override
	public ClassAlbumPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ClassAlbumPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(
		        R.layout.widget_class_album_photo, null));
	}

}
