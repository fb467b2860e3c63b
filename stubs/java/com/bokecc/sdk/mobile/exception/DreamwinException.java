// Stand-in for the CC video cloud SDK's exception, which no registry serves: carries the message
// of a failed upload.
package com.bokecc.sdk.mobile.exception;

public class DreamwinException extends Exception
{
	public DreamwinException(String message)
	{
		super(message);
	}

	public DreamwinException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
