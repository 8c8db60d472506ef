/*
 * Holds one post of the moments feed: its text, time label, images, like and comment counts,
 * whether the viewer liked or loved it, and its author in MemberinfoBean. A like toggle is
 * expected to change is_zan and good_count together, so the count shown always matches the
 * viewer's own state.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the public moments feed.
 */
public class DongTaiEntity implements Serializable {

    private String id;
    private String title;
    private String time_str;
    /**
     * Image URLs of the post; the list is null until set, so callers must check it before showing
     * images.
     */
    private List<String> array_image;
    /**
     * An int, because the like handlers add and subtract 1.
     */
    private int good_count;
    /**
     * The comment count is a String, unlike good_count, so it must be parsed before any
     * arithmetic.
     */
    private String pingjia_count;
    /**
     * Keep this flag in step with good_count: liking a post at 5 likes sets it true and the count
     * to 6, and unliking sets it back to false and 5.
     */
    private boolean is_zan;
    /**
     * is_love is a separate flag from is_zan, and changing one does not affect the other.
     */
    private boolean is_love;
    private MemberinfoBean memberinfo;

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

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public List<String> getArray_image() {
        return array_image;
    }

    public void setArray_image(List<String> array_image) {
        this.array_image = array_image;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public String getPingjia_count() {
        return pingjia_count;
    }

    public void setPingjia_count(String pingjia_count) {
        this.pingjia_count = pingjia_count;
    }

    public boolean isIs_zan() {
        return is_zan;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    public boolean isIs_love() {
        return is_love;
    }

    public void setIs_love(boolean is_love) {
        this.is_love = is_love;
    }

    public MemberinfoBean getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(MemberinfoBean memberinfo) {
        this.memberinfo = memberinfo;
    }

    /**
     * The author of the post.
     */
    public static class MemberinfoBean implements Serializable {

        /**
         * The author's own id, which is different from the post's id above.
         */
        private String id;
        private String nickname;
        private String image;
        private int sex;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
