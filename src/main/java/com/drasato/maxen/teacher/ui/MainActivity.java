/*
 * Main screen: a drawer holds the teacher panel, an ops bar swaps one of four fragments into
 * `fragmentSetLayout`, and a title bar offers a class picker and a page-dependent right button.
 * Two pieces of state drive it. `currentPage` is set by each ops-bar callback and decides the
 * right button's label and action, and which fragment reloads when the class changes.
 * `currentClass` comes from the first teacher class at start or from the popup.
 * `setCurrentClassToFragments` pushes it to the title and all four fragments. The back key first
 * closes an open drawer, otherwise it needs a second press within a configured interval to finish.
 */
package com.drasato.maxen.teacher.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.MainPresenter;
import com.drasato.maxen.teacher.mvp.view.MainView;
import com.drasato.maxen.teacher.ui.fragment.AttendanceFragment;
import com.drasato.maxen.teacher.ui.fragment.ClassShareFragment;
import com.drasato.maxen.teacher.ui.fragment.ManagerClassFragment;
import com.drasato.maxen.teacher.ui.fragment.MessageFragment;
import com.drasato.maxen.teacher.ui.share.ReleaseShareActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.AnimRunner;
import com.drasato.maxen.teacher.utils.Config;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.ScreenUtils;
import com.drasato.maxen.teacher.widget.MainOpsBar;
import com.drasato.maxen.teacher.widget.TeacherPanelView;
import com.drasato.maxen.teacher.widget.delegate.LoadContentDelegate;
import com.drasato.maxen.teacher.widget.dialog.SafeExitDialog;
import com.drasato.maxen.teacher.widget.popupwindow.MaxenClassesPopupWindow;

public class MainActivity extends BaseMvpActivity<MainView,MainPresenter> implements MainView{

    private TeacherPanelView teacherPanel;
    private DrawerLayout drawer;

    private MainOpsBar mainOpsBar;
    /**
     * The four fragments are created once with the activity and reused on every switch; `replace`
     * only swaps which one is shown.
     */
    private AttendanceFragment attendanceFragment = new AttendanceFragment();
    private ClassShareFragment classShareFragment = new ClassShareFragment();
    private MessageFragment messageFragment = new MessageFragment();
    private ManagerClassFragment managerClassFragment = new ManagerClassFragment();

    private LinearLayout darkFrame;

    private MaxenClass currentClass;
    /**
     * Stays `None` until an ops-bar callback runs. With no classes, `onViewCreated` never calls
     * `onAttendance`, so no fragment is shown at start.
     */
    private Config.PageType currentPage = Config.PageType.None;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onViewCreated() {

        mainOpsBar = (MainOpsBar)findViewById(R.id.mainOpsBar);
        darkFrame = (LinearLayout)findViewById(R.id.darkFrame);

        drawer = (DrawerLayout)findViewById(R.id.drawer);
        //decrease the touch edge of drawer
        DrawerHelper.setDrawerLeftEdgeSize(getActivity(), drawer, 0.3f);
        teacherPanel = (TeacherPanelView)findViewById(R.id.teacherPanel);

        mainOpsBar.setOnMainOpsBarActionListener(mainOpsBarActionListener);
        // The presenter itself is the panel's action listener.
        teacherPanel.setOnTeacherPanelActionListener(_presenter);

        if(DataUtils.isNotEmpty(MaxenTeacher.getMaxenTeacher()))
            teacherPanel.bind(MaxenTeacher.getMaxenTeacher());

        //bind data to view
        if(DataUtils.isNotEmpty(MaxenTeacher.getTeacherClasses())) {
            currentClass = MaxenTeacher.getTeacherClasses().get(0);
            MaxenTeacher.setCurrentMaxenClass(currentClass);
            setCurrentClassToFragments();
            mainOpsBarActionListener.onAttendance();
        }
        refreshDrawerContentWidth();

        // Passes the intent's boolean `alertmsgAskleave` (false when absent) together with all of
        // the intent's extras.
        _presenter.onActivityCreated(getIntent().getBooleanExtra("alertmsgAskleave", false),getIntent().getExtras());

    }

    /**
     * 侧滑菜单宽度设为屏幕宽度的3/5
     */
    private void refreshDrawerContentWidth(){

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the width is set only once, after
                        // the first layout pass.
                        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams)teacherPanel.getLayoutParams();
                        // Multiplying before dividing keeps precision in integer math: width 1080
                        // gives 1080*3/5 = 648.
                        layoutParams.width = ScreenUtils.getScreenWidth(getActivity()) * 3 / 5;
                        teacherPanel.setLayoutParams(layoutParams);
                    }
                });

    }

    /**
     * 刷新右侧按钮的文字和可见性
     */
    private void refreshRightButtonStatus(){
        // `Message` clears the text; `None` has no case and leaves the text as it was.
        switch (currentPage) {
            case Attendance:
                titleBar.setRightText("请假消息");
                break;
            case ManagerClass:
                titleBar.setRightText("请假消息");
                break;
            case Message:
                titleBar.setRightText("");
                break;
            case ClassShare:
                titleBar.setRightText("发分享");

                break;
        }
        // Either an empty class list or an empty current class hides the right text and shows the
        // no-class message, on every page switch.
        if(hasNoClass()) {
            titleBar.getRightText().setVisibility(View.INVISIBLE);
            showMessage("不存在任何班级");
        }else
            titleBar.getRightText().setVisibility(View.VISIBLE);
    }

    private boolean hasNoClass(){
        return DataUtils.isEmpty(MaxenTeacher.getTeacherClasses()) || DataUtils.isEmpty(currentClass);
    }

    @Override
    public void onRightTextClick(View v) {
        // Covers the start-up case where the teacher had no classes, so `currentClass` was never
        // assigned.
        if(currentClass == null){
            showMessage("不存在任何班级");
            return;
        }


        Bundle bundle = null;
        // `Message` and `None` do nothing. The two target screens receive the class as a `classId`
        // string and a `currentClass` parcelable respectively.
        switch (currentPage) {
            case Attendance:
            case ManagerClass:
                bundle = new Bundle();
                bundle.putString("classId",currentClass.getId());
                ActivityUtils.stepInto(getActivity(), ClassAskForLeaveMessageActivity.class,bundle);
                break;
            case ClassShare:
                bundle = new Bundle();
                bundle.putParcelable("currentClass",currentClass);
                ActivityUtils.stepInto(getActivity(), ReleaseShareActivity.class,bundle);
                break;
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        if(_presenter == null)
            _presenter = new MainPresenter();
        return _presenter;
    }

    /**
     * Each handler sets `currentPage` before calling `refreshRightButtonStatus`, because that
     * method reads it; only then is the fragment replaced.
     */
    private MainOpsBar.OnMainOpsBarActionListener mainOpsBarActionListener = new MainOpsBar.OnMainOpsBarActionListener() {
        @Override
        public void onMessage() {
            currentPage = Config.PageType.Message;
            refreshRightButtonStatus();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentSetLayout,messageFragment).commit();
        }

        @Override
        public void onManagerClass() {
            currentPage = Config.PageType.ManagerClass;
            refreshRightButtonStatus();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentSetLayout,managerClassFragment).commit();
        }

        @Override
        public void onClassShare() {
            currentPage = Config.PageType.ClassShare;
            refreshRightButtonStatus();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentSetLayout,classShareFragment).commit();
        }

        @Override
        public void onAttendance() {
            currentPage = Config.PageType.Attendance;
            refreshRightButtonStatus();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentSetLayout,attendanceFragment).commit();
        }
    };

    private MaxenClassesPopupWindow maxenClassesPopupWindow = null;

    @Override
    public void onDynamicTitleClick(View v,final ImageView dynamicTitleArrow) {

        // Built lazily on the first click with the class list as it is then, and not rebuilt
        // afterwards.
        if(maxenClassesPopupWindow == null) {
            maxenClassesPopupWindow = new MaxenClassesPopupWindow(getActivity(), MaxenTeacher.getTeacherClasses(),loadContentDelegate);
            // Registered only once, so it keeps the arrow view passed on that first click.
            maxenClassesPopupWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    darkFrame.setVisibility(View.GONE);
                    AnimRunner.rotationX(dynamicTitleArrow, 180.0f, 0.0f);
                }
            });
        }

        // The arrow turns 0 to 180 and the dark frame appears on open; `onDismiss` reverses both.
        AnimRunner.rotationX(dynamicTitleArrow, 0.0f, 180.0f);
        darkFrame.setVisibility(View.VISIBLE);
        // The x offset is minus the absolute difference of the two half-widths. An anchor 400 wide
        // and a popup 600 wide give |200-300| = 100, so the popup is shifted 100 pixels left.
        maxenClassesPopupWindow.showAsDropDown(v,-Math.abs(v.getWidth()/2-maxenClassesPopupWindow.getWidth()/2), 0);

    }

    private LoadContentDelegate loadContentDelegate = new LoadContentDelegate() {
        @Override
        public void onLoad(MaxenClass maxenClass) {
            // The new class is stored globally, locally and in all four fragments, but only the
            // fragment for the current page reloads its data now.
            MaxenTeacher.setCurrentMaxenClass(maxenClass);
            currentClass = maxenClass;
            setCurrentClassToFragments();
            //refresh fragment data
            switch (currentPage) {
                case Attendance:
                    attendanceFragment.loadCurrentClassData();
                    break;
                case ManagerClass:
                    managerClassFragment.loadCurrentClassData();
                    break;
                case Message:
                    messageFragment.loadCurrentClassData();
                    break;
                case ClassShare:
                    classShareFragment.loadCurrentClassData();
                    break;
            }
        }
    };

    private void setCurrentClassToFragments(){
        // Needs a non-null `currentClass`; both callers assign one just before calling.
        this.titleBar.setDynamicText(currentClass.getClassNo());
        attendanceFragment.setCurrentClass(currentClass);
        managerClassFragment.setCurrentClass(currentClass);
        messageFragment.setCurrentClass(currentClass);
        classShareFragment.setCurrentClass(currentClass);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onLeftImgClick(View v) {
        if(drawer.isDrawerOpen(Gravity.LEFT))
            drawer.closeDrawer(Gravity.LEFT);
        else
            drawer.openDrawer(Gravity.LEFT);
    }

    @Override
    public void closePanel() {
        // `onLeftImgClick` toggles and ignores its view, so passing null is fine, and this opens
        // the drawer if it is closed.
        onLeftImgClick(null);
    }

    /**
     * Starting at 0 makes the first back press always show the prompt, since the gap from 0 is far
     * above any interval.
     */
    private long lastClickTime = 0l;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(ifCloseTeacherPanelSuccess()) {
                return true;
            }else {
                long currentClickTime = System.currentTimeMillis();
                // A press at time t followed by one at t+d finishes only when d is below
                // `DoubleClkBack`. Otherwise the second press becomes the new reference time.
                if ((currentClickTime - lastClickTime) < Config.DoubleClkRange.DoubleClkBack)
                    finish();
                else {
                    showMessage("再点一次退出");
                    lastClickTime = currentClickTime;
                }
            }
        }

        // Back is consumed here; every other key goes on to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @SuppressLint("RtlHardcoded")
    private boolean ifCloseTeacherPanelSuccess(){
        boolean result = false;
        if(drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
            result = true;
        }
        return result;
    }

    @Override
    public void showSafeExitDialog() {
        // The presenter is passed to the dialog along with the activity.
        SafeExitDialog.show(getActivity(),_presenter);
    }

}
