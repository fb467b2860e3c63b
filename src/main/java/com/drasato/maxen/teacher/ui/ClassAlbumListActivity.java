/*
 * Lists a class's albums in a sectioned list with pinned headers and reports the album the teacher
 * taps. The class id from the intent drives the presenter's load, the presenter hands the albums
 * back through setClassAlbumList, and a row tap passes that album to the presenter.
 */
package com.drasato.maxen.teacher.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.ClassAlbumListAdapter;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ClassAlbumListPresenter;
import com.drasato.maxen.teacher.mvp.view.ClassAlbumListView;
import com.drasato.maxen.teacher.widget.PinnedHeaderListView;

import java.util.List;

/**
 * 班级相册列表
 *
 */
public class ClassAlbumListActivity extends BaseMvpActivity<ClassAlbumListView, ClassAlbumListPresenter> implements ClassAlbumListView {
    private PinnedHeaderListView classAlbumList;
    private ClassAlbumListAdapter classAlbumListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_album_list;
    }

    @Override
    protected void onViewCreated() {
        classAlbumList = (PinnedHeaderListView) findViewById(R.id.classAlbumList);
        _presenter.onLoadClassAlbumList(getIntent().getStringExtra("classId"));
        classAlbumList.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long l) {

            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                // The adapter resolves section and position together, so position counts within
                // the section rather than across the whole list.
                _presenter.onAlbumSelected(classAlbumListAdapter.getItem(section, position));
            }
        });
    }

    @Override
    protected ClassAlbumListPresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ClassAlbumListPresenter();
        }
        return _presenter;
    }

    @Override
    public void setClassAlbumList(List<ClassAlbum> classAlbums) {
        // Only the first delivered list builds and attaches the adapter.
        if (classAlbumListAdapter == null) {
            classAlbumListAdapter = new ClassAlbumListAdapter(classAlbums);
            classAlbumList.setAdapter(classAlbumListAdapter);
        }
    }
}
