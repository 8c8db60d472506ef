package com.example.marry.entity;

import java.io.Serializable;

/**
 * Token for connecting to RongCloud IM.
 */
public class RongyunToken implements Serializable {

    /**
     * Null until set; check it before connecting.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
