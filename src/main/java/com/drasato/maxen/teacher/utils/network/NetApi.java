/*
 * Posts form parameters to a URL and turns the JSON reply into a typed callback. Each reply must
 * carry an integer code and a msg string; for code 1000 it must also carry a result string, which
 * fastjson parses into the caller's class, either as one object or as a list depending on the
 * overload. Network errors and malformed replies reach onRequestFailure with a fixed text, while
 * codes 1001 and 1004 pass the server's msg there. Uploads use a separate engine with a longer
 * timeout and progress logging.
 */
package com.drasato.maxen.teacher.utils.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class NetApi
{
	private static FinalHttp httpEngine;       //数据请求处理对象
	/**
	 * Used only by httpImgsPost, with a 60000 ms (60 s) timeout against the 10000 ms (10 s) of
	 * httpEngine.
	 */
	private static FinalHttp httpImgEngine;

	/**
	 * Both engines are configured with UTF-8 once, at class load, before any request can be
	 * posted.
	 */
	static
	{
		httpEngine = new FinalHttp();
		httpEngine.configTimeout(10000);
		httpEngine.configCharset("utf-8");

		httpImgEngine = new FinalHttp();
		httpImgEngine.configTimeout(60000);
		httpImgEngine.configCharset("utf-8");
	}

	public static <T> void httpPost(String api, AjaxParams ap, final Class<T> clz, final ApiCallBack<T> callBack)
	{
		httpEngine.post(api, ap, new AjaxCallBack<Object>()
		{
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				callBack.onRequestFailure("网络请求错误");
			}

			@Override
			public void onSuccess(Object t)
			{
				JSONObject jsonObject = null;
				try
				{
					// A reply that is not a JSON object, or one missing its code, msg or result
					// field, throws JSONException and lands in the catch below.
					jsonObject = new JSONObject(t.toString());
					// A code other than the three handled falls through the switch, and neither
					// callback is called.
					switch (jsonObject.getInt("code"))
					{
						case ApiCode.CODE1000:
							String result = jsonObject.getString("result");
							// An empty result string still counts as success but delivers null as
							// the data, so callers must handle null.
							if (TextUtils.isEmpty(result))
							{
								callBack.onRequestSuccess(null, jsonObject.getString("msg"));
							}
							else
							{
								System.out.println(result);
								callBack.onRequestSuccess(JSON.parseObject(result, clz), jsonObject.getString("msg"));
							}
							break;
						case ApiCode.CODE1001:
							callBack.onRequestFailure(jsonObject.getString("msg"));
							break;
						case ApiCode.CODE1004:
							callBack.onRequestFailure(jsonObject.getString("msg"));
							break;

					}
				}
				catch (JSONException e)
				{
					callBack.onRequestFailure("Json解析错误");
				}
			}
		});
	}

	/**
	 * Reply handling is the same as in httpPost; only the engine and the progress reporting
	 * differ.
	 */
	public static <T> void httpImgsPost(String api, AjaxParams ap, final Class<T> clz, final ApiCallBack<T> callBack)
	{
		httpImgEngine.post(api, ap, new AjaxCallBack<Object>()
		{
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				callBack.onRequestFailure("网络请求错误");
			}

			@Override
			public void onSuccess(Object t)
			{
				JSONObject jsonObject = null;
				try
				{
					jsonObject = new JSONObject(t.toString());
					switch (jsonObject.getInt("code"))
					{
						case ApiCode.CODE1000:
							String result = jsonObject.getString("result");
							if (TextUtils.isEmpty(result))
							{
								callBack.onRequestSuccess(null, jsonObject.getString("msg"));
							}
							else
							{
								System.out.println(result);
								callBack.onRequestSuccess(JSON.parseObject(result, clz), jsonObject.getString("msg"));
							}
							break;
						case ApiCode.CODE1001:
							callBack.onRequestFailure(jsonObject.getString("msg"));
							break;
						case ApiCode.CODE1004:
							callBack.onRequestFailure(jsonObject.getString("msg"));
							break;

					}
				}
				catch (JSONException e)
				{
					callBack.onRequestFailure("Json解析错误");
				}
			}

			@Override
			public void onLoading(long count, long current)
			{
				// Enabled by progress(true, 1000) below, which limits how often these calls
				// arrive; the counts are only written to stderr.
				System.err.println("onLoading: count=" + count + " current=" + current);
			}

		}.progress(true, 1000));
	}

	/**
	 * Chosen when an ApisCallBack is passed: result is parsed with JSON.parseArray into a List of
	 * clz, so a result of [{...},{...}] gives a two-element list.
	 */
	public static <T> void httpPost(String api, AjaxParams ap, final Class<T> clz, final ApisCallBack<T> callBack)
	{
		httpEngine.post(api, ap, new AjaxCallBack<Object>()
		{
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				callBack.onRequestFailure("网络请求错误");
			}

			@Override
			public void onSuccess(Object t)
			{
				JSONObject jsonObject = null;
				try
				{
					jsonObject = new JSONObject(t.toString());
					switch (jsonObject.getInt("code"))
					{
						case ApiCode.CODE1000:
							String result = jsonObject.getString("result");
							if (TextUtils.isEmpty(result))
							{
								callBack.onRequestSuccess(null, jsonObject.getString("msg"));
							}
							else
							{
								System.out.println(result);
								callBack.onRequestSuccess(JSON.parseArray(result, clz), jsonObject.getString("msg"));
							}
							break;
						case ApiCode.CODE1001:
							callBack.onRequestFailure(jsonObject.getString("msg"));
							break;
						case ApiCode.CODE1004:
							callBack.onRequestFailure(jsonObject.getString("msg"));
							break;

					}
				}
				catch (JSONException e)
				{
					callBack.onRequestFailure("Json解析错误");
				}
			}
		});
	}
}
