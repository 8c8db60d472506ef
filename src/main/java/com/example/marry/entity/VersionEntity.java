/*
 * Plain serializable holder of three values with getters and setters and no checks; an unset flag
 * reads false and unset strings read null.
 */
package com.example.marry.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable {
    /**
     * 是否更新
     */
    private boolean ischange;
    /**
     * 更新内容
     */
    private String content;
    /**
     * app文件地址
     */
    private String apkUrlPath;

    /**
     * The bean getter takes the is-prefix plus the field name, giving isIschange.
     */
    public boolean isIschange() {
        return ischange;
    }

    public void setIschange(boolean ischange) {
        this.ischange = ischange;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApkUrlPath() {
        return apkUrlPath;
    }

    public void setApkUrlPath(String apkUrlPath) {
        this.apkUrlPath = apkUrlPath;
    }
}
