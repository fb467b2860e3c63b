/*
 * Push alert payload with content, title, time, class id and a numeric type. Builder turns a JSON
 * string into an instance through fastjson, and getType maps the raw int to a Config.AlertMsgType.
 * The Parcelable methods let an instance be carried inside Intents or Bundles.
 */
package com.drasato.maxen.teacher.bean.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.drasato.maxen.teacher.utils.Config;

public class AlertMsg implements Parcelable {

    private String content;

    private String title;

    private String time;

    private String classId;

    /**
     * Raw code from the payload; only getType turns it into an enum, and there is no getter for
     * the int itself.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public Config.AlertMsgType getType() {
        Config.AlertMsgType t;
        // Example: 1 gives ASKLEAVE, 2 gives LESSONMSG, and 0 (an unset field) or any other value
        // gives DEFAULT.
        switch(type){
            case 1:
                t = Config.AlertMsgType.ASKLEAVE;
                break;
            case 2:
                t = Config.AlertMsgType.LESSONMSG;
                break;
            default:
                t = Config.AlertMsgType.DEFAULT;
         }
        return t;
    }

    public String getTitle() {
        return title;
    }

    public String getClassId() {
        return classId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order field for field; swapping
        // two writes would put values in the wrong fields.
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(time);
        dest.writeInt(type);
        dest.writeString(classId);
    }

    public AlertMsg(){
    }

    AlertMsg(Parcel source) {
        content = source.readString();
        title = source.readString();
        time = source.readString();
        type = source.readInt();
        classId = source.readString();
    }

    public static final Parcelable.Creator<AlertMsg> CREATOR
            = new Parcelable.Creator<AlertMsg>() {
        @Override
        public AlertMsg createFromParcel(Parcel source) {
            return new AlertMsg(source);
        }

        @Override
        public AlertMsg[] newArray(int size) {
            return new AlertMsg[size];
        }
    };

    public static class Builder{

        private String extra;

        public Builder create(String extra){
            this.extra = extra;
            return this;
        }
        public AlertMsg build(){
            // Parses the stored text on each call, so one Builder can yield a fresh object every
            // time; fields missing from the JSON keep their defaults.
            return JSON.parseObject(extra,AlertMsg.class);
        }
    }
}
