package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.ChatMessage;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

/**
 * Both calls address the conversation by studentId. The load also sends studentImg.
 */
public interface StudentMessageInteractor {
    /**
     * 加载老师和学生的聊天记录
     */
    void loadMessages(String studentImg, String studentId, ApisCallBack<ChatMessage> callBack);
    /**
     * 给学生发送聊天信息
     */
    void sendMessage(String studentId, String content, ApiCallBack<String> callBack);
}
