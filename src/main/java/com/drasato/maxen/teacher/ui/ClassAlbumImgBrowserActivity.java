/*
 * Pages full-screen through a class album's photos, starting at the one tapped in the album grid
 * and showing the position as n/total in the title bar. The photo list and start index come from
 * the intent extras, a page change updates the stored page and the title, and a tap on any page
 * closes the screen. No data is loaded here, so createPresenter returns an empty anonymous
 * BasePresenter.
 */
package com.drasato.maxen.teacher.ui;

import android.support.v4.view.ViewPager;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.managerclass.ClassAlbumBrowserAdapter;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.PageClickDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.BaseView;
import com.drasato.maxen.teacher.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * 班级相册-图片浏览
 *
 */
public class ClassAlbumImgBrowserActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> {
    private HackyViewPager imgsGallery;
    private ClassAlbumBrowserAdapter displayerAdapter;
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_imgs_browser;
    }

    @Override
    protected void onViewCreated() {
        imgsGallery = (HackyViewPager) findViewById(R.id.imageGallery);
        imgsGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                currentPage = page;
                refreshCurrentPageIndicator(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initViews();
    }

    private void initViews() {
        ArrayList<ClassAlbumPhoto> pics = getIntent().getParcelableArrayListExtra("classAlbum");
        displayerAdapter = new ClassAlbumBrowserAdapter(pics, new PageClickDelegate() {
            @Override
            public void onPageClicked() {
                getActivity().finish();
            }
        });
        imgsGallery.setAdapter(displayerAdapter);
        // Falls back to the first page when no index was passed; setting the pager's item before
        // refreshing the indicator keeps the pager and the title in agreement.
        currentPage = getIntent().getIntExtra("simpleImgsClickPosition", 0);
        imgsGallery.setCurrentItem(currentPage);
        refreshCurrentPageIndicator(currentPage);
    }

    private void refreshCurrentPageIndicator(int currentPage) {
        // Pages are zero-based, so page 0 of 5 photos reads 1/5.
        titleBar.setTitle((currentPage + 1) + "/" + displayerAdapter.getCount());
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }
}
