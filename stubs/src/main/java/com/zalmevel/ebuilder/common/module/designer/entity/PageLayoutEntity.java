// Stand-in for the page designer's page layout PageLayoutEntity (value type).
package com.zalmevel.ebuilder.common.module.designer.entity;

import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import java.util.List;

public class PageLayoutEntity {

    private Long id;
    private Long pageId;
    private String name;
    private TerminalType terminalType;
    private LayoutType layoutType;
    private List<LayoutComponentEntity> components;

    public PageLayoutEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPageId() {
        return pageId;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public List<LayoutComponentEntity> getComponents() {
        return components;
    }

    public void setComponents(List<LayoutComponentEntity> components) {
        this.components = components;
    }
}
