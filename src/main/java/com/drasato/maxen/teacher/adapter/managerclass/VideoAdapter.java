/*
 * Lists class videos, each with a title, creation time, thumbnail and play button. Inner
 * ViewHolders look up their four views once in attachView. bind fills them from a Video and wires
 * the play button to the adapter's PlayVideoDelegate, which receives the bound Video on a tap. The
 * delegate is shared by every row and may be null, in which case taps do nothing. Thumbnails load
 * asynchronously through the Universal Image Loader singleton with the default network options.
 */
package com.drasato.maxen.teacher.adapter.managerclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.PlayVideoDelegate;
import com.drasato.maxen.teacher.bean.classmanager.Video;
import com.drasato.maxen.teacher.utils.DisplayImageOptionUtils;
import com.drasato.maxen.teacher.widget.ScaleImageView;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;

import java.util.ArrayList;

public class VideoAdapter extends BaseViewHolderAdapter<Video> {
    /**
     * Read by every holder at click time through the enclosing adapter instance, not copied into
     * the holders.
     */
    private PlayVideoDelegate delegate;

    public VideoAdapter(ArrayList<Video> list, PlayVideoDelegate delegate) {
        super(list);
        this.delegate = delegate;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.widget_video;
    }

    @Override
    protected BaseViewHolder<Video> createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Non-static inner class so its listeners can reach the adapter's delegate.
     */
    class ViewHolder implements BaseViewHolder<Video> {
        private TextView title;
        private ScaleImageView videoPic;
        private TextView date;
        private ImageView playerBtn;
        @Override
        public void bind(final Video video) {
            title.setText(video.getTitle());
            date.setText(video.getCtime());
            // A new listener on each bind replaces the one from the row's previous item, so a
            // recycled button plays the video bound last. video is final so the listener can capture
            // it.
            playerBtn.setOnClickListener(new OnOnceClickListener() {
                @Override
                public void onOnceClick(View v) {
                    if (delegate!=null) {
                        delegate.onPlayVideo(video);
                    }
                }
            });
            // The loader binds the request to videoPic, so a recycled row's earlier thumbnail
            // request gives way to this one.
            ImageLoader.getInstance().displayImage(video.getImage(), new ImageViewAware(videoPic), DisplayImageOptionUtils.getDefault_netOption());
        }

        @Override
        public void attachView(View convertView) {
            // The casts assume widget_video holds these ids with these view types; a mismatch
            // throws ClassCastException when the row is attached.
            videoPic = (ScaleImageView) convertView.findViewById(R.id.classVideoPic);
            title = (TextView) convertView.findViewById(R.id.classVideoTitle);
            date = (TextView) convertView.findViewById(R.id.classVideoCDate);
            playerBtn = (ImageView) convertView.findViewById(R.id.classVideoPlayerBtn);
        }
    }
}
