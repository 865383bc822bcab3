// Stand-in for the form library's physical table exception.
package com.zalmevel.common.form.physical.exception;

import com.zalmevel.teams.core.mvc.ActionMessage;

public class FormTableException extends RuntimeException {
    private final ActionMessage actionMsg;

    public FormTableException(ActionMessage actionMsg) {
        super(actionMsg == null ? null : actionMsg.getMessage());
        this.actionMsg = actionMsg;
    }

    public FormTableException(String message) {
        this(message(message));
    }

    private static ActionMessage message(String message) {
        ActionMessage actionMessage = new ActionMessage(500);
        actionMessage.setMessage(message);
        return actionMessage;
    }

    public ActionMessage getActionMsg() {
        return actionMsg;
    }
}
