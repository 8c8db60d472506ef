/*
 * Holds a ranking reply: a total as text and a list of ranked entries, each a ListBean with a
 * user's display data, a count as text and two flags. Everything is plain getters and setters with
 * no checks, so unset String and List fields read as null and the booleans read as false. The
 * nested ListBean also implements Serializable, and it must: serializing a KingEntity writes its
 * list, and an element that could not be serialized would throw NotSerializableException.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The earnings ranking.
 */
public class KingEntity implements Serializable {

    private String moneyall;
    /**
     * Stored and returned by reference, not copied, so changes made through getList change this
     * entity. For the entity to be serialized, the runtime list must itself be serializable, as
     * ArrayList is.
     */
    private List<ListBean> list;

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String user_id;
        private String nickname;
        private String image;
        /**
         * Held by reference like list, and null until set.
         */
        private List<String> infoarr;
        private String price_count;
        private String createtime;
        /**
         * A primitive, so an absent value reads as false rather than null; the getter takes the
         * name isIs_vip from the field.
         */
        private boolean is_vip;
        private boolean identity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public List<String> getInfoarr() {
            return infoarr;
        }

        public void setInfoarr(List<String> infoarr) {
            this.infoarr = infoarr;
        }

        public String getPrice_count() {
            return price_count;
        }

        public void setPrice_count(String price_count) {
            this.price_count = price_count;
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
