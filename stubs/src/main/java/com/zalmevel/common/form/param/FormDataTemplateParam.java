// Stand-in for the form engine library's request parameter type FormDataTemplateParam (value type).
package com.zalmevel.common.form.param;

import java.util.List;

public class FormDataTemplateParam {

    private List<String> detailDefaultId;
    private String detailName;
    private String detailsLevel;
    private Boolean isDelete;
    private String levelType;
    private Long parentId;
    private String resetValueKey;
    private Long templateDetailsId;
    private Long templateId;
    private boolean resetAllRepeat;

    public FormDataTemplateParam() {
    }

    public List<String> getDetailDefaultId() {
        return detailDefaultId;
    }

    public void setDetailDefaultId(List<String> detailDefaultId) {
        this.detailDefaultId = detailDefaultId;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public String getDetailsLevel() {
        return detailsLevel;
    }

    public void setDetailsLevel(String detailsLevel) {
        this.detailsLevel = detailsLevel;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getResetValueKey() {
        return resetValueKey;
    }

    public void setResetValueKey(String resetValueKey) {
        this.resetValueKey = resetValueKey;
    }

    public Long getTemplateDetailsId() {
        return templateDetailsId;
    }

    public void setTemplateDetailsId(Long templateDetailsId) {
        this.templateDetailsId = templateDetailsId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public boolean isResetAllRepeat() {
        return resetAllRepeat;
    }

    public void setResetAllRepeat(boolean resetAllRepeat) {
        this.resetAllRepeat = resetAllRepeat;
    }
}
