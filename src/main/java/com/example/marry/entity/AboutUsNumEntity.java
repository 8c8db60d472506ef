/*
 * Carries four int counters (love_num, fans_num, look_me, pingjia_num) as a serializable object,
 * each exposed through an unchecked getter and setter pair.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * Every counter starts at 0, so an unset count can't be told apart from a real zero, and setters
 * store negative values unchanged.
 */
public class AboutUsNumEntity implements Serializable {

    private int love_num;
    private int fans_num;
    private int look_me;
    private int pingjia_num;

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

    public int getLook_me() {
        return look_me;
    }

    public void setLook_me(int look_me) {
        this.look_me = look_me;
    }

    public int getPingjia_num() {
        return pingjia_num;
    }

    public void setPingjia_num(int pingjia_num) {
        this.pingjia_num = pingjia_num;
    }
}
