// Stand-in for the platform's REST result WeaResult (JSON value type with success/fail factories).
package com.zalmevel.common.base.entity.result;

import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;

public class WeaResult<T> {

    private int code;
    private String msg;
    private boolean status;
    private T data;

    public WeaResult() {
    }

    private WeaResult(int code, String msg, boolean status, T data) {
        this.code = code;
        this.msg = msg;
        this.status = status;
        this.data = data;
    }

    public static <T> WeaResult<T> success(T data) {
        return success(data, WeaResultCodeEnum.SUCCESS.getMsg());
    }

    public static <T> WeaResult<T> success(T data, String msg) {
        return new WeaResult<>(WeaResultCodeEnum.SUCCESS.getCode(), msg, true, data);
    }

    // The boolean tells the platform page whether to show msg to the user; the result carries msg either way.
    public static <T> WeaResult<T> fail(String msg, boolean showMsg) {
        return fail(WeaResultCodeEnum.ERROR.getCode(), msg, null, showMsg);
    }

    public static <T> WeaResult<T> fail(int code, String msg, boolean showMsg) {
        return fail(code, msg, null, showMsg);
    }

    // data is whatever the failing call carries (e.g. an exception's payload), handed on as the result's data.
    @SuppressWarnings("unchecked")
    public static <T> WeaResult<T> fail(int code, String msg, Object data, boolean showMsg) {
        return new WeaResult<>(code, msg, false, (T) data);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
