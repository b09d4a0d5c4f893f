package com.norbetia.mall.app.base;

import com.dravevel.mvvm.network.IBaseResponse;

/**
 * The server's reply wrapper: {"code": 200, "message": "...", "result": ...}. Written in Java so
 * that Kotlin callers can read isSuccess both as a property and as a call.
 */
public class BaseResult<T> implements IBaseResponse<T> {
    public static final int SUCCESS = 200;

    /**
     * Filled from the JSON fields code, message and result. An absent code stays 0, which is not
     * success.
     */
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    /**
     * Only code 200 counts as success.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String msg() {
        return message;
    }

    @Override
    public T data() {
        return result;
    }
}
