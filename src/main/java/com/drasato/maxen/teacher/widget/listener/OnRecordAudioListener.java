/*
 * Two-stage recording callback: first the save path, then the recorded duration.
 */
package com.drasato.maxen.teacher.widget.listener;

public interface OnRecordAudioListener {
    void onStartRecord(String savePath); // 录音开始
    void onRecorded(int duration); // 录制完成
}
