/*
 * Runs a picker that shows the device's images in a grid and returns the ones the user checks.
 * onCreate reads the limit from the "max" extra, builds the title bar, then starts an asynchronous
 * album scan. When the scan delivers, the "all" list fills an AlbumAdapter that shares
 * selectedPositions with this activity. Cell taps come back through callBack, which toggles
 * positions in that set, redraws the tapped cell and updates the counter. The right title text
 * sends the checked images back under the "si" extra, the same key used to pass in images that
 * start out checked.
 */
package album;

import album.adapter.AlbumAdapter;
import album.bean.NativeImageInfo;
import album.widget.AlbumImageView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.TipToast;
import com.drasato.maxen.teacher.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AlbumActivity extends Activity {

    public static final int CODE_IMAGE_SELECTED = 0x11;

    private GridView albumGrid;

    private AlbumAdapter adapter;

    private TitleBar titleBar;

    private final int defaultMaxSelectSize = 9;

    /**
     * Holds the grid positions that are checked, and is shared with the adapter. The adapter also
     * adds positions here for images that came in as already checked, so both the limit and the
     * returned list include them.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    /**
     * Stays null until the album has loaded. It is indexed by the same positions that
     * selectedPositions holds.
     */
    private ArrayList<NativeImageInfo> imageInfos;

    private int maxSelectSize = defaultMaxSelectSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initMaxSelectSize();
        initViews();
        loadAlbum();
    }

    private void initMaxSelectSize() {
        // A value of 0 or less makes canSelectCurrent reject every unchecked position, so each tap
        // only shows the limit toast.
        maxSelectSize = this.getIntent().getIntExtra("max", defaultMaxSelectSize);
    }

    private void initViews() {
        albumGrid = (GridView) findViewById(R.id.albumGridView);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnTitleBarActionListener(new TitleBar.OnTitleBarActionListener() {
            @Override
            public void onRightTextClick(View v) {
                packageSelectedImagesToIntent();
            }

            @Override
            public void onRightImgClick(View v) {

            }

            @Override
            public void onLeftTextClick(View v) {

            }

            @Override
            public void onLeftImgClick(View v) {

            }

            @Override
            public void onDynamicTitleClick(View v, ImageView dynamicTitleArrow) {

            }

            @Override
            public void onBack(View v) {
                AlbumActivity.this.finish();
            }
        });
    }

    private void packageSelectedImagesToIntent() {
        ArrayList<NativeImageInfo> selectedImages = new ArrayList<>();
        // The result follows the HashSet's iteration order, not the order in which the user tapped
        // the images.
        for (int index : selectedPositions) {
            selectedImages.add(imageInfos.get(index));
        }
        packageToIntentAndReturn(selectedImages);
    }

    private void packageToIntentAndReturn(ArrayList<NativeImageInfo> selectedImages) {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("si", selectedImages);
        intent.putExtras(extras);
        // The result code is CODE_IMAGE_SELECTED, so the caller must compare against that value.
        setResult(CODE_IMAGE_SELECTED, intent);
        finish();
    }

    private void loadAlbum() {
        NativeImageLoader.getImageLoader().loadNativeAlbum(this, new NativeAlbumLoadedCallBack() {
            @Override
            public void onNativeAlbumLoaded(Map<String, ArrayList<NativeImageInfo>> entities) {
                // Only the first delivery builds the adapter. Any later callback is ignored, so
                // the grid keeps its first list.
                if (adapter == null) {
                    AlbumActivity.this.imageInfos = entities.get("all");
                    adapter = new AlbumAdapter(AlbumActivity.this.imageInfos, selectedPositions, callBack, getSelectedImages());
                    albumGrid.setAdapter(adapter);
                }
            }
        }, false);
    }

    private ArrayList<NativeImageInfo> getSelectedImages() {
        // Returns null when the caller passed no "si" extra. The adapter then starts with an empty
        // list.
        return this.getIntent().getParcelableArrayListExtra("si");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the executor entry registered under the scanner's tag when the activity goes away.
        ExecutorsServiceUtils.removeExecuteEntity(DefaultAlbumScannerRunnable.TAG);
    }

    private AlbumImageView.OnImageCheckedCallBack callBack = new AlbumImageView.OnImageCheckedCallBack() {
        @Override
        public void onChecked(int position) {
            if (canSelectCurrent(position)) {
                // Set.add returns false when the position is already present, and that case
                // becomes an uncheck. Set.remove takes an Object, so the int is boxed and that
                // element is removed.
                if (selectedPositions.add(position)) {
                    updateCheckImageView(position, true);
                } else {
                    selectedPositions.remove(position);
                    updateCheckImageView(position, false);
                    adapter.refresh(selectedPositions);
                }
                updateSelectCounter();
            } else {
                TipToast.shortTip("最多选择" + maxSelectSize + "张");
            }
        }
    };

    private void updateSelectCounter() {
        // With nothing checked, the right text is plain and cannot be clicked, so an empty result
        // is never sent. With 3 of 9 checked, the label gets "(3/9)" appended.
        if (selectedPositions.size() == 0) {
            titleBar.getRightText().setText("完成");
            titleBar.getRightText().setClickable(false);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("完成").append("(").append(selectedPositions.size()).append("/").append(maxSelectSize).append(")");
            titleBar.getRightText().setText(builder);
            titleBar.getRightText().setClickable(true);
        }
    }

    private boolean canSelectCurrent(int position) {
        // A checked position always passes, so at the limit it can still be unchecked. With max 9
        // and 9 checked, tapping a new cell fails and shows the toast.
        return selectedPositions.size() < maxSelectSize || selectedPositions.contains(position);
    }

    private void updateCheckImageView(int position, boolean checked) {
        // The lookup matches the boxed Integer tag that bindImage sets. If the cell has scrolled
        // off, nothing is found, and the next bind reads the state from selectedPositions.
        Object cell = albumGrid.findViewWithTag(position);
        if (cell instanceof AlbumImageView) {
            AlbumImageView view = (AlbumImageView) cell;
            view.update(checked);
        }
    }
}
