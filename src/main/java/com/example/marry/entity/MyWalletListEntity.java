/*
 * Holds a wallet reply in two parts: a XibiinfoBean with two balances as text, and a list of
 * WalletBean entries, each a description and an amount. Both nested classes implement Serializable
 * so the whole reply can be serialized. Nothing is parsed or checked, so balances and amounts keep
 * whatever text was set.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet: coin balances and the account history.
 */
public class MyWalletListEntity implements Serializable {

    /**
     * Null when absent, so reading a balance needs a null check first.
     */
    private XibiinfoBean xibiinfo;
    /**
     * Kept by reference, and it may be null rather than empty.
     */
    private List<WalletBean> wallet;

    public XibiinfoBean getXibiinfo() {
        return xibiinfo;
    }

    public void setXibiinfo(XibiinfoBean xibiinfo) {
        this.xibiinfo = xibiinfo;
    }

    public List<WalletBean> getWallet() {
        return wallet;
    }

    public void setWallet(List<WalletBean> wallet) {
        this.wallet = wallet;
    }

    public static class XibiinfoBean implements Serializable {

        private String glad;
        private String give_glad;

        public String getGlad() {
            return glad;
        }

        public void setGlad(String glad) {
            this.glad = glad;
        }

        public String getGive_glad() {
            return give_glad;
        }

        public void setGive_glad(String give_glad) {
            this.give_glad = give_glad;
        }
    }

    public static class WalletBean implements Serializable {

        private String desc;
        /**
         * Amount as text; one containing "-" is shown as spending.
         */
        private String price;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
