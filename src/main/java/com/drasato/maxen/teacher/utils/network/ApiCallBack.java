/*
 * Receives one parsed object, possibly null, with the message, or an error text.
 */
package com.drasato.maxen.teacher.utils.network;

public interface ApiCallBack<T>
{
	public void onRequestSuccess(T t, String msg);

	public void onRequestFailure(String err);
}
