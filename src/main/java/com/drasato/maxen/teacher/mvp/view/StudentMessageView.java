package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.ChatMessage;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

/**
 * 学生聊天室接口
 * 
 */
public interface StudentMessageView extends BaseView {

	/**
	 * 设置学生聊天记录列表
	 * 
	 * @param studentMessages
	 */
	public void setStudentMessages(List<ChatMessage> studentMessages);

	/**
	 * 刷新完成
	 */
	public void onRefreshComplete();

	/**
	 * 获得学生ID
	 * 
	 * @return
	 */
	public String visitStudentId();

	/**
	 * 获得学生头像
	 * 
	 * @return
	 */
	public String visitStudentPic();

	/**
	 * 添加信息到列表
	 * 
	 * @param msg
	 */
	public void addMessage(ChatMessage msg);

	/**
	 * 清空消息显示框
	 */
	public void clearMessageBox();

}
