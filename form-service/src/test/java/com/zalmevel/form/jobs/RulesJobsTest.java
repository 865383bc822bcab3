/*
 * Drives the form linkage, condition, effect-range and custom-code endpoints through MockMvc
 * against a running Spring context, then checks the JSON answers and the stored state. Before
 * every test, seed creates a target form and a source form through saveForm and writes source rows
 * straight into form_data and the source form's table over JDBC. The call, read, save and run
 * helpers wrap each POST with an employee header and read results by JsonPath, so each test is a
 * sequence of endpoint calls. Several checks depend on earlier calls in the same test, such as log
 * counts that follow the number of runs.
 */
package com.zalmevel.form.jobs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.jayway.jsonpath.JsonPath;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.setting.fdlinkage.context.FdLinkageLogContext;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.eteams.file.client.param.RemoteUploadParam;
import com.zalmevel.file.ud.api.FileUploadService;
import com.zalmevel.form.cron.FdLinkageLogCronService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** Linkages (configuration, run, logs), conditions, effect ranges, custom code. */
@SpringBootTest
@AutoConfigureMockMvc
class RulesJobsTest {

    /**
     * Common prefix of every linkage endpoint; helpers append the operation name, e.g. L +
     * "executeFdLinkage".
     */
    private static final String L = "/api/formdatareport/form/linkage/";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private RecordStores stores;
    @Autowired
    private FormTables tables;
    @Autowired
    private HrmCommonUtil hrm;
    @Autowired
    private FdLinkageLogCronService cron;
    @Autowired
    private FileUploadService upload;

    /**
     * Set anew by seed before each test; used as the owner when entities are saved directly
     * through the stores.
     */
    private SimpleEmployee admin;
    private long formId;
    /**
     * Form whose rows the template and SQL linkages read; formId is the form that owns the
     * linkages.
     */
    private long sourceId;

    /**
     * Seeds four source rows: A1/100 and B2/200 are live in tenant t_demo, C3/300 is marked
     * deleted, and A1/999 sits in tenant t_other, so a lookup of A1 must give 100, never 999, and
     * C3 must give nothing.
     */
    @BeforeEach
    void seed() throws Exception {
        admin = hrm.getSimpleEmployee(1001L);
        // Both forms are created through the endpoint as employee 1001, so later calls by 1001 act
        // on forms of the same tenant.
        formId = form();
        sourceId = form();
        row(sourceId, "t_demo", 0, "A1", "100");
        row(sourceId, "t_demo", 0, "B2", "200");
        row(sourceId, "t_demo", 1, "C3", "300");
        row(sourceId, "t_other", 0, "A1", "999");
    }

    /**
     * Casts through Number because JsonPath yields an Integer or a Long depending on the size of
     * the id.
     */
    private long form() throws Exception {
        String body = call("/api/formdatareport/form/formmanage/saveForm", "{\"module\":\"formdatareport\",\"form\":{\"name\":\"rules\"}}", 1001);
        return ((Number) read(body, "$.data.id")).longValue();
    }

    /** A source-form record: field 21 = key, field 22 = price. */
    private void row(long form, String tenant, int deleted, String key, String price) {
        // One generated id ties the form_data row to the row in the form's own table through
        // form_data_id.
        long dataId = IdGenerator.generate();
        String table = FormTables.tableName(form);
        // The field columns must exist before the insert names them; this runs for every row, so
        // the same columns are ensured four times during seed.
        tables.ensureColumn(table, "f_21");
        tables.ensureColumn(table, "f_22");
        // The tenant and the deleted flag live on form_data, which is where the filtering the run
        // test expects has to look.
        tables.jdbc().update("INSERT INTO form_data (id, form_id, tenant_key, delete_type) VALUES (?, ?, ?, ?)", dataId, form, tenant, deleted);
        // The table name is concatenated because JDBC placeholders can bind only values, not
        // identifiers.
        tables.jdbc().update("INSERT INTO " + table + " (id, form_data_id, tenant_key, f_21, f_22) VALUES (?, ?, ?, ?, ?)",
                IdGenerator.generate(), dataId, tenant, key, price);
    }

    /**
     * Returns the raw body whatever the HTTP status; callers judge success from $.status
     * themselves.
     */
    private String call(String url, String json, long employee) throws Exception {
        return mvc.perform(post(url).header("X-Employee-Id", String.valueOf(employee)).contentType(MediaType.APPLICATION_JSON)
                .content(json)).andReturn().getResponse().getContentAsString();
    }

    /**
     * The generic result is cast unchecked where it is assigned, so a path holding another type
     * fails with ClassCastException in the caller.
     */
    private <T> T read(String body, String path) {
        return JsonPath.read(body, path);
    }

    /**
     * fields is a JSON fragment without braces, merged after formId and linkageModule; a failed
     * save fails here with the response body as the message.
     */
    private long save(String fields) throws Exception {
        String body = call(L + "saveFormDataLinkage", "{\"formId\":" + formId + ",\"linkageModule\":\"formdatareport\"," + fields + "}", 1001);
        assertThat(read(body, "$.status").toString()).as(body).isEqualTo("true");
        return ((Number) read(body, "$.data.id")).longValue();
    }

    /**
     * Driving field 11 is matched against source field 21 and the source's field 22 is copied into
     * field 12, so formData 11=A1 yields 12=100.
     */
    private long template() throws Exception {
        return save("\"linkageName\":\"Fill price\",\"linkageType\":\"template\",\"drivingFieldIds\":[11],\"sourceFormId\":" + sourceId
                + ",\"matches\":[{\"fieldId\":11,\"sourceFieldId\":21}],\"assignments\":[{\"targetFieldId\":12,\"sourceFieldId\":22}]");
    }

    /**
     * Returns the map of computed values keyed by field id strings; extra is again a brace-less
     * fragment such as "\"fieldId\":11,...".
     */
    private Map<String, Object> run(String extra) throws Exception {
        String body = call(L + "executeFdLinkage", "{\"formId\":" + formId + "," + extra + "}", 1001);
        assertThat(read(body, "$.status").toString()).as(body).isEqualTo("true");
        return read(body, "$.data.values");
    }

    /**
     * Walks one linkage from save through query, update, state change, copy and clear key to
     * delete, each on the id returned by the first save.
     */
    @Test
    void linkageConfiguration() throws Exception {
        long id = template();
        String byId = "{\"module\":\"formdatareport\",\"formId\":" + formId + ",\"id\":" + id + "}";
        assertThat((String) read(call(L + "queryById", byId, 1001), "$.data.linkageName")).isEqualTo("Fill price");
        // Runs as employee 1002, and the keyword "price" is expected to match the name "Fill
        // price".
        String page = call(L + "fullPageQueryByFormId", "{\"module\":\"formdatareport\",\"formId\":" + formId + ",\"keyword\":\"price\"}", 1002);
        assertThat((Integer) read(page, "$.data.total")).isEqualTo(1);
        // Turns the template linkage into an SQL one; the answer is expected to carry the new
        // name.
        String update = "{\"id\":" + id + ",\"formId\":" + formId + ",\"linkageModule\":\"formdatareport\",\"linkageName\":\"Price\","
                + "\"linkageType\":\"sql\",\"sqlContent\":\"SELECT 1\"}";
        assertThat((String) read(call(L + "updateFormDataLinkage", update, 1001), "$.data.linkageName")).isEqualTo("Price");
        String state = "{\"id\":" + id + ",\"formId\":" + formId + ",\"linkageModule\":\"formdatareport\",\"linkageType\":\"sql\"}";
        // The state call on a freshly saved linkage is expected to answer with state 0.
        assertThat((Integer) read(call(L + "updateFormDataLinkageState", state, 1001), "$.data.state")).isEqualTo(0);
        String copies = call(L + "copyFormDataLinkageByIds", "{\"module\":\"formdatareport\",\"idList\":[" + id + "]}", 1001);
        // A copy gets its own id, different from the source linkage's id.
        assertThat(((Number) read(copies, "$.data[0].id")).longValue()).isNotEqualTo(id);
        String clear = call(L + "getFdLinkageClearKeyById", "{\"id\":" + id + "}", 1001);
        assertThat((Object) read(clear, "$.data.id")).isNull();
        String delete = "{\"module\":\"formdatareport\",\"formId\":" + formId + ",\"idList\":[" + id + "]}";
        assertThat(read(call(L + "deleteFormDataLinkage", delete, 1001), "$.status").toString()).isEqualTo("true");
        // Once deleted, the same by-id query answers with status false.
        assertThat(read(call(L + "queryById", byId, 1001), "$.status").toString()).isEqualTo("false");
    }

    /**
     * Each rejected save differs from a valid one in a single point: a foreign form, an unknown
     * type, or a missing source form.
     */
    @Test
    void linkageSaveChecksFormTypeSourceAndPermission() throws Exception {
        String base = "\"linkageModule\":\"formdatareport\",\"linkageName\":\"x\",\"linkageType\":\"template\",\"sourceFormId\":" + sourceId;
        Form foreign = new Form();
        foreign.setName("other tenant");
        // A form saved under tenant t_other, which employee 1001 must not attach a linkage to.
        stores.of(Form.class).save(foreign, new SimpleEmployee("t_other"));
        assertThat(read(call(L + "saveFormDataLinkage", "{\"formId\":" + foreign.getId() + "," + base + "}", 1001), "$.status").toString())
                .isEqualTo("false");
        // base holds "template" only as the linkageType value, so replace swaps just the type.
        assertThat((String) read(call(L + "saveFormDataLinkage", "{\"formId\":" + formId + "," + base.replace("template", "esbx") + "}", 1001), "$.msg"))
                .contains("unknown linkageType");
        // Appending "0" turns sourceFormId into ten times the real id (123 becomes 1230), a form
        // that was never created.
        assertThat((String) read(call(L + "saveFormDataLinkage", "{\"formId\":" + formId + "," + base + "0}", 1001), "$.msg"))
                .contains("no source form");
        // fieldIdMap maps field 11 to 31, so the copy must rewrite the {11} placeholder in
        // sqlContent to {31} and carry targetFormId as its formId.
        String copy = "{\"linkageList\":[{\"linkageName\":\"s\",\"linkageType\":\"sql\",\"drivingFieldIds\":[11],"
                + "\"sqlContent\":\"SELECT f_22 FROM t WHERE f_21 = {11}\"}],\"targetFormId\":" + sourceId + ",\"fieldIdMap\":{\"11\":31}}";
        String copied = call(L + "testCopyData", copy, 1001);
        assertThat((String) read(copied, "$.data[0].sqlContent")).endsWith("= {31}");
        assertThat(((Number) read(copied, "$.data[0].formId")).longValue()).isEqualTo(sourceId);
    }

    /**
     * Saves three linkages on one form, runs them, and then uses the resulting logs, the log cron
     * and the file and picker endpoints in order.
     */
    @Test
    void runLinkagesLogsAndPicker() throws Exception {
        long tpl = template();
        // The formula linkage is driven by field 13 and reads field 12, which only the template
        // linkage fills.
        save("\"linkageName\":\"Total\",\"linkageType\":\"excel\",\"drivingFieldIds\":[13],"
                + "\"assignments\":[{\"targetFieldId\":14,\"formula\":\"{12} * {13}\"}]");
        // The SQL linkage reads the source table directly, with {11} standing for the driving
        // value and the price column mapped to field 15.
        long sql = save("\"linkageName\":\"By SQL\",\"linkageType\":\"sql\",\"drivingFieldIds\":[11],\"sqlContent\":\"SELECT f_22 AS price FROM "
                + FormTables.tableName(sourceId) + " WHERE f_21 = {11}\",\"assignments\":[{\"targetFieldId\":15,\"column\":\"price\"}]");
        // the template result feeds the formula; deleted rows and other tenants' rows are not read
        assertThat(run("\"formData\":{\"11\":\"A1\",\"13\":\"3\"}")).containsEntry("12", "100").containsEntry("14", "300")
                .containsEntry("15", "100");
        // C3 exists only as a deleted row, so field 12 comes back null; with fieldId 11 the answer
        // has no entry for field 14 at all.
        assertThat(run("\"fieldId\":11,\"formData\":{\"11\":\"C3\"}")).containsEntry("12", null).doesNotContainKey("14");
        // A value containing quotes must be matched as a literal key, so the template and SQL
        // lookups both find no row.
        assertThat(run("\"fieldId\":11,\"formData\":{\"11\":\"x' OR '1'='1\"}")).containsEntry("12", null).containsEntry("15", null);

        // Test execution of the saved SQL with keyword B2 as the driving value returns the one
        // matching price, 200.
        String test = call(L + "executeSql", "{\"module\":\"formdatareport\",\"refId\":\"" + sql + "\",\"keyword\":\"B2\"}", 1001);
        assertThat((List<String>) read(test, "$.data.datas[*].price")).containsExactly("200");
        // A linkage without driving fields whose SQL is a DELETE still saves, but executeSql must
        // refuse to run it.
        long write = save("\"linkageName\":\"Bad\",\"linkageType\":\"sql\",\"sqlContent\":\"DELETE FROM form_data\"");
        assertThat(read(call(L + "executeSql", "{\"refId\":\"" + write + "\"}", 1001), "$.status").toString()).isEqualTo("false");

        // Lists the run actions of the template linkage only, whose single assignment targets
        // field 12.
        String actions = call(L + "fullQueryRunAction", "{\"formId\":" + formId + ",\"idList\":[" + tpl + "]}", 1001);
        assertThat((List<Integer>) read(actions, "$.data[*].targetFieldId")).containsExactly(12);
        String events = call(L + "findFormDrivingEvents", "{\"module\":\"formdatareport\",\"formId\":" + formId + "}", 1001);
        // Three linkages drive on 11, 13 and 11, and the event list holds each driving field once.
        assertThat((List<Integer>) read(events, "$.data[0].drivingFieldIds")).containsExactly(11, 13);

        String logQuery = "{\"formId\":" + formId + ",\"linkageId\":" + tpl + "}";
        // Three runs above each logged the template linkage, hence 3.
        assertThat((Integer) read(call(L + "countLinkageLogContext", logQuery, 1001), "$.data")).isEqualTo(3);
        // The id of the first log record on the first page is the one aged below and expected to
        // be removed by the cron.
        long logId = ((Number) read(call(L + "pageLinkageLogContext", logQuery, 1001), "$.data.records[0].id")).longValue();
        assertThat(read(call(L + "moveTextToFile", "{}", 1001), "$.status").toString()).isEqualTo("true");
        String full = call(L + "getFullLogContext", "{\"id\":" + logId + "}", 1001);
        assertThat((Map<String, Object>) read(full, "$.data.detail.values")).containsKey("12");
        // 40 days is 40 × 86,400,000 = 3,456,000,000 ms; the long literal keeps the product above
        // Integer.MAX_VALUE from overflowing.
        stores.of(FdLinkageLogContext.class).get(logId).setCreateTime(new Date(System.currentTimeMillis() - 40L * 86_400_000L));
        // The cron is expected to remove only the aged record, leaving 2.
        cron.execute();
        assertThat((Integer) read(call(L + "countLinkageLogContext", logQuery, 1001), "$.data")).isEqualTo(2);
        // retainDays 0 is expected to clear the remaining logs of this linkage.
        call(L + "clearLogs", "{\"linkageId\":" + tpl + ",\"retainDays\":0}", 1001);
        assertThat((Integer) read(call(L + "countLinkageLogContext", logQuery, 1001), "$.data")).isEqualTo(0);

        File temp = File.createTempFile("rules", ".txt");
        // An empty file uploaded as employee 1002, whose id is then checked for employee 1001.
        long fileId = upload.uploadLocalFile(temp, 1002L, "text/plain", new RemoteUploadParam("a.txt", null, "form")).getId();
        // Mixes the uploaded id with id 1, which the permission map must report as false.
        String files = call(L + "checkDocAndFilePermission", "{\"idList\":[" + fileId + ",1]}", 1001);
        assertThat((Map<String, Boolean>) read(files, "$.data.filePermissions")).containsEntry(String.valueOf(fileId), true)
                .containsEntry("1", false);

        // The picker is a GET with query parameters instead of a JSON body, so it bypasses call.
        String picker = mvc.perform(get("/api/form/browser/form_fd_linkage/data").header("X-Employee-Id", "1001")
                .param("formId", String.valueOf(formId)).param("searchValue", "SQL")).andReturn().getResponse().getContentAsString();
        // Searching "SQL" is expected to return exactly one linkage.
        assertThat((List<String>) read(picker, "$.data.datas[*].linkageTypeDesc")).hasSize(1);
    }

    /**
     * A field condition on field 13 decides whether the template linkage runs at all.
     */
    @Test
    void conditionsGateLinkages() throws Exception {
        long tpl = template();
        String c = "/api/formdatareport/form/condition/";
        // Without targetId the condition is refused.
        assertThat(read(call(c + "saveOrUpdate", "{\"conditionType\":\"FIELD\"}", 1001), "$.status").toString()).isEqualTo("false");
        // With a target but no formId it is refused as well.
        assertThat(read(call(c + "saveOrUpdate", "{\"targetId\":" + tpl + ",\"conditionType\":\"FIELD\"}", 1001), "$.status").toString())
                .isEqualTo("false");
        String cond = "{\"targetId\":" + tpl + ",\"formId\":" + formId + ",\"conditionType\":\"FIELD\",\"conditionDetails\":"
                + "[{\"fieldId\":13,\"operator\":\"gt\",\"value\":\"5\"}]}";
        // The second save for the same target is expected to replace the first, so only one
        // condition is listed, with operator ge.
        call(c + "saveOrUpdate", cond, 1001);
        call(c + "saveOrUpdate", cond.replace("\"gt\"", "\"ge\""), 1001);
        assertThat((List<?>) read(call(c + "listFormConditions", "[" + tpl + "]", 1001), "$.data")).hasSize(1);
        // 3 fails ge 5, so the linkage does not run and field 12 is missing from the result.
        assertThat(run("\"formData\":{\"11\":\"A1\",\"13\":\"3\"}")).doesNotContainKey("12");
        // 10 passes the condition, so the template fills 12 with 100.
        assertThat(run("\"formData\":{\"11\":\"A1\",\"13\":\"10\"}")).containsEntry("12", "100");
        // The only field stored for the form, used to check the field list the condition editor
        // gets.
        FormField field = new FormField();
        field.setFormId(formId);
        field.setTitle("Amount");
        stores.of(FormField.class).save(field, admin);
        String fields = call(c + "queryConditionFieldConfig", "{\"formId\":" + formId + ",\"module\":\"formdatareport\"}", 1001);
        // The field used by the saved condition is reported as a string id.
        assertThat((List<String>) read(fields, "$.data.selectedFieldIds")).containsExactly("13");
        assertThat((List<String>) read(fields, "$.data.fields[*].title")).containsExactly("Amount");
        // With the condition deleted, the input that was blocked at 208 runs the linkage again.
        assertThat((Boolean) read(call(c + "deleteFormCondition", "[" + tpl + "]", 1001), "$.data")).isTrue();
        assertThat(run("\"formData\":{\"11\":\"A1\",\"13\":\"3\"}")).containsEntry("12", "100");
    }

    /**
     * Two layouts exist, but the linkage's effect range is built for the first one only.
     */
    @Test
    void effectRangeLimitsLayouts() throws Exception {
        long tpl = template();
        // Layout ids are kept in order, so index 0 is the one inside the range.
        long[] layouts = new long[2];
        for (int i = 0; i < 2; i++) {
            FormLayoutMultiple layout = new FormLayoutMultiple();
            layout.setFormId(formId);
            layout.setName("layout " + i);
            layouts[i] = stores.of(FormLayoutMultiple.class).save(layout, admin).getId();
        }
        String e = "/api/formdatareport/fd/effect/range/";
        String build = "{\"formId\":" + formId + ",\"layoutIds\":[" + layouts[0] + "]}";
        // The first build creates one range record; the repeat finds nothing left to build and
        // returns an empty list.
        assertThat((List<?>) read(call(e + "testBuildNoEffectDataLinkage", build, 1001), "$.data")).hasSize(1);
        assertThat((List<?>) read(call(e + "testBuildNoEffectDataLinkage", build, 1001), "$.data")).isEmpty();
        String form = call(e + "getWeaFormLayout", "{\"module\":\"formdatareport\",\"linkageId\":" + tpl + "}", 1001);
        // The layout form offers both layouts as options but has only the first one selected.
        assertThat((List<?>) read(form, "$.data.items.layoutIds.options")).hasSize(2);
        assertThat((List<String>) read(form, "$.data.data.layoutIds")).containsExactly(String.valueOf(layouts[0]));
        // A run from the layout outside the range must not apply the linkage.
        assertThat(run("\"layoutId\":" + layouts[1] + ",\"formData\":{\"11\":\"A1\"}")).doesNotContainKey("12");
        assertThat(run("\"layoutId\":" + layouts[0] + ",\"formData\":{\"11\":\"A1\"}")).containsEntry("12", "100");
    }

    /**
     * Checks save, edit, status change, paging order and delete of custom code bound to the form.
     */
    @Test
    void customCodeBindings() throws Exception {
        String e = "/api/formdatareport/form/ecode/";
        // A save without a name is refused.
        assertThat(read(call(e + "save", "{\"module\":\"formdatareport\",\"formId\":" + formId + "}", 1001), "$.status").toString())
                .isEqualTo("false");
        String saved = call(e + "save", "{\"module\":\"formdatareport\",\"formId\":" + formId + ",\"name\":\"Check\",\"ecodeId\":\"e1\"}", 1001);
        long id = ((Number) read(saved, "$.data.id")).longValue();
        // showOrder -1 places "Other" ahead of "Checked" in the page.
        call(e + "save", "{\"module\":\"formdatareport\",\"formId\":" + formId + ",\"name\":\"Other\",\"showOrder\":-1}", 1001);
        // Editing only the name must leave ecodeId as it was.
        call(e + "edit", "{\"module\":\"formdatareport\",\"id\":" + id + ",\"name\":\"Checked\"}", 1001);
        call(e + "update/status", "{\"module\":\"formdatareport\",\"id\":" + id + ",\"status\":0}", 1001);
        String got = call(e + "get", "{\"module\":\"formdatareport\",\"id\":" + id + "}", 1001);
        assertThat((String) read(got, "$.data.name")).isEqualTo("Checked");
        assertThat((String) read(got, "$.data.ecodeId")).isEqualTo("e1");
        assertThat((Integer) read(got, "$.data.status")).isEqualTo(0);
        String page = call(e + "page", "{\"module\":\"formdatareport\",\"formId\":" + formId + "}", 1001);
        // Order follows showOrder, not save order.
        assertThat((List<String>) read(page, "$.data.records[*].name")).containsExactly("Other", "Checked");
        // After delete the same get answers with status false.
        call(e + "delete", "{\"module\":\"formdatareport\",\"id\":" + id + "}", 1001);
        assertThat(read(call(e + "get", "{\"module\":\"formdatareport\",\"id\":" + id + "}", 1001), "$.status").toString()).isEqualTo("false");
    }
}
