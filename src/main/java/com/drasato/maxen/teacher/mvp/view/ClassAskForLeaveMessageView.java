/*
 * Screen contract for leave-request messages: lists can be replaced or appended, single messages
 * removed, a reply window opened and a refresh ended.
 */
package com.drasato.maxen.teacher.mvp.view;

import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;
import com.drasato.maxen.teacher.mvp.BaseView;

import java.util.List;

public interface ClassAskForLeaveMessageView extends BaseView {
 
	public void refreshMessage(List<ClassAskLeaveMessage> data);
	
	public void onRefreshComplete();
	
	public void displayReplyWindow();
	
	public void appendMessages(List<ClassAskLeaveMessage> data);
	
	public void removeMessage(ClassAskLeaveMessage message);
}
