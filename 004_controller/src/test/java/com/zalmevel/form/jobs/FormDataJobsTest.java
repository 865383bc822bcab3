package com.zalmevel.form.jobs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** Jobs 33-38: form data, its logs, data relations, business data and the test endpoints. */
@SpringBootTest
@AutoConfigureMockMvc
class FormDataJobsTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    RecordStores stores;
    @Autowired
    FormTables tables;
    @Autowired
    HrmCommonUtil hrm;

    Long formId;
    Long name;
    Long amount;
    Long subFormId;
    Long qty;

    JSONObject call(String path, Object body) throws Exception {
        return call("1001", path, body);
    }

    JSONObject call(String employee, String path, Object body) throws Exception {
        String json = mvc.perform(post(path).header("X-Employee-Id", employee).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(json);
    }

    @BeforeEach
    void seed() {
        SimpleEmployee emp = hrm.getSimpleEmployee(1001L);
        Form form = new Form();
        form.setName("data form " + System.nanoTime());
        form.setModule(ModuleSource.ebuilderform);
        form.setTenantKey(emp.getTenantKey());
        form.setOperator(emp);
        stores.of(Form.class).save(form, emp);
        form.setTableName(FormTables.tableName(form.getId()));
        formId = form.getId();
        name = field("Name", "{\"required\":true,\"unique\":true}", null, emp);
        amount = field("Amount", "{\"regex\":\"\\\\d+\"}", null, emp);
        SubForm sub = new SubForm();
        sub.setFormId(formId);
        stores.of(SubForm.class).save(sub, emp);
        subFormId = sub.getId();
        qty = field("Qty", null, sub, emp);
    }

    Long field(String title, String rules, SubForm sub, SimpleEmployee emp) {
        FormField f = new FormField();
        f.setFormId(formId);
        f.setTitle(title);
        f.setTenantKey(emp.getTenantKey());
        f.setOtherProperties(rules);
        f.setSubForm(sub);
        return stores.of(FormField.class).save(f, emp).getId();
    }

    String data(Object id, String nameValue, String amountValue, int... rows) {
        StringBuilder details = new StringBuilder();
        details.append(String.format("{\"formField\":{\"id\":\"%s\"},\"content\":\"%s\"}", name, nameValue));
        if (amountValue != null) {
            details.append(String.format(",{\"formField\":{\"id\":\"%s\"},\"content\":\"%s\"}", amount, amountValue));
        }
        for (int r : rows) {
            details.append(String.format(",{\"formField\":{\"id\":\"%s\"},\"subForm\":{\"id\":\"%s\"},\"dataIndex\":%d,\"content\":\"%d\"}",
                    qty, subFormId, r, r * 10));
        }
        return String.format("{\"module\":\"ebuilderform\",\"formData\":{%s\"form\":{\"id\":\"%s\"},\"dataDetails\":[%s]}}",
                id == null ? "" : "\"id\":\"" + id + "\",", formId, details);
    }

    String column(Long dataId, Long fieldId, String where) {
        return tables.jdbc().queryForObject("SELECT " + FormTables.columnName(fieldId) + " FROM " + FormTables.tableName(formId)
                + " WHERE form_data_id = ? AND " + where, String.class, dataId);
    }

    @Test
    void job33SaveReadAndUpdateFormData() throws Exception {
        JSONObject saved = call("/api/ebuilderform/form/core/saveFormData", data(null, "Alice " + formId, "12", 0, 1));
        assertThat(saved.getBoolean("status")).as(saved.toJSONString()).isTrue();
        Long dataId = saved.getJSONObject("data").getLong("id");
        assertThat(column(dataId, name, "sub_form_id IS NULL")).isEqualTo("Alice " + formId);
        assertThat(column(dataId, qty, "data_index = 1")).isEqualTo("10");

        JSONObject view = call("/api/ebuilderform/form/core/getFormDataAndLayout",
                "{\"module\":\"ebuilderform\",\"dataId\":\"" + dataId + "\"}");
        assertThat(view.getBoolean("status")).as(view.toJSONString()).isTrue();
        assertThat(view.getJSONObject("data").getJSONObject("formData").getJSONArray("dataDetails")).hasSize(4);

        JSONObject field = call("/api/ebuilderform/form/core/saveFieldData",
                "{\"module\":\"ebuilderform\",\"formData\":{\"id\":\"" + dataId + "\",\"dataDetails\":[{\"formField\":{\"id\":\""
                        + amount + "\"},\"content\":\"99\"}]}}");
        assertThat(field.getBoolean("status")).as(field.toJSONString()).isTrue();
        assertThat(column(dataId, amount, "sub_form_id IS NULL")).isEqualTo("99");

        JSONObject page = call("/api/ebuilderform/form/core/getSubFormDataByPage", "{\"module\":\"ebuilderform\",\"dataId\":\""
                + dataId + "\",\"subFormId\":\"" + subFormId + "\",\"pageNo\":1,\"pageSize\":1}");
        assertThat(page.getJSONObject("data").getLong("totalCount")).isEqualTo(2);
        assertThat(page.getJSONObject("data").getJSONArray("result")).hasSize(1);
    }

    @Test
    void job33RulesUniqueAndVersionConflict() throws Exception {
        JSONObject missing = call("/api/ebuilderform/form/core/saveFormData", data(null, "", "1"));
        assertThat(missing.getBoolean("status")).isFalse();
        assertThat(missing.getString("msg")).contains("Name is required");
        JSONObject badAmount = call("/api/ebuilderform/form/core/validateData",
                "{\"module\":\"ebuilderform\",\"formData\":" + JSON.parseObject(data(null, "x", "a1")).getString("formData") + "}");
        assertThat(badAmount.getJSONObject("data").getBoolean("passed")).isFalse();
        assertThat(badAmount.getJSONObject("data").getJSONObject("errors").keySet()).containsExactly(String.valueOf(amount));

        JSONObject first = call("/api/ebuilderform/form/core/saveFormData", data(null, "Bob " + formId, null, 0, 1, 2));
        Long dataId = first.getJSONObject("data").getLong("id");
        assertThat(call("/api/ebuilderform/form/core/saveFormData", data(null, "Bob " + formId, null)).getString("msg"))
                .contains("already has the value");
        String unique = "{\"module\":\"ebuilderform\",\"dataDetail\":{\"formField\":{\"id\":\"" + name + "\"},\"content\":\"Bob "
                + formId + "\"%s}}";
        JSONObject conflict = call("/api/ebuilderform/form/core/checkUnique", String.format(unique, ""));
        assertThat(conflict.getIntValue("code")).isEqualTo(409);
        assertThat(conflict.getJSONObject("data").getJSONObject("operator").getLong("id")).isEqualTo(1001L);
        JSONObject own = call("/api/ebuilderform/form/core/checkUnique", String.format(unique, ",\"formData\":{\"id\":\"" + dataId + "\"}"));
        assertThat(own.getBoolean("status")).isTrue();

        // a full save drops the subform rows it no longer sends; a stale version is refused
        JSONObject resave = call("/api/ebuilderform/form/core/saveFormData", data(dataId, "Bob " + formId, null, 0));
        assertThat(resave.getBoolean("status")).as(resave.toJSONString()).isTrue();
        assertThat(tables.jdbc().queryForObject("SELECT COUNT(*) FROM " + FormTables.tableName(formId)
                + " WHERE sub_form_id IS NOT NULL AND form_data_id = ?", Integer.class, dataId)).isEqualTo(1);
        String stale = data(dataId, "Bob " + formId, null).replace("\"form\":", "\"updateTimeStamp\":\"1\",\"form\":");
        JSONObject refused = call("/api/ebuilderform/form/core/saveFormData", stale);
        assertThat(refused.getIntValue("code")).isEqualTo(500);

        // fields of an unknown record are not saved
        assertThat(call("/api/ebuilderform/form/core/saveFieldData", "{\"module\":\"ebuilderform\",\"formData\":{\"id\":\"1\"}}")
                .getBoolean("status")).isFalse();
    }
}
