/*
 * Binds one album photo into a RecyclerView cell whose size is set in code. The cell is half the
 * screen wide minus its margins, and the image is 20 pixels narrower than the cell. The image
 * height follows a fixed ratio chosen by position, and the cell height adds padding plus, when
 * there is a title, the caption's height. A click reports the position kept in the view's tag to
 * the browse delegate.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.OnBrowserClassAlbumImgsDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

public class ClassAlbumPhotoViewHolder extends RecyclerView.ViewHolder {

	private ImageView img;
	private TextView desc;

	public ClassAlbumPhotoViewHolder(View itemView) {
		super(itemView);
		desc = (TextView) itemView.findViewById(R.id.classAlbumPhotoDesc);
		img = (ImageView) itemView.findViewById(R.id.classAlbumPhoto);
	}

	public void bind(ClassAlbumPhoto cap, int position, final OnBrowserClassAlbumImgsDelegate delegate) {
		// The tag holds the position that the click listener reads, so a rebound view reports its
		// newest position.
		itemView.setTag(position);
		itemView.setOnClickListener(new OnOnceClickListener() {

			@Override
			public void onOnceClick(View v) {
				if (delegate != null) {
					delegate.onBrowserImgs((Integer) itemView.getTag());
				}
			}
		});
		RecyclerView.LayoutParams rlp = new RecyclerView.LayoutParams(0, 0);
		LinearLayout.LayoutParams ilp = (LinearLayout.LayoutParams) img.getLayoutParams();
		LinearLayout.LayoutParams tlp = (LinearLayout.LayoutParams) desc.getLayoutParams();
		rlp.width = ScreenUtils.getScreenWidth(itemView.getContext()) / 2;

		if (position % 2 == 0) {
			rlp.leftMargin = 5;
			rlp.rightMargin = 5;
		} else {
			rlp.leftMargin = 5;
			rlp.rightMargin = 5;
		}
		rlp.topMargin = 10;

		// For a 1080-pixel-wide screen: 540, minus margins 5 + 5, gives a cell 530 wide, and the
		// image below is 510 wide.
		rlp.width -= (rlp.leftMargin + rlp.rightMargin);
		ilp.width = rlp.width - 20;

		// A title adds 80 to the image height inside getImgHeight, on top of the caption height
		// added to the cell below.
		ilp.height = getImgHeight(position, ilp.width, DataUtils.isNotEmpty(cap.getTitle()));

		tlp.topMargin = 10;

		if (DataUtils.isEmpty(cap.getTitle())) {
			desc.setVisibility(View.GONE);
			rlp.height = ilp.height + 20;
		} else {
			desc.setVisibility(View.VISIBLE);
			desc.setText(cap.getTitle());
			// With a caption, the cell is the image height plus 30 plus the caption's layout
			// height.
			rlp.height = ilp.height + 30 + tlp.height;
		}

		itemView.setLayoutParams(rlp);
		img.setLayoutParams(ilp);
		ImageLoader.getInstance().displayImage(cap.getThumPic(), new ImageViewAware(img),
		        DisplayImageOptionUtils.getDefault_netOption());
	}

	/**
	 * Position 0 uses the ratio 256/333, position 1 uses 374/333 and every later position uses
	 * 320/333, each scaled by 1.5, plus 80 when there is a title. The integer division runs before
	 * the 1.5: width 510 at position 2 gives 510 * 320 = 163200, / 333 = 490, * 1.5 = 735, or 815
	 * with a title.
	 */
	private int getImgHeight(int position, int width, boolean hasText) {
		if (position == 0) {
			return (hasText ? 80 : 0) + (int) (width * 256 / 333 * 1.5);
		} else if (position == 1) {
			return (hasText ? 80 : 0) + (int) (width * 374 / 333 * 1.5);
		} else {
			return (hasText ? 80 : 0) + (int) (width * 320 / 333 * 1.5);

		}
	}

}
