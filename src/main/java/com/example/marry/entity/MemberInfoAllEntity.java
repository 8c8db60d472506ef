/*
 * Bundles two serializable records under one object. MemberinfoallBean is a long profile made of
 * strings plus an int id, an int sex and an Object native_place. ZeoutiaojianBean is a parallel
 * set of criteria that reuses many of the same field names. Callers reach each record through
 * getMemberinfoall or getZeoutiaojian and then read single fields; no method here converts,
 * validates or cross-checks the two records.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * Both nested types are static and Serializable, which serializing this holder needs, since
 * writing it also writes whatever records it points to.
 */
public class MemberInfoAllEntity implements Serializable {

    /**
     * Either field may be null, and each getter returns the stored instance itself, so edits made
     * through it change this holder's state.
     */
    private MemberinfoallBean memberinfoall;
    private ZeoutiaojianBean zeoutiaojian;

    public MemberinfoallBean getMemberinfoall() {
        return memberinfoall;
    }

    public void setMemberinfoall(MemberinfoallBean memberinfoall) {
        this.memberinfoall = memberinfoall;
    }

    public ZeoutiaojianBean getZeoutiaojian() {
        return zeoutiaojian;
    }

    public void setZeoutiaojian(ZeoutiaojianBean zeoutiaojian) {
        this.zeoutiaojian = zeoutiaojian;
    }

    /**
     * Profile record in which every field except id, sex and native_place is a String; all of them
     * read null, or 0 for the ints, until set.
     */
    public static class MemberinfoallBean implements Serializable {

        private int id;
        private String nickname;
        private String image;
        /**
         * dubai, celebrity, song, book, thing and food are plain strings stored exactly as given,
         * with no trimming, length check or null guard.
         */
        private String dubai;
        private String celebrity;
        private String song;
        private String book;
        private String thing;
        private String food;
        /**
         * The meaning of sex isn't encoded here, and 0 is both the default and a storable value,
         * so an unset record can't be told from one set to 0.
         */
        private int sex;
        /**
         * brothday, height, weight and income are strings rather than dates or numbers, so any
         * comparison or sorting must parse them first; a blank or odd value passes through
         * untouched.
         */
        private String brothday;
        private String height;
        private String weight;
        private String income;
        private String work_address;
        private String education;
        /**
         * has_child and want_child are kept as separate strings, and the record doesn't tie them
         * to each other or check them for conflicts.
         */
        private String has_child;
        private String want_child;
        private String occupation;
        /**
         * Typed Object, so the stored value can be of any runtime type, and callers need an
         * instanceof check before casting or they risk a ClassCastException.
         */
        private Object native_place;
        private String shape;
        /**
         * is_smoking and is_drink are strings, not booleans, despite the is_ prefix.
         */
        private String is_smoking;
        private String is_drink;
        private String house;
        private String car;
        private String marriage_type;
        private String married;
        /**
         * aihao is a single String here, whereas MemberInfoEntity stores its own aihao as Object.
         */
        private String aihao;

        /**
         * id is a primitive int and reads 0 until set, which a caller can't tell apart from a real
         * id of 0.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDubai() {
            return dubai;
        }

        public void setDubai(String dubai) {
            this.dubai = dubai;
        }

        public String getCelebrity() {
            return celebrity;
        }

        public void setCelebrity(String celebrity) {
            this.celebrity = celebrity;
        }

        public String getSong() {
            return song;
        }

        public void setSong(String song) {
            this.song = song;
        }

        public String getBook() {
            return book;
        }

        public void setBook(String book) {
            this.book = book;
        }

        public String getThing() {
            return thing;
        }

        public void setThing(String thing) {
            this.thing = thing;
        }

        public String getFood() {
            return food;
        }

        public void setFood(String food) {
            this.food = food;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBrothday() {
            return brothday;
        }

        public void setBrothday(String brothday) {
            this.brothday = brothday;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getWork_address() {
            return work_address;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getHas_child() {
            return has_child;
        }

        public void setHas_child(String has_child) {
            this.has_child = has_child;
        }

        public String getWant_child() {
            return want_child;
        }

        public void setWant_child(String want_child) {
            this.want_child = want_child;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        /**
         * Returns whatever object was last set, with no cast or copy.
         */
        public Object getNative_place() {
            return native_place;
        }

        public void setNative_place(Object native_place) {
            this.native_place = native_place;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getIs_smoking() {
            return is_smoking;
        }

        public void setIs_smoking(String is_smoking) {
            this.is_smoking = is_smoking;
        }

        public String getIs_drink() {
            return is_drink;
        }

        public void setIs_drink(String is_drink) {
            this.is_drink = is_drink;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getMarriage_type() {
            return marriage_type;
        }

        public void setMarriage_type(String marriage_type) {
            this.marriage_type = marriage_type;
        }

        public String getMarried() {
            return married;
        }

        public void setMarried(String married) {
            this.married = married;
        }

        public String getAihao() {
            return aihao;
        }

        /**
         * Stores the reference as given, so passing null clears the field.
         */
        public void setAihao(String aihao) {
            this.aihao = aihao;
        }
    }

    /**
     * Criteria record whose fields match the profile record's in name and type, so mapping code
     * can pair them by name; the exception is that year has no counterpart there, and brothday has
     * none here.
     */
    public static class ZeoutiaojianBean implements Serializable {

        /**
         * year is a String, and no format is enforced on it here.
         */
        private String year;
        private String height;
        private String weight;
        private String income;
        private String marriage_type;
        private String shape;
        private String work_address;
        /**
         * Object-typed like the profile's native_place, so the same instanceof check applies
         * before use.
         */
        private Object native_place;
        private String has_child;
        private String want_child;
        private String is_smoking;
        private String is_drink;
        private String education;
        private String occupation;

        public String getYear() {
            return year;
        }

        /**
         * Each setter in this record overwrites one field on its own, so a partial update leaves
         * the other criteria unchanged.
         */
        public void setYear(String year) {
            this.year = year;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getMarriage_type() {
            return marriage_type;
        }

        public void setMarriage_type(String marriage_type) {
            this.marriage_type = marriage_type;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getWork_address() {
            return work_address;
        }

        public void setWork_address(String work_address) {
            this.work_address = work_address;
        }

        /**
         * Returns the raw stored object; null means it was never set or was set to null.
         */
        public Object getNative_place() {
            return native_place;
        }

        public void setNative_place(Object native_place) {
            this.native_place = native_place;
        }

        public String getHas_child() {
            return has_child;
        }

        public void setHas_child(String has_child) {
            this.has_child = has_child;
        }

        public String getWant_child() {
            return want_child;
        }

        public void setWant_child(String want_child) {
            this.want_child = want_child;
        }

        public String getIs_smoking() {
            return is_smoking;
        }

        public void setIs_smoking(String is_smoking) {
            this.is_smoking = is_smoking;
        }

        public String getIs_drink() {
            return is_drink;
        }

        public void setIs_drink(String is_drink) {
            this.is_drink = is_drink;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }
    }
}
