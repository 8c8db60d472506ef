/*
 * Describes a gift with its id, name, image, price and count. Rows of the received or sent list
 * also fill nickname and createtime, and these stay null for items in the grid.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * A gift of the gift grid, or a row of the received/sent gift list (which also carries nickname and
 * createtime).
 */
public class GiftListEntity implements Serializable {

    private String id;
    private String name;
    private String image;
    /**
     * price and num are strings, so parse them before doing any sums.
     */
    private String price;
    private String num;
    private String nickname;
    private String createtime;
    /**
     * Local only: marks the gift tapped in the grid.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * To keep a single gift marked, clear select on the previously tapped gift before setting it
     * here, because this bean does not do that itself.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
