/*
 * Holds the users counted in one love number. Each user has an id, nickname, avatar, creation
 * time, and VIP and identity flags.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Users behind one love-count number.
 */
public class DetailsLoveNumEntity implements Serializable {

    /**
     * Null until set, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * A String; it is put into a Bundle with putString.
         */
        private String id;
        private String nickname;
        private String image;
        /**
         * The creation time stays text, and nothing here parses it.
         */
        private String createtime;
        /**
         * Plain booleans default to false, so a row whose flags were never set reads as neither
         * VIP nor verified.
         */
        private boolean is_vip;
        /**
         * identity is a yes/no flag here, unlike the status string of CertificationEntity.
         */
        private boolean identity;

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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public boolean isIdentity() {
            return identity;
        }

        public void setIdentity(boolean identity) {
            this.identity = identity;
        }
    }
}
