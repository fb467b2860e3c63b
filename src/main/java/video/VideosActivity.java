/*
 * Shows the device's videos in a grid and lets the user play one or return one as the result.
 * onCreate finds the views and wires the title bar, where only back acts, finishing the screen. It
 * then starts the asynchronous load. When the list arrives on the main thread, it is stored and
 * the adapter is built once. Cells without an image call onInit, which loads a 100-by-100
 * thumbnail, stores it on the Video and updates the cell found by its path tag. onDestroy clears
 * MemoryCache and drops the load task.
 */
package video;

import album.ExecutorsServiceUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.widget.TitleBar;

import java.util.ArrayList;

import video.bean.LoadedImage;
import video.bean.Video;

/**
 * 视频列表界面
 */
public class VideosActivity extends Activity {

    private GridView videosGrid;
    private TitleBar titleBar;
    private ArrayList<Video> videos;
    private VideosAdapter adapter;
    /**
     * These callbacks index videos by position, so videos must be the same list the adapter was
     * built with.
     */
    private VideoDisplayView.OnRequestVideoActionCallBack callBack = new VideoDisplayView.OnRequestVideoActionCallBack() {

        @Override
        public void onSelected(int position) {
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            // The chosen Video goes back to the caller as the parcelable extra "video".
            extras.putParcelable("video", videos.get(position));
            intent.putExtras(extras);
            // The caller recognises a selection by result code CODE_VIDEO_SELECTED.
            setResult(CODE_VIDEO_SELECTED,intent);
            finish();
        }

        @Override
        public void onPlay(int position) {
            Intent intent = new Intent(VideosActivity.this, MediaPlayActivity.class);
            intent.putExtra("isNative", true);
            intent.putExtra("path", videos.get(position).getPath());
            startActivity(intent);
        }

        @Override
        public void onInit(final int position) {
            NativeVideoLoader.loadVideoThumbnail(videos.get(position), 100, 100, new OnVideoThumbnailLoadedCallBack() {
                @Override
                public void onLoaded(Video video, Bitmap bmp) {
                    // Only the first bitmap is kept on the Video, and later loads just refresh the
                    // cell. This callback can run on a worker thread, hence the hop to the UI
                    // thread.
                    if (videos.get(position).getImage() == null) {
                        videos.get(position).setImage(new LoadedImage(bmp));
                    }
                    updateVideoThumbnailOnUiThread(video, bmp);
                }
            });
        }
    };

    public static final int CODE_VIDEO_SELECTED = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        initViews();
        initTitle();
        loadVideos();
    }

    private void initTitle() {
        titleBar.setOnTitleBarActionListener(new TitleBar.OnTitleBarActionListener() {
            @Override
            public void onRightTextClick(View v) {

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
                finish();
            }
        });

    }

    private void initViews() {
        videosGrid = (GridView) findViewById(R.id.videosGridView);
        titleBar = (TitleBar)findViewById(R.id.titleBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same bitmaps are stored in the Video objects, so after this they are recycled too.
        // VideoDisplayView checks isRecycled before showing them.
        MemoryCache.getMemoryCache().clearAll();
        ExecutorsServiceUtils.removeExecuteEntity(NativeVideosExecuteRunnable.TAG);
    }

    private void loadVideos() {
        NativeVideoLoader.loadVideos(this, new OnNativeVideoLoadCallBack() {
            @Override
            public void onVideosLoaded(ArrayList<Video> videos) {
                VideosActivity.this.videos = videos;
                // A second delivery replaces videos but keeps the existing adapter.
                if (VideosActivity.this.adapter == null) {
                    VideosActivity.this.adapter = new VideosAdapter(videos, callBack);
                    videosGrid.setAdapter(adapter);
                }
            }
        });
    }

    private void updateVideoThumbnailOnUiThread(final Video video, final Bitmap bmp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The tag is matched with equals. If the cell scrolled away or now shows another
                // video, the result is null, and the instanceof check skips it.
                VideoDisplayView vdv = (VideoDisplayView) videosGrid.findViewWithTag(video.getPath());
                if (vdv instanceof VideoDisplayView) {
                    vdv.onUpdate(bmp);
                }
            }
        });
    }
}
