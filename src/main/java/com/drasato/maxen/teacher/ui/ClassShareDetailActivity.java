/*
 * Shows one class share in detail. It reads the ShareContent parcel from the launching intent,
 * builds a ClassShareDetailHeader into headerContainer, sets the operate bar's collect and praise
 * state from the bean, and hands the bean to the presenter. The header's type switch calls the
 * presenter to load the praise, comment or collect list. The presenter returns each list through
 * its own set...Data method, which puts that type's adapter on the single FixedListView. Image
 * taps go to the image browser, video taps to MediaPlayActivity, and delete requests to the
 * presenter. If the parcel is missing, only a message is shown and none of the header, bar or
 * presenter setup happens.
 */
package com.drasato.maxen.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.share.ShareDetailTypeAdapter;
import com.drasato.maxen.teacher.adapter.share.delegate.OnBrowserImgsDelegate;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.ClassShareDetailPresenter;
import com.drasato.maxen.teacher.mvp.view.ClassShareDetailView;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.ClassShareDetailHeader;
import com.drasato.maxen.teacher.widget.FixedListView;
import com.drasato.maxen.teacher.widget.ShareDetailOperateBar;
import com.drasato.maxen.teacher.widget.delegate.ChangeShareContentDetailTypeDelegate;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegateImpl;
import com.drasato.maxen.teacher.widget.delegate.VideoPlayDelegate;

import java.util.List;

import video.MediaPlayActivity;

/**
 * 班级分享详情
 */
public class ClassShareDetailActivity extends BaseMvpActivity<ClassShareDetailView, ClassShareDetailPresenter> implements
        ClassShareDetailView {

    private LinearLayout headerContainer;
    private FixedListView shareContentDetailTypeList; //分享进一步详细类型列表
    /**
     * Each list type keeps its own adapter, created on its first data and refreshed after that.
     * The list view shows whichever adapter last received data.
     */
    private ShareDetailTypeAdapter collectAdapter;
    private ShareDetailTypeAdapter commentAdapter;
    private ShareDetailTypeAdapter praiseAdapter;
    private ShareDetailOperateBar detailOperateBar; // 操作栏
    private ClassShareDetailHeader detailHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classshare_detail;
    }

    @Override
    protected void onViewCreated() {
        headerContainer = (LinearLayout) findViewById(R.id.headerContainer);
        shareContentDetailTypeList = (FixedListView) findViewById(R.id.shareContentDetailTypeList);
        detailOperateBar = (ShareDetailOperateBar) findViewById(R.id.detailOperateBar);
        // The bean must arrive under the "ShareContent" extra. detailHeader is only built on the
        // non-null path, and refreshShareDetailContent relies on it.
        ShareContent bean = getIntent().getParcelableExtra("ShareContent");
        if (null == bean) {
            showMessage("参数传递出错，请检查");
        } else {
            addShareDetailHeader(bean);
            refreshShareDetailOperateBarStatus(bean);
            // The presenter is the operate bar's delegate, so taps on the bar go straight to it.
            detailOperateBar.setShareDetailOperateDelegate(_presenter);
            _presenter.onCreate(bean);
        }
    }

    /**
     * The type-switch delegate is registered before bindDetail. The null argument leaves that bind
     * slot without a delegate, while the delete, image and video delegates are passed in.
     */
    private void addShareDetailHeader(ShareContent bean) {
        detailHeader = new ClassShareDetailHeader(getActivity());
        detailHeader.setChangeShareContentDetailTypeDelegate(delegate);
        detailHeader.bindDetail(bean, deleteShareDelegateImpl,
                browserImgsDelegate, null, videoPlayDelegate);
        headerContainer.addView(detailHeader);
    }

    @Override
    protected ClassShareDetailPresenter createPresenter() {
        // If _presenter is already set, it is returned as is, so repeated calls give the same
        // instance.
        if (null == _presenter) {
            _presenter = new ClassShareDetailPresenter();
        }
        return _presenter;
    }

    /**
     * Maps the header's three type selections to the presenter's list loaders. The results come
     * back through setSharePraiseData, setShareCommentData and setShareCollectData.
     */
    private ChangeShareContentDetailTypeDelegate delegate = new ChangeShareContentDetailTypeDelegate() {
        @Override
        public void onPraiseType() {
            _presenter.loadShareDetailPraiseList();
        }

        @Override
        public void onCommentType() {
            _presenter.loadShareDetailCommentList();
        }

        @Override
        public void onCollectType() {
            _presenter.loadShareDetailCollectList();
        }
    };

    @Override
    public void setShareCommentData(List<ShareDetailType> shareDetailTypes) {
        // The first call builds the adapter from the list; later calls refresh it in place.
        // setAdapter runs every time because another type's adapter may currently be on the list.
        if (null == commentAdapter) {
            commentAdapter = new ShareDetailTypeAdapter(shareDetailTypes);
        } else {
            commentAdapter.refresh(shareDetailTypes);
        }
        shareContentDetailTypeList.setAdapter(commentAdapter);
    }

    @Override
    public void setShareCollectData(List<ShareDetailType> shareDetailTypes) {
        // Same pattern as the comment list: create once, refresh afterwards, then put it on the
        // shared list view.
        if (null == collectAdapter) {
            collectAdapter = new ShareDetailTypeAdapter(shareDetailTypes);
        } else {
            collectAdapter.refresh(shareDetailTypes);
        }
        shareContentDetailTypeList.setAdapter(collectAdapter);
    }

    @Override
    public void setSharePraiseData(List<ShareDetailType> shareDetailTypes) {
        // Same pattern for praise. Switching back to a type reuses its adapter rather than
        // building a new one.
        if (null == praiseAdapter) {
            praiseAdapter = new ShareDetailTypeAdapter(shareDetailTypes);
        } else {
            praiseAdapter.refresh(shareDetailTypes);
        }
        shareContentDetailTypeList.setAdapter(praiseAdapter);
    }

    // 设置是否被收藏
    @Override
    public void setOperateBarCollectStatus(boolean isCollect) {
        detailOperateBar.setCollectStatus(isCollect);
    }

    // 刷新
    @Override
    public void refreshShareDetailContent(ShareContent shareContent) {
        detailHeader.refreshDetail(shareContent);
    }

    @Override
    public void setOperateBarPraiseStatus(boolean isPraise) {
        detailOperateBar.setPraiseStatus(isPraise);
    }

    /**
     * The flags are ints and only exactly 1 counts as set. For example, getIscollect() of 0 or 2
     * both show the bar as not collected.
     */
    private void refreshShareDetailOperateBarStatus(ShareContent shareContent) {
        setOperateBarCollectStatus(shareContent.getIscollect() == 1);
        setOperateBarPraiseStatus(shareContent.getIspraise() == 1);
    }

    // 查看内容所在的班级id
    @Override
    public String visitClassId() {
        // Returns null when the launcher did not supply a "classId" extra.
        return getIntent().getStringExtra("classId");
    }

    private OnBrowserImgsDelegate browserImgsDelegate = new OnBrowserImgsDelegate() {
        @Override
        public void onBrowserImgs(ShareContent shareContent, int clickPosition) {
            // Opens the browser only when the share and its picture list are non-empty. The list
            // and clickPosition travel as "simpleImgs" and "simpleImgsClickPosition".
            if (DataUtils.isNotEmpty(shareContent) && DataUtils.isNotEmpty(shareContent.getPic())) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("simpleImgs", shareContent.getPic());
                bundle.putInt("simpleImgsClickPosition", clickPosition);
                ActivityUtils.stepInto(getActivity(), SimpleImgsBrowserActivity.class, bundle);
            }
        }
    };
    private VideoPlayDelegate videoPlayDelegate = new VideoPlayDelegate() {
        @Override
        public void onPlayVideo(String videoSrc) {
            // The video source string is passed to MediaPlayActivity as the "videoId" extra.
            Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
            intent.putExtra("videoId", videoSrc);
            startActivity(intent);
        }
    };

    /**
     * Only the delete callback is overridden here; it forwards the share id to the presenter.
     */
    private ShareOperateDelegateImpl deleteShareDelegateImpl = new ShareOperateDelegateImpl() {
        @Override
        public void onDelShareImpl(String shareId) {
            _presenter.onDelShareImpl(shareId);
        }
    };
}
