/*
 * Plain serializable holder for one member record plus three string lists, with getters and
 * setters and no logic or validation. Getters hand back the stored references, so a caller that
 * changes a returned list or the returned MemberinfoBean changes this object too. Unset numeric
 * fields read 0, the boolean reads false, and strings and lists read null.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable {

    /**
     * Null until setMemberinfo is called, so callers reading nested fields need to check it first.
     */
    private MemberinfoBean memberinfo;

    /**
     * The three lists are stored as given, not copied, and may be null.
     */
    private List<String> xingquaihao;

    private List<String> jiben;

    private List<String> zeou;

    public List<String> getZeou() {
        return zeou;
    }

    public void setZeou(List<String> zeou) {
        this.zeou = zeou;
    }

    public MemberinfoBean getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(MemberinfoBean memberinfo) {
        this.memberinfo = memberinfo;
    }

    public List<String> getXingquaihao() {
        return xingquaihao;
    }

    public void setXingquaihao(List<String> xingquaihao) {
        this.xingquaihao = xingquaihao;
    }

    public List<String> getJiben() {
        return jiben;
    }

    public void setJiben(List<String> jiben) {
        this.jiben = jiben;
    }

    /**
     * Static nested, so it can be created and serialized without an outer UserInfoEntity. With no
     * declared serialVersionUID, the runtime derives one from the class structure, so adding,
     * removing or renaming fields changes it.
     */
    public static class MemberinfoBean implements Serializable{
        /**
         * The int ids and counters default to 0, which cannot be told apart from a real zero
         * value.
         */
        private int id;
        private int user_id;
        private String nickname;
        private String image;
        private String work_address;
        private String dubai;
        private String education;
        private String marriage_type;
        private String status_name;
        private int zan;
        private int love_num;
        private int fans_num;
        /**
         * The bean getter for this boolean is isIs_guanzhu, since the is-prefix is added to the
         * field name as it stands.
         */
        private boolean is_guanzhu;
        private String wanshan_bi;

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

        public String getWork_address() {
            return work_address;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
        }

        public String getDubai() {
            return dubai;
        }

        public void setDubai(String dubai) {
            this.dubai = dubai;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getMarriage_type() {
            return marriage_type;
        }

        public void setMarriage_type(String marriage_type) {
            this.marriage_type = marriage_type;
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

        public boolean isIs_guanzhu() {
            return is_guanzhu;
        }

        public void setIs_guanzhu(boolean is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }

        /**
         * Kept as a String, not a number, so any arithmetic needs parsing by the caller.
         */
        public String getWanshan_bi() {
            return wanshan_bi;
        }

        public void setWanshan_bi(String wanshan_bi) {
            this.wanshan_bi = wanshan_bi;
        }
    }
}
