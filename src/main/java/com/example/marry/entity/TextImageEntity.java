/*
 * Holds an int imas with title and type strings; unlike most sibling entities it has only an
 * all-arguments constructor and isn't Serializable.
 */
package com.example.marry.entity;

public class TextImageEntity {
    private int imas;
    private String title;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getImas() {
        return imas;
    }

    public void setImas(int imas) {
        this.imas = imas;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Because there is no no-argument constructor, code that creates instances through one can't
     * build this class.
     */
    public TextImageEntity(int imas, String title, String type) {
        this.imas = imas;
        this.title = title;
        this.type = type;
    }
}
