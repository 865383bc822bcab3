// Stand-in for the form library's layout record of a form (one of a form's several layouts) (value type).
package com.zalmevel.common.form.layout;

import java.util.Map;
import java.util.List;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class FormLayoutMultiple {
    private Long id;
    private Long formId;
    private String name;
    private LayoutType layoutType;
    private SimpleEmployee creator;
    private Date createTime;

    public FormLayoutMultiple() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFormId() {
        return formId;
    }

    public void setFormId(Long formId) {
        this.formId = formId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    private TerminalType terminalType;

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    private String describe;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    private Boolean defaultLayout;

    public Boolean getDefaultLayout() {
        return defaultLayout;
    }

    public void setDefaultLayout(Boolean defaultLayout) {
        this.defaultLayout = defaultLayout;
    }

    private Long layoutVersionId;

    public Long getLayoutVersionId() {
        return layoutVersionId;
    }

    public void setLayoutVersionId(Long layoutVersionId) {
        this.layoutVersionId = layoutVersionId;
    }

    private Boolean firstEntry;

    public Boolean getFirstEntry() {
        return firstEntry;
    }

    public void setFirstEntry(Boolean firstEntry) {
        this.firstEntry = firstEntry;
    }

    private Map<String, Object> style;

    public Map<String, Object> getStyle() {
        return style;
    }

    public void setStyle(Map<String, Object> style) {
        this.style = style;
    }

    private String sourceCode;

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    private List<Map<String, Object>> viewRelateConfigs;

    public List<Map<String, Object>> getViewRelateConfigs() {
        return viewRelateConfigs;
    }

    public void setViewRelateConfigs(List<Map<String, Object>> viewRelateConfigs) {
        this.viewRelateConfigs = viewRelateConfigs;
    }
}
