/*
 * Grid adapter over the thumbnail URLs of a share. Each row's root view is the image itself, and
 * binding loads the URL into it with the square network display options.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolder;
import com.drasato.maxen.teacher.adapter.managerclass.BaseViewHolderAdapter;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;

import java.util.List;

public class ShareImgsAdapter extends BaseViewHolderAdapter<String> {

    public ShareImgsAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_share_img;
    }

    @Override
    protected BaseViewHolder<String> createViewHolder() {
        return new ImgViewHolder();
    }

    class ImgViewHolder implements BaseViewHolder<String> {

        private ImageView img;

        @Override
        public void attachView(View convertView) {
            // The item layout's root must be an ImageView, or this cast fails.
            img = (ImageView) convertView;
        }

        @Override
        public void bind(String data) {
            ImageLoader.getInstance().displayImage(data, new ImageViewAware(img), DisplayImageOptionUtils.getDefault_netSquareOption());
        }
    }
}
