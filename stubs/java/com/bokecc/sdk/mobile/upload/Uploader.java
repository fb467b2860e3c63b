// Stand-in for the CC video cloud SDK's uploader, which no registry serves and whose cloud can't
// be had: it POSTs the file at VideoInfo's path as multipart part "file" to the stand-in API
// server's video store (Domain + "cc/upload", reply {"code":1000,"msg":"","result":{"videoId":..}}),
// with Domain read from the system property maxen.api.domain, as the app's Api.Domain does.
// The listener is called on the main thread: handleProcess while sending, then handleStatus(info,
// 400) with the id set on the VideoInfo, or handleException on failure. Pause drops the request
// in flight; resume sends the file again from the start.
package com.bokecc.sdk.mobile.upload;

import com.bokecc.sdk.mobile.exception.DreamwinException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

public class Uploader
{
	public static final int WAIT = 100;
	public static final int UPLOAD = 200;
	public static final int PAUSE = 300;
	public static final int FINISH = 400;

	private static final int ERROR = -1;

	private static final FinalHttp HTTP = new FinalHttp();

	static
	{
		HTTP.configTimeout(60000);
		HTTP.configCharset("utf-8");
	}

	private final VideoInfo videoInfo;
	private UploadListener listener;
	private int status = WAIT;
	// Bumped by pause and cancel, so the callbacks of a dropped request are ignored.
	private int generation = 0;

	public Uploader(VideoInfo videoInfo, String apiKey)
	{
		this.videoInfo = videoInfo;
	}

	public static String getPlayUrl(String videoId)
	{
		return domain() + "cc/video/" + videoId;
	}

	private static String domain()
	{
		return System.getProperty("maxen.api.domain", "https://api.campus.example/");
	}

	public void setUploadListener(UploadListener listener)
	{
		this.listener = listener;
	}

	public void start()
	{
		if (status != WAIT && status != PAUSE)
		{
			return;
		}
		AjaxParams params = new AjaxParams();
		try
		{
			params.put("file", new File(videoInfo.getFilePath()));
		}
		catch (FileNotFoundException e)
		{
			status = WAIT;
			listener.handleException(new DreamwinException("file not found: " + videoInfo.getFilePath(), e), ERROR);
			return;
		}
		status = UPLOAD;
		final int gen = ++generation;
		HTTP.post(domain() + "cc/upload", params, new AjaxCallBack<Object>()
		{
			@Override
			public void onLoading(long count, long current)
			{
				if (gen == generation && count > 0)
				{
					listener.handleProcess(current, count, videoInfo.getVideoId());
				}
			}

			@Override
			public void onSuccess(Object t)
			{
				if (gen != generation)
				{
					return;
				}
				try
				{
					JSONObject reply = new JSONObject(t.toString());
					if (reply.getInt("code") != 1000)
					{
						fail(new DreamwinException(reply.optString("msg")));
						return;
					}
					videoInfo.setVideoId(reply.getJSONObject("result").getString("videoId"));
				}
				catch (Exception e)
				{
					fail(new DreamwinException("bad reply", e));
					return;
				}
				status = FINISH;
				listener.handleStatus(videoInfo, FINISH);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				if (gen == generation)
				{
					fail(new DreamwinException(strMsg, t));
				}
			}
		}.progress(true, 500));
	}

	private void fail(DreamwinException e)
	{
		status = WAIT;
		listener.handleException(e, ERROR);
	}

	public void pause()
	{
		if (status == UPLOAD)
		{
			generation++;
			status = PAUSE;
			listener.handleStatus(videoInfo, PAUSE);
		}
	}

	public void resume()
	{
		if (status == PAUSE)
		{
			start();
		}
	}

	public void cancel()
	{
		if (status == UPLOAD || status == PAUSE)
		{
			generation++;
			status = WAIT;
			listener.handleCancel(videoInfo.getVideoId());
		}
	}
}
