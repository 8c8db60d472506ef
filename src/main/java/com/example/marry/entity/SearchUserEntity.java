/*
 * Wraps a list of found users, each a ListBean with an id, a nickname, an image reference and a
 * list of info strings. The nested class implements Serializable so the whole result can be
 * serialized; unset fields read as null.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Users found by a search.
 */
public class SearchUserEntity implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String nickname;
        private String image;
        /**
         * Returned by reference and may be null; its entries are plain strings, and no count or
         * order is defined here.
         */
        private List<String> infoarr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public List<String> getInfoarr() {
            return infoarr;
        }

        public void setInfoarr(List<String> infoarr) {
            this.infoarr = infoarr;
        }
    }
}
