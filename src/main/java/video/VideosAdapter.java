/*
 * Adapts the video list to the grid, using each position as its item id. getView reuses
 * VideoDisplayView cells and rebinds each one with its position and the shared callback. That
 * starts a thumbnail load for any video without an image.
 */
package video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import video.bean.Video;

public class VideosAdapter extends BaseAdapter {
    private ArrayList<Video> videos;
    private VideoDisplayView.OnRequestVideoActionCallBack callBack;

    public VideosAdapter(ArrayList<Video> videos, VideoDisplayView.OnRequestVideoActionCallBack callBack) {
        this.videos = videos;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever creates VideoDisplayView cells.
        VideoDisplayView vdv = (VideoDisplayView) convertView;
        if (vdv == null) {
            vdv = new VideoDisplayView(parent.getContext());
        }
        vdv.bindVideo((Video) this.getItem(position), position, callBack);
        return vdv;
    }

}
