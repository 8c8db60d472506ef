/* Stand-in for XBanner's Transformer (com.stx.xhb.androidx), written from this app's calls: the page
 * animation; only Default (the ViewPager's plain slide) is used. */
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
