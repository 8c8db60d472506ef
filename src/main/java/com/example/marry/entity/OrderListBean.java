/*
 * Wraps a list of orders, each an OrderlistBean with a description, a price and a creation time,
 * all plain text with no parsing or checks. The nested class implements Serializable so the
 * wrapper can be serialized along with its list.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's orders.
 */
public class OrderListBean implements Serializable {

    private List<OrderlistBean> orderlist;

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    public static class OrderlistBean implements Serializable {

        private String desc;
        private String price;
        /**
         * Kept as text, so any ordering or formatting by time is up to the caller.
         */
        private String create_time;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
