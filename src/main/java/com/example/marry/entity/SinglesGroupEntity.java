/*
 * Holds one member's id, nickname, image, phone and creation time as text, plus a VIP flag; all
 * are plain fields with getters and setters and no validation.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One member of a matchmaker's team.
 */
public class SinglesGroupEntity implements Serializable {

    private String id;
    private String nickname;
    private String image;
    /**
     * Stored exactly as given, with no format check.
     */
    private String phone;
    private String createtime;
    /**
     * A primitive, so a member that was never given a value reads as false; the getter is named
     * isIs_vip after the field.
     */
    private boolean is_vip;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
