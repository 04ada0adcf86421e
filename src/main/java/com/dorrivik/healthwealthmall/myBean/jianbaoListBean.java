package com.dorrivik.healthwealthmall.myBean;

/**
 * A briefing. pic is image URLs joined with "|", video one video URL, content HTML.
 */
public class jianbaoListBean {
    private String id;
    private String title;
    private String createDate;
    private String pic;
    private String video;
    private String content;

    public jianbaoListBean() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }

    public String getContent() {
        return content;
    }

    /**
     * Two rows are the same item when they share a non-null id; list screens use this in
     * contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof jianbaoListBean && id != null && id.equals(((jianbaoListBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
