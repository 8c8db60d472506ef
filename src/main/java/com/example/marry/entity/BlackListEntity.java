/*
 * Holds the blacklist: one entry per blocked user, with the user's id, nickname, avatar image and
 * a list of short profile facts, all as strings.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's blacklist. getList returns null when no list was sent.
 */
public class BlackListEntity implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Every field is a string and stays null until it is set.
         */
        private String user_id;
        private String nickname;
        private String image;
        /**
         * Short profile facts, shown joined. May be null.
         */
        private List<String> infoarr;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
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

        /**
         * Returns the stored list itself, not a copy, so a change to it shows in this bean.
         */
        public List<String> getInfoarr() {
            return infoarr;
        }

        public void setInfoarr(List<String> infoarr) {
            this.infoarr = infoarr;
        }
    }
}
