/*
 * Models a page of list items: an outer serializable holder with a page number and a list of
 * ListBean records. Each ListBean carries ids, nickname and image strings, two boolean flags,
 * counts and a list of strings under infoarr. Callers read items through getList and then the
 * nested getters, and nothing here filters, sorts or copies the data.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

public class HomeListEntity implements Serializable {

    /**
     * page has no getter or setter, so code outside this class can't read or change it; it stays 0
     * unless restored by deserialization or set through reflection.
     */
    private int page;
    private List<ListBean> list;

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object;
     * it is null until setList runs.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances exist without an outer HomeListEntity, and it must implement
     * Serializable itself because serializing the outer list also writes every element.
     */
    public static class ListBean implements Serializable {

        private int id;
        private int user_id;
        private String nickname;
        private String image;
        /**
         * is_guanzhu and member_image_zan are primitives, so a value that was never set reads as
         * false rather than null.
         */
        private boolean is_guanzhu;
        private String member_image;
        private String member_image_thub;
        private String member_image_title;
        private int member_image_id;
        private boolean member_image_zan;
        private int zan_num;
        private int type;
        private int pl_num;
        /**
         * infoarr stays null until set, so readers should check it before iterating.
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isIs_guanzhu() {
            return is_guanzhu;
        }

        public void setIs_guanzhu(boolean is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }

        public String getMember_image() {
            return member_image;
        }

        public void setMember_image(String member_image) {
            this.member_image = member_image;
        }

        public String getMember_image_thub() {
            return member_image_thub;
        }

        public void setMember_image_thub(String member_image_thub) {
            this.member_image_thub = member_image_thub;
        }

        public String getMember_image_title() {
            return member_image_title;
        }

        public void setMember_image_title(String member_image_title) {
            this.member_image_title = member_image_title;
        }

        public int getMember_image_id() {
            return member_image_id;
        }

        public void setMember_image_id(int member_image_id) {
            this.member_image_id = member_image_id;
        }

        public boolean isMember_image_zan() {
            return member_image_zan;
        }

        public void setMember_image_zan(boolean member_image_zan) {
            this.member_image_zan = member_image_zan;
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPl_num() {
            return pl_num;
        }

        public void setPl_num(int pl_num) {
            this.pl_num = pl_num;
        }

        public List<String> getInfoarr() {
            return infoarr;
        }

        public void setInfoarr(List<String> infoarr) {
            this.infoarr = infoarr;
        }
    }
}
