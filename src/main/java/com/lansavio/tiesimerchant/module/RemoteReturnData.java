/*
 * Generic envelope for a server reply: a status code, a message and a payload of the caller's
 * chosen type. The accessor names differ from the field names: getCode and setCode work on status,
 * getMsg and setMsg on message, and getResults and setResults on data.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;

/**
 * 定义服务器返回数据的基类
 */
public class RemoteReturnData<DataType> implements Serializable {
    /**
     * 请求结果的状态码
     */
    private String status;
    /**
     * 请求结果的文字描述
     */
    private String message;
    /**
     * 请求结果的数据
     */
    private DataType data;

    /**
     * Leaves data null for replies that carry only a status and a message, so getResults returns
     * null until setResults is called.
     */
    public RemoteReturnData(String status, String msg) {
        this.status = status;
        message = msg;
    }

    public RemoteReturnData(String code, String msg, DataType results) {
        this.status = code;
        message = msg;
        data = results;
    }

    /**
     * 请求结果的状态码
     * <p><b>get方法</b></p>
     */
    public String getCode() {
        return status;
    }

    /**
     * 请求结果的状态码
     * <p><b>set方法</b></p>
     */
    public void setCode(String code) {
        status = code;
    }

    /**
     * 请求结果的文字描述
     * <p><b>get方法</b></p>
     */
    public String getMsg() {
        return message;
    }

    /**
     * 请求结果的文字描述
     * <p><b>set方法</b></p>
     */
    public void setMsg(String msg) {
        message = msg;
    }

    /**
     * 请求结果的数据
     * <p><b>get方法</b></p>
     */
    public DataType getResults() {
        return data;
    }

    /**
     * 请求结果的数据
     * <p><b>set方法</b></p>
     */
    public void setResults(DataType results) {
        data = results;
    }

}
