/*
 * Holds a serializable set of display and switch values: three strings (kefu_phone, logo_image,
 * banquan) and three booleans (kefu_open, alipay, wxpay). Each value is read and written through a
 * plain getter and setter, with no validation or conversion.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * A newly built instance has null strings and false flags until a setter runs, so callers must
 * null-check the strings before using them.
 */
public class AboutEntity implements Serializable {

    private String kefu_phone;
    private String logo_image;
    private String banquan;
    private boolean kefu_open;
    private boolean alipay;
    private boolean wxpay;

    public String getKefu_phone() {
        return kefu_phone;
    }

    public void setKefu_phone(String kefu_phone) {
        this.kefu_phone = kefu_phone;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    public String getBanquan() {
        return banquan;
    }

    public void setBanquan(String banquan) {
        this.banquan = banquan;
    }

    public boolean isKefu_open() {
        return kefu_open;
    }

    public void setKefu_open(boolean kefu_open) {
        this.kefu_open = kefu_open;
    }

    public boolean isAlipay() {
        return alipay;
    }

    public void setAlipay(boolean alipay) {
        this.alipay = alipay;
    }

    public boolean isWxpay() {
        return wxpay;
    }

    public void setWxpay(boolean wxpay) {
        this.wxpay = wxpay;
    }
}
