/*
 * Groups several values: a nested MemberinfoBean holding only a phone string, two strings erweima
 * and share_url, two lists of strings (posterlist and arr), and a list of PaihangbangBean records.
 * Each PaihangbangBean holds a nickname, s_price and a head-image string. Everything is reached
 * through plain getters and setters with no copying.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

public class ShraeEntity implements Serializable {

    /**
     * This MemberinfoBean is its own nested type with only a phone field, distinct from the
     * MemberinfoBean in MemberInfoEntity, so the two can't be assigned to each other.
     */
    private MemberinfoBean memberinfo;
    private String erweima;
    private String share_url;
    /**
     * The list getters return the stored references, so callers that change a list change this
     * object, and each list is null until set.
     */
    private List<String> posterlist;
    private List<PaihangbangBean> paihangbang;
    private List<String> arr;

    public MemberinfoBean getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(MemberinfoBean memberinfo) {
        this.memberinfo = memberinfo;
    }

    public String getErweima() {
        return erweima;
    }

    public void setErweima(String erweima) {
        this.erweima = erweima;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<String> getPosterlist() {
        return posterlist;
    }

    public void setPosterlist(List<String> posterlist) {
        this.posterlist = posterlist;
    }

    public List<PaihangbangBean> getPaihangbang() {
        return paihangbang;
    }

    public void setPaihangbang(List<PaihangbangBean> paihangbang) {
        this.paihangbang = paihangbang;
    }

    public List<String> getArr() {
        return arr;
    }

    public void setArr(List<String> arr) {
        this.arr = arr;
    }

    public static class MemberinfoBean implements Serializable {

        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * s_price is a String, so sorting or summing entries by it needs parsing, and the list keeps
     * whatever order it was set in.
     */
    public static class PaihangbangBean implements Serializable {

        private String from_nickname;
        private String s_price;
        private String from_head_image;

        public String getFrom_nickname() {
            return from_nickname;
        }

        public void setFrom_nickname(String from_nickname) {
            this.from_nickname = from_nickname;
        }

        public String getS_price() {
            return s_price;
        }

        public void setS_price(String s_price) {
            this.s_price = s_price;
        }

        public String getFrom_head_image() {
            return from_head_image;
        }

        public void setFrom_head_image(String from_head_image) {
            this.from_head_image = from_head_image;
        }
    }
}
