package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.RecentMessage;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

/**
 * 消息View
 * 
 */
public interface MessageView extends BaseView {

	/**
	 * 设置最近消息
	 * 
	 * @param lst
	 */
	public void setRecentMessage(List<RecentMessage> lst);

	/**
	 * 刷新完成
	 */
	public void onRefreshComplete();
}
