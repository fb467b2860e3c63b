/*
 * Shows a class dashboard: course progress, a student grid, album and video lists, and a separate
 * card for the current month's album. The presenter's hasAttached decides whether existing
 * adapters are rebound to the new views or the class data is loaded. Each list's adapter is
 * created when its first data arrives and is refreshed after that. currentMonthPosition ties the
 * current-month card to an index in the album adapter. It is recomputed whenever the photos are
 * set or one album's info is updated, and the card's click reads it.
 */
package com.drasato.maxen.teacher.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.ClassAlbumDisplayerAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.ClassStudentsAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.VideoAdapter;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumDisplayer;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.bean.classmanager.MaxenStudent;
import com.drasato.maxen.teacher.bean.classmanager.Video;
import com.drasato.maxen.teacher.mvp.presenter.ManagerClassPresenter;
import com.drasato.maxen.teacher.mvp.view.ManagerClassView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.ClassCourseRateView;
import com.drasato.maxen.teacher.widget.FixedGridView;
import com.drasato.maxen.teacher.widget.FixedListView;
import com.drasato.maxen.teacher.widget.listener.OnOnceClickListener;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManagerClassFragment extends PagerFragment<ManagerClassView, ManagerClassPresenter> implements ManagerClassView {
    private ClassCourseRateView classCourseRateView;
    private FixedGridView classStudents;// 班级学生，九宫格
    private FixedListView classPhotos;// 班级相册
    private FixedListView classVideos;// 班级视频
    private ClassStudentsAdapter classStudentsAdapter;
    private ClassAlbumDisplayerAdapter classPhotosAdapter;
    private VideoAdapter classVideoAdapter;
    private TextView monthAlbumTag;
    private LinearLayout monthAlbumDisplayer;
    /**
     * -1 means no album title matches the current month. The card is then hidden and its clicks
     * are ignored.
     */
    private int currentMonthPosition = -1;

    @Override
    protected ManagerClassPresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ManagerClassPresenter();
        }
        return _presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager_class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        classCourseRateView = (ClassCourseRateView) view.findViewById(R.id.classCourseRateView);
        classStudents = (FixedGridView) view.findViewById(R.id.classStudents);
        classPhotos = (FixedListView) view.findViewById(R.id.classPhotos);
        classVideos = (FixedListView) view.findViewById(R.id.classVideos);
        monthAlbumTag = (TextView) view.findViewById(R.id.monthAlbum);
        monthAlbumDisplayer = (LinearLayout) view.findViewById(R.id.monthAlbumDisplayer);

        View managerClassContainer = view.findViewById(R.id.managerClassContainer);

        // Called before the class check, so it runs even when the teacher has no classes and the
        // container stays hidden.
        _presenter.onActivityCreated();
        if (DataUtils.isEmpty(MaxenTeacher.getTeacherClasses())) {
            managerClassContainer.setVisibility(View.GONE);
        } else {
            managerClassContainer.setVisibility(View.VISIBLE);
            initActions();
            // The presenter, not adapter nullness, decides whether to reattach. Each adapter is
            // still bound only if it exists, since some lists may not have received data yet.
            if (_presenter.hasAttached()) {
                bindAdapterWithAdapterView();
                _presenter.onFragmentReAttach();
            } else {
                _presenter.onLoadClassInfo();
            }
        }
    }

    /**
     * 将数据绑定Adapter中，并将Adapter绑定意AdapterView
     */
    private void bindAdapterWithAdapterView() {
        if (classStudentsAdapter != null) {
            classStudents.setAdapter(classStudentsAdapter);
        }
        if (classPhotosAdapter != null) {
            classPhotos.setAdapter(classPhotosAdapter);
        }
        if (classVideoAdapter != null) {
            classVideos.setAdapter(classVideoAdapter);
        }
    }

    private void initActions() {
        this.classStudents.setOnItemClickListener(new OnOnceItemClickListener() {

            @Override
            public void onOnceItemClick(AdapterView<?> parent, View view, int position, long id) {
                _presenter.stepIntoPersonCardPage((MaxenStudent) classStudentsAdapter.getItem(position));
            }
        });

        this.classPhotos.setOnItemClickListener(new OnOnceItemClickListener() {

            @Override
            public void onOnceItemClick(AdapterView<?> parent, View view, int position, long id) {
                _presenter.stepIntoClassAlbumDetailPage((ClassAlbumDisplayer) classPhotosAdapter.getItem(position), position);
            }
        });
        this.monthAlbumDisplayer.setOnClickListener(new OnOnceClickListener() {

            @Override
            public void onOnceClick(View v) {
                // Opens the same detail page as tapping that album in the list, using the
                // remembered index.
                if (currentMonthPosition != -1) {
                    _presenter.stepIntoClassAlbumDetailPage((ClassAlbumDisplayer) classPhotosAdapter.getItem(currentMonthPosition), currentMonthPosition);
                }
            }
        });
    }

    @Override
    public void setClassPhotos(ArrayList<ClassAlbumDisplayer> photos) {
        if (classPhotosAdapter == null) {
            classPhotosAdapter = new ClassAlbumDisplayerAdapter(photos);
            classPhotos.setAdapter(classPhotosAdapter);
        } else {
            classPhotosAdapter.refresh(photos);
        }
        // Re-evaluated on every photo delivery, so the card follows the latest titles.
        this.displayCurrentMonthAlbumDisplayIfNecessary(photos);
    }

    /**
     * 查看是否需要将本月的照片相册显示出来
     */
    @SuppressLint("SimpleDateFormat")
    private void displayCurrentMonthAlbumDisplayIfNecessary(List<ClassAlbumDisplayer> photos) {
        // Titles must equal the formatted text exactly, with a zero-padded month such as "03月"
        // rather than "3月". The format uses the device's default time zone and locale. The first
        // matching index wins and ends the search.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        String currentMonth = format.format(date);
        for (int index = 0; index < photos.size(); index++) {
            if (photos.get(index).getTitle().equals(currentMonth)) {
                currentMonthPosition = index;
                this.bindCurrentMonthAlbumDisplayer(photos.get(index));
                return;
            }
        }
        // 隐藏掉本月的相册数据
        monthAlbumTag.setVisibility(View.GONE);
        monthAlbumDisplayer.setVisibility(View.GONE);
        // Reset here so the card's click cannot open a stale index left by an earlier match.
        currentMonthPosition = -1;
    }

    /**
     * 如果存在本月的相册数据，则将其显示
     * 
     * @param displayer
     */
    private void bindCurrentMonthAlbumDisplayer(ClassAlbumDisplayer displayer) {
        monthAlbumDisplayer.setVisibility(View.VISIBLE);
        monthAlbumTag.setVisibility(View.VISIBLE);

        // The list adapter's row holder is reused to fill the fixed card, so the card is bound the
        // same way as an album row.
        ClassAlbumDisplayerAdapter.ViewHolder displayViewHolder = new ClassAlbumDisplayerAdapter.ViewHolder();
        displayViewHolder.attachView(monthAlbumDisplayer);
        displayViewHolder.bind(displayer);
    }

    @Override
    public void setClassStudents(ArrayList<MaxenStudent> students) {
        if (classStudentsAdapter == null) {
            classStudentsAdapter = new ClassStudentsAdapter(students);
            classStudents.setAdapter(classStudentsAdapter);
        } else {
            classStudentsAdapter.refresh(students);
        }
    }

    @Override
    public void setClassVideos(ArrayList<Video> videos) {
        if (classVideoAdapter == null) {
            // The presenter is handed to the video adapter as its second constructor argument.
            classVideoAdapter = new VideoAdapter(videos, this._presenter);
            classVideos.setAdapter(classVideoAdapter);
        } else {
            classVideoAdapter.refresh(videos);
        }

    }

    @Override
    public void setClassRate(String startDate, String endDate, int totalSession, int currentSession) {
        classCourseRateView.bind(startDate, endDate, totalSession, currentSession);
    }

    @Override
    public void onDestroy() {
        // Adds no behaviour beyond the superclass.
        super.onDestroy();
    }

    @Override
    public void updateAlbumInfoAt(int position, String newTitle, String newInfo) {
        // A renamed album may now match or stop matching the current month, so the card is checked
        // again against the adapter's updated data. This expects the photos adapter to exist.
        classPhotosAdapter.refresh(position, newTitle, newInfo);
        this.displayCurrentMonthAlbumDisplayIfNecessary(classPhotosAdapter.getDatas());
    }

    @Override
    public void setCurrentClass(MaxenClass currentClass) {
        // May run before createPresenter, which then reuses this instance along with the class set
        // on it.
        if (_presenter == null) {
            _presenter = new ManagerClassPresenter();
        }
        _presenter.setCurrentClass(currentClass);
    }

    @Override
    public void loadCurrentClassData() {
        // Reloads the whole dashboard for the class most recently passed to setCurrentClass.
        _presenter.onLoadClassInfo();

    }

}
