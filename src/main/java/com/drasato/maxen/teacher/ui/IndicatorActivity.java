/*
 * Runs a four-page swipe-through of full-screen images with a circle indicator under it. Page
 * views come from `creator`, which builds `ImagePager` instances. The adapter tracks them by
 * position in soft references so `destroyItem` can remove them later. Selecting the last page
 * attaches a touch listener to the pager. There, a leftward drag of at least a quarter of the
 * screen width opens `LoginActivity` once and finishes this screen. Selecting any other page
 * removes that listener.
 */
package com.drasato.maxen.teacher.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.android.widget.autoviewpager.CirclePageIndicatorB;
import cn.android.widget.autoviewpager.adapter.ViewCreator;
import cn.android.widget.autoviewpager.adapter.ViewWrapper;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.BaseView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.ScreenUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class IndicatorActivity extends BaseMvpActivity<BaseView,BasePresenter<BaseView>> {

    private ViewPager indicatorPage;
    private CirclePageIndicatorB indicator;

    /**
     * Drawable resource ids, one per page. Their order is the page order, and the list size gives
     * both the page count and the index of the last page.
     */
    private ArrayList<Integer> indicators = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indicator;
    }

    @Override
    protected void onViewCreated() {

        indicatorPage = (ViewPager)findViewById(R.id.indicatorPage);
        indicator = (CirclePageIndicatorB)findViewById(R.id.indicator);

        indicators.add(R.drawable.indicator_1);
        indicators.add(R.drawable.indicator_2);
        indicators.add(R.drawable.indicator_3);
        indicators.add(R.drawable.indicator_4);

        // The indicator is bound after the adapter is set, so the pager it follows already has its
        // pages.
        indicatorPage.setAdapter(adapter);
        indicator.setViewPager(indicatorPage);

        indicatorPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images, position 3 is the last page. On that page the touch listener
                // consumes leftward moves, so the pager never pages past it. Every other page
                // clears the listener so normal swiping works again.
                if(position == indicators.size() - 1)
                    addLeftSlideAction();
                else
                    indicatorPage.setOnTouchListener(null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The adapter only refers to `creator` inside `instantiateItem`, which runs after
     * construction, so `creator` being declared further down does no harm.
     */
    private PagerAdapter adapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return indicators.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        // Keyed by page position so that `destroyItem` can find the wrapper made for the same
        // position.
        private SparseArray<SoftReference<ViewWrapper<Integer>>> mViewsRef = new SparseArray<>();
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewWrapper<Integer> wrapper = creator.createView(container.getContext());
            View view = wrapper.getView();
            container.addView(view);
            mViewsRef.put(position, new SoftReference<>(wrapper));
            wrapper.updateUi(position, indicators.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions with no stored entry are skipped, so a repeated destroy for the same
            // position does nothing.
            if (mViewsRef.get(position) != null) {
                SoftReference<ViewWrapper<Integer>> wrapperRef = mViewsRef.get(position);
                container.removeView(wrapperRef.get().getView());
                // The entry is dropped so that a later `instantiateItem` for this position stores
                // a fresh wrapper.
                mViewsRef.remove(position);
                wrapperRef.clear();
            }
        }
    };

    private ViewCreator<Integer> creator = new ViewCreator<Integer>() {
        @Override
        public ViewWrapper<Integer> createView(Context context) {
            return new ImagePager(context);
        }
    };

    /**
     * Each page inflates `widget_indicator_page` into itself with attach set to true and returns
     * itself from `getView`, so the wrapper and the page view are one object.
     */
    private class ImagePager extends RelativeLayout implements ViewWrapper<Integer>{

        private ImageView imageView;

        public ImagePager(Context context) {
            super(context);
            LayoutInflater.from(getActivity()).inflate(R.layout.widget_indicator_page,this,true);
            // This lookup searches only the inflated page layout, so it finds the page's
            // `ImageView`, not the activity's `ViewPager` of the same id name.
            imageView = (ImageView)findViewById(R.id.indicatorPage);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void updateUi(int position, Integer data) {
            // `data` is a drawable resource id taken from `indicators`.
            imageView.setImageResource(data);
        }
    }

    /**
     * Raw screen x coordinates of the last `ACTION_DOWN` and the latest `ACTION_MOVE`, with -1
     * before any touch.
     */
    private int lastDownX = -1;
    private int currentMoveX = -1;
    /**
     * Set once and never reset in this class, so only the first drag past the threshold starts the
     * login screen.
     */
    private boolean hasStepInto = false;

    /**
     * 添加左滑事件，引导到登录页面
     */
    private void addLeftSlideAction(){

        indicatorPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean consume = false;
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        lastDownX = (int)event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentMoveX = (int)event.getRawX();
                        // A negative difference means the finger moved left. For example, down at
                        // 800 and move at 500 gives -300, so the move is consumed. Up, cancel and
                        // rightward moves return false and reach the pager.
                        if(currentMoveX - lastDownX < 0){
                            stepIntoLoginPage(lastDownX,currentMoveX);
                            consume = true;
                        }

                        break;
                }

                return consume;
            }
        });

    }

    private void stepIntoLoginPage(int lastDownX,int currentMoveX){
        //滑动距离需达到屏幕宽度的1/4，才跳转
        if(Math.abs(currentMoveX - lastDownX) >= ScreenUtils.getScreenWidth(getActivity())/4) {
            // Move events keep arriving after the threshold is crossed, so the flag limits this to
            // one start and one finish.
            if (!hasStepInto) {
                hasStepInto = true;
                ActivityUtils.stepIntoWithAnim(getActivity(), LoginActivity.class);
                finish();
            }
        }
    }


    @Override
    protected BasePresenter<BaseView> createPresenter() {
        // The page needs no presenter behaviour, so an empty anonymous subclass satisfies the base
        // class.
        return new BasePresenter<BaseView>() {};
    }

}
