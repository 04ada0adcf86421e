package com.dorrivik.healthwealthmall.myBean;

import java.util.Objects;

/**
 * A product review. pic is image URLs joined with "|".
 */
public class pinglunBean {
    private String userIcon;
    private String userName;
    private String createDate;
    private String content;
    private String pic;

    public pinglunBean() {
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    /**
     * The server sends no id for these rows, so equal field values mean the same row; list
     * screens use this in contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof pinglunBean)) return false;
        pinglunBean b = (pinglunBean) o;
        return Objects.equals(userName, b.userName)
                && Objects.equals(createDate, b.createDate)
                && Objects.equals(content, b.content)
                && Objects.equals(pic, b.pic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userName, createDate, content, pic);
    }
}
