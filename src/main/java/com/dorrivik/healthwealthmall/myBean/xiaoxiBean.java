package com.dorrivik.healthwealthmall.myBean;

/**
 * A message in the list; typeSr is the type's text. Type 1 has no detail.
 */
public class xiaoxiBean {
    private String id;
    private int type;
    private String typeSr;
    private String createDate;
    private String title;

    public xiaoxiBean() {
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTypeSr() {
        return typeSr;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Two rows are the same item when they share a non-null id; list screens use this in
     * contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof xiaoxiBean && id != null && id.equals(((xiaoxiBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
