// Stand-in for the platform's signed-in employee SimpleEmployee (value type; employeeId is the same number as id).
package com.zalmevel.teams.domain.user;

import java.util.List;

public class SimpleEmployee {

    private Long id;
    private Long userId;
    private String username;
    private String name;
    private String pinyin;
    private String imUid;
    private String imCid;
    private String tenantKey;
    private Long department;
    private boolean admin;
    private boolean moduleAdmin;
    private List<String> modules;
    private Boolean isPartTime;
    private Long currentExtraId;
    private String avatar;
    private String moduleSource;

    public SimpleEmployee() {
    }

    public SimpleEmployee(Long id) {
        this.id = id;
    }

    public SimpleEmployee(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getEmployeeId() {
        return id;
    }

    public void setEmployeeId(Long employeeId) {
        this.id = employeeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getImUid() {
        return imUid;
    }

    public void setImUid(String imUid) {
        this.imUid = imUid;
    }

    public String getImCid() {
        return imCid;
    }

    public void setImCid(String imCid) {
        this.imCid = imCid;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getDepartment() {
        return department;
    }

    public void setDepartment(Long department) {
        this.department = department;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isModuleAdmin() {
        return moduleAdmin;
    }

    public void setModuleAdmin(boolean moduleAdmin) {
        this.moduleAdmin = moduleAdmin;
    }

    public List<String> getModules() {
        return modules;
    }

    public void setModules(List<String> modules) {
        this.modules = modules;
    }

    public Boolean getIsPartTime() {
        return isPartTime;
    }

    public void setIsPartTime(Boolean isPartTime) {
        this.isPartTime = isPartTime;
    }

    public Long getCurrentExtraId() {
        return currentExtraId;
    }

    public void setCurrentExtraId(Long currentExtraId) {
        this.currentExtraId = currentExtraId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getModuleSource() {
        return moduleSource;
    }

    public void setModuleSource(String moduleSource) {
        this.moduleSource = moduleSource;
    }
}
