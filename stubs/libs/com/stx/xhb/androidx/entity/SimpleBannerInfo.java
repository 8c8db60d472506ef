/* Stand-in for XBanner's SimpleBannerInfo (com.stx.xhb.androidx), written from this app's calls:
 * the base of the items handed to XBanner.setBannerData (the app's entity.BanneEntity). */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {

    /** What the page shows, e.g. an image URL; subclasses may narrow the type. */
    public abstract Object getXBannerUrl();
}
