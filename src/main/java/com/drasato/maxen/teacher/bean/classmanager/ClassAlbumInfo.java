/*
 * Album record with id, title, remark and des strings, plus a name derived from them on each call.
 */
package com.drasato.maxen.teacher.bean.classmanager;

import android.text.TextUtils;

/**
 * 相册信息。displayName is not a field: it is worked out from remark and title.
 */
public class ClassAlbumInfo {

    private String id;
    private String title;
    private String remark;
    private String des;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * The remark (the album's alias) when there is one, otherwise the title.
     */
    public String getDisplayName() {
        // TextUtils.isEmpty counts null as empty. So remark "Trip" gives "Trip", a null remark
        // with title "Spring" gives "Spring", and with both null the result is null.
        return TextUtils.isEmpty(remark) ? title : remark;
    }
}
