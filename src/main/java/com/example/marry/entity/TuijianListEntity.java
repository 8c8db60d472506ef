/*
 * Wraps a list of users, each a ListBean with an id, an image and a selection flag. The flag
 * starts false and changes only through setSelect, and nothing here limits how many entries are
 * selected.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended users offered in the recommendation dialog.
 */
public class TuijianListEntity implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String image;
        /**
         * Local state kept alongside the data; it is not transient, so it is serialized with the
         * entry.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
