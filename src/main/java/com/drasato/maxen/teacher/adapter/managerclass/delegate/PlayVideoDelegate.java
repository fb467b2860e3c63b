/*
 * Callback that receives the Video to be played.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

import com.drasato.maxen.teacher.bean.classmanager.Video;

public interface PlayVideoDelegate {

    void onPlayVideo(Video video);

}
