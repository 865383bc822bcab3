/*
 * Exercises the form data endpoints end to end. Areas covered: records with subform rows, field
 * rules, uniqueness, version stamps, layout linkage functions, component statistics, data logs
 * with masking, data relations, business data and the test endpoints. Before each test, seed
 * builds a fresh ebuilderform form and stores the new ids in instance fields. That form has a
 * required unique Name, an Amount limited to digits, and a Lines subform holding a Qty field.
 * Bodies are built as strings by data, and results are checked both in the replies and by reading
 * the physical form table through column. call defaults to employee 1001 and requires HTTP 200,
 * since failures are reported in the body.
 */
package com.zalmevel.form.jobs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.metadata.field.FormField;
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

/** Form data, its logs, data relations, business data and the test endpoints. */
@SpringBootTest
@AutoConfigureMockMvc
class FormDataJobsTest {

    @Autowired
    MockMvc mvc;
    /**
     * Typed entity stores, used to read a field's dataKey and to rewrite a stored layout, field or
     * permission directly.
     */
    @Autowired
    RecordStores stores;
    /**
     * Maps form and field ids to physical table and column names, and gives JDBC access for direct
     * checks.
     */
    @Autowired
    FormTables tables;
    /**
     * Resolves employee 1001 for the direct permission save.
     */
    @Autowired
    HrmCommonUtil hrm;

    /**
     * Ids set by seed. JUnit creates a new instance per test method, so each test works on its own
     * form.
     */
    Long formId;
    Long name;
    Long amount;
    Long subFormId;
    Long qty;

    JSONObject call(String path, Object body) throws Exception {
        return call("1001", path, body);
    }

    /**
     * Asserts HTTP 200 before parsing, so business failures must be read from the status, code and
     * msg fields of the body.
     */
    JSONObject call(String employee, String path, Object body) throws Exception {
        String json = mvc.perform(post(path).header("X-Employee-Id", employee).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(json);
    }

    @BeforeEach
    void seed() throws Exception {
        // The form name carries nanoTime so each seeded form is distinct.
        formId = call("/api/formdatareport/form/formmanage/saveForm", "{\"module\":\"ebuilderform\",\"form\":{\"name\":\"data form "
                + System.nanoTime() + "\"}}").getJSONObject("data").getLong("id");
        // Rules travel in otherProperties as a JSON string. Name is required and unique, and
        // Amount must match one or more digits.
        name = field("Name", "{\"required\":true,\"unique\":true}", null);
        amount = field("Amount", "{\"regex\":\"\\\\d+\"}", null);
        // The subform id comes back under data.subForm.id, and Qty is then placed in that subform.
        subFormId = call("/api/formdatareport/form/field/manage/saveSubForm", "{\"formTable\":{\"id\":\"" + formId
                + "\",\"form\":{\"name\":\"Lines\"}},\"dataKey\":\"lines\"}").getJSONObject("data").getJSONObject("subForm").getLong("id");
        qty = field("Qty", null, subFormId);
    }

    /** A field saved through the field manage endpoint, with its rules in otherProperties. */
    Long field(String title, String rules, Long subForm) throws Exception {
        // fastjson leaves out null values when serializing. A null rules or subForm therefore
        // omits otherProperties or subFormId, and the field lands in the main form.
        JSONObject f = new JSONObject();
        f.put("formId", formId);
        f.put("title", title);
        f.put("componentKey", "Text");
        f.put("otherProperties", rules);
        f.put("subFormId", subForm);
        JSONObject body = new JSONObject();
        body.put("formId", formId);
        body.put("jsonObj", f.toJSONString());
        return call("/api/formdatareport/form/field/manage/saveFormFieldNew", body).getJSONObject("data").getJSONObject("formField")
                .getJSONObject("formField").getLong("id");
    }

    /**
     * Builds a saveFormData body with one Name detail, an optional Amount detail, and one Qty
     * detail per row index r, with content r*10. For example, data(null, "x", "5", 0, 1) sends Qty
     * 0 at row 0 and 10 at row 1. A null id asks for a new record, and a non-null id makes the
     * body an update.
     */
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
        // The id prefix is empty for a new record. The Amount detail is left out when amountValue
        // is null.
        return String.format("{\"module\":\"ebuilderform\",\"formData\":{%s\"form\":{\"id\":\"%s\"},\"dataDetails\":[%s]}}",
                id == null ? "" : "\"id\":\"" + id + "\",", formId, details);
    }

    /**
     * Reads one cell of a record from the form's physical table. The where clause picks the row:
     * sub_form_id IS NULL for main fields, or data_index = 1 for subform row 1.
     */
    String column(Long dataId, Long fieldId, String where) {
        return tables.jdbc().queryForObject("SELECT " + FormTables.columnName(fieldId) + " FROM " + FormTables.tableName(formId)
                + " WHERE form_data_id = ? AND " + where, String.class, dataId);
    }

    @Test
    void saveReadAndUpdateFormData() throws Exception {
        // Rows 0 and 1 give Qty 0 and 10, so row 1 reads 10 below.
        JSONObject saved = call("/api/ebuilderform/form/core/saveFormData", data(null, "Alice " + formId, "12", 0, 1));
        assertThat(saved.getBoolean("status")).as(saved.toJSONString()).isTrue();
        Long dataId = saved.getJSONObject("data").getLong("id");
        assertThat(column(dataId, name, "sub_form_id IS NULL")).isEqualTo("Alice " + formId);
        assertThat(column(dataId, qty, "data_index = 1")).isEqualTo("10");

        JSONObject view = call("/api/ebuilderform/form/core/getFormDataAndLayout",
                "{\"module\":\"ebuilderform\",\"dataId\":\"" + dataId + "\"}");
        assertThat(view.getBoolean("status")).as(view.toJSONString()).isTrue();
        // Four details come back: Name, Amount and the two Qty rows.
        assertThat(view.getJSONObject("data").getJSONObject("formData").getJSONArray("dataDetails")).hasSize(4);
        // Resaving with the stamp just read passes the version check. The stamp is slipped into
        // the body just before the form key.
        String stamp = view.getJSONObject("data").getJSONObject("formData").getString("updateTimeStamp");
        JSONObject current = call("/api/ebuilderform/form/core/saveFormData", data(dataId, "Alice " + formId, "12", 0, 1)
                .replace("\"form\":", "\"updateTimeStamp\":\"" + stamp + "\",\"form\":"));
        assertThat(current.getBoolean("status")).as(current.toJSONString()).isTrue();

        // A single-field save changes only Amount and leaves the record in submit status.
        JSONObject field = call("/api/ebuilderform/form/core/saveFieldData",
                "{\"module\":\"ebuilderform\",\"formData\":{\"id\":\"" + dataId + "\",\"dataDetails\":[{\"formField\":{\"id\":\""
                        + amount + "\"},\"content\":\"99\"}]}}");
        assertThat(field.getBoolean("status")).as(field.toJSONString()).isTrue();
        assertThat(field.getJSONObject("data").getString("dataStatus")).isEqualTo("submit");
        assertThat(column(dataId, amount, "sub_form_id IS NULL")).isEqualTo("99");

        // Page size 1 over the two Qty rows gives total 2 with one row returned.
        JSONObject page = call("/api/ebuilderform/form/core/getSubFormDataByPage", "{\"module\":\"ebuilderform\",\"dataId\":\""
                + dataId + "\",\"subFormId\":\"" + subFormId + "\",\"pageNo\":1,\"pageSize\":1}");
        assertThat(page.getJSONObject("data").getLong("totalCount")).isEqualTo(2);
        assertThat(page.getJSONObject("data").getJSONArray("result")).hasSize(1);
    }

    @Test
    void layoutAndLinkageFunctions() throws Exception {
        // Line is a second subform field, which the linkage below fills in.
        Long line = field("Line", null, subFormId);
        Long multi = call("/api/formdatareport/form/builder/getFormLayout", "{\"module\":\"formdatareport\",\"formId\":\"" + formId
                + "\"}").getJSONObject("data").getJSONObject("formLayoutMultiple").getLong("id");
        // Component c1 places Amount. Component c2 places Line and gives it a SUM relate function
        // over Amount and Qty.
        String comps = String.format("{\"id\":\"c1\",\"type\":\"Text\",\"config\":{\"fieldId\":\"%s\"}},{\"id\":\"c2\",\"type\":\"Text\","
                + "\"config\":{\"fieldId\":\"%s\",\"relateFunc\":{\"type\":\"SUM\",\"fieldIds\":[\"%s\",\"%s\"]}}}", amount, line, amount, qty);
        call("/api/formdatareport/form/builder/saveFormAndLayout", "{\"module\":\"formdatareport\",\"form\":{\"id\":\"" + formId
                + "\"},\"formLayout\":{\"layoutMultiId\":\"" + multi + "\",\"pageLayouts\":[{\"name\":\"P\",\"components\":[" + comps + "]}]}}");
        JSONObject layout = call("/api/ebuilderform/form/core/getFormLayout", "{\"module\":\"ebuilderform\",\"formId\":\"" + formId + "\"}");
        assertThat(layout.getBoolean("status")).as(layout.toJSONString()).isTrue();
        Long layoutId = layout.getJSONObject("data").getJSONObject("formLayout").getLong("id");
        // The relate config names Line as the target of its first function.
        assertThat(layout.getJSONObject("data").getJSONObject("relateConfig").getJSONArray("relateFuncs").getJSONObject(0)
                .getLong("fieldId")).isEqualTo(line);

        // the component endpoints: the field's config in that layout, and its layout in the form's current one
        JSONObject config = call("/api/ebuilderform/form/comp/getFieldConfig", "{\"layoutId\":\"" + layoutId + "\",\"fieldId\":\"" + line + "\"}");
        assertThat(config.getJSONObject("data").getJSONObject("relateFunc").getString("type")).as(config.toJSONString()).isEqualTo("SUM");
        // Moving the stored layout to another tenant makes getFieldConfig fail for this user. The
        // original tenant is then restored so later calls find the layout again.
        var layouts = stores.of(com.zalmevel.common.form.layout.FormLayoutVersion.class);
        var stored = layouts.get(layoutId);
        String tenant = stored.getTenantKey();
        stored.setTenantKey("t_other"); // another tenant's layout is not read
        layouts.save(stored, new SimpleEmployee("t_other"));
        assertThat(call("/api/ebuilderform/form/comp/getFieldConfig", "{\"layoutId\":\"" + layoutId + "\",\"fieldId\":\"" + line + "\"}")
                .getBoolean("status")).isFalse();
        stored.setTenantKey(tenant);
        layouts.save(stored, new SimpleEmployee(tenant));
        JSONObject fieldLayout = call("/api/ebuilderform/form/comp/getFieldLayout", "{\"module\":\"ebuilderform\",\"fieldId\":\"" + line + "\"}");
        assertThat(JSON.parseObject(fieldLayout.getJSONObject("data").getString("layoutDetail")).getString("fieldId")).isEqualTo(String.valueOf(line));

        // Inserts the layout id ahead of the form key in a data body.
        String withLayout = "\"formLayout\":{\"id\":\"" + layoutId + "\"},\"form\":";
        // Execute returns Line per row: Amount 5 plus Qty 0 gives 5, and plus Qty 10 gives 15.
        JSONObject executed = call("/api/ebuilderform/form/core/execute", data(null, "x", "5", 0, 1).replace("\"form\":", withLayout));
        assertThat(executed.getJSONArray("data").stream().map(d -> ((JSONObject) d).getString("content"))).containsExactly("5", "15");

        Long dataId = save("Line " + formId, "5");
        // Adds Qty rows 0 and 1 to the saved record before the linkage save.
        call("/api/ebuilderform/form/core/saveFieldData", data(dataId, "Line " + formId, "5", 0, 1));
        // Recomputes only row 1 with Amount 7, so 7 + 10 = 17 is stored in Line and Amount itself
        // is saved as 7.
        JSONObject saved = call("/api/ebuilderform/form/core/executeAndSaveFieldData", "{\"module\":\"ebuilderform\",\"dataIndexs\":[1],"
                + "\"formData\":{\"id\":\"" + dataId + "\"," + withLayout + "{\"id\":\"" + formId + "\"},\"dataDetails\":[{\"formField\":"
                + "{\"id\":\"" + amount + "\"},\"content\":\"7\"}]}}");
        assertThat(saved.getBoolean("status")).as(saved.toJSONString()).isTrue();
        assertThat(column(dataId, line, "data_index = 1")).isEqualTo("17");
        assertThat(column(dataId, amount, "sub_form_id IS NULL")).isEqualTo("7");
    }

    @Test
    void rulesUniqueAndVersionConflict() throws Exception {
        // An empty Name fails the required rule. Amount 1 raises no issue since it is all digits.
        JSONObject missing = call("/api/ebuilderform/form/core/saveFormData", data(null, "", "1"));
        assertThat(missing.getBoolean("status")).isFalse();
        assertThat(missing.getString("msg")).contains("Name is required");
        // validateData checks without saving. "a1" breaks the digits rule, and only Amount appears
        // in the errors.
        JSONObject badAmount = call("/api/ebuilderform/form/core/validateData",
                "{\"module\":\"ebuilderform\",\"formData\":" + JSON.parseObject(data(null, "x", "a1")).getString("formData") + "}");
        assertThat(badAmount.getJSONObject("data").getBoolean("passed")).isFalse();
        assertThat(badAmount.getJSONObject("data").getJSONObject("errors").keySet()).containsExactly(String.valueOf(amount));

        // Bob is saved with three Qty rows. A second record with the same Name is refused.
        JSONObject first = call("/api/ebuilderform/form/core/saveFormData", data(null, "Bob " + formId, null, 0, 1, 2));
        Long dataId = first.getJSONObject("data").getLong("id");
        assertThat(call("/api/ebuilderform/form/core/saveFormData", data(null, "Bob " + formId, null)).getString("msg"))
                .contains("already has the value");
        // The %s slot stays empty or carries the record's own id.
        String unique = "{\"module\":\"ebuilderform\",\"dataDetail\":{\"formField\":{\"id\":\"" + name + "\"},\"content\":\"Bob "
                + formId + "\"%s}}";
        // Without a record id, the existing value is a conflict with code 409, naming employee
        // 1001 as the one who saved it.
        JSONObject conflict = call("/api/ebuilderform/form/core/checkUnique", String.format(unique, ""));
        assertThat(conflict.getIntValue("code")).isEqualTo(409);
        assertThat(conflict.getJSONObject("data").getJSONObject("operator").getLong("id")).isEqualTo(1001L);
        // With its own record id, the value is not a conflict.
        JSONObject own = call("/api/ebuilderform/form/core/checkUnique", String.format(unique, ",\"formData\":{\"id\":\"" + dataId + "\"}"));
        assertThat(own.getBoolean("status")).isTrue();

        // a full save drops the subform rows it no longer sends; a stale version is refused
        JSONObject resave = call("/api/ebuilderform/form/core/saveFormData", data(dataId, "Bob " + formId, null, 0));
        assertThat(resave.getBoolean("status")).as(resave.toJSONString()).isTrue();
        assertThat(tables.jdbc().queryForObject("SELECT COUNT(*) FROM " + FormTables.tableName(formId)
                + " WHERE sub_form_id IS NOT NULL AND form_data_id = ?", Integer.class, dataId)).isEqualTo(1);
        // Stamp 1 does not match the stored version, so the save fails with code 500.
        String stale = data(dataId, "Bob " + formId, null).replace("\"form\":", "\"updateTimeStamp\":\"1\",\"form\":");
        JSONObject refused = call("/api/ebuilderform/form/core/saveFormData", stale);
        assertThat(refused.getIntValue("code")).isEqualTo(500);

        // fields of an unknown record are not saved
        assertThat(call("/api/ebuilderform/form/core/saveFieldData", "{\"module\":\"ebuilderform\",\"formData\":{\"id\":\"1\"}}")
                .getBoolean("status")).isFalse();
    }

    /**
     * Saves a new record with no subform rows and returns its id.
     */
    Long save(String nameValue, String amountValue) throws Exception {
        return call("/api/ebuilderform/form/core/saveFormData", data(null, nameValue, amountValue)).getJSONObject("data").getLong("id");
    }

    @Test
    void componentData() throws Exception {
        // Name values here are option ids. The third record picks both 1001 and 1002, and the
        // amounts are 7, 7 and 8.
        Long first = save("1001", "7");
        save("1002", "7");
        save("1001,1002", "8");
        String comp = "/api/ebuilderform/form/comp/";
        String fields = "{\"module\":\"ebuilderform\",\"fieldIds\":[\"" + name + "\"]";
        // Option 1001 is picked in the first and third records, so the count is 2.
        assertThat(call(comp + "getSelectedTimesByOptionIdAndFieldIds/1001", fields + "}").getIntValue("data")).isEqualTo(2);
        // Two entries come back, one per option seen in Name.
        assertThat(call(comp + "getSelectedTimesByFieldIds", fields + "}").getJSONArray("data")).hasSize(2);
        JSONObject employees = call(comp + "getSelectedEmployeesByFieldIds", fields + "}");
        // The second entry resolves the option to an employee's name.
        assertThat(employees.getJSONArray("data").getJSONObject(1).getString("name")).isEqualTo("Li Ming");
        String one = "{\"module\":\"ebuilderform\",\"fieldId\":\"" + amount + "\"";
        // Amount 8 appears in one record.
        assertThat(call(comp + "getSelectedTimesByOptionId", one + ",\"optionId\":\"8\"}").getIntValue("data")).isEqualTo(1);
        JSONObject history = call(comp + "getSelectedTimesByFieldId", one + "}");
        // The first history entry for Amount holds 7.
        assertThat(history.getJSONArray("data").getJSONObject(0).getString("content")).isEqualTo("7");
        // File widget data for the first record's Amount holds a single detail.
        JSONObject file = call(comp + "getFileWidgetData", one + ",\"dataDetail\":{\"formData\":{\"id\":\"" + first + "\"}}}");
        assertThat(file.getJSONObject("data").getJSONArray("dataDetails")).hasSize(1);
        // Value 1002 already exists as a Name, so the check answers with code 409.
        JSONObject unique = call(comp + "checkUnique", "{\"module\":\"ebuilderform\",\"dataDetail\":{\"formField\":{\"id\":\""
                + name + "\"},\"content\":\"1002\"}}");
        assertThat(unique.getIntValue("code")).isEqualTo(409);
        // A GET with query parameters; the value returned is the first record's Amount, 7.
        JSONObject mobile = JSON.parseObject(mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .get(comp + "getMobileInteractData").header("X-Employee-Id", "1001").param("module", "ebuilderform")
                .param("dataId", String.valueOf(first)).param("fieldId", String.valueOf(amount)))
                .andReturn().getResponse().getContentAsString());
        assertThat(mobile.getJSONObject("data").getString("value")).isEqualTo("7");
        // The QR text embeds the qrCodeId generated in the same reply.
        JSONObject qr = JSON.parseObject(mvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .get(comp + "createQrCode").header("X-Employee-Id", "1001")).andReturn().getResponse().getContentAsString());
        assertThat(qr.getJSONObject("data").getString("qrCodeText")).contains("qrCodeId=" + qr.getJSONObject("data").getString("qrCodeId"));
        assertThat(call(comp + "viewVirtualList", "{}").getJSONArray("data").toJSONString()).contains("Project organisation");
        // Storage settings come back as physical and share, in that order.
        assertThat(call(comp + "queryFormStorageSetting", "{\"module\":\"ebuilderform\"}").getJSONObject("data")
                .getJSONArray("storageSettings")).containsExactly("physical", "share");
    }

    @Test
    void dataLogs() throws Exception {
        // Creates one record, then changes its Amount from 1 to 2.
        Long dataId = save("Carol " + formId, "1");
        call("/api/ebuilderform/form/core/saveFieldData", "{\"module\":\"ebuilderform\",\"formData\":{\"id\":\"" + dataId
                + "\",\"dataDetails\":[{\"formField\":{\"id\":\"" + amount + "\"},\"content\":\"2\"}]}}");
        String body = "{\"module\":\"ebuilderform\",\"pageNo\":1,\"formDataId\":\"" + dataId + "\"%s}";
        // an encrypted field's values are masked in the listed page, not in the stored logs
        call("/api/formdatareport/form/manage/encrypt/" + formId + "/setConfig",
                "{\"module\":\"ebuilderform\",\"mouldCode\":\"ebuilderform\",\"fieldId\":\"" + amount + "\",\"encrypt\":true}");
        // The record has three log entries in all.
        JSONObject logs = call("/api/ebuilderform/form/log/findFormDataRecordLogs", String.format(body, ""));
        assertThat(logs.getJSONObject("data").getLong("totalCount")).as(logs.toJSONString()).isEqualTo(3);
        // workflow logs are for the record's creator (or an admin) only
        String flow = String.format(body, "").replace("ebuilderform", "workflow");
        // The same body sent under the workflow module returns 0 logs for employee 1002 and 3 for
        // employee 1001.
        assertThat(call("1002", "/api/workflow/form/log/findFormDataRecordLogs", flow).getJSONObject("data").getLong("totalCount")).isZero();
        assertThat(call("/api/workflow/form/log/findFormDataRecordLogs", flow).getJSONObject("data").getLong("totalCount")).isEqualTo(3);
        // The newest entry is the Amount change, with its new value masked as two asterisks.
        JSONObject latest = logs.getJSONObject("data").getJSONArray("result").getJSONObject(0);
        assertThat(latest.getString("fieldName")).isEqualTo("Amount");
        assertThat(latest.getString("newContent")).isEqualTo("**");
        // Group view bundles the logs into 2 records, and the newest group starts with the Amount
        // change.
        JSONObject groups = call("/api/ebuilderform/form/log/findFormDataRecordLogs", String.format(body, ",\"viewType\":\"group\""));
        assertThat(groups.getJSONObject("data").getJSONArray("records")).hasSize(2);
        assertThat(groups.getJSONObject("data").getJSONArray("records").getJSONObject(0).getJSONArray("logs")
                .getJSONObject(0).getString("fieldName")).isEqualTo("Amount");
        // originalValue true returns the unmasked old value 1, and false returns the new value 2.
        // An unknown log id fails.
        String one = "{\"module\":\"ebuilderform\",\"id\":\"" + latest.getString("id") + "\",\"originalValue\":%s}";
        assertThat(call("/api/ebuilderform/form/log/findDesensitizedFormDataLog", String.format(one, "true")).getString("data")).isEqualTo("1");
        assertThat(call("/api/ebuilderform/form/log/findDesensitizedFormDataLog", String.format(one, "false")).getString("data")).isEqualTo("2");
        assertThat(call("/api/ebuilderform/form/log/findDesensitizedFormDataLog", "{\"module\":\"ebuilderform\",\"id\":\"1\"}")
                .getBoolean("status")).isFalse();
    }

    @Test
    void dataRelations() throws Exception {
        String base = "/api/ebuilderform/form/data/relate/";
        // Relates the form to itself. Each save returns the new relation first in relates.
        String relation = "{\"module\":\"ebuilderform\",\"formId\":\"" + formId + "\",\"relateFormId\":\"" + formId + "\",\"name\":\"%s\"}";
        Long a = call(base + "save", String.format(relation, "a")).getJSONObject("data").getJSONArray("relates").getJSONObject(0).getLong("id");
        Long b = call(base + "save", String.format(relation, "b")).getJSONObject("data").getJSONArray("relates").getJSONObject(0).getLong("id");
        call(base + "save", String.format(relation, "c"));
        // Unknown form ids are refused.
        assertThat(call(base + "save", "{\"module\":\"ebuilderform\",\"formId\":\"1\",\"relateFormId\":\"2\"}").getBoolean("status")).isFalse();
        String list = "{\"module\":\"ebuilderform\",\"formId\":\"" + formId + "\"}";
        assertThat(call(base + "list", list).getJSONObject("data").getIntValue("total")).isEqualTo(3);
        // Deleting a works once, and a second delete of the same id fails.
        assertThat(call(base + "delete", "{\"module\":\"ebuilderform\",\"id\":\"" + a + "\"}").getBoolean("status")).isTrue();
        assertThat(call(base + "delete", "{\"module\":\"ebuilderform\",\"id\":\"" + a + "\"}").getBoolean("status")).isFalse();
        // After b is batch deleted, c comes first among the remaining relations.
        call(base + "batchDelete", "{\"module\":\"ebuilderform\",\"ids\":[\"" + b + "\"]}");
        assertThat(call(base + "list", list).getJSONObject("data").getJSONArray("relates").getJSONObject(0).getString("name")).isEqualTo("c");
    }

    @Test
    void businessData() throws Exception {
        Long dataId = save("Dan " + formId, "5");
        String base = "/api/ebuilderform/business/";
        // Deleting the subform's Qty field leaves Name and Amount as the 2 business fields.
        call("/api/formdatareport/form/field/manage/deleteFormField", "{\"module\":\"ebuilderform\",\"formId\":\"" + formId
                + "\",\"formTableField\":{\"formField\":{\"id\":\"" + qty + "\"}}}");
        assertThat(call(base + "listBusinessField", "{\"formId\":\"" + formId + "\"}").getJSONArray("data")).hasSize(2);
        JSONObject one = call(base + "getBusinessData", "{\"dataId\":\"" + dataId + "\"}");
        // Values are keyed by field dataKey, which is read from the stored Amount field.
        assertThat(one.getJSONObject("data").getJSONObject("values").getString(stores.of(FormField.class).get(amount).getDataKey())).isEqualTo("5");
        assertThat(call(base + "listBusinessDatas", "{\"formId\":\"" + formId + "\"}").getJSONArray("data")).hasSize(1);
        // Asked as employee 1003, the operator map is keyed by record id and gives that record's
        // operator name.
        assertThat(call("1003", base + "getBusinessDataOperator", "{\"dataId\":\"" + dataId + "\"}").getJSONObject("data")
                .getJSONObject(String.valueOf(dataId)).getString("name")).isEqualTo("Chen Admin");
        // The connection test answers with status true.
        assertThat(call(base + "testInterfaceConnection", "{}").getBoolean("status")).isTrue();
    }

    @Test
    void testEndpoints() throws Exception {
        // setRelateRedis is refused for employee 1002.
        assertThat(call("1002", "/api/ebuilderform/form/test/setRelateRedis", "[\"t_demo\"]").getBoolean("status")).isFalse();
        Long dataId = save("Eve " + formId, "3");
        FormField relating = stores.of(FormField.class).get(amount);
        // Points Amount at this form's Name field as its relation source.
        relating.setOtherProperties("{\"relateFormId\":\"" + formId + "\",\"relateFieldId\":\"" + name + "\"}");
        // Of the two contents, only the saved Eve name matches a record, and it maps to that
        // record's id.
        JSONObject relate = call("/api/ebuilderform/form/test/getRelateData", "{\"fieldId\":\"" + amount
                + "\",\"contents\":[\"Eve " + formId + "\",\"nobody\"]}");
        assertThat(relate.getJSONObject("data").keySet()).containsExactly("Eve " + formId);
        assertThat(relate.getJSONObject("data").getJSONObject("Eve " + formId).getLong("relateId")).isEqualTo(dataId);
        // Adds a column f_1 that no field owns. The check reports it as unknown, alongside the one
        // record.
        tables.ensureColumn(FormTables.tableName(formId), "f_1");
        JSONObject check = call("/api/ebuilderform/form/test/checkFormData", "{\"formId\":\"" + formId + "\"}");
        assertThat(check.getJSONObject("data").getIntValue("dataCount")).isEqualTo(1);
        assertThat(check.getJSONObject("data").getJSONArray("unknownColumns")).containsExactly("f_1");

        // Saves a field permission tied to layout 1 directly. permissionCheck then flags the form
        // as needing conversion, and after permissionConvert it reports 1 new permission.
        com.zalmevel.common.form.fieldpermission.FieldPermission old = new com.zalmevel.common.form.fieldpermission.FieldPermission();
        old.setFormId(formId);
        old.setLayoutId(1L);
        stores.of(com.zalmevel.common.form.fieldpermission.FieldPermission.class).save(old, hrm.getSimpleEmployee(1001L));
        String forms = "[{\"formId\":\"" + formId + "\"}]";
        assertThat(call("/api/ebuilderform/form/test/permissionCheck/ebuilderform", forms).getJSONArray("data").getJSONObject(0)
                .getBoolean("needConvert")).isTrue();
        assertThat(call("/api/ebuilderform/form/test/permissionConvert", forms).getBoolean("data")).isTrue();
        assertThat(call("/api/ebuilderform/form/test/permissionCheck/ebuilderform", forms).getJSONArray("data").getJSONObject(0)
                .getIntValue("newCount")).isEqualTo(1);
    }
}
