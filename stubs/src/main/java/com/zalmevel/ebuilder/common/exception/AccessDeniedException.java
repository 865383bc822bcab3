// Stand-in for the page designer's access denied exception AccessDeniedException (type = which access was denied).
package com.zalmevel.ebuilder.common.exception;

public class AccessDeniedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int type;

    public AccessDeniedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
