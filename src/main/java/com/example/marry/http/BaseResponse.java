package com.example.marry.http;

import java.io.Serializable;

/**
 * Envelope of every API reply: code 0 means success, message is shown to the user otherwise, and
 * data carries the typed payload.
 */
public class BaseResponse<T> implements Serializable {

    /**
     * A primitive int, so a reply without a code field leaves it at 0, which callers read as
     * success.
     */
    private int code;
    private String message;
    /**
     * May be null even when code is 0.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
