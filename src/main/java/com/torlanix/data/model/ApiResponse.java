/*
 * Generic envelope for server responses. Success depends only on the return code matching
 * ReturnCode.SUCCESS, and the payload is read through getData.
 */
package com.torlanix.data.model;

import com.torlanix.module.login.constant.ReturnCode;

/**
 * An API response: return code, message, data and total count.
 */
public class ApiResponse<T> {

    private String returnCode;
    private String message;
    private T data;
    private int totalCount;

    public String getReturnCode() {
        return this.returnCode;
    }

    public String getMessage() {
        return this.message;
    }

    public T getData() {
        return this.data;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public boolean isSuccess() {
        // equals is called on the constant, so a null returnCode yields false instead of throwing.
        return ReturnCode.SUCCESS.equals(this.returnCode);
    }
}
