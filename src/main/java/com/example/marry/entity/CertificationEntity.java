/*
 * Holds the review state of the user's identity, house, education and car certifications, each in
 * its own bean that carries a single status string.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * The four certifications of the user. A bean is null when that certification was never submitted.
 * status "0" means pending review.
 */
public class CertificationEntity implements Serializable {

    /**
     * The four bean classes have the same shape. A null bean and a bean with status "0" are
     * different states: the first was never submitted, the second is pending review.
     */
    private IdentityBean identity;
    private HouseBean house;
    private EducationBean education;
    private CarBean car;

    public IdentityBean getIdentity() {
        return identity;
    }

    public void setIdentity(IdentityBean identity) {
        this.identity = identity;
    }

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    public EducationBean getEducation() {
        return education;
    }

    public void setEducation(EducationBean education) {
        this.education = education;
    }

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public static class IdentityBean implements Serializable {

        /**
         * status is a String, so compare it with "0" using equals, not ==. No other status values
         * are defined here.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class HouseBean implements Serializable {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class EducationBean implements Serializable {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class CarBean implements Serializable {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
