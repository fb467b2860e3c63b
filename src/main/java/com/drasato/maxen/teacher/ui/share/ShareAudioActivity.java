/*
 * Screen for posting an audio share: text, a pin-to-top toggle and one recorded clip.
 * Long-pressing the tip label opens a recording popup when an SD card is present, and lifting the
 * finger stops the recording. The popup reports the file path when recording starts and the length
 * in seconds when it ends; a non-zero length makes that file the current clip and shows it in the
 * player. The right title text sends the text, clip path, seconds and toggle state to the
 * presenter. visitClassId and resetCurrentRecordPath are the ShareAudioView methods the presenter
 * can call back.
 */
package com.drasato.maxen.teacher.ui.share;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ShareAudioPresenter;
import com.drasato.maxen.teacher.mvp.view.ShareAudioView;
import com.drasato.maxen.teacher.utils.CacheUtils;
import com.drasato.maxen.teacher.widget.AudioPlayer;
import com.drasato.maxen.teacher.widget.listener.OnRecordAudioListener;
import com.drasato.maxen.teacher.widget.popupwindow.RecordAudioPopupWindow;

public class ShareAudioActivity extends BaseMvpActivity<ShareAudioView,ShareAudioPresenter>
        implements ShareAudioView {

    private EditText shareContent;

    private ToggleButton pushTop;

    private TextView recordAudioTip;

    private AudioPlayer audioPlayer;

    /**
     * Path of the last accepted recording, sent on release; null before any recording and after
     * resetCurrentRecordPath.
     */
    private String currentRecordPath;

    /**
     * Path of the recording in progress; it becomes currentRecordPath only when the recording ends
     * with a non-zero length.
     */
    private String recordingPath;

    /**
     * resetCurrentRecordPath does not clear this, so it keeps the last accepted length.
     */
    private int recordSeconds;

    private RecordAudioPopupWindow recordAudioPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_audio_share;
    }

    @Override
    protected void onViewCreated() {

        shareContent = (EditText) findViewById(R.id.textContent);
        pushTop = (ToggleButton) findViewById(R.id.pushTop);
        recordAudioTip = (TextView) findViewById(R.id.recordAudioTip);
        audioPlayer = (AudioPlayer) findViewById(R.id.audioPlayer);
        initLongPressAction();
    }

    private void initLongPressAction() {
        recordAudioTip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Recording opens only when CacheUtils reports an SD card; otherwise a message is
                // shown and the label text stays unchanged.
                if (CacheUtils.sdCardExist()) {
                    recordAudioTip.setText("松开   结束");
                    displayRecordAudioWindow();
                }else {
                    showMessage("SD卡不存在,请检查SD卡状态");
                }
                return false;
            }
        });
        recordAudioTip.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_UP arrives whether or not the long press fired, so the label is reset
                // every time, and a stop is sent only once the popup exists.
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        recordAudioTip.setText("长按  录制");
                        if (recordAudioPopupWindow!=null)recordAudioPopupWindow.stopRecordAudioAction();
                        break;
                }
                // Returning false lets the view's own touch handling run, which is what detects
                // the long press above.
                return false;
            }
        });
    }

    @Override
    protected ShareAudioPresenter createPresenter() {
        if (_presenter==null)_presenter = new ShareAudioPresenter();
        return _presenter;
    }

    private void displayRecordAudioWindow() {
        // The popup and its listener are created once and reused for later recordings.
        if (recordAudioPopupWindow==null){
            recordAudioPopupWindow = new RecordAudioPopupWindow(getActivity(), new OnRecordAudioListener() {
                @Override
                public void onStartRecord(String recordPath) {
                    recordingPath = recordPath;
                }

                @Override
                public void onRecorded(int seconds) {
                    // A zero-second result leaves the player, the path and recordSeconds as they were.
                    if (seconds==0){
                        return;
                    }
                    currentRecordPath = recordingPath;
                    recordSeconds = seconds;
                    audioPlayer.setVisibility(View.VISIBLE);
                    audioPlayer.bindAudio(currentRecordPath,null,seconds);
                }
            });
        }
        if (!recordAudioPopupWindow.isShowing()){
            // Shown centred at the top, 100 pixels down, anchored on the inherited titleBar view;
            // a long press while it is showing does not open it again.
            recordAudioPopupWindow.showAtLocation(titleBar, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,100);
        }
    }

    @Override
    public void onRightTextClick(View v) {
        // The path is null if nothing has been recorded or after a reset, so the presenter
        // receives whatever clip state is current.
        _presenter.releaseShareContent(shareContent.getText().toString(),currentRecordPath,recordSeconds,pushTop.isChecked());
    }

    @Override
    public void onLeftTextClick(View v) {
        finish();
    }

    @Override
    public String visitClassId() {
        // The class is read from the intent on each call; a missing extra gives an empty id.
        MaxenClass currentClass = getIntent().getParcelableExtra("currentClass");
        return currentClass!=null?currentClass.getId():"";
    }

    @Override
    public void resetCurrentRecordPath() {
        currentRecordPath=null;
    }

    @Override
    protected void onDestroy() {
        // The recording popup exists only after the first long press, so it is released only when
        // created.
        if (recordAudioPopupWindow!=null)recordAudioPopupWindow.release();
        super.onDestroy();
    }
}
