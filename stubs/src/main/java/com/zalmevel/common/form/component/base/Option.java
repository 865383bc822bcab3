// Stand-in for the form-engine library's choice option type Option (value type).
package com.zalmevel.common.form.component.base;

import java.util.List;
import java.util.Objects;

public class Option {

    private String name;

    private String valueKey;

    private String selectionId;

    private String parent;

    private List<Option> children;

    private boolean other;

    private boolean defOption;

    private int index;

    private int order;

    private String score;

    private String uid;

    public Option() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The option's key; an option built from a template carries it as its selection id. */
    public String getValueKey() {
        return valueKey != null ? valueKey : selectionId;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public String getSelectionId() {
        return selectionId;
    }

    public void setSelectionId(String selectionId) {
        this.selectionId = selectionId;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public List<Option> getChildren() {
        return children;
    }

    public void setChildren(List<Option> children) {
        this.children = children;
    }

    public boolean getOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public boolean isDefOption() {
        return defOption;
    }

    public void setDefOption(boolean defOption) {
        this.defOption = defOption;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** Options are equal by what they offer; uid and order only tell one copy from another. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Option)) {
            return false;
        }
        Option that = (Option) o;
        return other == that.other && defOption == that.defOption && index == that.index && Objects.equals(name, that.name)
                && Objects.equals(valueKey, that.valueKey) && Objects.equals(selectionId, that.selectionId)
                && Objects.equals(parent, that.parent) && Objects.equals(children, that.children) && Objects.equals(score, that.score);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, valueKey, selectionId, parent, other, defOption, index, score);
    }
}
