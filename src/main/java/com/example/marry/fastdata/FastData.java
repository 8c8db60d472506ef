/*
 * Exposes static getter and setter pairs, each reading or writing one key through the storage
 * methods inherited from Remember, and a getInstance that initialises Remember with the
 * application and a fixed store name. String reads fall back to "" except the balance, which falls
 * back to "0.00"; boolean reads fall back to false. A setter and its getter must name the same key
 * constant, or values written are never read back.
 */
package com.example.marry.fastdata;

import com.example.marry.BaseApp;

public class FastData extends Remember {

    /**
     * Static synchronized locks FastData.class, so concurrent callers enter Remember.init one at a
     * time; init runs on every call rather than once.
     */
    public static synchronized Remember getInstance() {
        return Remember.init(BaseApp.getInstance(), SHARED_PREFS_NAME);
    }

    /**
     * Key constants declared below the methods that use them still work, since static final String
     * literals are compile-time constants inlined at each use.
     */
    private static final String SHARED_PREFS_NAME = "app:DaoFu";

    private static final String IS_LANGUAGE = "app:language";

    private static final String HEADER_TOKEN = "login::header::token";

    private static final String USERName = "app:user:name";
    private static final String PHONE = "app:phone";

    private static final String USERID = "app:user:id";

    private static final String MONEYADDRESS = "app:user:maoney_address";

    private static final String USERHEAD = "app:user:head";

    private static final String END_TIME = "app:user:end:time";

    public static void setPHone(String phone) {
        Remember.putString(PHONE, phone);
    }

    public static String getPhone() {
        return getString(PHONE, "");
    }

    private static final String BALANCE = "app:user:end:money";

    public static void setGreen(boolean is_Agree) {
        putBoolean(AGREE, is_Agree);
    }

    private static final String AGREE = "app:agren";

    public static boolean getGree() {
        return getBoolean(AGREE, false);
    }

    public static void setToken(String token) {
        Remember.putString(HEADER_TOKEN, token);
    }

    public static String getToken() {
        return getString(HEADER_TOKEN, "");
    }

    /**
     * The flag is stored under the IS_LANGUAGE key; isSetting reads the same key back.
     */
    public static void setting(boolean isseting) {
        Remember.putBoolean(IS_LANGUAGE, isseting);
    }

    public static boolean isSetting() {
        return getBoolean(IS_LANGUAGE, false);
    }

    public static void setUSERName(String name) {
        putString(USERName, name);
    }

    public static String getUSERName() {
        return getString(USERName, "");
    }

    /**
     * The device code is kept under the MONEYADDRESS key, so getDevicesCode must keep using that
     * constant.
     */
    public static void setDevicesCode(String code) {
        putString(MONEYADDRESS, code);
    }

    public static String getDevicesCode() {
        return getString(MONEYADDRESS, "");
    }

    public static void setUserid(String userid) {
        putString(USERID, userid);
    }

    public static String getUserid() {
        return getString(USERID, "");
    }

    public static void setUserHead(String head) {
        putString(USERHEAD, head);
    }

    public static String getUserHead() {
        return getString(USERHEAD, "");
    }

    public static void setEndTime(String endTime) {
        putString(END_TIME, endTime);
    }

    public static String getEndTime() {
        return getString(END_TIME, "");
    }

    public static void setBalance(String balance) {
        putString(BALANCE, balance);
    }

    public static String getBalance() {
        return getString(BALANCE, "0.00");
    }

    private static final String SHOPADDRESS = "shop:address";

    public static void setShopAddress(String addr) {
        putString(SHOPADDRESS, addr);
    }

    public static String getShopAddress() {
        return getString(SHOPADDRESS, "");
    }


    private static final String USERINFOSTATUES = "user:inof_statues";

    public static void setUserinfostatues(String status) {
        putString(USERINFOSTATUES, status);
    }

    public static String getUserinfostatues() {
        return getString(USERINFOSTATUES, "");
    }


}
