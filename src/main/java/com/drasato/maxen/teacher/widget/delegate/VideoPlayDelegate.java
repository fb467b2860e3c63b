/*
 * Callback asked to play the video found at the given url.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface VideoPlayDelegate {
    void onPlayVideo(String url);
}
