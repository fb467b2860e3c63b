/*
 * Edits a class album's name, remark and description. On creation the presenter loads the album
 * named by the "albumId" extra and fills the three fields through setClassAlbumInfo. A tap on the
 * right title text asks the presenter to save. The presenter reads the current field text back
 * through visitName, visitRemark and visitDes rather than receiving it as arguments.
 */
package com.drasato.maxen.teacher.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumInfo;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.EditClassAlbumInfoPresenter;
import com.drasato.maxen.teacher.mvp.view.EditClassAlbumInfoView;

/**
 * 编辑班级相册信息
 */
public class EditClassAlbumInfoActivity extends BaseMvpActivity<EditClassAlbumInfoView, EditClassAlbumInfoPresenter>
        implements EditClassAlbumInfoView {
    private EditText name;
    private TextView remark;
    private TextView des;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_class_albuminfo;
    }

    @Override
    protected void onViewCreated() {
        name = (EditText) findViewById(R.id.albumName);
        remark = (TextView) findViewById(R.id.albumAliasName);
        des = (TextView) findViewById(R.id.albumDes);
        // The views are looked up before the load starts because setClassAlbumInfo writes straight
        // into them.
        _presenter.onLoadAlbumInfo(getIntent().getStringExtra("albumId"));
    }

    @Override
    protected EditClassAlbumInfoPresenter createPresenter() {
        if (null == _presenter) {
            _presenter = new EditClassAlbumInfoPresenter();
        }
        return _presenter;
    }

    @Override
    public void onRightTextClick(View v) {
        // No values are passed here; the presenter pulls them through the visit methods.
        _presenter.onUpdateAlbumInfo();
    }

    @Override
    public void setClassAlbumInfo(ClassAlbumInfo classAlbumInfo) {
        // Each field is overwritten from the loaded info, replacing anything typed so far.
        name.setText(classAlbumInfo.getTitle());
        remark.setText(classAlbumInfo.getRemark());
        des.setText(classAlbumInfo.getDes());
    }

    @Override
    public String visitName() {
        return name.getText().toString();
    }

    @Override
    public String visitRemark() {
        return remark.getText().toString();
    }

    @Override
    public String visitDes() {
        return des.getText().toString();
    }
}
