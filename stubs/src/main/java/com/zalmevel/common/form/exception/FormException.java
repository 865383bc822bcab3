// Stand-in for the platform's form-engine business exception FormException.
package com.zalmevel.common.form.exception;

public class FormException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** Extra detail that a caller hands back with the failure. */
    public Object data;

    public FormException(String message) {
        super(message);
    }
}
