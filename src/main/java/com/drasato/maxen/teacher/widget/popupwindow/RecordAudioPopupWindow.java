/*
 * Records microphone audio while a small transparent popup is shown. It reports the file path to
 * the listener when recording starts and the counted seconds when it ends. showAtLocation resets
 * the count, calls ScreenUtils.becomeDark, shows the window and starts recording at once.
 * stopRecordAudioAction stops the recorder, passes the count to onRecorded and dismisses, and the
 * dismiss listener then calls becomeNormal. The start path, the stop path and the handler all
 * share isRecord, and the handler adds one second per message while it is true. The MediaRecorder
 * is created once and reused for each recording.
 */
package com.drasato.maxen.teacher.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.utils.AudioPath;
import com.drasato.maxen.teacher.utils.Config;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.listener.OnRecordAudioListener;

import java.io.File;
import java.io.IOException;

public class RecordAudioPopupWindow extends PopupWindow{

	/**
	 * Message code for the one-second tick.
	 */
	private final static int Record_Audio = 1;
	
	private Activity baseActivity;
	private AnimationDrawable animator;
	private TextView secondsCounterText;
	private boolean isRecord = false;
	private MediaRecorder recorder = null;
	private int secondsCounter = 0;
	private OnRecordAudioListener recordAudioListener;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case Record_Audio:
					if(isRecord){
						secondsCounter++;
						updateSecondsCounterView();
						handler.sendEmptyMessageDelayed(Record_Audio, 1000);
					}else{
						handler.removeMessages(Record_Audio);
					}
					break;
			}
		};
	};
	
	private OnDismissListener onDismissListener = new OnDismissListener() {
		@Override
		public void onDismiss() {
			ScreenUtils.becomeNormal(baseActivity);
		}
	};
	
	
	public RecordAudioPopupWindow(Activity baseActivity,OnRecordAudioListener recordAudioListener) {
		super();
		this.baseActivity = baseActivity;
		this.recordAudioListener = recordAudioListener; 
		initAttribute();
		setContentView(createContentView());
	}
	
	@SuppressLint("InflateParams")
	private View createContentView(){
		View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_record, null);
		ImageView recordBtn = (ImageView) contentView.findViewById(R.id.button_dialog_record);
		secondsCounterText = (TextView) contentView.findViewById(R.id.textview_time);
		animator = (AnimationDrawable)recordBtn.getDrawable();
		
		stopAnimatorWhenHongMi();
		return contentView;
	}
	
	private void stopAnimatorWhenHongMi(){
		animator.stop();
		animator.setLevel(0);
	}
	
	private void initRecorder(){
		// A MediaRecorder returns to its initial state after stop or reset, so source, format and
		// encoder are set again on each start, in this order, before setOutputFile and prepare.
		if(recorder==null){
			recorder = new MediaRecorder();
		}
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
	}
	
	public void stopRecordAudioAction(){
		if(recorder!=null){
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// Nothing was recorded (stopped at once, or never started): no seconds, and the
				// recorder is made ready for the next recording.
				recorder.reset();
				secondsCounter = 0;
			}
		}
		// Selecting frame 0 puts the record button image back to its first frame. This runs
		// whether or not a recorder exists.
		animator.stop();
		animator.selectDrawable(0);
		isRecord = false;
		// Outside touches were blocked while recording and are allowed again here.
		setOutsideTouchable(true);
		handler.removeMessages(Record_Audio);
		// The count is reported before dismiss, even when it is zero.
		recordAudioListener.onRecorded(secondsCounter);
		dismiss();
	}
	
	private void startRecordAudioAction(){
		// The recorder is configured before recordAudio sets the file and starts it. The count is
		// reset and the first tick queued before the recorder starts.
		initRecorder();
		animator.start();
		isRecord = true;
		setOutsideTouchable(false);
		// update() applies the touchable change to a window that is already showing.
		update();
		secondsCounter = 0;
		updateSecondsCounterView();
		startTimer();
		recordAudio();
	}
	
	private void recordAudio(){
		// Any earlier file at this path is replaced. On an IOException onStartRecord is not
		// called, and the animation and the count stop, so a stop then reports no seconds.
		File recorderFile = new File(AudioPath.getLocalPath(Config.RecordAudioP.getCurrentPos()));
		if(recorderFile.exists()){
			recorderFile.delete();
		}
		try {
			recorderFile.createNewFile();
			recorder.setOutputFile(recorderFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
			recordAudioListener.onStartRecord(recorderFile.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			animator.stop();
			isRecord = false;
			handler.removeMessages(Record_Audio);
		}
	}
	
	
	private void updateSecondsCounterView(){
		// Shows the seconds followed by a double quote, so 3 is shown as 3".
		secondsCounterText.setText(secondsCounter + "\"");
	}
	
	private void startTimer(){
		handler.sendEmptyMessageDelayed(Record_Audio, 1000);
	}
	
	private void initAttribute(){
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		// Fixed size of 240 by 240 pixels.
		setWidth(240);
		setHeight(240);
		setOnDismissListener(onDismissListener);
		update();
	}


	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		secondsCounter = 0;
		updateSecondsCounterView();
		stopAnimatorWhenHongMi();
		ScreenUtils.becomeDark(baseActivity, 0.5f);
		super.showAtLocation(parent, gravity, x, y);
		// Recording begins as soon as the window is shown. There is no separate call to start it.
		startRecordAudioAction();
	}
	
	
	public void release(){
		if(recorder!=null){
			recorder.release();
		}
	}
	
}
