/*
 * Describes one province of the area tree with its cities, and each city with its districts, three
 * levels deep, each level having an id and a name. A picker walks province.getChild() to reach
 * cities and city.getChild() to reach districts; a child list is null until set, so check it
 * before iterating.
 */
package com.example.marry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the getArea tree: province, then city (ChildBeanX), then district (ChildBean).
 */
public class AreaEntity implements Serializable {

    /**
     * A String, the same type as the ProvinceBean constructor's id.
     */
    private String id;
    private String name;
    /**
     * Cities of this province, or null when none were set.
     */
    private List<ChildBeanX> child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBeanX> getChild() {
        return child;
    }

    public void setChild(List<ChildBeanX> child) {
        this.child = child;
    }

    /**
     * A city of the province.
     */
    public static class ChildBeanX implements Serializable {

        private String id;
        private String name;
        /**
         * Districts of this city; a district has no child list, so the tree ends there.
         */
        private List<ChildBean> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * A district of the city.
         */
        public static class ChildBean implements Serializable {

            /**
             * Kept as a String, like the ids of the levels above.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
