/*
 * Carries what is needed to start a payment for one order: a signed string for Alipay, or the
 * fields for a WeChat PayReq. The bean does not record which pay type was asked for, so the caller
 * chooses the branch by the type it requested.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * Payment order of makeOrder. Either alipayinfo or wxpayinfo is filled, depending on the pay type.
 */
public class AlipayinfoEntity implements Serializable {

    /**
     * Signed order string handed to the Alipay SDK.
     */
    private String alipayinfo;
    /**
     * Expected to be null for an Alipay order, so read its fields only when paying with WeChat.
     */
    private WxpayinfoBean wxpayinfo;

    public String getAlipayinfo() {
        return alipayinfo;
    }

    public void setAlipayinfo(String alipayinfo) {
        this.alipayinfo = alipayinfo;
    }

    public WxpayinfoBean getWxpayinfo() {
        return wxpayinfo;
    }

    public void setWxpayinfo(WxpayinfoBean wxpayinfo) {
        this.wxpayinfo = wxpayinfo;
    }

    /**
     * Fields of a WeChat PayReq. timestamp is kept as text.
     */
    public static class WxpayinfoBean implements Serializable {

        /**
         * appid and partnerid name the app and the merchant to WeChat, and prepayid names the
         * order the server prepared.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The sign covers the other fields as the server set them, so changing any of them before
         * the request invalidates it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
