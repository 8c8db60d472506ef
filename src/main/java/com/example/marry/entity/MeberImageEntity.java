/*
 * Wraps a list of posts, each a ListBean with its id, texts, image references, author nickname and
 * a count held as text. Both classes are plain holders with getters and setters; nothing is
 * validated, and unset fields read as null. ListBean implements Serializable because the wrapper
 * writes its list when it is serialized.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's photo posts.
 */
public class MeberImageEntity implements Serializable {

    /**
     * Kept by reference: getList hands back this same list, which is null if it was never set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String content;
        private String image;
        private String member_image;
        private String nickname;
        /**
         * Text, not a number, so a caller doing arithmetic must parse it first.
         */
        private String zan_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getMember_image() {
            return member_image;
        }

        public void setMember_image(String member_image) {
            this.member_image = member_image;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }
    }
}
