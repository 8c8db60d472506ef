/*
 * Holds a title and content as text with plain getters and setters; both read as null until set,
 * and the content is stored unchanged.
 */
package com.example.marry.entity;

import java.io.Serializable;

/**
 * An agreement text.
 */
public class XieYiEntity implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
