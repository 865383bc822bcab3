/*
 * Exercises the form-management HTTP endpoints through MockMvc against the full Spring context,
 * checking JSON responses and, where needed, the records the services wrote. Most requests go
 * through call (POST with a JSON body) or pick (GET with query parameters), and both send the same
 * employee header. Fixtures come from two places: createForm goes through the saveForm endpoint,
 * while field and the direct stores.of(...).save calls write entities straight into the record
 * stores under a given employee. All tests share one application context and its stores, so each
 * test names its forms with fresh random suffixes. That keeps the name-filtered totals it asserts
 * limited to its own forms, and the steps inside a test must run in the order written.
 */
package com.zalmevel.form.jobs;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.metadata.option.FieldOption;
import com.zalmevel.common.form.metadata.subform.SubForm;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/** Forms, batch settings, versions, recycling, conversion, pickers, settings and source-code APIs. */
@SpringBootTest
@AutoConfigureMockMvc
class FormsJobsTest {

    /**
     * Base path of the form APIs; MANAGE appends the formmanage segment used by most tests.
     */
    static final String API = "/api/formdatareport/form/";
    static final String MANAGE = API + "formmanage/";
    /**
     * Employee of tenant t_demo, used for direct store writes and reads. The last assertion of
     * otherTenantsFormIsRefused expects forms saved through the header's caller to carry this same
     * tenant.
     */
    static final SimpleEmployee DEMO = new SimpleEmployee("t_demo");

    @Autowired
    MockMvc mvc;

    @Autowired
    RecordStores stores;

    @Autowired
    FormTables formTables;

    /**
     * Every POST carries employee id 1001 and a JSON content type. It returns the ResultActions so
     * that callers can chain jsonPath expectations or read the raw body.
     */
    ResultActions call(String url, String json) throws Exception {
        return mvc.perform(post(url).header("X-Employee-Id", "1001").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Query parameters are taken as name/value pairs, so pick(url, "name", n, "module", m) adds
     * two parameters. An odd count throws ArrayIndexOutOfBoundsException when reading params[i +
     * 1].
     */
    ResultActions pick(String url, String... params) throws Exception {
        var request = get(url).header("X-Employee-Id", "1001");
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    /** Creates a form through the saveForm endpoint (extra: more JSON members of the form) and answers its id. */
    long createForm(String name, String extra) throws Exception {
        // The name and extra are spliced into the JSON without escaping. extra is inserted right
        // after the name's closing quote, so it must be empty or start with a comma, as
        // ",\"newForm\":false" does in convertOldFormAndBack.
        String json = call(MANAGE + "saveForm", "{\"module\":\"formdatareport\",\"form\":{\"name\":\"" + name + "\"" + extra + "}}")
                .andReturn().getResponse().getContentAsString();
        // JsonPath yields an Integer or a Long depending on the size of the id, so the result is
        // read through Number before longValue.
        return ((Number) JsonPath.read(json, "$.data.id")).longValue();
    }

    static String fresh(String prefix) {
        // Appends the first 8 characters of a random UUID, for example a prefix plus eight hex
        // digits and no dash. This keeps names unique across runs and tests.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    static String page(String name) {
        // Requests the first page of five forms filtered by formName, so a total counts only forms
        // whose names match this test's fresh name.
        return "{\"module\":\"formdatareport\",\"pageNo\":1,\"pageSize\":5,\"formSearchEntity\":{\"formName\":\"" + name + "\"}}";
    }

    /**
     * Saves a field directly under DEMO, skipping the endpoints, and returns the saved field so
     * its id can be used. Across the tests, deleteType 0 marks a live field and 1 a deleted one.
     */
    FormField field(long formId, String component, Integer deleteType) {
        FormField field = new FormField();
        field.setFormId(formId);
        field.setTitle(fresh("字段"));
        field.setComponentKey(component);
        field.setDeleteType(deleteType);
        return stores.of(FormField.class).save(field, DEMO);
    }

    @Test
    void createGetPageCopyDeleteRecover() throws Exception {
        String name = fresh("报销单");
        long id = createForm(name, "");
        call(MANAGE + "getForm", "{\"module\":\"formdatareport\",\"form\":{\"id\":" + id + "}}")
                .andExpect(jsonPath("$.data.form.name").value(name))
                .andExpect(jsonPath("$.data.form.tableName").value("ft_" + id));
        call(MANAGE + "getFormPage", page(name)).andExpect(jsonPath("$.data.pageDatas.totalCount").value(1))
                .andExpect(jsonPath("$.data.pageDatas.result[0].id").value(id));
        // The copy is named with the source name plus a suffix, and the later total of 2 shows
        // that the formName filter also matches that longer name.
        call(MANAGE + "copyForm", "{\"module\":\"formdatareport\",\"formId\":" + id + ",\"form\":{\"name\":\"" + name
                + "副本\",\"module\":\"formdatareport\"}}").andExpect(jsonPath("$.data.id").value(not(id)));
        call(MANAGE + "getFormList", page(name)).andExpect(jsonPath("$.data.pageDatas.totalCount").value(2));
        // The total drops back to 1 after deletion, so the list excludes deleted forms. Recovery
        // at the next call brings it back to 2.
        call(MANAGE + "deleteForm", "{\"module\":\"formdatareport\",\"ids\":[" + id + "]}").andExpect(jsonPath("$.status").value(true));
        call(MANAGE + "getFormList", page(name)).andExpect(jsonPath("$.data.pageDatas.totalCount").value(1));
        call(MANAGE + "recoveryForm", "{\"module\":\"formdatareport\",\"formTableRecovery\":{\"formId\":" + id + "}}")
                .andExpect(jsonPath("$.status").value(true));
        call(MANAGE + "getFormList", page(name)).andExpect(jsonPath("$.data.pageDatas.totalCount").value(2));
    }

    @Test
    void workflowCopyKeepsTheFreeFormLimit() throws Exception {
        long id = createForm(fresh("流程"), "");
        // The "company" text occurs once in this body, so the replace below changes only the
        // ownership value, for a single personal copy whose result is not asserted.
        String copy = "{\"module\":\"workflow\",\"sourceModule\":\"formdatareport\",\"ownership\":\"company\",\"formId\":" + id + "}";
        call(MANAGE + "copy", copy.replace("company", "personal"));
        // Company copies then succeed six times, one here and five in the loop. The seventh is
        // refused with a message containing 6.
        call(MANAGE + "copy", copy).andExpect(jsonPath("$.data.newSort").value(not(0)));
        for (int i = 0; i < 5; i++) {
            call(MANAGE + "copy", copy).andExpect(jsonPath("$.status").value(true));
        }
        call(MANAGE + "copy", copy).andExpect(jsonPath("$.status").value(false))
                .andExpect(jsonPath("$.msg").value(org.hamcrest.Matchers.containsString("6")));
    }

    @Test
    void copyRenumbersFieldsAndOptionsSkipsDeletedFieldsAndRecoveryRestoresSubforms() throws Exception {
        long id = createForm(fresh("复制源"), "");
        // One live Select field carries an option, next to a deleted Text field. The copy must
        // keep only the live field and re-create its option under the new field id.
        FormField live = field(id, "Select", 0);
        field(id, "Text", 1);
        FieldOption option = new FieldOption();
        option.setFieldId(live.getId());
        option.setName("A");
        stores.of(FieldOption.class).save(option, DEMO);
        String json = call(MANAGE + "copyForm", "{\"module\":\"formdatareport\",\"formId\":" + id + ",\"form\":{\"module\":\"formdatareport\"}}")
                .andReturn().getResponse().getContentAsString();
        long copy = ((Number) JsonPath.read(json, "$.data.id")).longValue();
        // The lambda can capture copy because it is assigned once. Only fields whose formId is the
        // copy's id are counted.
        var fields = stores.of(FormField.class).list(DEMO, f -> f.getFormId() == copy);
        assertEquals(1, fields.size());
        Long newField = fields.get(0).getId();
        assertNotEquals(live.getId(), newField);
        // Comparing through newField.equals is null-tolerant, so options without a fieldId simply
        // do not match.
        assertEquals(1, stores.of(FieldOption.class).list(DEMO, o -> newField.equals(o.getFieldId())).size());
        // A deleted subform and a deleted field linked to it are set up on the source form. The
        // link is set on the local object after its save.
        SubForm sub = new SubForm();
        sub.setFormId(id);
        sub.setDeleteType(1);
        stores.of(SubForm.class).save(sub, DEMO);
        FormField subField = field(id, "Text", 1);
        subField.setSubForm(sub);
        // Recovery lists the real subform plus subform id 1, and the answer is expected to hold
        // three info entries.
        call(MANAGE + "recoveryForm", "{\"module\":\"formdatareport\",\"formTableRecovery\":{\"formId\":" + id
                + "},\"subFormTableRecoveryList\":[{\"subFormId\":" + sub.getId() + "},{\"subFormId\":1}]}")
                .andExpect(jsonPath("$.data.info.length()").value(3));
        // These assertions read the local objects rather than reloading them from the store.
        assertEquals(0, subField.getDeleteType());
        assertEquals(0, sub.getDeleteType());
        // The copy still has just the Select field after the source's recovery, so recovering the
        // source does not touch the copy.
        call(MANAGE + "getFormFieldList", "{\"module\":\"formdatareport\",\"formId\":" + copy + ",\"pageNo\":1,\"pageSize\":9}")
                .andExpect(jsonPath("$.data.pageDatas.totalCount").value(1))
                .andExpect(jsonPath("$.data.pageDatas.result[0].componentKey").value("Select"));
    }

    @Test
    void otherTenantsFormIsRefused() throws Exception {
        Form other = new Form();
        other.setName("别家的表单");
        // Saved under tenant t_other, so every request below made as employee 1001 must be refused
        // for this form.
        stores.of(Form.class).save(other, new SimpleEmployee("t_other"));
        call(MANAGE + "getForm", "{\"module\":\"formdatareport\",\"form\":{\"id\":" + other.getId() + "}}")
                .andExpect(jsonPath("$.status").value(false));
        call(MANAGE + "deleteForm", "{\"module\":\"formdatareport\",\"ids\":[" + other.getId() + "]}")
                .andExpect(jsonPath("$.status").value(false));
        // every listed form is checked before any is deleted; reads, copies and base settings check the form too
        long mine = createForm(fresh("我的"), "");
        call(MANAGE + "deleteForm", "{\"module\":\"formdatareport\",\"ids\":[" + mine + "," + other.getId() + "]}")
                .andExpect(jsonPath("$.status").value(false));
        // assertNotEquals with 1 allows the kept form's deleteType to be either 0 or unset. It
        // only rules out the deleted state, proving the mixed request deleted nothing.
        assertNotEquals(Integer.valueOf(1), stores.of(Form.class).get(mine, DEMO).getDeleteType());
        call(MANAGE + "getBaseSetting", "{\"module\":\"formdatareport\",\"formId\":" + other.getId() + "}")
                .andExpect(jsonPath("$.status").value(false));
        call(MANAGE + "copy", "{\"module\":\"formdatareport\",\"sourceModule\":\"formdatareport\",\"formId\":" + other.getId() + "}")
                .andExpect(jsonPath("$.status").value(false));
        // a saved form takes the caller's tenant, whatever tenant keys the request carries
        call(MANAGE + "saveForm", "{\"module\":\"formdatareport\",\"tenantKey\":\"t_demo\",\"form\":{\"name\":\"" + fresh("租户")
                + "\",\"tenantKey\":\"t_other\"}}").andExpect(jsonPath("$.data.tenantKey").value("t_demo"));
    }

    @Test
    void settingsFilterItemsAndFallBackToTheModule() throws Exception {
        // A two-character subCustomSeparator makes the whole save fail.
        call(MANAGE + "saveForm", "{\"module\":\"formdatareport\",\"form\":{\"name\":\"x\",\"formBaseSetting\":{\"subCustomSeparator\":\"ab\"}}}")
                .andExpect(jsonPath("$.status").value(false));
        long id = createForm(fresh("设置"), "");
        call(MANAGE + "saveSystemBaseSetting", "{\"module\":\"formdatareport\",\"formBaseSetting\":{\"items\":{\"sys\":1}}}")
                .andExpect(jsonPath("$.data.formBaseSetting.items.sys").value(1));
        // baseSettingItemTypes restricts the returned setting items to type a. With no form-level
        // setting yet, getForm reports systemSetting true and returns the module-wide items saved
        // just before.
        String get = "{\"module\":\"formdatareport\",\"form\":{\"id\":" + id + "},\"baseSettingItemTypes\":[\"a\"]}";
        call(MANAGE + "getForm", get).andExpect(jsonPath("$.data.formConfig.systemSetting").value(true))
                .andExpect(jsonPath("$.data.formConfig.baseSetting.items.sys").value(1));
        // Saving the form's own items switches getForm to the form-level setting: systemSetting
        // turns false, and item b is filtered out by the requested item types.
        call(MANAGE + "saveForm", "{\"module\":\"formdatareport\",\"form\":{\"id\":" + id
                + ",\"status\":\"disable\",\"formBaseSetting\":{\"items\":{\"a\":1,\"b\":2}}}}").andExpect(jsonPath("$.status").value(true));
        call(MANAGE + "getForm", get).andExpect(jsonPath("$.data.formConfig.systemSetting").value(false))
                .andExpect(jsonPath("$.data.form.status").value("disable"))
                .andExpect(jsonPath("$.data.formConfig.baseSetting.items.a").value(1))
                .andExpect(jsonPath("$.data.formConfig.baseSetting.items.b").doesNotExist());
        call(MANAGE + "updateFormStatus", "{\"module\":\"formdatareport\",\"form\":{\"id\":" + id + ",\"status\":\"enable\"}}")
                .andExpect(jsonPath("$.data").value("启用成功"));
        // A live data row is inserted straight through JDBC. deleteCheckInfo then counts one row
        // for the form and reports id 1 as missing.
        formTables.jdbc().update("INSERT INTO form_data (id, form_id, tenant_key, delete_type) VALUES (?, ?, 't_demo', 0)", id + 7, id);
        call(MANAGE + "deleteCheckInfo", "{\"module\":\"formdatareport\",\"ids\":[" + id + ",1]}")
                .andExpect(jsonPath("$.data.checkInfo.dataCounts." + id).value(1))
                .andExpect(jsonPath("$.data.checkInfo.missingIds[0]").value(1));
    }

    @Test
    void batchBaseSettingAndAttachmentConfig() throws Exception {
        String name = fresh("批量");
        // Both forms share one name, so listForm filtered by that name finds exactly these two.
        long a = createForm(name, "");
        long b = createForm(name, "");
        call(API + "batch/setting/listForm", "{\"module\":\"formdatareport\",\"formName\":\"" + name + "\"}")
                .andExpect(jsonPath("$.data.forms.length()").value(2));
        // One unusable id, 1, makes the whole batch fail. The next call with both real ids updates
        // both, which b's base setting confirms with k equal to 7.
        call(API + "batch/setting/batchUpdateFormBaseSetting", "{\"formIds\":[" + a + ",1],\"formBaseSetting\":{\"items\":{\"k\":1}}}")
                .andExpect(jsonPath("$.status").value(false));
        call(API + "batch/setting/batchUpdateFormBaseSetting", "{\"formIds\":[" + a + "," + b + "],\"formBaseSetting\":{\"items\":{\"k\":7}}}")
                .andExpect(jsonPath("$.data.forms.length()").value(2));
        call(MANAGE + "getBaseSetting", "{\"module\":\"formdatareport\",\"formId\":" + b + "}")
                .andExpect(jsonPath("$.data.formBaseSetting.items.k").value(7));
        // Each form gets a FileComponent field, giving the attachment batch something to
        // configure. listAttachFields then shows b's field with folderRule f.
        field(a, "FileComponent", 0);
        field(b, "FileComponent", 0);
        call(API + "batch/setting/batchUpdateFormAttachmentConfig", "{\"formIds\":[" + a + "," + b + "],\"attachmentConfig\":{\"folderRule\":\"f\"}}")
                .andExpect(jsonPath("$.status").value(true));
        call(API + "setting/attachment/listAttachFields", "{\"module\":\"formdatareport\",\"formId\":" + b + "}")
                .andExpect(jsonPath("$.data[0].folderRule").value("f"));
        // querySettingConfig reports file as the string "true", not a boolean.
        call(API + "setting/setting/querySettingConfig", "{\"formId\":" + b + "}").andExpect(jsonPath("$.data.file").value("true"));
    }

    @Test
    void versionsOfTheFormNewestFirst() throws Exception {
        long id = createForm(fresh("版本"), "");
        // One layout and two versions, v1 saved before v2, belong to the form. The query must
        // count both versions, list v2 first, and return the layout.
        FormLayoutMultiple layout = new FormLayoutMultiple();
        layout.setFormId(id);
        stores.of(FormLayoutMultiple.class).save(layout, DEMO);
        for (String name : new String[] {"v1", "v2"}) {
            FormLayoutVersion version = new FormLayoutVersion();
            version.setForm(new Form(id));
            version.setName(name);
            stores.of(FormLayoutVersion.class).save(version, DEMO);
        }
        call(API + "version/manage/queryVersionManage", "{\"module\":\"formdatareport\",\"formId\":" + id + "}")
                .andExpect(jsonPath("$.data.versionCount").value(2)).andExpect(jsonPath("$.data.versions[0].name").value("v2"))
                .andExpect(jsonPath("$.data.layouts[0].id").value(layout.getId()));
    }

    @Test
    void recyclingPurgesDeletedFormsButKeepsPhysicalOnes() throws Exception {
        // A fresh tenant isolates the recycling counts. Its three forms are live, deleted, and
        // deleted with a physical table.
        String tenant = fresh("t_rc");
        SimpleEmployee owner = new SimpleEmployee(tenant);
        Form live = new Form();
        Form deleted = new Form();
        Form physical = new Form();
        deleted.setDeleteType(1);
        physical.setDeleteType(1);
        physical.setPhysicalTable(true);
        for (Form form : new Form[] {live, deleted, physical}) {
            stores.of(Form.class).save(form, owner);
        }
        // Only the plain deleted form gets its ft_ table created before recycling runs.
        formTables.ensureTable(FormTables.tableName(deleted.getId()));
        // Results are keyed by tenant and then by keys 1 and 2, each expected to hold one. The
        // plain deleted form is purged from the store while the live one stays.
        call(API + "recycling/recyclingTable", "{\"tenantList\":[\"" + tenant + "\"]}")
                .andExpect(jsonPath("$.data." + tenant + ".1").value(1)).andExpect(jsonPath("$.data." + tenant + ".2").value(1));
        assertNull(stores.of(Form.class).get(deleted.getId()));
        assertNotNull(stores.of(Form.class).get(live.getId()));
        // Records with status 2 for this tenant list the physical form first.
        call(API + "recycling/recyclingFormRecord", "{\"pageNo\":1,\"pageSize\":5,\"recordParam\":{\"tenantKey\":\"" + tenant + "\",\"status\":2}}")
                .andExpect(jsonPath("$.data.pageDatas.result[0].formId").value(physical.getId()));
        // The count endpoint's tenant total must be non-zero after the run above.
        call(API + "recycling/count", "{}").andExpect(jsonPath("$.data['回收成功租户数量']").value(not(0)));
    }

    @Test
    void convertOldFormAndBack() throws Exception {
        // The form starts with newForm false. Conversion flips it to true, a second conversion is
        // refused, and reset flips it back.
        long id = createForm(fresh("旧表单"), ",\"newForm\":false");
        String body = "{\"formId\":" + id + "}";
        call(API + "convert/check", body).andExpect(jsonPath("$.data.convertible").value(true));
        call(API + "convert/convert", body).andExpect(jsonPath("$.data.newForm").value(true));
        call(API + "convert/convert", body).andExpect(jsonPath("$.status").value(false));
        call(API + "convert/reset", body).andExpect(jsonPath("$.data.newForm").value(false));
        // Checking form id 1 is refused.
        call(API + "convert/check", "{\"formId\":1}").andExpect(jsonPath("$.status").value(false));
    }

    @Test
    void pickers() throws Exception {
        String name = fresh("选择");
        long id = createForm(name, "");
        // The form picker returns ids as strings, so the expected value is converted.
        pick("/api/form/browser/form/data", "searchValue", name).andExpect(jsonPath("$.data.datas[0].id").value(String.valueOf(id)));
        pick("/api/form/browser/form_form/data", "name", name, "module", "formdatareport")
                .andExpect(jsonPath("$.data.datas[0].operator").value("Chen Admin"));
        // The workflow picker finds nothing for a name that exists only in formdatareport.
        pick("/api/workflow/browser/form_form/data", "name", name).andExpect(jsonPath("$.data.datas.length()").value(0));
        pick("/api/form/browser/form_module/init").andExpect(jsonPath("$.data.options[*].id", hasItem("formdatareport")));
        // The first conversion marks the form physicalTable. Repeating it is refused.
        call(MANAGE + "convertShareFormToPhysical", "{\"module\":\"formdatareport\",\"formId\":" + id + "}")
                .andExpect(jsonPath("$.data.physicalTable").value(true));
        call(MANAGE + "convertShareFormToPhysical", "{\"module\":\"formdatareport\",\"formId\":" + id + "}")
                .andExpect(jsonPath("$.status").value(false));
        pick("/api/form/browser/form_table/data", "formId", String.valueOf(id))
                .andExpect(jsonPath("$.data.datas[0].tableType").value("主表"));
        // Adding a deleted field makes the form appear by name in the trash source-form picker.
        field(id, "Text", 1);
        pick("/api/form/browser/trash_sourceForm/data", "formId", String.valueOf(id))
                .andExpect(jsonPath("$.data.datas[0].name").value(name));
    }

    @Test
    void settingConfigAndSourceApis() throws Exception {
        long id = createForm(fresh("高级"), "");
        // An excel-type linkage and a layout with view relate configs are saved.
        // querySettingConfig then reports excelLinkage and viewLinkage as "true" and fdLinkage as
        // "false", all as strings.
        FdLinkage linkage = new FdLinkage();
        linkage.setFormId(id);
        linkage.setLinkageType("excel");
        stores.of(FdLinkage.class).save(linkage, DEMO);
        FormLayoutMultiple layout = new FormLayoutMultiple();
        layout.setFormId(id);
        layout.setViewRelateConfigs(java.util.List.of(java.util.Map.of("fieldId", "1")));
        stores.of(FormLayoutMultiple.class).save(layout, DEMO);
        call(API + "setting/setting/querySettingConfig", "{\"formId\":" + id + "}")
                .andExpect(jsonPath("$.data.excelLinkage").value("true")).andExpect(jsonPath("$.data.fdLinkage").value("false")).andExpect(jsonPath("$.data.viewLinkage").value("true"));
        // The source-code API list must include an entry with id getForm.
        call(API + "source/code/listSourceCoreApis", "{\"module\":\"formdatareport\"}")
                .andExpect(jsonPath("$.data[*].id", hasItem("getForm")));
    }
}
