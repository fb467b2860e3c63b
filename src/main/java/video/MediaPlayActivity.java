/*
 * Builds its layout in code, a black FrameLayout holding one centred VideoView with a
 * MediaController, so no layout resource is involved. The source is chosen once in onCreate from
 * the intent; playback is paused in onPause and released in onDestroy.
 */
package video;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bokecc.sdk.mobile.upload.Uploader;

/**
 * 视频播放界面. With the "isNative" extra true it plays the local file "path"; otherwise the
 * cloud video whose id is "videoId". "title", if given, becomes the window title.
 */
public class MediaPlayActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        // Full width and content height with centre gravity, so the video sits vertically centred
        // on the black background.
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        videoView.setMediaController(new MediaController(this));
        if (getIntent().getBooleanExtra("isNative", false)) {
            videoView.setVideoPath(getIntent().getStringExtra("path"));
        } else {
            // Uploader.getPlayUrl turns the id into a playable address, which is parsed into a
            // Uri.
            videoView.setVideoURI(Uri.parse(Uploader.getPlayUrl(getIntent().getStringExtra("videoId"))));
        }
        // Requested before preparation completes; VideoView begins playing once the source is
        // ready.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
