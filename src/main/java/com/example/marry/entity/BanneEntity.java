package com.example.marry.entity;

import android.graphics.drawable.Drawable;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * One banner page: either a local drawable (getImgid) or an image URL (getXBannerUrl). The
 * constructor used decides which one is set; the other stays null.
 */
public class BanneEntity extends SimpleBannerInfo {

    /**
     * Final, so a page never switches between drawable and URL.
     */
    private final Drawable imgid;
    private final String url;

    public BanneEntity(Drawable imgid) {
        this.imgid = imgid;
        this.url = null;
    }

    public BanneEntity(String url) {
        this.imgid = null;
        this.url = url;
    }

    /**
     * Null for a URL page.
     */
    public Drawable getImgid() {
        return imgid;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }
}
