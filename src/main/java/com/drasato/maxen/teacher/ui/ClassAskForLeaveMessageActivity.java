/*
 * Shows a class's leave-request messages in a list that pages in both pull directions, with
 * replies and removals. The presenter, built with the class id, is the pull-to-refresh listener
 * and loads the first page itself. It sends results back as a full refresh or as an appended page,
 * ends the refresh spinner through onRefreshComplete, and asks for the reply popup or the removal
 * of a message.
 */
package com.drasato.maxen.teacher.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.ClassAskLeaveMessageAdapter;
import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ClassAskForLeaveMessagePresenter;
import com.drasato.maxen.teacher.mvp.view.ClassAskForLeaveMessageView;
import com.drasato.maxen.teacher.widget.popupwindow.AskLeaveReplyPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级请假消息
 *
 */
public class ClassAskForLeaveMessageActivity extends BaseMvpActivity<ClassAskForLeaveMessageView, ClassAskForLeaveMessagePresenter> implements ClassAskForLeaveMessageView {

    private PullToRefreshListView messageList;
    private ClassAskLeaveMessageAdapter classAskLeaveMessageAdapter;
    private AskLeaveReplyPopupWindow askLeaveReplyPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askforleave_message;
    }

    @Override
    protected void onViewCreated() {
        messageList = (PullToRefreshListView) findViewById(R.id.messageList);
        // BOTH enables pulling down and pulling up, each handled by the presenter passed as
        // listener.
        messageList.setMode(PullToRefreshBase.Mode.BOTH);
        messageList.setOnRefreshListener(_presenter);
        // Gap between messages, in pixels.
        messageList.getRefreshableView().setDividerHeight(20);
        _presenter.loadFirstPage();
    }

    @Override
    protected ClassAskForLeaveMessagePresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ClassAskForLeaveMessagePresenter(getClassId());
        }
        return _presenter;
    }

    private String getClassId() {
        return getIntent().getStringExtra("classId");
    }

    @Override
    public void appendMessages(List<ClassAskLeaveMessage> messages) {
        // Appending and removal use the adapter that refreshMessage creates, so a first page must
        // have been delivered before either is called.
        classAskLeaveMessageAdapter.append(messages);
    }

    @Override
    public void refreshMessage(List<ClassAskLeaveMessage> messages) {
        if (classAskLeaveMessageAdapter == null) {
            // The cast requires the presenter to pass an ArrayList; any other List type would
            // throw ClassCastException here.
            classAskLeaveMessageAdapter = new ClassAskLeaveMessageAdapter(((ArrayList<ClassAskLeaveMessage>) messages), _presenter);
            messageList.setAdapter(classAskLeaveMessageAdapter);
        } else {
            classAskLeaveMessageAdapter.clearAndRefresh(messages);
        }
    }

    @Override
    public void onRefreshComplete() {
        messageList.onRefreshComplete();
    }

    @Override
    public void displayReplyWindow() {
        if (askLeaveReplyPopupWindow == null) {
            askLeaveReplyPopupWindow = new AskLeaveReplyPopupWindow(getActivity(), _presenter);
        }
        // The reply popup is built once with the presenter and shown again on every request.
        askLeaveReplyPopupWindow.showAtLocation(messageList);
    }

    @Override
    public void removeMessage(ClassAskLeaveMessage message) {
        classAskLeaveMessageAdapter.remove(message);
    }
}
