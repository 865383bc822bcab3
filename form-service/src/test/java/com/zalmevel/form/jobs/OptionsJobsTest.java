/*
 * Integration test that drives the form service's option, template, data-source and display-format
 * endpoints through MockMvc, and calls four remote service beans directly. Before each test,
 * seed() stores a two-level template (Red with child Dark red) through RecordStores. It then
 * creates a form, a sub-form and two Select fields through the REST API, taking each id from the
 * response and reloading the entity from the store. Every HTTP request goes through call(), which
 * adds the employee header, sends any body as fastjson JSON and parses the reply into a
 * JSONObject. The tests read the "status" flag and "data" payload, and one test also checks a row
 * written straight into the form's table.
 */
package com.zalmevel.form.jobs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.datasource.FormdataTemplate;
import com.zalmevel.common.form.datasource.FormdataTemplateDetails;
import com.zalmevel.common.form.formdatafile.FormDataFile;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.form.api.rest.RemoteDataSourcesService;
import com.zalmevel.form.api.rest.RemoteExportTemplateService;
import com.zalmevel.form.api.rest.RemoteFormDataFileService;
import com.zalmevel.form.api.rest.RemoteLayoutTemplateService;
import com.zalmevel.common.form.param.FormViewAttrParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Field options, option configurations, the option picker, data-source templates, display formats and the remote contracts. */
@SpringBootTest
@AutoConfigureMockMvc
class OptionsJobsTest {

    /**
     * Tenant passed to every store save and remote call; "t_demo" is also the tenant_key written
     * by the raw insert in createOptionsAndResetValueKeys.
     */
    static final SimpleEmployee TENANT = new SimpleEmployee("t_demo");
    /**
     * Base path of the field-manage endpoints that seed() and field() post to.
     */
    static final String FM = "/api/formdatareport/form/field/manage";

    @Autowired
    MockMvc mvc;
    @Autowired
    RecordStores stores;
    @Autowired
    FormTables formTables;

    /**
     * Fields rebuilt by seed() before each test, so no test sees ids or options created by
     * another.
     */
    Form form;
    FormField select;
    FormField subSelect;
    FormdataTemplate template;
    FormdataTemplateDetails red;
    FormdataTemplateDetails dark;

    /**
     * Saves under TENANT and returns the store's result. seed() ignores that result and reads
     * getId() from the object it passed in, so it expects the save to set the id on that object.
     */
    static <T> T save(RecordStores stores, Class<T> kind, T record) {
        return stores.of(kind).save(record, TENANT);
    }

    /**
     * Builds and stores one template detail. The level is "1" when there is no parent and "2"
     * otherwise: Red gets "1" and Dark red gets "2". queryDataDetailsByDetails later filters on
     * that value.
     */
    static FormdataTemplateDetails detail(RecordStores stores, Long templateId, Long parentId, String name, String key) {
        FormdataTemplateDetails d = new FormdataTemplateDetails();
        d.setTemplateId(templateId);
        d.setParentId(parentId);
        d.setName(name);
        d.setValueKey(key);
        d.setDetailsLevel(parentId == null ? "1" : "2");
        return save(stores, FormdataTemplateDetails.class, d);
    }

    @BeforeEach
    void seed() throws Exception {
        template = new FormdataTemplate();
        template.setName("Colours");
        // "multi" is the level type that templateEndpoints queries by, so the seeded template must
        // appear in that list.
        template.setLevelType("multi");
        save(stores, FormdataTemplate.class, template);
        red = detail(stores, template.getId(), null, "Red", "r");
        dark = detail(stores, template.getId(), red.getId(), "Dark red", "dr");
        // The form id is read from data.id of the saveForm reply. The nanoTime suffix gives each
        // seeded form its own name.
        Long formId = post("/api/formdatareport/form/formmanage/saveForm", Map.of("module", "formdatareport",
                "form", Map.of("name", "Options " + System.nanoTime()))).getJSONObject("data").getLong("id");
        form = stores.of(Form.class).get(formId);
        // Creates the "Lines" sub-form under the new form and reads its id from data.subForm.id.
        Long subFormId = post(FM + "/saveSubForm", Map.of("formTable", Map.of("id", formId, "form", Map.of("name", "Lines")),
                "dataKey", "lines")).getJSONObject("data").getJSONObject("subForm").getLong("id");
        // The templateId inside otherProperties, sent as a JSON string, binds this Select to the
        // seeded template. The template-key reset and queryBrowserDataByList both depend on that
        // binding.
        select = field(Map.of("formId", formId, "title", "Colour", "componentKey", "Select",
                "otherProperties", "{\"templateId\":" + template.getId() + "}"));
        // The subFormId places this Select in the Lines sub-form, and it has no template. The
        // sub-field and template configuration checks use it as the sub-table side.
        subSelect = field(Map.of("formId", formId, "title", "Shade", "componentKey", "Select", "subFormId", subFormId));
    }

    /**
     * Sends formId alongside the whole field map serialised again as the jsonObj string. It reads
     * the id from data.formField.formField.id and reloads the field from the store, so callers get
     * stored state such as getSubForm().
     */
    FormField field(Map<String, Object> json) throws Exception {
        return stores.of(FormField.class).get(post(FM + "/saveFormFieldNew", Map.of("formId", json.get("formId"), "jsonObj",
                JSON.toJSONString(json))).getJSONObject("data").getJSONObject("formField").getJSONObject("formField").getLong("id"));
    }

    JSONObject call(MockHttpServletRequestBuilder request, Object body) throws Exception {
        // Every request carries employee id 1001 in this header.
        request.header("X-Employee-Id", "1001");
        // GET calls pass a null body, so they get neither a content type nor content.
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        // The body is parsed whatever the HTTP status, so failures are detected through the
        // "status" field, not the response code.
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    JSONObject post(String url, Object body) throws Exception {
        return call(MockMvcRequestBuilders.post(url), body);
    }

    /**
     * Adds one option per name, all on the main Select and all with relateDir "desc";
     * optionConfigurations reads that value back. The assertion message is the raw reply, so a
     * failure shows the server's answer.
     */
    JSONArray createOptions(String... names) throws Exception {
        JSONArray options = new JSONArray();
        for (String name : names) {
            options.add(Map.of("fieldId", select.getId(), "name", name, "relateDir", "desc"));
        }
        JSONObject r = post("/api/formdatareport/form/field/option/createOption", Map.of("formId", form.getId(), "fieldOptionList", options));
        assertThat(r.getBoolean("status")).as(r.toJSONString()).isTrue();
        return r.getJSONObject("data").getJSONArray("options");
    }

    @Test
    void createOptionsAndResetValueKeys() throws Exception {
        // Two names in one call give two options, in the order the names were sent.
        JSONArray created = createOptions("Small", "Large");
        assertThat(created).hasSize(2);
        // a name the field has already gives back that option
        assertThat(createOptions("Small").getJSONObject(0).getLong("id")).isEqualTo(created.getJSONObject(0).getLong("id"));
        // The small option's id is used for both key resets that follow.
        Long smallId = created.getJSONObject(0).getLong("id");
        assertThat(post("/api/formdatareport/form/field/option/resetOptionValueKey",
                List.of(Map.of("optionId", smallId, "valueKey", "S"))).getBoolean("status")).isTrue();
        // a key another option of the field holds is refused
        String largeKey = created.getJSONObject(1).getString("valueKey");
        assertThat(post("/api/formdatareport/form/field/option/resetOptionValueKey",
                List.of(Map.of("optionId", smallId, "valueKey", largeKey))).getBoolean("status")).isFalse();
        // a template option: through the data-source contract
        assertThat(post("/api/formdatareport/form/field/option/resetOptionValueKey",
                List.of(Map.of("templateId", template.getId(), "optionId", red.getId(), "valueKey", "red"))).getBoolean("status")).isTrue();
        // Reads the in-memory red object, not a fresh fetch, so this check passes only if the
        // update reaches that same instance.
        assertThat(red.getValueKey()).isEqualTo("red");
        // resetting the template key rewrites the stored values of the field saved with its templateId
        String table = FormTables.tableName(form.getId());
        String column = FormTables.columnName(select.getId());
        // The column is ensured before the insert so the raw row can hold a value for the Select.
        formTables.ensureColumn(table, column);
        // Row id 1 stores "red", the key just given to the template option, which is the value the
        // reset below must rewrite.
        formTables.jdbc().update("INSERT INTO " + table + " (id, form_data_id, tenant_key, " + column + ") VALUES (?, ?, ?, ?)", 1L, 1L, "t_demo", "red");
        // Changes Red's key from "red" to "R1".
        JSONObject r = post("/api/formdatareport/form/field/option/resetTemplateValueKey",
                Map.of("templateId", template.getId(), "templateDetailsId", red.getId(), "resetValueKey", "R1"));
        // executeSql maps each table name to its statements; one entry is expected for this form's
        // table.
        assertThat(r.getJSONObject("data").getJSONObject("executeSql").getJSONArray(table)).hasSize(1);
        // The stored value now reads "R1", so the rewrite reached the table as well as the
        // template.
        assertThat(formTables.jdbc().queryForObject("SELECT " + column + " FROM " + table + " WHERE id = 1", String.class)).isEqualTo("R1");
        // A create request with no fieldOptionList is refused.
        assertThat(post("/api/formdatareport/form/field/option/createOption", Map.of("formId", form.getId())).getBoolean("status")).isFalse();
    }

    @Test
    void optionConfigurations() throws Exception {
        // The form id is part of every option-configuration path.
        String base = "/api/formdatareport/form/manage/option/" + form.getId();
        JSONArray created = createOptions("One", "Two");
        Long one = created.getJSONObject(0).getLong("id");
        assertThat(call(get(base + "/relate/dir/get").param("optionId", one.toString()), null).getString("data")).isEqualTo("desc");
        // An unknown option id gives a message naming that id.
        assertThat(call(get(base + "/relate/dir/get").param("optionId", "42"), null).getString("msg")).contains("no option 42");
        assertThat(post(base + "/batch/delete", Map.of("fieldId", select.getId(), "optionIds", List.of(one))).getBoolean("status")).isTrue();
        // After One is deleted, only Two remains on the field.
        assertThat(call(get(base + "/subField/option/list").param("fieldId", select.getId().toString()), null).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("name")).containsExactly("Two");
        // sub-field filter: only main-table option fields are offered, and a configured one no longer
        JSONArray offered = call(get(base + "/parentField/configurable/list").param("subFormId", subSelect.getSubForm().getId().toString())
                .param("fieldId", "0"), null).getJSONArray("data");
        assertThat(offered).extracting(o -> ((JSONObject) o).getLong("id")).containsExactly(select.getId());
        assertThat(post(base + "/subField/save", Map.of("mainFieldId", select.getId(), "subFormId", subSelect.getSubForm().getId(),
                "subFieldId", subSelect.getId())).getBoolean("status")).isTrue();
        // A save that has only a main field, with no sub-form or sub-field, is refused.
        assertThat(post(base + "/subField/save", Map.of("mainFieldId", subSelect.getId())).getBoolean("status")).isFalse();
        // Once select is linked, it is no longer offered for the sub-form.
        assertThat(call(get(base + "/parentField/configurable/list").param("subFormId", subSelect.getSubForm().getId().toString())
                .param("fieldId", "0"), null).getJSONArray("data")).isEmpty();
        assertThat(call(get(base + "/subField/list"), null).getJSONArray("data")).hasSize(1);
        // The delete reply is not checked; the empty list that follows shows the link is gone.
        call(get(base + "/subField/delete").param("mainFieldId", select.getId().toString()), null);
        assertThat(call(get(base + "/subField/list"), null).getJSONArray("data")).isEmpty();
        // template configuration of a field
        assertThat(post(base + "/temp/config/save", Map.of("formId", form.getId(), "fieldId", select.getId(), "templateId", -1)).getBoolean("status")).isFalse();
        assertThat(post(base + "/temp/config/save", Map.of("formId", form.getId(), "fieldId", select.getId(), "templateId", template.getId())).getBoolean("status")).isTrue();
        assertThat(call(get(base + "/temp/config/get").param("fieldId", select.getId().toString()), null).getJSONObject("data").getString("templateName")).isEqualTo("Colours");
        assertThat(call(get(base + "/temp/list"), null).getJSONArray("data")).hasSize(1);
        // For the sub-table Select, the main Select is the one field whose template configuration
        // is offered.
        assertThat(call(get(base + "/temp/configurable/list").param("fieldId", subSelect.getId().toString()), null).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getLong("id")).containsExactly(select.getId());
        call(get(base + "/temp/config/delete").param("fieldId", select.getId().toString()), null);
        assertThat(call(get(base + "/temp/list"), null).getJSONArray("data")).isEmpty();
    }

    @Test
    void optionPicker() throws Exception {
        createOptions("Apple", "Banana", "Apricot");
        // Quick search "Ap" matches Apple and Apricot but not Banana.
        Map<String, Object> params = Map.of("module", "formdatareport", "fieldId", select.getId().toString(), "quickSearchDatas", Map.of("name", "Ap"));
        JSONObject data = post("/api/form/browser/formField_option/data", params).getJSONObject("data");
        assertThat(data.getJSONArray("datas")).extracting(o -> ((JSONObject) o).getString("name")).containsExactly("Apple", "Apricot");
        // Page 2 with size 2 over three options leaves only the third, Apricot, so options are
        // paged in creation order.
        JSONObject second = post("/api/form/browser/formField_option/data", Map.of("module", "formdatareport",
                "fieldId", select.getId().toString(), "current", 2, "pageSize", 2)).getJSONObject("data");
        assertThat(second.getJSONArray("datas")).extracting(o -> ((JSONObject) o).getString("name")).containsExactly("Apricot");
        // Passing templateId switches the source to the template. Ids are value keys and only the
        // top level, "r", is listed.
        JSONObject fromTemplate = post("/api/form/browser/formField_option/data", Map.of("module", "formdatareport",
                "fieldId", select.getId().toString(), "templateId", template.getId().toString())).getJSONObject("data");
        assertThat(fromTemplate.getJSONArray("datas")).extracting(o -> ((JSONObject) o).getString("id")).containsExactly("r");
        // destData turns the selected value key "dr" back into its detail name.
        JSONObject chosen = post("/api/form/browser/formField_option/destData", Map.of("templateId", template.getId().toString(), "selectIds", "dr"));
        assertThat(chosen.getJSONObject("data").getJSONArray("datas")).extracting(o -> ((JSONObject) o).getString("name")).containsExactly("Dark red");
        // A request with no fieldId is refused.
        assertThat(post("/api/form/browser/formField_option/data", Map.of("module", "formdatareport")).getBoolean("status")).isFalse();
    }

    @Test
    void templateEndpoints() throws Exception {
        String base = "/api/formdatareport/form/comp";
        // This reply holds formdataTemplatesList at the top level, not under "data".
        JSONArray multi = post(base + "/queryDataListByLevelType", Map.of("levelType", "multi")).getJSONArray("formdataTemplatesList");
        assertThat(multi).extracting(o -> ((JSONObject) o).getLong("id")).contains(template.getId());
        JSONObject dto = post(base + "/queryDataSourcesByTemplateId/" + template.getId(), Map.of()).getJSONObject("formDataTemplate");
        // Details come back as a tree: Red at the root with Dark red in its children.
        assertThat(dto.getJSONArray("details").getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("name")).isEqualTo("Dark red");
        // Results are keyed by the parent's value key, so "r" maps to a child whose key is "dr".
        JSONObject byParent = post(base + "/getDataDetailListMapByParentIds/" + template.getId(), List.of("r")).getJSONObject("data");
        assertThat(byParent.getJSONArray("r").getJSONObject(0).getString("valueKey")).isEqualTo("dr");
        // This variant takes detail ids and keys its result by the id as a string.
        assertThat(post(base + "/getDataDetailListMap/" + template.getId(), List.of(red.getId())).getJSONObject("data")
                .getJSONArray(red.getId().toString())).hasSize(1);
        // Lookup by value keys ("dr") and, below, by detail ids each returns one detail.
        assertThat(post(base + "/getTemplateByDefaultIdsAndTemplateId/" + template.getId(), List.of("dr")).getJSONObject("data")
                .getJSONArray("details")).extracting(o -> ((JSONObject) o).getString("name")).containsExactly("Dark red");
        assertThat(post(base + "/getTemplateByDefaultIdsAndId/" + template.getId(), List.of(red.getId())).getJSONObject("data")
                .getJSONArray("details")).hasSize(1);
        // Only the level "2" detail, Dark red, matches.
        JSONArray level2 = post(base + "/queryDataDetailsByDetails/" + template.getId(), Map.of("detailsLevel", "2")).getJSONArray("templateDetailsList");
        assertThat(level2).extracting(o -> ((JSONObject) o).getString("name")).containsExactly("Dark red");
    }

    @Test
    void dataSourceEndpoints() throws Exception {
        String base = "/api/formdatareport/form/datasource";
        // Two ids are asked for but one entry is expected, so id 999 yields nothing.
        JSONArray employees = post(base + "/listBrowserData", Map.of("browserType", "employee", "ids", List.of("1002", "999"))).getJSONArray("data");
        assertThat(employees).extracting(o -> ((JSONObject) o).getString("content")).containsExactly("Li Ming");
        JSONArray options = post(base + "/listOptionData", Map.of("templateId", template.getId(), "keyword", "Dark")).getJSONArray("data");
        // parentId carries the parent's value key "r", not its numeric id.
        assertThat(options.getJSONObject(0).getString("parentId")).isEqualTo("r");
        // Alpha is added as a field option, yet the browser data below lists only Red and Dark
        // red, so the template bound to the field is the source expected.
        createOptions("Alpha");
        JSONObject byField = post(base + "/queryBrowserDataByList", List.of(Map.of("fieldId", select.getId()))).getJSONObject("data");
        assertThat(byField.getJSONArray(select.getId().toString())).extracting(o -> ((JSONObject) o).getString("content")).containsExactly("Red", "Dark red");
        // The ESB call is expected to give its params back under data.data.
        JSONObject esb = post(base + "/executeEsbFlow", Map.of("esbId", "e1", "params", Map.of("a", 1))).getJSONObject("data");
        assertThat(esb.getJSONObject("data").getInteger("a")).isEqualTo(1);
    }

    @Test
    void displayFormats() throws Exception {
        String base = "/api/formdatareport/form/display/format";
        // formatConfig is sent as a JSON string, not as a nested object.
        JSONObject saved = post(base + "/batchSave", Map.of("formId", form.getId(), "configs",
                List.of(Map.of("fieldId", select.getId(), "formatConfig", "{\"bold\":true}")))).getJSONObject("data");
        assertThat(saved.getLong("total")).isEqualTo(1);
        // A config for field -5 makes the whole batch fail.
        assertThat(post(base + "/batchSave", Map.of("formId", form.getId(), "configs", List.of(Map.of("fieldId", -5)))).getBoolean("status")).isFalse();
        JSONObject page = post(base + "/pageByParam", Map.of("formId", form.getId(), "pageNo", 1, "pageSize", 10)).getJSONObject("data");
        assertThat(page.getJSONArray("configs")).hasSize(1);
        // The id returned by paging is the one the batch delete accepts; afterwards the total is
        // zero.
        Long id = page.getJSONArray("configs").getJSONObject(0).getLong("id");
        assertThat(post(base + "/batchDelete", Map.of("ids", List.of(id))).getBoolean("status")).isTrue();
        assertThat(post(base + "/pageByParam", Map.of("formId", form.getId(), "pageNo", 1, "pageSize", 10)).getJSONObject("data").getLong("total")).isZero();
    }

    /**
     * Remote service beans called directly, without HTTP or the employee header.
     */
    @Autowired
    RemoteDataSourcesService dataSources;
    @Autowired
    RemoteExportTemplateService exportTemplates;
    @Autowired
    RemoteFormDataFileService dataFiles;
    @Autowired
    RemoteLayoutTemplateService layoutTemplates;

    @Test
    void remoteContracts() {
        // Asking for "dr" with the flag set returns Dark red followed by its parent Red.
        assertThat(dataSources.queryDetailsByValueKeysAndTemplateId(template.getId(), List.of("dr"), true, TENANT))
                .extracting(FormdataTemplateDetails::getName).containsExactly("Dark red", "Red");
        // Group details of the template are only the top-level Red.
        assertThat(dataSources.queryGroupDetailsByTempId(template.getId())).extracting(FormdataTemplateDetails::getId).containsExactly(red.getId());
        // Details under parent key "r" are only Dark red.
        assertThat(dataSources.queryDetailsDtoByTemplateIdAndParentId(template.getId(), true, "r", TENANT, null).getDetails()).hasSize(1);
        assertThat(exportTemplates.mapFormTemplateByFormIdAndType(9001L, "excel", TENANT)).containsValue("Monthly report");
        FormDataFile file = new FormDataFile();
        file.setFormDataId(77L);
        file.setFileId(5L);
        // Links file 5 to form data 77, reads it back, then deletes the link; no file id is then
        // left to copy for 77.
        dataFiles.addFormDataFile(List.of(file));
        assertThat(dataFiles.queryFileIdByFormData(77L)).containsExactly(5L);
        dataFiles.deleteFileIdByFormData(List.of(77L));
        assertThat(dataFiles.queryFileIdNeedCopy(List.of(77L))).isEmpty();
        // A saved layout version with one page (id 1, "main") is the source for generating pages.
        FormLayoutVersion layout = new FormLayoutVersion();
        PageLayoutEntity page = new PageLayoutEntity();
        page.setId(1L);
        page.setName("main");
        layout.setPageLayouts(List.of(page));
        save(stores, FormLayoutVersion.class, layout);
        FormViewAttrParam view = new FormViewAttrParam();
        view.setLayoutId(layout.getId());
        // The generated pages keep the source page name but are expected to get an id other than
        // 1.
        List<PageLayoutEntity> pages = layoutTemplates.generateLayoutByTemplate(view, TENANT);
        assertThat(pages).extracting(PageLayoutEntity::getName).containsExactly("main");
        assertThat(pages.get(0).getId()).isNotEqualTo(1L);
    }
}
