// Stand-in for the form engine's version management: a form's layouts and their saved versions.
package com.zalmevel.common.form.version.manage;

import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.form.version.manage.param.FormVersionManageParam;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormVersionManageService {

    @Resource
    private RecordStores stores;

    /** The caller's form with its layouts and its layout versions, newest version first. */
    public Map<String, Object> getVersionManage(FormVersionManageParam param) {
        SimpleEmployee employee = UserContext.getCurrentUser();
        Long formId = param.getFormId();
        Form form = stores.of(Form.class).get(formId, employee);
        if (form == null) {
            throw new IllegalArgumentException(SystemEnv.getHtmlLabelName(15735, "表单不存在") + ": " + formId);
        }
        List<Map<String, Object>> versions = stores.of(FormLayoutVersion.class)
                .list(employee, v -> v.getForm() != null && formId.equals(v.getForm().getId())).stream()
                .sorted(Comparator.comparing(FormLayoutVersion::getId).reversed()).map(v -> {
                    Map<String, Object> version = new LinkedHashMap<>();
                    version.put("id", v.getId());
                    version.put("name", v.getName());
                    version.put("describe", v.getDescribe());
                    version.put("layoutType", v.getLayoutType());
                    version.put("createTime", v.getCreateTime());
                    version.put("operator", v.getOperator() == null ? null : v.getOperator().getUsername());
                    return version;
                }).collect(Collectors.toList());
        Map<String, Object> result = new HashMap<>();
        result.put("formId", formId);
        result.put("formName", form.getName());
        result.put("layouts", stores.of(FormLayoutMultiple.class).list(employee, l -> formId.equals(l.getFormId())));
        result.put("versions", versions);
        result.put("versionCount", versions.size());
        return result;
    }
}
