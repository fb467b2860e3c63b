/*
 * Backs a list of class shares, choosing one of four row layouts per share and reusing each row's
 * holder. getView inflates a layout and a matching holder (text, images, audio or video) only when
 * no recycled view is given, keeps the holder as the view's tag, and then binds the share. The
 * four delegates are handed to holders as they are created. append, clearAndRefresh and
 * removeItemById change the backing list and then call notifyDataSetChanged so the list redraws.
 */
package com.drasato.maxen.teacher.adapter.share;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.share.delegate.OnBrowserImgsDelegate;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.utils.Config;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.delegate.AudioPlayDelegate;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;
import com.drasato.maxen.teacher.widget.delegate.VideoPlayDelegate;

import java.util.ArrayList;
import java.util.List;

public class ClassShareAdapter extends BaseAdapter {

    /**
     * Backing list; append or clearAndRefresh creates it when it is null.
     */
    private List<ShareContent> shareContents;
    /**
     * Delegates are stored here and only reach a holder when getView creates one.
     */
    private AudioPlayDelegate audioPlayDelegate;
    private VideoPlayDelegate videoPlayDelegate;
    private ShareOperateDelegate shareOperateDelegate;
    private OnBrowserImgsDelegate browserImgsDelegate;

    public ClassShareAdapter(List<ShareContent> shareContents, AudioPlayDelegate audioPlayDelegate, VideoPlayDelegate videoPlayDelegate, ShareOperateDelegate shareOperateDelegate, OnBrowserImgsDelegate browserImgsDelegate) {
        this.shareContents = shareContents;
        this.audioPlayDelegate = audioPlayDelegate;
        this.videoPlayDelegate = videoPlayDelegate;
        this.shareOperateDelegate = shareOperateDelegate;
        this.browserImgsDelegate = browserImgsDelegate;
    }

    @Override
    public int getCount() {
        // The count comes from DataUtils.getListSize, which getView and getItem rely on to stay in
        // range.
        return DataUtils.getListSize(shareContents);
    }

    @Override
    public ShareContent getItem(int position) {
        return shareContents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when shares are added before it or removed.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IViewHolder vh = null;

        // getItemViewType gives 0 to 3, to match getViewTypeCount; a share of any other type
        // shows as text.
        switch (getItemViewType(position)) {
            case Config.ShareType.Text://文本
                if (convertView == null) {
                    vh = new TextViewHolder(shareOperateDelegate);
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_classshare_text, null);
                    vh.attachView(convertView);
                    convertView.setTag(vh);
                } else
                    vh = (IViewHolder) convertView.getTag();
                break;
            case Config.ShareType.Imgs://图片
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_classshare_text_imgs, null);
                    vh = new ImgsViewHolder(shareOperateDelegate, browserImgsDelegate);
                    vh.attachView(convertView);
                    convertView.setTag(vh);
                } else
                    vh = (IViewHolder) convertView.getTag();
                break;
            case Config.ShareType.Audio://语音
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_classshare_text_audio, null);
                    vh = new AudioViewHolder(audioPlayDelegate, shareOperateDelegate);
                    vh.attachView(convertView);
                    convertView.setTag(vh);
                } else
                    vh = (IViewHolder) convertView.getTag();
                break;
            case Config.ShareType.Video://视频
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_classshare_text_video, null);
                    vh = new VideoViewHolder(videoPlayDelegate, shareOperateDelegate);
                    vh.attachView(convertView);
                    convertView.setTag(vh);
                } else
                    vh = (IViewHolder) convertView.getTag();
                break;
        }

        // Binding runs for new and recycled rows alike, so every row shows the share at this
        // position.
        vh.bind(getItem(position));

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        int type = getItem(position).getType();
        // Out-of-range types map to 0, e.g. type 7 gives 0 and type 2 stays 2, so the list never
        // sees a type that getViewTypeCount does not allow for.
        return type < 0 || type >= getViewTypeCount() ? 0 : type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Adds to the end; a null or empty batch adds nothing but still triggers a redraw.
     */
    public void append(List<ShareContent> newContents) {
        if (shareContents == null)
            shareContents = new ArrayList<>();
        if (DataUtils.isNotEmpty(newContents))
            shareContents.addAll(newContents);
        notifyDataSetChanged();
    }

    /**
     * When there is no list yet, the shares are copied into a new ArrayList. Otherwise the given
     * list object itself becomes the backing list, so the caller and the adapter share it
     * afterwards.
     */
    public void clearAndRefresh(List<ShareContent> newContents) {
        if (shareContents == null) {
            shareContents = new ArrayList<>();
            if (DataUtils.isNotEmpty(newContents))
                shareContents.addAll(newContents);
        } else
            shareContents = newContents;
        notifyDataSetChanged();
    }

    /**
     * Linear scan returning the first share whose id equals shareId, or null when none does.
     */
    public ShareContent findItemByShareId(String shareId) {
        for (ShareContent sc : shareContents)
            if (sc.getId().equals(shareId))
                return sc;
        return null;
    }

    /**
     * Removes only the first matching share and redraws only when something was removed.
     */
    public void removeItemById(String shareId) {
        ShareContent sc = findItemByShareId(shareId);
        if (sc != null) {
            shareContents.remove(sc);
            notifyDataSetChanged();
        }
    }
}
