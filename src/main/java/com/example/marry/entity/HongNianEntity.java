/*
 * Holds the matchmaker's name, avatar image and phone number as strings, each null until set.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * The user's matchmaker.
 */
public class HongNianEntity implements Serializable {

    private String name;
    private String image;
    /**
     * The phone number is plain text, and nothing here checks its format.
     */
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
