/*
 * Holds a paged message list response; each message has a title, a time and its content, all as
 * strings.
 */
package com.dorrivik.healthwealthmall.app.bean;

import java.util.List;

public class MessageBean {

    public String result;
    public String resultNote;
    public String totalPage;
    public List<MessageListBean> messageLists;

    public class MessageListBean {

        public String messageTitle;
        public String userCommentTime;
        public String messageContent;

    }
}
