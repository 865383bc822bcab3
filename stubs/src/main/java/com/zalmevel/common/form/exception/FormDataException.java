// Stand-in for the platform's form data exception FormDataException.
package com.zalmevel.common.form.exception;

public class FormDataException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FormDataException(String message) {
        super(message);
    }
}
