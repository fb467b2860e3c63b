/*
 * Gathers the app's shared constants in nested static classes and enums: message ids, request and
 * result codes, preference names, Intent extra keys, action strings and type codes, plus one
 * helper that returns a time value. Nothing here holds state; code that sends and code that reads
 * a value agree only by using the same constant, so a value is changed here rather than in one
 * caller.
 */
package com.drasato.maxen.teacher.utils;

public class Config {

    public static  class RecordAudioP{
        public static int getCurrentPos(){
            // Casting the millisecond clock to int keeps only its low 32 bits, so the result wraps
            // around and can be negative.
            return (int) System.currentTimeMillis();
        }
    }

    public static class Msg {
        /**
         * Distinct values 1 to 3, so they can share one switch without clashing.
         */
        public static final int MSG_AUTOLOGIN = 1;
        public static final int MSG_LOGIN = 2;
        public static final int MSG_INDICATOR = 3;
    }

    public static enum PageType{
        /**
         * Enum order sets the ordinals, so inserting a constant shifts the ordinals of those after
         * it.
         */
        Attendance, ManagerClass, Message, ClassShare, None
    }

    public static enum AlertMsgType{
        DEFAULT, ASKLEAVE, LESSONMSG
    }

    public static class JPushCode{
        public static final int ALIAS_SETTED = 0;
        public static final int ALIAS_SETTED_UNSUCCESSFULLY = 6002;
    }

    public static class Code {
        /**
         * -1 equals Activity.RESULT_OK; the request codes below run from 1 to 8 without gaps or
         * repeats, so a result handler can switch on them directly.
         */
        public static final int RESULT_OK = -1;
        public static final int CODE_ADD_UPLOAD_IMG = 1;
        public static final int CODE_SELECT_CLASS_ALBUM = 2;
        public static final int CODE_CLASS_ALBUM_SELECTED = 3;
        public static final int CODE_ADD_VIDEO = 4;
        public static final int CODE_TAKE_VIDEO = 5;
        public static final int CODE_TAKE_PHOTO = 6;
        public static final int CODE_EDIT_STUDENT_REMARK = 7;
        public static final int CODE_EDIT_STUDENT_REMARK_COMPLETED = 8;
    }

    public static class DoubleClkRange {
        public static final int DoubleClkBack = 1000;
    }

    public static class Sps {
        public static final String SP = "maxenSp";
        public static final String SP_UUU = "sp_uuu";
        public static final String SP_PPP = "sp_ppp";

        public static final String firstLogin = "firstLogin";
        public static final String firstStepInto = "firstStepInto";
    }

    public static class Max {
        public static final int MAX_REMARK = 50;
        public static final int DEFAULT_PAGE_SIZE = 20;
    }

    /**
     * Each key is a distinct string, so several extras fit in one Bundle without overwriting one
     * another; a reader must use the same constant the sender used.
     */
    public static class Extras {
        //class info
        public static final String CLASS_ID = "classId";
        public static final String CURRENT_CLASS = "currentClass";
        public static final String CLASS_ALBUM = "classAlbum";
        public static final String ALBUM_ID = "albumId";
        public static final String ALBUM_TITLE = "albumTitle";
        public static final String ALBUM_DES_INFO = "albumDesInfo";
        public static final String SIMPLE_IMGS = "simpleImgs";
        public static final String SIMPLE_IMGS_CLICK_POSITION = "simpleImgsClickPosition";
        public static final String SHARECONTENT = "ShareContent";
        public static final String SHARE_ID = "shareId";
        public static final String MAXENSTUDENT_REMARK = "maxenStudentRemark";
        public static final String STUDENT_ID = "studentId";
        public static final String STUDENT_PIC = "studentPic";
        public static final String STUDENT_CNNAME = "studentCNName";
        public static final String ALERTMSG_ASKLEAVE = "alertmsgAskleave";
        public static final String FROM_MESSAGE_PAGE = "fromMessagePage";
        public static final String FROM_NEWMESSAGE_PAGE = "fromNewMessagePage";

    }

    public static class ShareDetailType {
        /**
         * Detail types are the strings "1" to "3", while ShareType below uses ints from 0; the two
         * sets are separate and their values are not interchangeable.
         */
        public static final String Collect = "1";
        public static final String Comment = "2";
        public static final String Praise = "3";
    }

    public static class ShareType {
        public static final int Text = 0;
        public static final int Imgs = 1;
        public static final int Audio = 2;
        public static final int Video = 3;
    }

    public static class Tags{
        public static final String SHAREOPERATEBAR = "ShareOperateBar";
    }

    public static class Actions {
        /**
         * Intent action strings; an Intent reaches only components that filter on the same string,
         * so sender and receiver must share the constant.
         */
        public static final String ACTION_UPLOAD_CLASSSHARE = "com.xmd.maxen.teacher.ACTION_UPLOAD_CLASSSHARE";
        public static final String ACTION_INCREASE_COMMENT_AMOUNT = "com.xmd.maxen.teacher.ACTION_INCREASE_COMMENT_AMOUNT";
        public static final String ACTION_INCREASE_PRAISE_AMOUNT = "com.xmd.maxen.teacher.ACTION_INCREASE_PRAISE_AMOUNT";
        public static final String ACTION_DECREASE_PRAISE_AMOUNT = "com.xmd.maxen.teacher.ACTION_DECREASE_PRAISE_AMOUNT";
        public static final String ACTION_INCREASE_COLLECT_AMOUNT = "com.xmd.maxen.teacher.ACTION_INCREASE_COLLECT_AMOUNT";
        public static final String ACTION_DECREASE_COLLECT_AMOUNT = "com.xmd.maxen.teacher.ACTION_DECREASE_COLLECT_AMOUNT";
        public static final String ACTION_ALBUM_TITLE_UPDATED = "com.xmd.maxen.teacher.ACTION_ALBUM_TITLE_UPDATED";
        public static final String ACTION_DELETE_CLASSSHARE = "com.xmd.maxen.teacher.ACTION_DELETE_CLASSSHARE";
    }

    public static class ScoreType {
        /**
         * Score type codes run from 1 to 4; none uses 0.
         */
        public static final int COURSE = 1;
        public static final int EXCHANGE = 2;
        public static final int MONTH = 3;
        public static final int EVALUATION = 4;
    }
}
