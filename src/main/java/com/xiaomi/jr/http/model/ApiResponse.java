package com.xiaomi.jr.http.model;

import responses.RawBodyCarrier;

/**
 * The envelope of the app's server answers: {"code": 0, "message": "", "data": ...}. Code 0 is
 * success; any other code comes with a message saying what failed.
 */
public class ApiResponse<T> extends RawBodyCarrier {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
