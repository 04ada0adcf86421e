package com.dorrivik.healthwealthmall.utils;

/**
 * Prepares server HTML for WebView.loadData(html, "text/html", "UTF-8").
 */
public class HtmlUtils {

    /**
     * Wraps the fragment in a page that fits the screen width (images and tables shrink to it,
     * long words wrap) and declares UTF-8. '%' and '#' are escaped because loadData reads the text
     * as a data: URL, where '#' would cut the page off and '%' starts an escape. null gives an
     * empty page.
     */
    public static String getNewContent(String html) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;word-break:break-all;}"
                + "img,video{max-width:100%!important;height:auto!important;}"
                + "table{max-width:100%!important;}</style></head><body>"
                + (html == null ? "" : html)
                + "</body></html>";
        return page.replace("%", "%25").replace("#", "%23");
    }
}
