// Stand-in for the AFinal HTTP client, which no registry serves: post sends the AjaxParams
// form-encoded, or as multipart/form-data when a file was put, with HttpURLConnection on a small
// executor, and calls back on the main thread with the reply body as a String (onFailure for a
// network error or a non-2xx status, with the status as errorNo).
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp
{
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private static final String BOUNDARY = "----FinalHttpBoundary7MA4YWxkTrZu0gW";

	private int timeout = 30000;
	private String charset = "utf-8";

	public void configTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	public void configCharset(String charSet)
	{
		this.charset = charSet;
	}

	public <T> void post(final String url, final AjaxParams params, final AjaxCallBack<T> callBack)
	{
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				HttpURLConnection conn = null;
				try
				{
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					if (params == null || params.getFileParams().isEmpty())
					{
						byte[] body = formBody(params);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
						conn.setFixedLengthStreamingMode(body.length);
						OutputStream out = conn.getOutputStream();
						out.write(body);
						out.close();
					}
					else
					{
						writeMultipart(conn, params, callBack, main);
					}
					final int status = conn.getResponseCode();
					final String reply = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
					main.post(new Runnable()
					{
						@Override
						@SuppressWarnings("unchecked")
						public void run()
						{
							if (status >= 200 && status < 300)
							{
								callBack.onSuccess((T) reply);
							}
							else
							{
								callBack.onFailure(new IOException("HTTP " + status), status, reply);
							}
						}
					});
				}
				catch (final Exception e)
				{
					main.post(new Runnable()
					{
						@Override
						public void run()
						{
							callBack.onFailure(e, 0, String.valueOf(e.getMessage()));
						}
					});
				}
				finally
				{
					if (conn != null)
					{
						conn.disconnect();
					}
				}
			}
		});
	}

	private byte[] formBody(AjaxParams params) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		if (params != null)
		{
			for (Map.Entry<String, String> e : params.getStringParams().entrySet())
			{
				if (sb.length() > 0)
				{
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), charset)).append('=').append(URLEncoder.encode(e.getValue(), charset));
			}
		}
		return sb.toString().getBytes(charset);
	}

	private void writeMultipart(HttpURLConnection conn, AjaxParams params, AjaxCallBack<?> callBack, Handler main) throws IOException
	{
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		for (Map.Entry<String, String> e : params.getStringParams().entrySet())
		{
			head.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n").getBytes(charset));
			head.write(e.getValue().getBytes(charset));
			head.write("\r\n".getBytes(charset));
		}
		byte[] tail = ("--" + BOUNDARY + "--\r\n").getBytes(charset);
		long total = head.size() + tail.length;
		for (Map.Entry<String, File> e : params.getFileParams().entrySet())
		{
			total += fileHead(e.getKey(), e.getValue()).length + e.getValue().length() + 2;
		}
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		conn.setFixedLengthStreamingMode(total);

		Progress progress = new Progress(callBack, main, total);
		OutputStream out = conn.getOutputStream();
		out.write(head.toByteArray());
		progress.add(head.size());
		byte[] buf = new byte[8192];
		for (Map.Entry<String, File> e : params.getFileParams().entrySet())
		{
			byte[] fh = fileHead(e.getKey(), e.getValue());
			out.write(fh);
			progress.add(fh.length);
			InputStream in = new FileInputStream(e.getValue());
			try
			{
				int n;
				while ((n = in.read(buf)) > 0)
				{
					out.write(buf, 0, n);
					progress.add(n);
				}
			}
			finally
			{
				in.close();
			}
			out.write("\r\n".getBytes(charset));
			progress.add(2);
		}
		out.write(tail);
		progress.add(tail.length);
		out.close();
	}

	private byte[] fileHead(String key, File file) throws IOException
	{
		return ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\"" + file.getName()
				+ "\"\r\nContent-Type: application/octet-stream\r\nContent-Transfer-Encoding: binary\r\n\r\n").getBytes(charset);
	}

	private String read(InputStream in) throws IOException
	{
		if (in == null)
		{
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
		{
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString(charset);
	}

	/** Posts onLoading(total, sent) to the main thread at most once per rate ms, and at the end. */
	private static class Progress
	{
		private final AjaxCallBack<?> callBack;
		private final Handler main;
		private final long total;
		private long sent = 0;
		private long last = 0;

		Progress(AjaxCallBack<?> callBack, Handler main, long total)
		{
			this.callBack = callBack;
			this.main = main;
			this.total = total;
		}

		void add(long n)
		{
			sent += n;
			long now = System.currentTimeMillis();
			if (callBack.isProgress() && (now - last >= callBack.getRate() || sent == total))
			{
				last = now;
				final long current = sent;
				main.post(new Runnable()
				{
					@Override
					public void run()
					{
						callBack.onLoading(total, current);
					}
				});
			}
		}
	}
}
