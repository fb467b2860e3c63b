/*
 * Pages through full-size images by URL, each page a zoomable PhotoView with a progress bar.
 * bindData first wires a tap on the photo to the page click delegate, then starts loading the URL
 * and drives the bar from the loader's callbacks. The bar shows when loading starts, fills by
 * percentage as data arrives, and hides when loading succeeds, fails or is cancelled.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.BasePagerAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.PageClickDelegate;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SimpleImgsDisplayerAdapter extends BasePagerAdapter<String> {

    public SimpleImgsDisplayerAdapter(List<String> datas, PageClickDelegate delegate) {
        super(datas, delegate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_simple_img_displayer;
    }

    @Override
    protected void bindData(View view, String data, final PageClickDelegate delegate, int position) {

        PhotoView pView = (PhotoView) view.findViewById(R.id.simpleImg);

        pView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // With no delegate, taps on the photo do nothing.
                if (delegate != null)
                    delegate.onPageClicked();
            }
        });

        final ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressBar);
        // The bar's tag holds the URL this page now shows. Each callback checks it, so a callback
        // for a URL the page no longer shows leaves the bar alone.
        bar.setTag(data);

        ImageLoader.getInstance().displayImage(data, new ImageViewAware(pView), DisplayImageOptionUtils.getDefault_netOption(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (imageUri.equals(bar.getTag()))
                    bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (imageUri.equals(bar.getTag()))
                    bar.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (imageUri.equals(bar.getTag()))
                    bar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (imageUri.equals(bar.getTag()))
                    bar.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Progress is a whole percent: 150 of 600 gives 150*100/600 = 25.
                if (imageUri.equals(bar.getTag()))
                    bar.setProgress(current * 100 / total);
            }
        });
    }
}
