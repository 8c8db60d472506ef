/*
 * Wraps one member record (MemberinfoBean) together with a list of image strings, both
 * serializable so the whole holder can be written out as one object. The record keeps ids and
 * counters as ints and several statuses and times as strings. It also has one boolean is_vip, an
 * Object-typed aihao and its own infoarr list. Readers go through getMemberinfo and getImages, and
 * nothing here copies, merges or validates.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A fresh holder has both fields null, so callers must check before dereferencing either one.
 */
public class MemberInfoEntity implements Serializable {

    private MemberinfoBean memberinfo;
    private List<String> images;

    public MemberinfoBean getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(MemberinfoBean memberinfo) {
        this.memberinfo = memberinfo;
    }

    /**
     * Returns the same list object that was set, so adding or removing through it changes this
     * holder's images.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Static nested and Serializable, because serializing the outer holder also writes this
     * record.
     */
    public static class MemberinfoBean implements Serializable {

        /**
         * id and user_id are separate ints: setting one never updates the other, and both read 0
         * until set.
         */
        private int id;
        private int user_id;
        private String nickname;
        private String kefu_nickname;
        private String phone;
        /**
         * brothday, shop_time and over_time are strings, not date types, so ordering or comparing
         * them needs parsing; they are stored exactly as given.
         */
        private String brothday;
        private String shop_time;
        private String dubai;
        /**
         * status is a String while hhr_type and headimage_status are ints, and status_name is a
         * separate string that isn't derived from status, so updating one leaves the other
         * unchanged.
         */
        private String status;
        private int hhr_type;
        private String image;
        private String work_address;
        private String education;
        private String w_province;
        private String w_city;
        private String w_area;
        /**
         * Typed Object here, unlike the String aihao in MemberInfoAllEntity, so callers must check
         * its runtime type before casting.
         */
        private Object aihao;
        /**
         * Primitive, so it defaults to false when never set.
         */
        private boolean is_vip;
        private String status_name;
        private int zan;
        /**
         * Kept as a String, so numeric use requires parsing, and a null or non-numeric value fails
         * at that point.
         */
        private String wanshan_bi;
        private int headimage_status;
        /**
         * An int that defaults to 0, with no range enforced.
         */
        private int sex;
        private String over_time;

        /**
         * love_num and fans_num sit apart from the other fields but behave the same way: plain
         * ints, 0 until set, with no bounds check.
         */
        private int love_num;
        private int fans_num;
        /**
         * infoarr is null until set, and its getter returns that same list.
         */
        private List<String> infoarr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getKefu_nickname() {
            return kefu_nickname;
        }

        public void setKefu_nickname(String kefu_nickname) {
            this.kefu_nickname = kefu_nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShop_time() {
            return shop_time;
        }

        public void setShop_time(String shop_time) {
            this.shop_time = shop_time;
        }

        public String getBrothday() {
            return brothday;
        }

        public void setBrothday(String brothday) {
            this.brothday = brothday;
        }

        public String getOver_time() {
            return over_time;
        }

        public void setOver_time(String over_time) {
            this.over_time = over_time;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getHhr_type() {
            return hhr_type;
        }

        public void setHhr_type(int hhr_type) {
            this.hhr_type = hhr_type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getWork_address() {
            return work_address;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getW_province() {
            return w_province;
        }

        public void setW_province(String w_province) {
            this.w_province = w_province;
        }

        public String getW_city() {
            return w_city;
        }

        public void setW_city(String w_city) {
            this.w_city = w_city;
        }

        public String getW_area() {
            return w_area;
        }

        public void setW_area(String w_area) {
            this.w_area = w_area;
        }

        public String getDubai() {
            return dubai;
        }

        public void setDubai(String dubai) {
            this.dubai = dubai;
        }

        public Object getAihao() {
            return aihao;
        }

        public void setAihao(Object aihao) {
            this.aihao = aihao;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public int getLove_num() {
            return love_num;
        }

        public void setLove_num(int love_num) {
            this.love_num = love_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public void setFans_num(int fans_num) {
            this.fans_num = fans_num;
        }

        public String getWanshan_bi() {
            return wanshan_bi;
        }

        public void setWanshan_bi(String wanshan_bi) {
            this.wanshan_bi = wanshan_bi;
        }

        public int getHeadimage_status() {
            return headimage_status;
        }

        public void setHeadimage_status(int headimage_status) {
            this.headimage_status = headimage_status;
        }

        public List<String> getInfoarr() {
            return infoarr;
        }

        public void setInfoarr(List<String> infoarr) {
            this.infoarr = infoarr;
        }
    }
}
