// Stand-in for the page designer's business exception BusinessException.
package com.zalmevel.ebuilder.common.exception;

public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }

    /** The message meant for the page (the user), without technical detail. */
    public String getLogMsgForPage() {
        return getMessage();
    }
}
