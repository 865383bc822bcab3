/*
 * One group of designer components for the component picker. It holds an id, a display name, a
 * description and the ComponentEntity items shown under the group. All four are plain get/set
 * properties with no defaults, so items stays null until it is set.
 */
package com.zalmevel.form.entity;

import com.zalmevel.ebuilder.common.module.designer.entity.ComponentEntity;

import java.util.List;

/**
 * 组件分组（组件选择框按分组展示组件）
 */
public class FormComponentGroup {

    private String id;

    private String groupName;

    private String groupDesc;

    private List<ComponentEntity> items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public List<ComponentEntity> getItems() {
        return items;
    }

    public void setItems(List<ComponentEntity> items) {
        this.items = items;
    }
}
