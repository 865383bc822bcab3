/*
 * Exercises physical tables, scheduled index tasks, write-back of shown values, browser field
 * configs and item permissions through MockMvc as employee 1001, checking both the JSON answers
 * and the database. Before each test, seed makes a fresh form through saveForm and adds a Text
 * field and an Employee field through the field-manage endpoint. Records are saved through
 * saveFormData, and the checks read the form's table, information_schema and the redundancy table
 * over JDBC. Most tests depend on call order: a form must first be made physical before indexes
 * can be added, and tasks and columns are checked after the calls that make them.
 */
package com.zalmevel.form.jobs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.formmanage.item.permission.FormItemPermission;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.common.constant.formdef.WfpRelateFormType;
import com.zalmevel.workflow.common.entity.pathdef.path.base.WfpBaseInfoEntity;
import com.zalmevel.workflow.pathdef.api.rest.formdef.WfpRelateFormRest;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Physical tables, their index tasks, the write-back of shown values, browser configs, item permissions. */
@SpringBootTest
@AutoConfigureMockMvc
class TablesJobsTest {
    /**
     * Prefix of the physical-table endpoints.
     */
    private static final String PT = "/api/formdatareport/form/physical/table";
    /**
     * Prefix of the index schedule-task endpoints.
     */
    private static final String TASKS = "/api/formdatareport/form/physical/schedule";
    /**
     * Prefix of the field-manage endpoints used to create and delete fields.
     */
    private static final String FM = "/api/formdatareport/form/field/manage";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private RecordStores stores;
    @Autowired
    private FormTables formTables;
    @Autowired
    private HrmCommonUtil hrm;
    @Autowired
    private WfpRelateFormRest wfpRelateFormRest;

    private SimpleEmployee emp;
    /**
     * Reloaded from the store after the endpoint creates it, so its id and table name come from
     * the stored form.
     */
    private Form form;
    private FormField text;
    private FormField employee;

    /** A form created through the saveForm endpoint, with a text and an employee field (seeded). */
    @BeforeEach
    void seed() throws Exception {
        emp = hrm.getSimpleEmployee(1001L);
        // nanoTime keeps form names distinct, which matters because browserConfigs calls seed a
        // second time in the same test.
        JSONObject created = post("/api/formdatareport/form/formmanage/saveForm", new JSONObject().fluentPut("module",
                "formdatareport").fluentPut("form", new JSONObject().fluentPut("name", "tables " + System.nanoTime())));
        form = stores.of(Form.class).get(created.getJSONObject("data").getLong("id"), emp);
        // The component keys decide the field kind; only the Employee field serves as a browser
        // field in browserConfigs.
        text = field("Text", "Title");
        employee = field("Employee", "Members");
    }

    /** A field saved through the field manage endpoint. */
    private FormField field(String componentKey, String title) throws Exception {
        // The field definition is sent as a JSON string inside jsonObj, not as a nested object.
        JSONObject json = new JSONObject().fluentPut("formId", form.getId()).fluentPut("title", title)
                .fluentPut("componentKey", componentKey);
        JSONObject saved = post(FM + "/saveFormFieldNew", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("jsonObj", json.toJSONString()));
        // The saved field's id sits two formField levels deep in the answer.
        return stores.of(FormField.class).get(saved.getJSONObject("data").getJSONObject("formField")
                .getJSONObject("formField").getLong("id"), emp);
    }

    /** One form data record saved through the saveFormData endpoint, with the values of the text and employee fields. */
    private long row(String title, String members) throws Exception {
        // Asserts success and returns the new record id; tests that expect a refused save call
        // save directly.
        JSONObject saved = save(title, members);
        assertThat(saved.getBoolean("status")).as(saved.toJSONString()).isTrue();
        return saved.getJSONObject("data").getLong("id");
    }

    private JSONObject save(String title, String members) throws Exception {
        // One detail per field, each referring to the field only by id.
        JSONObject data = new JSONObject().fluentPut("form", new JSONObject().fluentPut("id", form.getId()))
                .fluentPut("dataDetails", new Object[] {detail(text, title), detail(employee, members)});
        return post("/api/formdatareport/form/core/saveFormData", new JSONObject().fluentPut("module", "formdatareport")
                .fluentPut("formData", data));
    }

    private static JSONObject detail(FormField field, String content) {
        return new JSONObject().fluentPut("formField", new JSONObject().fluentPut("id", field.getId()))
                .fluentPut("content", content);
    }

    /** The id of the record's main row in the form's table. */
    private long mainRow(long dataId) {
        // The main row is the one with no sub_form_id; queryForObject throws when there is no such
        // row or more than one.
        return formTables.jdbc().queryForObject("SELECT id FROM " + form.getTableName()
                + " WHERE form_data_id = ? AND sub_form_id IS NULL", Long.class, dataId);
    }

    /**
     * Every request runs as employee 1001; GET calls pass null and send no body.
     */
    private JSONObject call(MockHttpServletRequestBuilder request, Object body) throws Exception {
        request.header("X-Employee-Id", "1001");
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        // Parses whatever body comes back, so callers read status, Success or code as each
        // endpoint provides them.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    private JSONObject post(String url, Object body) throws Exception {
        return call(MockMvcRequestBuilders.post(url), body);
    }

    /**
     * The body several physical-table endpoints expect: the form nested under "form".
     */
    private JSONObject formRef() {
        return new JSONObject().fluentPut("form", new JSONObject().fluentPut("id", form.getId()));
    }

    /**
     * Column names are read from information_schema by the form's table name.
     */
    private List<String> columns() {
        return formTables.jdbc().queryForList("SELECT column_name FROM information_schema.columns WHERE table_name = ?",
                String.class, form.getTableName());
    }

    private List<String> indexes() {
        return formTables.jdbc().queryForList("SELECT index_name FROM information_schema.indexes WHERE table_name = ?",
                String.class, form.getTableName());
    }

    /**
     * Field ids are varargs, so one call can request an index over several columns.
     */
    private JSONObject addIndex(String name, String type, Long... fieldIds) throws Exception {
        return post(PT + "/add/index", new JSONObject().fluentPut("formId", form.getId()).fluentPut("indexName", name)
                .fluentPut("fieldIdList", fieldIds).fluentPut("indexType", type).fluentPut("parserType", "DEFAULT"));
    }

    /**
     * Converts a form with one record to a physical table, adds and removes a field column, and
     * converts it back.
     */
    @Test
    void physicalTableLifecycle() throws Exception {
        // The record exists before conversion, so the conversion must carry it into the physical
        // table.
        long dataId = row("first", "1002");
        JSONObject byForm = new JSONObject().fluentPut("formId", form.getId());
        // These physical-table endpoints report success in a top-level Success flag instead of
        // status.
        assertThat(post(PT + "/isPhysical", byForm).getBoolean("Success")).isFalse();

        assertThat(post(PT + "/saveOneDataToPhysicalTable", formRef()).getBoolean("Success")).isTrue();
        assertThat(post(PT + "/isPhysical", byForm).getBoolean("Success")).isTrue();
        // Asking by field id gives the same answer as asking by form id.
        assertThat(post(PT + "/isPhysical", new JSONObject().fluentPut("fieldId", text.getId()))
                .getBoolean("Success")).isTrue();

        JSONObject existed = call(get(PT + "/list/existedDataByFieldId").param("fieldId", "" + text.getId()), null);
        // The only record listed for the text field is the one saved before conversion.
        assertThat(existed.getJSONObject("data").getJSONArray("dataIds").getJSONObject(0).getLong("id"))
                .isEqualTo(dataId);

        // a field added later gets its column from the field check; the local cache lists what was made
        FormField later = field("Text", "Later");
        // The field check is what adds the new field's column to the physical table.
        assertThat(post(PT + "/check/field", byForm).getBoolean("Success")).isTrue();
        assertThat(columns()).contains(FormTables.columnName(later.getId()));
        JSONObject cache = post(PT + "/get/local/cache", byForm).getJSONObject("data");
        assertThat(cache.getJSONArray("result").getJSONObject(0).getString("cacheKey")).isEqualTo("field");
        assertThat(post(PT + "/clean/cache", formRef().fluentPut("keyWords", "deleteFormFieldCache"))
                .getBoolean("Success")).isTrue();
        // After the field cache is cleaned, the local cache lists nothing.
        assertThat(post(PT + "/get/local/cache", byForm).getJSONObject("data").getJSONArray("result")).isEmpty();

        // a deleted field: its column is listed, then dropped
        post(FM + "/deleteFormField", new JSONObject().fluentPut("formId", form.getId()).fluentPut("formTableField",
                new JSONObject().fluentPut("formField", new JSONObject().fluentPut("id", later.getId()))));
        String clear = PT + "/update/clearDeleteColumn";
        // onlySearch lists the deleted field's leftover column without dropping it.
        JSONObject found = call(get(clear).param("formId", "" + form.getId()).param("onlySearch", "true"), null);
        assertThat(found.getJSONObject("data").getJSONArray("delField").getJSONObject(0).getLong("fieldId"))
                .isEqualTo(later.getId());
        // The same call without onlySearch drops it and counts one cleared column.
        assertThat(call(get(clear).param("formId", "" + form.getId()), null).getJSONObject("data")
                .getInteger("clearCount")).isEqualTo(1);
        assertThat(columns()).doesNotContain(FormTables.columnName(later.getId()))
                .contains(FormTables.columnName(text.getId()));

        // Converting back reports success one level down, under data.Success.
        assertThat(post(PT + "/saveDataToShareTable", formRef()).getJSONObject("data").getBoolean("Success")).isTrue();
        assertThat(post(PT + "/isPhysical", byForm).getBoolean("Success")).isFalse();
        // the data stays where the form's records read it
        assertThat(call(get(PT + "/list/existedDataByFieldId").param("fieldId", "" + text.getId()), null)
                .getJSONObject("data").getLong("totalCount")).isEqualTo(1);
    }

    /**
     * Each refused call is checked before the call that would make it valid, so the order of steps
     * matters.
     */
    @Test
    void physicalTableRulesAndErrors() throws Exception {
        // a form that is not physical: no index, no share-table conversion, no closing
        assertThat(addIndex("idx_np_" + form.getId(), "NORMAL", text.getId()).getBoolean("Success")).isFalse();
        assertThat(post(PT + "/saveDataToShareTable", formRef()).getJSONObject("data").getBoolean("Success")).isFalse();
        assertThat(post(PT + "/closePhysicalTable", formRef()).getBoolean("Success")).isFalse();

        // Converts to physical without checking the answer; the rules below need a physical table.
        post(PT + "/saveOneDataToPhysicalTable", formRef());
        // An index name that is not a plain identifier is refused.
        assertThat(addIndex("bad name; drop table form_data", "NORMAL", text.getId()).getBoolean("Success")).isFalse();
        // FULLTEXT is refused for this field.
        assertThat(addIndex("idx_ft_" + form.getId(), "FULLTEXT", text.getId()).getBoolean("Success")).isFalse();
        // Field 42 does not belong to the form, so the index is refused.
        assertThat(addIndex("idx_other_" + form.getId(), "NORMAL", 42L).getBoolean("Success")).isFalse();
        assertThat(post(PT + "/del/index", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("indexName", "idx_none")).getBoolean("Success")).isFalse();
        // deleting a scheduled index cancels its task
        String name = "idx_del_" + form.getId();
        assertThat(addIndex(name, "NORMAL", text.getId()).getBoolean("Success")).isTrue();
        // A second index with the same name is refused while the first task exists.
        assertThat(addIndex(name, "NORMAL", text.getId()).getBoolean("Success")).isFalse();
        assertThat(post(PT + "/del/index", new JSONObject().fluentPut("formId", form.getId()).fluentPut("indexName", name))
                .getBoolean("Success")).isTrue();
        // Status 4 is the same value the cancel endpoint reports for a cancelled task.
        assertThat(tasks().getJSONObject(0).getInteger("triggerStatus")).isEqualTo(4);

        // closing merges an attached table into the main one
        long dataId = row("kept", "1002");
        // The attached table is keyed by the main row id, so closing can match its rows to the
        // form's rows.
        formTables.jdbc().execute("CREATE TABLE att_" + form.getId() + " (id BIGINT PRIMARY KEY, extra VARCHAR(20))");
        formTables.jdbc().update("INSERT INTO att_" + form.getId() + " VALUES (?, 'x')", mainRow(dataId));
        // The entity is fully qualified because only its path names it here.
        com.zalmevel.common.form.physical.entity.FormTable attach = new com.zalmevel.common.form.physical.entity.FormTable();
        attach.setForm(new Form(form.getId()));
        attach.setTableName("att_" + form.getId());
        attach.setTableType(com.zalmevel.common.form.physical.entity.FormTable.TableType.attach);
        stores.of(com.zalmevel.common.form.physical.entity.FormTable.class).save(attach, emp);
        // With an attached table present, conversion to the share table is refused, while closing
        // succeeds.
        assertThat(post(PT + "/saveDataToShareTable", formRef()).getJSONObject("data").getBoolean("Success")).isFalse();
        assertThat(post(PT + "/closePhysicalTable", formRef()).getBoolean("Success")).isTrue();
        // Closing is expected to bring the attached column's value into the main row of the same
        // id.
        assertThat(formTables.jdbc().queryForObject("SELECT extra FROM " + form.getTableName() + " WHERE id = ?",
                String.class, mainRow(dataId))).isEqualTo("x");
        assertThat(post(PT + "/isPhysical", new JSONObject().fluentPut("formId", form.getId())).getBoolean("Success"))
                .isFalse();

        // the data-table sync never touches the engine's own tables
        assertThat(post(PT + "/syn/table/rename", new JSONObject().fluentPut("tableName", "form_data"))
                .getBoolean("Success")).isFalse();
        String sync = "sync_" + form.getId();
        // Syncing under a new table name copies the form's one record, hence a count of 1.
        assertThat(post(PT + "/syn/table/data", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("tableName", sync).fluentPut("indexName", "one")).getBoolean("Success")).isTrue();
        assertThat(formTables.jdbc().queryForObject("SELECT COUNT(*) FROM " + sync, Integer.class)).isEqualTo(1);
        // Employee 1002 is refused the rename, and the synced table keeps its row.
        assertThat(JSON.parseObject(mvc.perform(MockMvcRequestBuilders.post(PT + "/syn/table/rename").header("X-Employee-Id", "1002")
                .contentType(MediaType.APPLICATION_JSON).content(new JSONObject().fluentPut("tableName", sync).toJSONString()))
                .andReturn().getResponse().getContentAsString()).getBoolean("Success")).isFalse();
        assertThat(formTables.jdbc().queryForObject("SELECT COUNT(*) FROM " + sync, Integer.class)).isEqualTo(1);
        // The same rename as employee 1001 succeeds.
        assertThat(post(PT + "/syn/table/rename", new JSONObject().fluentPut("tableName", sync))
                .getBoolean("Success")).isTrue();
    }

    /**
     * First page of up to 10 tasks of the form; callers pick tasks by position in this list.
     */
    private com.alibaba.fastjson.JSONArray tasks() throws Exception {
        return post(TASKS + "/queryScheduleListByPage", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("pageNo", 1).fluentPut("pageSize", 10)).getJSONObject("data").getJSONObject("pageDatas")
                .getJSONArray("result");
    }

    /**
     * Adding an index only schedules a task; the index appears once the task is run.
     */
    @Test
    void indexTasksCreateTheirIndex() throws Exception {
        post(PT + "/saveOneDataToPhysicalTable", formRef());
        String name = "idx_run_" + form.getId();
        // A UNIQUE index over the text and employee fields, so two records with equal values in
        // both collide.
        assertThat(addIndex(name, "UNIQUE", text.getId(), employee.getId()).getBoolean("Success")).isTrue();
        assertThat(addIndex("idx_cancel_" + form.getId(), "NORMAL", text.getId()).getBoolean("Success")).isTrue();
        // Right after adding, the index does not exist yet.
        assertThat(indexes()).doesNotContain(name);
        JSONObject task = tasks().getJSONObject(0);
        // Status 0 marks a task that has not run.
        assertThat(task.getInteger("triggerStatus")).isEqualTo(0);

        JSONObject run = post(TASKS + "/executeImmediately", new JSONObject().fluentPut("scheduleTaskId", task.getString("id")));
        // Running it now reports status 2, and the index then exists.
        assertThat(run.getJSONObject("data").getInteger("triggerStatus")).isEqualTo(2);
        assertThat(indexes()).contains(name);
        // a task runs once; the unique index holds
        assertThat(post(TASKS + "/executeImmediately", new JSONObject().fluentPut("scheduleTaskId", task.getString("id")))
                .getBoolean("status")).isFalse();
        // The first record with these values saves, and the same pair a second time is refused by
        // the unique index.
        row("same", "1002");
        assertThat(save("same", "1002").getBoolean("status")).isFalse();

        // The second listed task, which is cancelled instead of run.
        String other = tasks().getJSONObject(1).getString("id");
        JSONObject cancel = post(TASKS + "/cancelScheduleTaskById", new JSONObject().fluentPut("scheduleTaskId", other));
        assertThat(cancel.getJSONObject("data").getInteger("triggerStatus")).isEqualTo(4);
        // A cancelled task can be neither cancelled again nor run.
        assertThat(post(TASKS + "/cancelScheduleTaskById", new JSONObject().fluentPut("scheduleTaskId", other))
                .getBoolean("status")).isFalse();
        assertThat(post(TASKS + "/executeImmediately", new JSONObject().fluentPut("scheduleTaskId", other))
                .getBoolean("status")).isFalse();
        // The uppercase filter CANCEL is expected to match exactly one task, the one named
        // idx_cancel_.
        assertThat(post(TASKS + "/queryScheduleListByPage", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("indexName", "CANCEL").fluentPut("pageNo", 1).fluentPut("pageSize", 10))
                .getJSONObject("data").getJSONObject("pageDatas").getLong("totalCount")).isEqualTo(1);
    }

    /**
     * Write-back stores the shown names of the employees in an Employee field, one redundancy row
     * per selected id.
     */
    @Test
    void writeBackStoresTheShownNamesOfEmployeeFields() throws Exception {
        // The employee field holds two comma-separated ids.
        long dataId = row("w", "1002,1003");
        // Each write-back gets its own handleKey, built from the record id.
        JSONObject result = post("/api/formdatareport/form/other/writeBackData",
                new JSONObject().fluentPut("dataIds", "" + dataId).fluentPut("handleKey", "k" + dataId));
        assertThat(result.getInteger("code")).isEqualTo(200);
        assertThat(result.getJSONArray("failFieldList")).isEmpty();
        // Rows are ordered by option_id, so the two names come back in the order the ids were
        // selected.
        assertThat(formTables.jdbc().queryForList("SELECT content FROM form_data_redundancy WHERE row_id = ?"
                + " AND field_id = ? ORDER BY option_id", String.class, mainRow(dataId), employee.getId()))
                .containsExactly("Li Ming", "Wang Fang");
        // once the record holds 1003 only, a write-back keeps only his name
        post("/api/formdatareport/form/core/saveFieldData", new JSONObject().fluentPut("module", "formdatareport")
                .fluentPut("formData", new JSONObject().fluentPut("id", dataId)
                        .fluentPut("dataDetails", new Object[] {detail(employee, "1003")})));
        // A new handle key ("l" instead of "k") lets the write-back run again after the field
        // changed.
        post("/api/formdatareport/form/other/writeBackData",
                new JSONObject().fluentPut("dataIds", "" + dataId).fluentPut("handleKey", "l" + dataId));
        // Only the remaining employee's name is left for the row.
        assertThat(formTables.jdbc().queryForList("SELECT content FROM form_data_redundancy WHERE row_id = ?", String.class,
                mainRow(dataId))).containsExactly("Wang Fang");

        // by date range, in hourly slices; the last handled time is what the slices reached
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // A batch over today's date with handle key "b".
        JSONObject batch = post("/api/formdatareport/form/other/batchWriteBackData", new JSONObject()
                .fluentPut("beginDate", today).fluentPut("endDate", today).fluentPut("handleKey", "b" + dataId));
        assertThat(batch.getInteger("code")).isEqualTo(200);
        JSONObject last = call(get("/api/formdatareport/form/other/getLastHandleTime").param("handleKey", "b" + dataId), null);
        // The last handled time is expected to begin at midnight of today.
        assertThat(last.getString("lastHandleTime")).startsWith(today + " 00:00:00");
        // Repeating the batch with the same handle key answers with code -212.
        assertThat(post("/api/formdatareport/form/other/batchWriteBackData", new JSONObject()
                .fluentPut("beginDate", today).fluentPut("endDate", today).fluentPut("handleKey", "b" + dataId))
                .getInteger("code")).isEqualTo(-212);
        // A write-back by field id over a range in 2000 answers with code -211.
        assertThat(post("/api/formdatareport/form/other/writeBackData", new JSONObject()
                .fluentPut("fieldIds", "" + employee.getId()).fluentPut("beginDate", "2000-01-01")
                .fluentPut("endDate", "2000-01-02")).getInteger("code")).isEqualTo(-211);
    }

    /**
     * Checks which employee fields the browser-config list returns, how it treats foreign or
     * unknown forms, and the workflow paths tied to the form.
     */
    @Test
    void browserConfigs() throws Exception {
        String base = "/api/formdatareport/form/browserConfig";
        seed(); // a second form with its own employee field, which a list of this one leaves out
        // Without formIdList, only this form's employee field is counted, not the one of the form
        // made by the first seed.
        assertThat(post(base + "/queryBrowserFieldList", new JSONObject().fluentPut("module", "formdatareport")
                .fluentPut("targetId", form.getId()).fluentPut("pageNo", 1).fluentPut("pageSize", 10))
                .getJSONObject("data").getLong("totalCount")).isEqualTo(1);
        JSONObject list = post(base + "/queryBrowserFieldList", new JSONObject().fluentPut("module", "formdatareport")
                .fluentPut("targetId", form.getId()).fluentPut("formIdList", new Long[] {form.getId()})
                .fluentPut("pageNo", 1).fluentPut("pageSize", 10));
        assertThat(list.getJSONObject("data").getLong("totalCount")).isEqualTo(1);
        JSONObject config = list.getJSONObject("data").getJSONArray("result").getJSONObject(0);
        assertThat(config.getLong("fieldId")).isEqualTo(employee.getId());
        // Fields in the list support a data range.
        assertThat(config.getJSONObject("dataRangeConfig").getBoolean("support")).isTrue();
        // Unknown form id 42 makes the list call fail.
        assertThat(post(base + "/queryBrowserFieldList", new JSONObject().fluentPut("module", "formdatareport")
                .fluentPut("targetId", form.getId()).fluentPut("formIdList", new Long[] {42L}).fluentPut("pageNo", 1)
                .fluentPut("pageSize", 10)).getBoolean("status")).isFalse();
        // A form of tenant t_other, which employee 1001 may not list against.
        Form foreign = stores.of(Form.class).save(new Form(), new SimpleEmployee("t_other"));
        // Adding the foreign form to the list of forms makes the whole call fail.
        assertThat(post(base + "/queryBrowserFieldList", new JSONObject().fluentPut("module", "formdatareport")
                .fluentPut("targetId", form.getId()).fluentPut("formIdList", new Long[] {form.getId(), foreign.getId()})
                .fluentPut("pageNo", 1).fluentPut("pageSize", 10)).getBoolean("status")).isFalse();
        assertThat(post(base + "/queryBrowserFieldList", new JSONObject().fluentPut("module", "formdatareport")
                .fluentPut("targetId", foreign.getId()).fluentPut("pageNo", 1).fluentPut("pageSize", 10)).getBoolean("status")).isFalse();

        JSONObject one = post(base + "/queryBrowserField", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("fieldId", employee.getId()));
        // The single-field query reports data range as not supported for the same field.
        assertThat(one.getJSONObject("data").getJSONObject("dataRangeConfig").getBoolean("support")).isFalse();
        // The text field is not a browser field, so the query fails.
        assertThat(post(base + "/queryBrowserField", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("fieldId", text.getId())).getBoolean("status")).isFalse();

        // A workflow path tied to the form within tenant t_demo, which getRelateWorkflowId must
        // then find.
        WfpBaseInfoEntity path = new WfpBaseInfoEntity();
        path.setRelateKey(form.getId());
        path.setRelateType(WfpRelateFormType.WEA_FORM);
        path.setTenantKey("t_demo");
        wfpRelateFormRest.saveBaseInfo(path);
        assertThat(post(base + "/getRelateWorkflowId", new JSONObject().fluentPut("formId", form.getId()))
                .getJSONObject("data").getJSONArray("baseInfo")).hasSize(1);
    }

    /**
     * Install replaces the form's item permissions, while add keeps the stored items and adds new
     * ones.
     */
    @Test
    void installPermissionItems() throws Exception {
        String base = "/api/formdatareport/form/item/permission";
        JSONObject edit = new JSONObject().fluentPut("fieldId", text.getId()).fluentPut("edit", true);
        // The install answers with the literal string "success".
        assertThat(post(base + "/handleInstallConfig", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("configs", new Object[] {edit})).getString("data")).isEqualTo("success");
        // adding keeps the stored item of a field and adds the new field's item
        JSONObject view = new JSONObject().fluentPut("fieldId", text.getId()).fluentPut("edit", false);
        JSONObject members = new JSONObject().fluentPut("fieldId", employee.getId()).fluentPut("edit", false);
        // Adds a view item for the text field and an item for the employee field.
        post(base + "/addPermissionConfig", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("configs", new Object[] {view, members}));
        List<FormItemPermission> items = stores.of(FormItemPermission.class).list(emp,
                p -> p.getFormId().equals(form.getId()));
        assertThat(items).hasSize(2);
        // The first listed item still holds edit true, so add did not overwrite the text field's
        // stored item.
        assertThat(items.get(0).getConfig().get("edit")).isEqualTo(true);
        // the package replaces the items; a field of another form is refused
        post(base + "/handleInstallConfig", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("configs", new Object[] {members}));
        // Installing only the employee item leaves a single item for the form.
        assertThat(stores.of(FormItemPermission.class).list(emp, p -> p.getFormId().equals(form.getId()))).hasSize(1);
        // Field 42 is not part of the form, so the install is refused.
        assertThat(post(base + "/handleInstallConfig", new JSONObject().fluentPut("formId", form.getId())
                .fluentPut("configs", new Object[] {new JSONObject().fluentPut("fieldId", 42)})).getBoolean("status"))
                .isFalse();
    }
}
