/*
 * Audio share screen: a text share view that can also reset its current recording path.
 */
package com.drasato.maxen.teacher.mvp.view;

public interface ShareAudioView extends ShareTextView {

	/**
	 * 重置当前录音的地址
	 */
	public void resetCurrentRecordPath();
}
