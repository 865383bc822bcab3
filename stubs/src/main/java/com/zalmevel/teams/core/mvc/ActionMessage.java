// Stand-in for the platform's action message ActionMessage (value type).
package com.zalmevel.teams.core.mvc;

public class ActionMessage {

    private int code;
    private String message;

    public ActionMessage() {
    }

    public ActionMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
