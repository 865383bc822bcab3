// Stand-in for the page designer's parameter validation exception ParamValidateException.
package com.zalmevel.ebuilder.common.exception;

public class ParamValidateException extends BusinessException {

    private static final long serialVersionUID = 1L;

    public ParamValidateException(String message) {
        super(message);
    }
}
