/*
 * Callback asked to play the audio found at the given url.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface AudioPlayDelegate {
    void onPlayAudio(String url);
}
