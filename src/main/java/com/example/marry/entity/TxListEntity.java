/*
 * Holds an amount as text and a list of entries, each a ListBean with a status name, a creation
 * time and a total, all as text. The class does no arithmetic, so the list totals are never summed
 * or checked against tixian.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Withdrawal history.
 */
public class TxListEntity implements Serializable {

    /**
     * Withdrawable amount, as text.
     */
    private String tixian;
    private List<ListBean> list;

    public String getTixian() {
        return tixian;
    }

    public void setTixian(String tixian) {
        this.tixian = tixian;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String status_name;
        private String createtime;
        /**
         * Text, not a number; any parsing or rounding is up to the caller.
         */
        private String price_all;

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPrice_all() {
            return price_all;
        }

        public void setPrice_all(String price_all) {
            this.price_all = price_all;
        }
    }
}
