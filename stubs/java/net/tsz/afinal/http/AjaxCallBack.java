// Stand-in for the AFinal request callback, which no registry serves. FinalHttp calls every
// method on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T>
{
	private boolean progress = false;
	private int rate = 1000;

	/** Asks for onLoading calls during the upload, at most one per rate milliseconds. */
	public AjaxCallBack<T> progress(boolean progress, int rate)
	{
		this.progress = progress;
		this.rate = rate;
		return this;
	}

	public boolean isProgress()
	{
		return progress;
	}

	public int getRate()
	{
		return rate;
	}

	public void onLoading(long count, long current)
	{
	}

	public void onSuccess(T t)
	{
	}

	public void onFailure(Throwable t, int errorNo, String strMsg)
	{
	}
}
