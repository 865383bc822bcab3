/*
 * Base class for form browsers. It gives subclasses the form engine service for a given module
 * source, looked up through FormBaseServiceHandler by the module's string form.
 */
package com.zalmevel.form.browser.base;

import com.zalmevel.common.component.browser.service.AbstractWeaBrowserBaseService;
import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.core.FormBaseServiceHandler;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 表单输出基类方法
 */
public abstract class FormBaseWeaBrowser extends AbstractWeaBrowserBaseService {

    @Autowired
    private FormBaseServiceHandler formBaseServiceHandler;

    /**
     * 获取表单引擎API
     *
     * @param module 表单引擎类别
     *
     * @return FreeFormService
     */
    protected FreeFormService getFormEngineApi(ModuleSource module) {
        // A null module fails at once with a localized error instead of being passed to the
        // handler.
        if (module == null) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(300021L, "表单引擎参数异常，缺少module"));
        }
        return formBaseServiceHandler.getService(module.toString());
    }

}
