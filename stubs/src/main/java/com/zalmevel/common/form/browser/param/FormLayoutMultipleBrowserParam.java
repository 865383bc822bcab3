// Stand-in for the form-engine library type FormLayoutMultipleBrowserParam (criteria of the layout-version picker; value type).
package com.zalmevel.common.form.browser.param;

import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FormLayoutMultipleBrowserParam {

    private String module;

    private List<Long> tabFormIds;

    private List<TerminalType> tabTerminalTypes;

    private Long formId;

    private TerminalType terminalType;

    private String layoutName;

    private String layoutDesc;

    private LayoutType layoutType;

    private Integer pageNo;

    private Integer pageSize;

    public FormLayoutMultipleBrowserParam() {
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Long> getTabFormIds() {
        return tabFormIds;
    }

    public void setTabFormIds(Collection<Long> tabFormIds) {
        this.tabFormIds = tabFormIds == null ? null : new ArrayList<>(tabFormIds);
    }

    public List<TerminalType> getTabTerminalTypes() {
        return tabTerminalTypes;
    }

    public void setTabTerminalTypes(Collection<TerminalType> tabTerminalTypes) {
        this.tabTerminalTypes = tabTerminalTypes == null ? null : new ArrayList<>(tabTerminalTypes);
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getLayoutDesc() {
        return layoutDesc;
    }

    public void setLayoutDesc(String layoutDesc) {
        this.layoutDesc = layoutDesc;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
