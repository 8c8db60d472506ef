/*
 * Holds one customer service account's id, nickname and avatar image, all as strings and null
 * until set.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * One customer service account.
 */
public class KefuListEntity implements Serializable {

    /**
     * The id identifies the account and is separate from the nickname that is displayed.
     */
    private String id;
    private String nickname;
    private String image;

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
}
