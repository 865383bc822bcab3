// Stand-in for the platform's per-thread form context FormContext (holds one FormContextParam per request thread).
package com.zalmevel.common.form.context;

import java.util.Objects;

public final class FormContext {

    private static final ThreadLocal<FormContextParam> HOLDER = new ThreadLocal<>();

    private FormContext() {
    }

    /** The context of the current thread for the form; a new one when there is none or it is another form's. */
    public static FormContextParam get(Long formId) {
        FormContextParam param = HOLDER.get();
        if (param == null || !Objects.equals(param.getFormId(), formId)) {
            param = getOnlyFormId(formId);
        }
        return param;
    }

    /** Starts a fresh context for the current thread that carries only the form id. */
    public static FormContextParam getOnlyFormId(Long formId) {
        FormContextParam param = new FormContextParam();
        param.setFormId(formId);
        HOLDER.set(param);
        return param;
    }

    public static void clean() {
        HOLDER.remove();
    }
}
