/*
 * Carries four string values (totalmoney, today_shouyi, month_shouyi, tixian), an int
 * is_hhr_shenji and a list of strings hhr_text in one serializable object. All of them are set
 * through plain setters with no checks.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

public class MatchmakingCenterEntiy implements Serializable {

    /**
     * These values are kept as strings, so any arithmetic needs parsing first, and a null or
     * non-numeric value fails at that step rather than here.
     */
    private String totalmoney;
    private String today_shouyi;
    private String month_shouyi;
    private String tixian;
    /**
     * Int, not boolean, despite the is_ prefix; an unset value reads as 0.
     */
    private int is_hhr_shenji;
    private List<String> hhr_text;

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getToday_shouyi() {
        return today_shouyi;
    }

    public void setToday_shouyi(String today_shouyi) {
        this.today_shouyi = today_shouyi;
    }

    public String getMonth_shouyi() {
        return month_shouyi;
    }

    public void setMonth_shouyi(String month_shouyi) {
        this.month_shouyi = month_shouyi;
    }

    public String getTixian() {
        return tixian;
    }

    public void setTixian(String tixian) {
        this.tixian = tixian;
    }

    public int getIs_hhr_shenji() {
        return is_hhr_shenji;
    }

    public void setIs_hhr_shenji(int is_hhr_shenji) {
        this.is_hhr_shenji = is_hhr_shenji;
    }

    public List<String> getHhr_text() {
        return hhr_text;
    }

    public void setHhr_text(List<String> hhr_text) {
        this.hhr_text = hhr_text;
    }
}
