/*
 * Shows local images picked for a new post, each with a delete button. BaseViewHolderAdapter gets
 * the item layout and holder through getItemLayoutId and createViewHolder. Each bind sets a click
 * listener that removes that image from the data list, redraws, and then tells the delegate which
 * image was removed.
 */
package com.drasato.maxen.teacher.adapter.share;

import album.bean.NativeImageInfo;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolder;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolderAdapter;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

import java.util.List;

public class ReleasingImgsAdapter extends BaseViewHolderAdapter<NativeImageInfo> {

    private RemoveReleasingImgDelegate delegate;

    public ReleasingImgsAdapter(List<NativeImageInfo> datas, RemoveReleasingImgDelegate delegate) {
        super(datas);
        this.delegate = delegate;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_releasing_img;
    }

    @Override
    protected BaseViewHolder<NativeImageInfo> createViewHolder() {
        return new ImgViewHolder();
    }

    class ImgViewHolder implements BaseViewHolder<NativeImageInfo> {

        private ImageView img;
        private ImageView del;

        @Override
        public void attachView(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.img);
            del = (ImageView) convertView.findViewById(R.id.imgDelete);
        }

        @Override
        public void bind(final NativeImageInfo data) {
            // A new listener is set on every bind, so a reused row deletes the image it now shows,
            // not an earlier one.
            del.setOnClickListener(new OnOnceClickListener() {
                @Override
                public void onOnceClick(View v) {
                    // The list changes before the delegate is told, so the delegate already sees
                    // the image gone.
                    datas.remove(data);
                    notifyDataSetChanged();
                    if (delegate != null)
                        delegate.onRemoveImg(data);
                }
            });
            // Loads from the image's url field with the album display options.
            ImageLoader.getInstance().displayImage(data.url, new ImageViewAware(img), DisplayImageOptionUtils.getDefault_albumOption());
        }
    }
}
