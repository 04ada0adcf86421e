// Stand-in for the in-house library com.lixin.commonlibrary, which is not published; written from this app's callers.
package com.lixin.commonlibrary.utils;

/** Page numbers start at 1. */
public class PageUtils {
    private int currentPage = 1;

    public void setFirstPage() {
        currentPage = 1;
    }

    public void nextPage() {
        currentPage++;
    }

    /** Goes back one page, never below the first. */
    public void prePage() {
        if (currentPage > 1) currentPage--;
    }

    public int getCurrentPageForString() {
        return currentPage;
    }
}
