/*
 * Holds one post and its comments: a DongtaiBean with the post title, an image list and a nested
 * MemberinfoBean for the author, and a list of PingJiaListBan entries. Every nested class
 * implements Serializable, because serializing this object walks from dongtai down to the member
 * info and across each comment, and any class that did not would throw NotSerializableException.
 * Values are stored as set with no checks, so missing objects and strings read as null and a
 * comment's sex reads as 0.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A moment with its comments.
 */
public class TrendsDetailsEntity implements Serializable {

    /**
     * Null when absent, so getDongtai().getTitle() would throw NullPointerException until the post
     * is set.
     */
    private DongtaiBean dongtai;
    /**
     * Returned by reference and may be null instead of empty; the underscore in the field name
     * carries into the getter name getPingjia_list.
     */
    private List<PingJiaListBan> pingjia_list;

    public DongtaiBean getDongtai() {
        return dongtai;
    }

    public void setDongtai(DongtaiBean dongtai) {
        this.dongtai = dongtai;
    }

    public List<PingJiaListBan> getPingjia_list() {
        return pingjia_list;
    }

    public void setPingjia_list(List<PingJiaListBan> pingjia_list) {
        this.pingjia_list = pingjia_list;
    }

    public static class DongtaiBean implements Serializable {

        private String title;
        private List<String> array_image;
        private MemberinfoBean memberinfo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getArray_image() {
            return array_image;
        }

        public void setArray_image(List<String> array_image) {
            this.array_image = array_image;
        }

        public MemberinfoBean getMemberinfo() {
            return memberinfo;
        }

        public void setMemberinfo(MemberinfoBean memberinfo) {
            this.memberinfo = memberinfo;
        }

        public static class MemberinfoBean implements Serializable {

            private String nickname;
            private String image;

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
        }
    }

    /**
     * One comment.
     */
    public static class PingJiaListBan implements Serializable {

        private String nickname;
        private String image;
        private String content;
        private String time_str;
        /**
         * A primitive int, so a comment with no value reads 0; the meaning of the codes is not
         * defined here.
         */
        private int sex;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime_str() {
            return time_str;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
