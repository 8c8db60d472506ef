/*
 * Holds a period total and a list of entries, each a ListBean naming a person with an amount, a
 * time and a description. All values are text, kept exactly as set. No sum of the entries is
 * computed, so count and the list amounts are never checked against each other.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Earnings of a day or a month.
 */
public class ProtifEntity implements Serializable {

    /**
     * Total earnings of the period, as text.
     */
    private String count;
    /**
     * Returned by reference and null until set; ListBean implements Serializable so the list can
     * be serialized with this object.
     */
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String nickname;
        private String price;
        private String createtime;
        private String desc;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
