/*
 * Shows a pull-to-refresh list of a class's recent messages, and passes pulls, item taps and load
 * requests to a MessagePresenter. The presenter sends data back through setRecentMessage and
 * onRefreshComplete. The adapter field outlives view recreation: when onViewCreated finds one it
 * rebinds it and calls onFragmentReAttach, and otherwise it asks for a first load. setCurrentClass
 * creates the presenter if none exists yet, and createPresenter then reuses that same instance.
 */
package com.drasato.maxen.teacher.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.ClassRecentMessageAdapter;
import com.drasato.maxen.teacher.bean.RecentMessage;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.presenter.MessagePresenter;
import com.drasato.maxen.teacher.mvp.view.MessageView;

import java.util.List;

public class MessageFragment extends PagerFragment<MessageView,MessagePresenter> implements MessageView {

    private PullToRefreshListView classRecentMessages;

    private ClassRecentMessageAdapter recentMessageAdapter;

    @Override
    protected MessagePresenter createPresenter() {
        // Reuses a presenter already made by setCurrentClass, so the class stored on it is kept.
        if (_presenter==null){
            _presenter = new MessagePresenter();
        }
        return _presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        classRecentMessages = (PullToRefreshListView) view.findViewById(R.id.recentMessageList);
        // Only pulls from the top trigger a refresh, and the presenter itself receives them as the
        // refresh listener.
        classRecentMessages.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        classRecentMessages.setOnRefreshListener(_presenter);
        classRecentMessages.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item is read through the adapter the list view reports, so the position
                // matches what the list shows even when the list wraps the adapter to add header
                // views.
                _presenter.onStepIntoMessagePage((RecentMessage) adapterView.getAdapter().getItem(position));
            }
        });

        if (recentMessageAdapter!=null){
            classRecentMessages.setAdapter(recentMessageAdapter);
            // An existing adapter still holds the earlier rows, so the presenter is told of the
            // reattach instead of being asked to load again.
            _presenter.onFragmentReAttach();
        }else {
            _presenter.onLoadClassRecentMessages();
        }
    }

    @Override
    public void setRecentMessage(List<RecentMessage> messages) {
        // The first delivery creates and binds the adapter; later deliveries replace its rows
        // through clearRefresh and keep the same adapter instance.
        if (recentMessageAdapter==null) {
            recentMessageAdapter = new ClassRecentMessageAdapter(messages);
            classRecentMessages.setAdapter(recentMessageAdapter);
        }else {
            recentMessageAdapter.clearRefresh(messages);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Stops the pull-to-refresh indicator; without this call the list stays in its refreshing
        // state after a pull.
        classRecentMessages.onRefreshComplete();
    }

    @Override
    public void setCurrentClass(MaxenClass currentClass) {
        // This can run before createPresenter, so the presenter is made here and the class is
        // stored on it for later loads.
        if (_presenter==null)_presenter=new MessagePresenter();
        _presenter.setCurrentClass(currentClass);
    }

    @Override
    public void loadCurrentClassData() {
        // Loads messages for whichever class was last passed to setCurrentClass.
        _presenter.onLoadClassRecentMessages();
    }
}
