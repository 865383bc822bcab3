/*
 * Drives these endpoints end to end through MockMvc against the running application: field manage,
 * field templates, custom columns, formulas, references, encryption and field pickers. Each test
 * makes its own forms through saveForm, adds fields via saveFormFieldNew, and checks JSON paths of
 * the replies. call posts as employee 1001 and returns the raw result. data also requires status
 * true and otherwise throws with the server's message. One test also writes and counts rows
 * directly through JdbcTemplate.
 */
package com.zalmevel.form.jobs;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class FieldsJobsTest {

    /**
     * Base path of the field manage endpoints, shared by most calls below.
     */
    static final String FM = "/api/formdatareport/form/field/manage";

    @Autowired
    private org.springframework.jdbc.core.JdbcTemplate jdbc;

    @Autowired
    MockMvc mvc;

    /**
     * String bodies go out unchanged, which lets a test send a raw JSON array. Any other object is
     * serialized with fastjson, and every call carries employee header 1001.
     */
    ResultActions call(String url, Object body) throws Exception {
        return mvc.perform(post(url).header("X-Employee-Id", "1001").contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }

    /**
     * Fails the test with the URL and the server msg when status is false. Helpers chained on it
     * therefore never read data from a failed reply.
     */
    JSONObject data(String url, Object body) throws Exception {
        JSONObject r = JSON.parseObject(call(url, body).andReturn().getResponse().getContentAsString());
        if (!r.getBooleanValue("status")) {
            throw new AssertionError(url + " failed: " + r.getString("msg"));
        }
        return r;
    }

    /**
     * Returns data.id of the new form. The nanoTime suffix keeps form names apart across tests and
     * runs.
     */
    Long newForm(String name) throws Exception {
        return data("/api/formdatareport/form/formmanage/saveForm", body("module", "formdatareport",
                "form", body("name", name + System.nanoTime()))).getJSONObject("data").getLong("id");
    }

    /**
     * The field travels as a JSON string inside jsonObj. The new id sits two formField levels deep
     * in the reply.
     */
    Long saveField(Long formId, String json) throws Exception {
        JSONObject body = new JSONObject();
        body.put("formId", formId);
        body.put("jsonObj", json);
        return data(FM + "/saveFormFieldNew", body).getJSONObject("data").getJSONObject("formField")
                .getJSONObject("formField").getLong("id");
    }

    /**
     * Builds an insertion-ordered JSONObject from alternating keys and values; for example,
     * body("a", 1, "b", 2) gives {"a":1,"b":2}. Keys must be Strings and the argument count must
     * be even, or a cast or index error is thrown.
     */
    static JSONObject body(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    @Test
    void fieldsAndSubforms() throws Exception {
        Long formId = newForm("Fields");
        // Adds a subform named Lines to the new form. Its id lets the Item field below live in the
        // subform rather than the main form.
        JSONObject sub = data(FM + "/saveSubForm", body("formTable", body("id", formId, "form", body("name", "Lines")),
                "dataKey", "lines")).getJSONObject("data").getJSONObject("subForm");
        // Saved with no dataKey, so the page check below expects the server to derive amount from
        // the title Amount.
        Long fieldId = saveField(formId, body("formId", formId, "title", "Amount", "componentKey", "NumberComponent").toJSONString());
        saveField(formId, body("formId", formId, "subFormId", sub.getLong("id"), "title", "Item", "dataKey", "item",
                "componentKey", "Text").toJSONString());
        // totalCount is 2 because the page counts the main-form field and the subform field
        // together.
        call(FM + "/getFormFieldPage", body("formFieldSearchEntity", body("formId", formId), "pageNo", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data.pageDatas.totalCount").value(2))
                .andExpect(jsonPath("$.data.pageDatas.result[0].dataKey").value("amount"))
                .andExpect(jsonPath("$.data.formColumns[0].columnKey").value("title"));
        // The main form comes first in formList, so index 1 is the Lines subform.
        call(FM + "/getFormAGroupList", body("formId", formId))
                .andExpect(jsonPath("$.data.formList[1].title").value("Lines"));
        call(FM + "/deleteFormField", body("formId", formId, "formTableField", body("formField", body("id", fieldId))))
                .andExpect(jsonPath("$.status").value(true));
        // Only Item is left after Amount was deleted, so the list holds a single entry.
        call(FM + "/get/form/field/List", body("formId", formId, "module", "formdatareport")).andExpect(jsonPath("$.data.data.length()").value(1));
        // The expected pinyin is lowercase syllables joined with no spaces or tone marks.
        call(FM + "/getPinyin", body("keyWords", "交货日期")).andExpect(jsonPath("$.data.data.pinyin").value("jiaohuoriqi"));
    }

    @Test
    void fieldGroups() throws Exception {
        Long formId = newForm("Groups");
        Long fieldId = saveField(formId, body("formId", formId, "title", "Name", "componentKey", "Text").toJSONString());
        // Creates the group Basics. Its id is then read back from the group list because the save
        // reply is not used.
        data(FM + "/saveFieldGroup", body("formFieldGroup", body("formId", formId, "name", "Basics")));
        Long groupId = data(FM + "/get/field/group/list", body("formId", formId)).getJSONObject("data").getJSONArray("groupList")
                .getJSONObject(0).getLong("id");
        // Assigns the Name field to the group, which is why the group page lists Name first.
        data(FM + "/updateFormFieldGroup", body("form", body("id", formId), "formFieldGroup", body("id", groupId),
                "fieldList", new Object[] {body("id", fieldId)}));
        call(FM + "/getFieldGroupPage", body("formFieldSearchEntity", body("formId", formId, "groupId", groupId), "pageNo", 1, "pageSize", 5))
                .andExpect(jsonPath("$.data.pageDatas.result[0].formField.title").value("Name"));
        // A second group with the same name on the same form is refused.
        call(FM + "/saveFieldGroup", body("formFieldGroup", body("formId", formId, "name", "Basics")))
                .andExpect(jsonPath("$.status").value(false));
        // Once the group is batch deleted, its page reports no entries.
        data(FM + "/batch/del/groups", body("formId", formId, "ids", new Object[] {groupId}));
        call(FM + "/getFieldGroupPage", body("formFieldSearchEntity", body("formId", formId, "groupId", groupId), "pageNo", 1, "pageSize", 5))
                .andExpect(jsonPath("$.data.pageDatas.totalCount").value(0));
    }

    @Test
    void dataMaintenance() throws Exception {
        Long formId = newForm("Data");
        Long qty = saveField(formId, body("formId", formId, "title", "Qty", "dataKey", "qty", "componentKey", "NumberComponent").toJSONString());
        Long name = saveField(formId, body("formId", formId, "title", "Name", "dataKey", "name", "componentKey", "Text").toJSONString());
        // Creates two records through the open API with qty as strings, 2.50 for a and 4 for b.
        Long a = data(FM + "/openApi/createFormData", body("formId", formId, "data", body("qty", "2.50", "name", "a")))
                .getJSONObject("data").getJSONObject("datas").getLong("id");
        Long b = data(FM + "/openApi/createFormData", body("formId", formId, "data", body("qty", "4", "name", "b")))
                .getJSONObject("data").getJSONObject("datas").getLong("id");
        // Updates by condition, so only the record whose name is b gets qty 5, and the reply
        // echoes the new value.
        call(FM + "/update/formDatas", body("formId", formId, "condition", body("name", "b"), "data", body("qty", "5")))
                .andExpect(jsonPath("$.data.datas[0].data.qty").value("5"));
        // Stats over records a and b. Qty sums to 2.50 + 5 = 7.5, and the Name field reports 2 for
        // its two values.
        call(FM + "/update/findFormListStat", body("refId", a + "," + b, "permissionId", formId, "fieldIds", new Object[] {qty, name},
                "newLayout", true))
                .andExpect(jsonPath("$.data.datas[0].value").value("7.5"))
                .andExpect(jsonPath("$.data.datas[1].value").value("2"));
        call(FM + "/getListSingleFields", body("formId", formId)).andExpect(jsonPath("$.data.formFieldDtos[0].dataKey").value("name"));
        // The check covers both fields and finds no problems.
        call(FM + "/field/check/", body("formId", formId)).andExpect(jsonPath("$.data.checked").value(2))
                .andExpect(jsonPath("$.data.problems.length()").value(0));
        // Deletes Name, then plants a redundancy row for it on record a so the clean call has
        // something to remove.
        data(FM + "/deleteFormField", body("formId", formId, "formTableField", body("formField", body("id", name))));
        jdbc.update("INSERT INTO form_data_redundancy (row_id, field_id, option_id, content, tenant_key) VALUES (?, ?, '1002', 'Li Ming', 't_demo')", a, name);
        // Cleaning by field id must leave no form_data_redundancy rows for Name. Its stat
        // afterwards reports 0.
        data(FM + "/clean/redundancy", body("module", "formdatareport", "fieldIds", new Object[] {name}));
        org.assertj.core.api.Assertions.assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM form_data_redundancy WHERE field_id = ?",
                Integer.class, name)).isZero();
        call(FM + "/update/findFormListStat", body("refId", a + "," + b, "permissionId", formId, "fieldIds", new Object[] {name},
                "newLayout", true)).andExpect(jsonPath("$.data.datas[0].value").value("0"));
        // The form query keys items by dataKey, with the field title as the label.
        call(FM + "/form/query", body("formId", formId)).andExpect(jsonPath("$.data.items.qty.label").value("Qty"));
        // An id that no record has makes the manager update fail.
        call(FM + "/update/updateManagerData", body("formId", formId, "ids", new Object[] {123L}))
                .andExpect(jsonPath("$.status").value(false));
        // The same empty initData call is refused when sent as employee 1002.
        mvc.perform(post(FM + "/update/initData").header("X-Employee-Id", "1002").contentType(MediaType.APPLICATION_JSON)
                .content("{}")).andExpect(jsonPath("$.status").value(false));
    }

    @Test
    void fieldTemplates() throws Exception {
        String t = "/api/formdatareport/form/field/template";
        // A nanoTime title makes the fieldName searches below match only this test's templates.
        String title = "Tpl" + System.nanoTime();
        Long id = data(t + "/save/field/template", body("jsonObj", body("title", title, "componentKey", "Text").toJSONString()))
                .getJSONObject("data").getJSONObject("formField").getLong("id");
        // fieldStatus 0 is stored and read back unchanged.
        data(t + "/set/field/template/enable", body("fieldTemplate", body("id", id, "fieldStatus", 0)));
        call(t + "/get/field/template", body("fieldTemplate", body("id", id)))
                .andExpect(jsonPath("$.data.fieldTemplate.fieldStatus").value(0));
        // Template pages report their columns under the fieldTemplate project.
        call(t + "/get/field/template/page", body("formFieldSearchEntity", body("fieldName", title), "pageNo", 1, "pageSize", 5))
                .andExpect(jsonPath("$.data.pageDatas.totalCount").value(1))
                .andExpect(jsonPath("$.data.formColumns[0].project").value("fieldTemplate"));
        // After the batch delete, the title search finds nothing.
        data(t + "/batch/delete/field/template", body("ids", new Object[] {id}));
        call(t + "/get/field/template/page", body("formFieldSearchEntity", body("fieldName", title), "pageNo", 1, "pageSize", 5))
                .andExpect(jsonPath("$.data.pageDatas.totalCount").value(0));
        Long formId = newForm("Templates");
        // Copies a newly saved form field into the templates, where a search finds it under its
        // own title plus F.
        data(FM + "/save/field/to/template", body("formId", formId, "ids", new Object[] {saveField(formId,
                body("formId", formId, "title", title + "F", "componentKey", "Text").toJSONString())}));
        call(t + "/get/field/template/page", body("formFieldSearchEntity", body("fieldName", title + "F"), "pageNo", 1, "pageSize", 5))
                .andExpect(jsonPath("$.data.pageDatas.totalCount").value(1));
    }

    @Test
    void customColumnsKeptPerList() throws Exception {
        String c = "/api/formdatareport/form/custom/column";
        Long formId = newForm("Columns");
        // Saves one column, keyed title, for the fieldManage list of this form only.
        data(c + "/save/column", body("formColumns", new Object[] {body("project", "fieldManage", "form", body("id", formId),
                "columnKey", "title", "columnName", "Name", "apply", true)}));
        call(c + "/get/columns", body("formColumn", body("project", "fieldManage", "form", body("id", formId))))
                .andExpect(jsonPath("$.data.formColumns.length()").value(1));
        // The formManage list of the same form is unaffected and still starts with its name
        // column.
        call(c + "/get/columns", body("formColumn", body("project", "formManage", "form", body("id", formId))))
                .andExpect(jsonPath("$.data.formColumns[0].columnKey").value("name"));
        // The form's field page uses the saved fieldManage columns, so it shows just 1 column.
        call(FM + "/getFormFieldPage", body("formFieldSearchEntity", body("formId", formId), "pageNo", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data.formColumns.length()").value(1));
    }

    /** A form with a Money field and a Text field whose formula names it: {formId, amount, text}. */
    Long[] formulaForm(String name) throws Exception {
        Long formId = newForm(name);
        Long amount = saveField(formId, body("formId", formId, "title", "Amount", "componentKey", "Money").toJSONString());
        // The formula names the Amount field by its id in braces; for example, it is {57}*2 when
        // Amount's id is 57.
        Long text = saveField(formId, body("formId", formId, "title", "Note", "componentKey", "Text",
                "otherProperties", body("formula", "{" + amount + "}*2")).toJSONString());
        return new Long[] {formId, amount, text};
    }

    @Test
    void fieldReferences() throws Exception {
        Long[] f = formulaForm("Refs");
        // Synchronising finds one reference, recorded under the Note field that holds the formula.
        call("/api/formdatareport/form/setting/field/reference/synchronize", body("formId", f[0]))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.records[0].referenceId").value(f[2]));
    }

    @Test
    void formulaFields() throws Exception {
        Long[] f = formulaForm("Formula");
        // Asking for String fields leaves out the Money field, so only Note is listed.
        call("/api/formdatareport/form/formula/listFormFieldForFormula", body("formId", f[0], "type", "String", "module", "formdatareport"))
                .andExpect(jsonPath("$.data.length()").value(1)).andExpect(jsonPath("$.data[0].title").value("Note"));
    }

    @Test
    void encryption() throws Exception {
        Long[] f = formulaForm("Encrypt");
        Long amount = f[1];
        Long text = f[2];
        // Encryption endpoints take the form id in the path.
        String e = "/api/formdatareport/form/manage/encrypt/" + f[0];
        // Only the Note field is marked as encrypted.
        data(e + "/setConfig", body("module", "formdatareport", "mouldCode", "formdatareport", "fieldId", text, "encrypt", true));
        // The body is a raw JSON array of two field ids, and only the encrypted one comes back.
        call(e + "/config/fields/list", "[" + amount + "," + text + "]").andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].id").value(text));
        // Amount has no config, so getConfig reports encrypt false for it.
        mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get(e + "/getConfig")
                .param("module", "formdatareport").param("fieldId", String.valueOf(amount)).header("X-Employee-Id", "1001"))
                .andExpect(jsonPath("$.data.encrypt").value(false));
        // Deleting Note's config leaves the form's config list empty.
        data("/api/formdatareport/form/manage/encrypt/config/batch/delete", "[" + text + "]");
        mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get(e + "/config/list").header("X-Employee-Id", "1001"))
                .andExpect(jsonPath("$.data.length()").value(0));
    }

    @Test
    void fieldPickers() throws Exception {
        Long formId = newForm("Pickers");
        JSONObject sub = data(FM + "/saveSubForm", body("formTable", body("id", formId, "form", body("name", "Rows"))))
                .getJSONObject("data").getJSONObject("subForm");
        Long mainA = saveField(formId, body("formId", formId, "title", "Main A", "componentKey", "Text").toJSONString());
        saveField(formId, body("formId", formId, "subFormId", sub.getLong("id"), "title", "Row B", "componentKey", "Text").toJSONString());
        String b = "/api/form/browser/";
        // The picker lists main-form and subform fields together, 2 in all.
        call(b + "formField/data", body("formId", formId, "module", "formdatareport"))
                .andExpect(jsonPath("$.data.datas.length()").value(2));
        // Once Main A is encrypted, filterEncryptField drops it from the picker.
        data("/api/formdatareport/form/manage/encrypt/" + formId + "/setConfig", body("module", "formdatareport",
                "mouldCode", "formdatareport", "fieldId", mainA, "encrypt", true));
        call(b + "formField/data", body("formId", formId, "module", "formdatareport", "filterEncryptField", true))
                .andExpect(jsonPath("$.data.datas.length()").value(1));
        // Restricting to the subform table leaves only Row B, and the first dropdown offers 2
        // entries.
        call(b + "form_formField/data", body("formId", formId, "tableId", sub.getLong("id")))
                .andExpect(jsonPath("$.data.datas.length()").value(1)).andExpect(jsonPath("$.data.datas[0].name").value("Row B"))
                .andExpect(jsonPath("$.data.dropdowns[0].data.length()").value(2));
        // An empty search value is still answered with status true.
        call(b + "formComponent/autoComplete", body("searchValue", "")).andExpect(jsonPath("$.status").value(true));
        // An empty formId yields no templates.
        call(b + "fieldTemplate/data", body("formId", "", "module", "formdatareport")).andExpect(jsonPath("$.data.datas.length()").value(0));
    }

    @Test
    void fieldRulesRejectBadSaves() throws Exception {
        Long formId = newForm("Rules");
        Long other = newForm("Rules other");
        saveField(formId, body("formId", formId, "title", "Code", "dataKey", "code", "componentKey", "Text").toJSONString());
        // Same dataKey as the saved field but in other letter case; the save is refused as a
        // duplicate of code.
        JSONObject dup = body("formId", formId, "jsonObj", body("formId", formId, "title", "Code 2", "dataKey", "CODE",
                "componentKey", "Text").toJSONString());
        call(FM + "/saveFormFieldNew", dup).andExpect(jsonPath("$.status").value(false));
        // A dataKey starting with a digit is refused.
        call(FM + "/saveFormFieldNew", body("formId", formId, "jsonObj", body("formId", formId, "title", "X", "dataKey", "1x",
                "componentKey", "Text").toJSONString())).andExpect(jsonPath("$.status").value(false));
        // Form id 42 was not created by this test, and a field saved against it is refused.
        call(FM + "/saveFormFieldNew", body("formId", 42L, "jsonObj", body("formId", 42L, "title", "X",
                "componentKey", "Text").toJSONString())).andExpect(jsonPath("$.status").value(false));
        // Creates a subform belonging to the other form. Attaching a field of this form to it is
        // refused.
        Long sub = data(FM + "/saveSubForm", body("formTable", body("id", other, "form", body("name", "S"))))
                .getJSONObject("data").getJSONObject("subForm").getLong("id");
        call(FM + "/saveFormFieldNew", body("formId", formId, "jsonObj", body("formId", formId, "subFormId", sub, "title", "Y",
                "componentKey", "Text").toJSONString())).andExpect(jsonPath("$.status").value(false));
        // Checking the taken key code reports that it exists and proposes code1 instead.
        call(FM + "/checkDataKey", body("formTableField", body("formField", body("form", body("id", formId), "dataKey", "code",
                "componentKey", "Text", "title", "Code")))).andExpect(jsonPath("$.data.exist").value(true))
                .andExpect(jsonPath("$.data.dataKey").value("code1"));
        // Deleting the other form's subform through this form is refused.
        call(FM + "/delSubForm", body("formTable", body("id", formId, "form", body("id", sub))))
                .andExpect(jsonPath("$.status").value(false));
    }
}
