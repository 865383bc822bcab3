// Stand-in for the form engine library's request parameter type FormLayoutImportParam (value type).
package com.zalmevel.common.form.param;

import java.util.List;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.common.form.metadata.ModuleSource;

public class FormLayoutImportParam {

    private ModuleSource module;

    public FormLayoutImportParam() {
    }

    public ModuleSource getModule() {
        return module;
    }

    public void setModule(ModuleSource module) {
        this.module = module;
    }

    private Long formId;

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    private Long layoutMultiId;

    public Long getLayoutMultiId() {
        return layoutMultiId;
    }

    public void setLayoutMultiId(Long layoutMultiId) {
        this.layoutMultiId = layoutMultiId;
    }

    private Long pageId;

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    private TerminalType terminalType;

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private List<PageLayoutEntity> pageLayouts;

    public List<PageLayoutEntity> getPageLayouts() {
        return pageLayouts;
    }

    public void setPageLayouts(List<PageLayoutEntity> pageLayouts) {
        this.pageLayouts = pageLayouts;
    }
}
