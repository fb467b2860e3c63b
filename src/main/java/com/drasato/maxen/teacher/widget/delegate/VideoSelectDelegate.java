/*
 * Two no-argument callbacks, onTakeVideo and onVideoHouse, for choosing a video source.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface VideoSelectDelegate {
    void onTakeVideo();
    void onVideoHouse();
}
