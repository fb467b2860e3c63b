/*
 * Plain data holder for one share detail entry: name, pic, comment and ctime are stored exactly as
 * given, with no parsing, checking or defaults, so every getter returns null until its setter has
 * been called.
 */
package com.drasato.maxen.teacher.bean.share;

/**
 * 分享的一条收藏、评论或点赞记录。comment is empty except for comments.
 */
public class ShareDetailType {

    private String name;
    private String pic;
    private String comment;
    private String ctime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
