// Stand-in for the form-engine library's component check result CheckMessage (value type).
package com.zalmevel.common.form.component.base;

public class CheckMessage {

    private boolean success;

    private String message;

    public CheckMessage() {
    }

    public CheckMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
