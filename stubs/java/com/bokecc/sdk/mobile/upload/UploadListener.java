// Stand-in for the CC video cloud SDK's upload listener, which no registry serves. Uploader calls
// it on the main thread.
package com.bokecc.sdk.mobile.upload;

import com.bokecc.sdk.mobile.exception.DreamwinException;

public interface UploadListener
{
	void handleProcess(long current, long total, String videoId);

	void handleException(DreamwinException exception, int errorCode);

	void handleCancel(String videoId);

	void handleStatus(VideoInfo videoInfo, int videoStatus);
}
