/*
 * Response codes NetApi switches on: 1000 brings data, while 1001 and 1004 bring failure messages.
 */
package com.drasato.maxen.teacher.utils.network;

/**
 * 内部code
 */
class ApiCode
{
	public static final int CODE1000 = 1000;   //返回请求数据
	public static final int CODE1001 = 1001;   //返回文本信息
	public static final int CODE1004 = 1004;   //返回文本信息


}
