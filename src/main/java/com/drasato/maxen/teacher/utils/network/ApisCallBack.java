/*
 * Like ApiCallBack, but success receives a list parsed from a JSON array.
 */
package com.drasato.maxen.teacher.utils.network;

import java.util.List;

public interface ApisCallBack<T>
{
	public void onRequestSuccess(List<T> t, String msg);

	public void onRequestFailure(String err);
}
