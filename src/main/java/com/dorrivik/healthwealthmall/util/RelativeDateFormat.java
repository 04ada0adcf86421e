package com.dorrivik.healthwealthmall.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remaining-time texts for countdowns.
 */
public class RelativeDateFormat {

    /**
     * Time left until targetTime ("yyyy-MM-dd HH:mm:ss", or a millisecond timestamp), e.g.
     * "剩余1天02时03分04秒" or "剩余02时03分04秒" under a day. Returns "" once the time has passed
     * or when the text cannot be read.
     */
    public static String getsyTime(String targetTime) {
        if (targetTime == null || targetTime.trim().isEmpty()) {
            return "";
        }
        long target;
        try {
            String t = targetTime.trim();
            if (t.matches("\\d+")) {
                target = Long.parseLong(t);
            } else {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t);
                target = date.getTime();
            }
        } catch (Exception e) {
            return "";
        }
        long left = (target - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            return "";
        }
        long day = left / 86400;
        String hms = String.format(Locale.CHINA, "%02d时%02d分%02d秒", left % 86400 / 3600, left % 3600 / 60, left % 60);
        return "剩余" + (day > 0 ? day + "天" : "") + hms;
    }
}
