/*
 * Help screen: when its views are ready it asks `LoginHelpPresenter` for help text. It then
 * renders the string passed back through `setHelpInfo` as HTML in a `WebView`.
 */
package com.drasato.maxen.teacher.ui;

import android.webkit.WebView;

import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.LoginHelpPresenter;
import com.drasato.maxen.teacher.mvp.view.LoginHelpView;

public class LoginHelpActivity extends BaseMvpActivity<LoginHelpView,LoginHelpPresenter> implements LoginHelpView{

    private WebView helpPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginhelp;
    }

    @Override
    protected void onViewCreated() {

        helpPage = (WebView)findViewById(R.id.helpPage);

        // `helpPage` is looked up first because `setHelpInfo` writes to it and could run as soon
        // as this call does.
        _presenter.onLoadHelpInfo();

    }

    @Override
    protected LoginHelpPresenter createPresenter() {
        if(_presenter == null)
            _presenter = new LoginHelpPresenter();
        return _presenter;
    }

    @Override
    public void setHelpInfo(String info) {
        helpPage.getSettings().setDefaultTextEncodingName("UTF-8");
        // Base URL and history URL are both null; the string is rendered as HTML decoded as UTF-8.
        helpPage.loadDataWithBaseURL(null,info,"text/html","UTF-8",null);
    }
}
