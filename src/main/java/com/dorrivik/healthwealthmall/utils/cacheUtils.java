/*
 * Keeps the app's small persisted state in one named SharedPreferences store through SPUtils: the
 * signed-in user as Gson JSON, a uid, a flag, an account pair and two separate search histories.
 * Each value lives under its own fixed key, and each getter decodes what its matching setter
 * wrote. Most methods catch exceptions, so a failed save changes nothing and a failed read returns
 * an empty list, empty string, null or false.
 */
package com.dorrivik.healthwealthmall.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;

import java.util.ArrayList;
import java.util.List;

public class cacheUtils {
    /**
     * Created when the class loads and shared by every method, so all keys below live in the same
     * preferences file.
     */
    private static SPUtils spUtils = SPUtils.getInstance("shop_sp_name");


    /**
     * getUserInfoBean reads this JSON back. If serializing throws, put is never reached and any
     * earlier saved user stays in place.
     */
    public static void saveUserInfoBean(userinfoBean data) {
        try {
            String json = new Gson().toJson(data);
            spUtils.put("UserInfoBean", json);
        } catch (Exception e) {
        }
    }
    /**
     * The two values are joined with an underscore; getzfb splits at the last one, so an account
     * such as an email address may itself contain underscores.
     */
    public static void savezfb(String account,String realName) {
        try {
            spUtils.put("tx_zfb", account+"_"+realName);
        } catch (Exception e) {
        }
    }
    /**
     * Returns null when nothing is saved; otherwise the stored string split at its last underscore,
     * e.g. "a_b_c" gives "a_b" and "c".
     */
    public static String[] getzfb() {
        String json =  spUtils.getString("tx_zfb");
        if (!TextUtils.isEmpty(json)){
            // The lookahead matches only an underscore with no later underscore, so the result has
            // at most two parts; a stored string with no underscore comes back as a single
            // element.
            return json.split("_(?=[^_]*$)");
        }
        return null;
    }



    public static void clearSearch() {
        spUtils.remove("SP_Search");
    }
    public static void clearSearch2() {
        spUtils.remove("SP_Search2");
    }
    /**
     * Adds the term only if it is new, then drops the oldest entry once more than three remain, so
     * a repeated term keeps its old place. E.g. [a,b,c] plus d gives [b,c,d]; [a,b,c] plus b stays
     * [a,b,c].
     */
    public static void addSearch(String search) {
        try {
            List<String> list = getSearch();
            if (!list.contains(search)) {
                list.add(search);
            }
            if (list.size() > 3) {
                list.remove(0);
            }
            String json = new Gson().toJson(list);
            spUtils.put("SP_Search", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same rules as addSearch but on the SP_Search2 key, so the two histories never mix.
     */
    public static void addSearch2(String search) {
        try {
            List<String> list = getSearch2();
            if (!list.contains(search)) {
                list.add(search);
            }
            if (list.size() > 3) {
                list.remove(0);
            }
            String json = new Gson().toJson(list);
            spUtils.put("SP_Search2", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An empty or absent value, or JSON that fails to parse, yields a new empty list; addSearch
     * adds straight to whatever list this returns.
     */
    public static List<String> getSearch() {
        try {
            String json = spUtils.getString("SP_Search");
            if (TextUtils.isEmpty(json)) {
                return new ArrayList<>();
            }
            return new Gson().fromJson(json,new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
    public static List<String> getSearch2() {
        try {
            String json = spUtils.getString("SP_Search2");
            if (TextUtils.isEmpty(json)) {
                return new ArrayList<>();
            }
            return new Gson().fromJson(json,new TypeToken<List<String>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    public static String getUid() {
        try {
            return spUtils.getString("SP_Uid");
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveUid(String data) {
        try {
            spUtils.put("SP_Uid", data);
        } catch (Exception e) {

        }
    }

    /**
     * Any decoding failure becomes null, so callers must treat null as having no usable saved
     * user.
     */
    public static userinfoBean getUserInfoBean() {
        try {
            String json = spUtils.getString("UserInfoBean");
            return new Gson().fromJson(json, userinfoBean.class);
        } catch (Exception e) {
            return null;
        }

    }



    public static void setshengming(boolean show) {
        try {
            spUtils.put("shengming", show);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when the flag has never been set, but false if reading it throws.
     */
    public static boolean getshengming() {
        try {
            return spUtils.getBoolean("shengming", true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only the login entries are cleared; the search histories, the account pair and the flag
     * survive a logout.
     */
    public static void loginOut() {
        spUtils.remove("SP_Uid");
        spUtils.remove("UserInfoBean");
    }

    public static void remove(String key) {
        spUtils.remove(key);
    }
}
