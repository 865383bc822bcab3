// Stand-in for the form-engine library's multi-language helper FormI18NUtils (static helper).
package com.zalmevel.common.form.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/** A name may carry its translations as a JSON object by language id, e.g. {"7":"名称","8":"Name"}. */
public final class FormI18NUtils {

    private FormI18NUtils() {
    }

    static String inLanguage(String name, SimpleEmployee employee) {
        if (name == null || !name.trim().startsWith("{")) {
            return name;
        }
        try {
            JSONObject names = JSON.parseObject(name);
            String own = names.getString(String.valueOf(I18nLanguageUtil.getLangId(employee == null ? null : employee.getId())));
            return own != null ? own : names.values().stream().map(String::valueOf).findFirst().orElse(name);
        } catch (RuntimeException notJson) {
            return name;
        }
    }

    /** Puts each form's name in the employee's language. */
    public static void dealFormI18n(List<Form> forms, SimpleEmployee employee) {
        forms.forEach(f -> f.setName(inLanguage(f.getName(), employee)));
    }

    /** Puts each sub-form's title in the employee's language. */
    public static void dealSubFormI18n(List<SubForm> subForms, SimpleEmployee employee) {
        subForms.forEach(s -> s.setTitle(inLanguage(s.getTitle(), employee)));
    }
}
