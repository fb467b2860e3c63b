package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.Message;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

/**
 * 消息中心view
 * 
 */
public interface MsgCenterView extends BaseView {

	/**
	 * 设置消息列表
	 * 
	 * @param lst
	 */
	public void setMessages(List<Message> lst);

	/**
	 * 刷新完成
	 */
	public void onRefreshCompleted();
}
