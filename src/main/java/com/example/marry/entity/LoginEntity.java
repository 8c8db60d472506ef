/*
 * Holds a token string, a boolean is_member_new and a string is_wanshan_status, each behind a
 * plain getter and setter.
 */
package com.example.marry.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    private String token;
    private boolean is_member_new;
    /**
     * Kept as a String despite its is_ prefix, so checks on it must compare text rather than test
     * a boolean.
     */
    private String is_wanshan_status;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isIs_member_new() {
        return is_member_new;
    }

    public void setIs_member_new(boolean is_member_new) {
        this.is_member_new = is_member_new;
    }

    public String getIs_wanshan_status() {
        return is_wanshan_status;
    }

    public void setIs_wanshan_status(String is_wanshan_status) {
        this.is_wanshan_status = is_wanshan_status;
    }
}
