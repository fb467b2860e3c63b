package album.adapter;

import album.bean.NativeImageInfo;
import album.widget.AlbumImageView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Feeds AlbumImageView cells. Check state comes from the position set shared with the activity.
 */
public class AlbumAdapter extends BaseAdapter {

    private Set<Integer> selectedPositions;

    private ArrayList<NativeImageInfo> imageInfos;

    private AlbumImageView.OnImageCheckedCallBack callBack;

    private ArrayList<NativeImageInfo> selectedImages;

    public AlbumAdapter(ArrayList<NativeImageInfo> imageInfos, Set<Integer> selectedPositions,
            AlbumImageView.OnImageCheckedCallBack callBack) {
        this(imageInfos, selectedPositions, callBack, new ArrayList<NativeImageInfo>());
    }

    public AlbumAdapter(ArrayList<NativeImageInfo> imageInfos, Set<Integer> selectedPositions,
            AlbumImageView.OnImageCheckedCallBack callBack, ArrayList<NativeImageInfo> selectedImgs) {
        this.imageInfos = imageInfos;
        this.selectedPositions = selectedPositions;
        this.callBack = callBack;
        // A null list becomes empty so isPositionChecked can loop without a null check. The list is
        // copied, as isPositionChecked takes matched images off it.
        this.selectedImages = selectedImgs == null ? new ArrayList<NativeImageInfo>() : new ArrayList<NativeImageInfo>(selectedImgs);
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of throwing.
        return imageInfos == null ? 0 : imageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return imageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as is; the grid must only hold cells made here.
        AlbumImageView albumImageView = (AlbumImageView) convertView;
        if (albumImageView == null) {
            albumImageView = new AlbumImageView(parent.getContext());
        }
        albumImageView.bindImage((NativeImageInfo) getItem(position), position, callBack, isPositionChecked(position));
        return albumImageView;
    }

    public void refresh(Set<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    // Marks the position as selected when its image was passed in as already selected.
    private boolean isPositionChecked(int position) {
        for (int p = 0; p < selectedImages.size(); p++) {
            // Images are matched by url, not by object identity.
            if (imageInfos.get(position).url.equals(selectedImages.get(p).url)) {
                // This writes into the shared set, so a pre-selected image counts toward the limit
                // and the result once its cell is bound. It is then taken off this list, so a later
                // bind does not check it again after the user unchecked it.
                selectedPositions.add(position);
                selectedImages.remove(p);
                break;
            }
        }
        return selectedPositions.contains(position);
    }
}
