/*
 * Exercises the form layout endpoints through MockMvc inside a full Spring Boot context, using
 * Jackson for request bodies and replies. call posts JSON as employee 1001 and returns the parsed
 * reply. ok also asserts that status is true and returns only data, so a failing step names its
 * URL. Forms come from the builder endpoints, fields from field manage, and layouts are saved as
 * page component lists built by comp. shown then reads back which field ids the first page
 * displays, and most assertions compare that list.
 */
package com.zalmevel.form.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.store.RecordStores;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/** A form's layouts. Forms come from the builder's create endpoint (or the saveForm endpoint), fields from the field manage endpoint. */
@SpringBootTest
@AutoConfigureMockMvc
class LayoutsJobsTest {

    /**
     * Module prefix shared by most endpoint paths.
     */
    private static final String M = "/api/formdatareport";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private RecordStores stores;
    private final ObjectMapper om = new ObjectMapper();

    /**
     * Returns the reply whatever its status, so tests can assert refusals. It is read as UTF-8 to
     * keep any non-ASCII text intact.
     */
    private JsonNode call(String url, Object body) throws Exception {
        String out = mvc.perform(post(url).header("X-Employee-Id", "1001").contentType(MediaType.APPLICATION_JSON)
                .content(om.writeValueAsString(body))).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return om.readTree(out);
    }

    private JsonNode ok(String url, Object body) throws Exception {
        JsonNode r = call(url, body);
        // The failure message carries the URL and the full reply.
        assertTrue(r.get("status").asBoolean(), url + " -> " + r);
        return r.get("data");
    }

    /**
     * Pairs alternating keys and values, so an odd argument count throws. A HashMap is used
     * because Map.of rejects null values, such as a null multipleId, and because comp adds to the
     * result afterwards.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private long form(String name) throws Exception {
        // The builder endpoint returns the new form, whose id sits in data.id.
        return ok("/api/form/builder/createOldFormAndInitFormLayout", map("form", map("name", name))).get("id").asLong();
    }

    /** A field saved through the field manage endpoint. */
    private long field(long formId, String title, String componentKey, Long subFormId) throws Exception {
        // The dataKey is the lower-cased title. The field is sent as serialized text under
        // jsonObj, and its id comes back at /formField/formField/id.
        Map<String, Object> f = map("formId", formId, "title", title, "dataKey", title.toLowerCase(), "componentKey", componentKey);
        if (subFormId != null) {
            f.put("subFormId", subFormId);
        }
        return ok(M + "/form/field/manage/saveFormFieldNew", map("formId", formId, "jsonObj", om.writeValueAsString(f)))
                .at("/formField/formField/id").asLong();
    }

    /**
     * Component id "f_" + fieldId, type always Text. The field id is stored as a string, which is
     * what shown looks for.
     */
    private static Map<String, Object> comp(long fieldId, Object... config) {
        Map<String, Object> c = map(config);
        c.put("fieldId", String.valueOf(fieldId));
        return map("id", "f_" + fieldId, "type", "Text", "config", c);
    }

    /**
     * Only components on the first page whose config.fieldId is a JSON string are counted, in page
     * order. Components without one, such as a SubForm container, are skipped.
     */
    private static List<Long> shown(JsonNode layout) {
        List<Long> ids = new ArrayList<>();
        layout.at("/pageLayouts/0/components").forEach(c -> {
            if (c.at("/config/fieldId").isTextual()) {
                ids.add(c.at("/config/fieldId").asLong());
            }
        });
        return ids;
    }

    private JsonNode layout(long formId) throws Exception {
        // The reply holds the current formLayout and the formLayoutMultiple it belongs to.
        return ok(M + "/form/builder/getFormLayout", map("module", "formdatareport", "formId", formId));
    }

    private long defaultLayoutId(long formId) throws Exception {
        return layout(formId).at("/formLayoutMultiple/id").asLong();
    }

    private void saveLayout(long formId, Long multipleId, List<Object> comps) throws Exception {
        // Saves a single page named "P" into the given layout multiple.
        ok(M + "/form/builder/saveFormAndLayout", map("module", "formdatareport", "form", map("id", formId),
                "formLayout", map("layoutMultiId", multipleId, "pageLayouts", List.of(map("name", "P", "components", comps)))));
    }

    @Test
    void builderSavesLayoutsAndFollowsTheFormsFields() throws Exception {
        long formId = form("Builder form");
        long a = field(formId, "Name", "Text", null);
        long b = field(formId, "Photo", "ImageComponent", null);
        // Before any save, the layout lists the form's fields in creation order.
        JsonNode first = layout(formId);
        assertEquals(List.of(a, b), shown(first.get("formLayout")));
        long multi = first.at("/formLayoutMultiple/id").asLong();
        // Saves a layout with only a, marked required. This becomes version 2 of the layout.
        saveLayout(formId, multi, List.of(comp(a, "required", true)));
        long c = field(formId, "Age", "NumberComponent", null);
        // b was left out on purpose and stays out; c came later and shows up
        assertEquals(List.of(a, c), shown(layout(formId).get("formLayout")));
        // History lists the newest version first, so index 0 is version 2 and index 1 is the first
        // one.
        JsonNode history = ok(M + "/form/builder/findHistoryVersions", map("module", "formdatareport", "layoutMultiId", multi));
        assertEquals(2, history.get("formLayouts").size());
        assertEquals(2, history.at("/formLayouts/0/version").asInt());
        // Enabling the first version shows a and b again, with c appended after them.
        ok(M + "/form/builder/enablePageLayout", map("module", "formdatareport", "formId", formId,
                "layoutId", history.at("/formLayouts/1/id").asLong()));
        assertEquals(List.of(a, b, c), shown(layout(formId).get("formLayout")));
        // Switches back to version 2, whose saved config the next assertions read.
        ok(M + "/form/builder/enablePageLayout", map("module", "formdatareport", "layoutId", history.at("/formLayouts/0/id").asLong()));
        // formLayoutMap keys each field id to its component config as JSON text.
        JsonNode configs = ok(M + "/form/builder/queryLayoutMapByFormId", map("module", "formdatareport", "formId", formId));
        assertTrue(configs.at("/formLayoutMap/" + a).asText().contains("\"required\":true"));
        // Copies the form; the copy's layout map is then read before and after getFormLayout.
        long copy = ok(M + "/form/formmanage/copyForm", map("module", "formdatareport", "formId", formId,
                "form", map("module", "formdatareport"))).get("id").asLong();
        JsonNode copied = ok(M + "/form/builder/queryLayoutMapByFormId", map("module", "formdatareport", "formId", copy));
        layout(copy);
        // Reading the copy's layout must leave its layout map unchanged.
        assertEquals(ok(M + "/form/builder/queryLayoutMapByFormId", map("module", "formdatareport", "formId", copy)), copied);
        assertEquals(2, ok(M + "/form/builder/findAllSearchField", map("module", "formdatareport", "formId", formId)).get("fields").size());
        // The first entry's layoutIds holds the layout multiple, and the second entry's is empty.
        JsonNode exist = ok(M + "/form/builder/getFormFieldExist", map("module", "formdatareport", "formId", formId));
        assertEquals(String.valueOf(multi), exist.at("/0/layoutIds/0").asText());
        assertEquals(0, exist.at("/1/layoutIds").size());
        // Stores the layout multiple as the form's first entry, which getFirstEntry then returns.
        ok(M + "/form/builder/saveFirstEntry", map("module", "formdatareport", "formId", formId, "layoutMultiId", multi));
        assertEquals(multi, ok(M + "/form/builder/getFirstEntry", map("module", "formdatareport", "formId", formId))
                .at("/formLayoutMultiple/id").asLong());
        assertEquals(2, ok(M + "/form/builder/listUrl", map("module", "formdatareport", "formId", formId)).get("urls").size());
        // Form 1 is not accessible to this employee, so the call fails.
        assertFalse(call(M + "/form/builder/getFormLayout", map("module", "formdatareport", "formId", 1L)).get("status").asBoolean());
        // pages sent LZ-string compressed (Base64 form): one component "note" of type Description
        ok(M + "/form/builder/saveFormAndLayout", map("module", "formdatareport", "form", map("id", formId), "formLayout",
                map("layoutMultiId", multi, "pageLayoutEncodes", "NobwRAdghgtgpmAXGAWgSwA4bgEzAGjAGMB7GDEiOCAFwGclQw09kIS"
                        + "aFCaBPbJMABE4dIgCdMNNJQLFKAMzQBzJOE4APGgIxQiAa1xgAvkYC6ZoA===")));
        // The compressed pages are decoded on save; the stored page carries the name and text the
        // assertions expect.
        JsonNode zipped = layout(formId).get("formLayout");
        assertEquals("packed", zipped.at("/pageLayouts/0/components/0/config/text").asText());
        assertEquals("Zipped", zipped.at("/pageLayouts/0/name").asText());
        // Save with a layoutMultiId that is not this form's, which must be refused.
        JsonNode saved = call(M + "/form/builder/saveFormAndLayout", map("module", "formdatareport", "form", map("id", formId),
                "formLayout", map("layoutMultiId", form("Other"), "pageLayouts", List.of(map("name", "P")))));
        assertFalse(saved.get("status").asBoolean(), "a layout of another form is refused");
    }

    @Test
    void layoutsFollowFormCopiesAndFieldDeletions() throws Exception {
        // Created through saveForm rather than the builder, to check that layouts follow this path
        // too.
        long formId = ok("/api/formdatareport/form/formmanage/saveForm", map("module", "formdatareport", "form",
                map("name", "Copied layout form"))).get("id").asLong();
        long a = field(formId, "Kept", "Text", null);
        long b = field(formId, "Dropped", "Text", null);
        // Both fields are placed, and a carries width 200, which the copy must keep.
        saveLayout(formId, defaultLayoutId(formId), List.of(comp(a, "title", "Kept", "width", 200), comp(b, "title", "Dropped")));
        // Deleting field b also removes its component from the layout.
        ok(M + "/form/field/manage/deleteFormField", map("formId", formId, "formTableField", map("formField", map("id", b))));
        assertEquals(List.of(a), shown(layout(formId).get("formLayout")));
        // Copying creates new fields. The copied layout points to the copy's own Kept field, not
        // to the source's field.
        long copy = ok("/api/formdatareport/form/formmanage/copyForm", map("module", "formdatareport", "formId", formId,
                "form", map("name", "Copy of layout form", "module", "formdatareport"))).get("id").asLong();
        JsonNode copiedLayout = layout(copy).get("formLayout");
        List<Long> copied = shown(copiedLayout);
        assertEquals(1, copied.size());
        assertEquals(200, copiedLayout.at("/pageLayouts/0/components/0/config/width").asInt(), "the source's settings come along");
        assertEquals("Kept", stores.of(FormField.class).get(copied.get(0)).getTitle());
        assertEquals(copy, stores.of(FormField.class).get(copied.get(0)).getFormId());
    }

    @Test
    void layoutsAreNamedUniquelyAndTheDefaultStays() throws Exception {
        long formId = form("Managed form");
        String base = M + "/form/layout/";
        // Adds a second layout named "Second" to the form.
        long second = ok(base + "save", map("module", "formdatareport", "formId", formId, "name", "Second"))
                .at("/formLayoutMultiple/id").asLong();
        // A second layout with the same name on one form is refused.
        assertFalse(call(base + "save", map("module", "formdatareport", "formId", formId, "name", "Second")).get("status").asBoolean());
        ok(base + "update", map("module", "formdatareport", "id", second, "name", "Wide", "describe", "for wide screens"));
        // Listed for PC: the default layout first, then the renamed "Wide".
        JsonNode list = ok(base + "list", map("module", "formdatareport", "formId", formId, "terminalType", "PC"));
        assertEquals(2, list.get("formLayoutMultiples").size());
        assertEquals("Wide", list.at("/formLayoutMultiples/1/name").asText());
        long first = list.at("/formLayoutMultiples/0/id").asLong();
        // The default layout cannot be deleted.
        assertFalse(call(base + "delete", map("module", "formdatareport", "id", first)).get("status").asBoolean());
        // Once Wide is the default, the first layout can be removed in a batch, leaving one
        // default layout.
        ok(base + "updateDefault", map("module", "formdatareport", "id", second));
        ok(base + "batchDelete", map("module", "formdatareport", "formId", formId, "ids", List.of(first)));
        list = ok(base + "list", map("module", "formdatareport", "formId", formId, "terminalType", "PC"));
        assertEquals(1, list.get("formLayoutMultiples").size());
        assertTrue(list.at("/formLayoutMultiples/0/defaultLayout").asBoolean());
    }

    @Test
    void batchChangesReachEveryChosenLayout() throws Exception {
        long formId = form("Batch form");
        long a = field(formId, "Code", "Text", null);
        long b = field(formId, "Note", "TextArea", null);
        String base = M + "/form/layout/batch/setting/";
        // The builder-created form lists two layouts here.
        assertEquals(2, ok(base + "listFormLayout", map("formId", formId)).get("formLayouts").size());
        // Sets readOnly on a's component for PC layouts. One layout reports a change.
        JsonNode r = ok(base + "batchUpdateCompsLayoutConfig", map("formId", formId, "terminalType", "PC",
                "fieldIds", List.of(a), "config", map("readOnly", true)));
        assertEquals(1, r.get("formLayouts").size());
        JsonNode configs = ok(M + "/form/builder/queryLayoutMapByFormId", map("module", "formdatareport", "formId", formId));
        assertTrue(configs.at("/formLayoutMap/" + a).asText().contains("\"readOnly\":true"));
        // Removes b from the layouts; the operation records one changed layout.
        ok(base + "batchOperateComps", map("formId", formId, "fieldIds", List.of(b), "operateType", "delete"));
        assertEquals(1, ok(base + "listOperateResults", map("formId", formId)).at("/operateResults/0/changed").asInt());
        assertEquals(List.of(a), shown(layout(formId).get("formLayout")));
        // Adding b back appends it after a.
        ok(base + "batchOperateComps", map("formId", formId, "fieldIds", List.of(b), "operateType", "add"));
        assertEquals(List.of(a, b), shown(layout(formId).get("formLayout")));
        // An operation with no fieldIds is refused.
        assertFalse(call(base + "batchOperateComps", map("formId", formId, "operateType", "add")).get("status").asBoolean());
    }

    @Test
    void tableLayoutsTurnIntoFlowsInReadingOrder() throws Exception {
        long formId = form("Convert form");
        long a = field(formId, "Left", "Text", null);
        long b = field(formId, "Right", "Text", null);
        // A table layout, whose components are placed by row and column.
        long excel = ok(M + "/form/layout/save", map("module", "formdatareport", "formId", formId, "name", "Grid",
                "layoutType", "EXCEL")).at("/formLayoutMultiple/id").asLong();
        // b is at row 1, col 0 and a at row 0, col 1, so reading order puts a before b.
        saveLayout(formId, excel, List.of(comp(b, "row", 1, "col", 0), comp(a, "row", 0, "col", 1)));
        String base = M + "/form/layout/convert/";
        // The edit preview stores nothing; the layout is still of type EXCEL.
        JsonNode edit = ok(base + "convertToFlowEdit", map("formId", formId, "layoutId", excel));
        assertEquals("EXCEL", edit.at("/formLayoutMultiple/layoutType").asText(), "editing stores nothing");
        // Conversion orders components row by row and drops the row key from their config.
        JsonNode flow = ok(base + "convertToFlow", map("formId", formId, "layoutId", excel));
        assertEquals(List.of(a, b), shown(flow.get("formLayout")));
        assertTrue(flow.at("/formLayout/pageLayouts/0/components/0/config/row").isMissingNode());
        // Converting the same layout a second time is refused.
        assertFalse(call(base + "convertToFlow", map("formId", formId, "layoutId", excel)).get("status").asBoolean());
        // Source code is saved on the layout multiple and returned in the reply.
        assertEquals("x", ok(base + "saveSourceCode", map("layoutId", excel, "sourceCode", "x")).at("/formLayoutMultiple/sourceCode").asText());
    }

    /** A source form with a layout showing City, and a target form with its own City field: {source, a, target, t, multi}. */
    long[] twoCityForms() throws Exception {
        long source = form("Source form");
        long a = field(source, "City", "Text", null);
        long target = form("Target form");
        long t = field(target, "City", "Text", null);
        // The default layout id, which is returned as the fifth element.
        long multi = defaultLayoutId(source);
        layout(source);
        saveLayout(source, multi, List.of(comp(a, "title", "City")));
        return new long[] {source, a, target, t, multi};
    }

    @Test
    void layoutImportMatchesFieldsByName() throws Exception {
        long[] f = twoCityForms();
        String imp = M + "/form/layout/import/";
        // The target's fields come back, with t first.
        assertEquals(String.valueOf(f[3]), ok(imp + "getFields", map("module", "formdatareport", "formId", f[2])).at("/0/fieldId").asText());
        // The pages are wrapped under pageLayouts so that shown can read them like a layout.
        JsonNode pages = ok(imp + "listPageLayoutEntity", map("module", "formdatareport", "pageId", f[4], "terminalType", "PC"));
        assertEquals(List.of(f[1]), shown(om.createObjectNode().set("pageLayouts", pages)));
        // Importing into the target maps the source's City component onto the target's City field.
        JsonNode imported = ok(imp + "saveFormLayout", map("module", "formdatareport", "formId", f[2], "pageId", f[4], "name", "From source"));
        assertEquals(List.of(f[3]), shown(imported));
        Map<String, Object> page = map("module", "formdatareport", "pageId", f[4], "terminalType", "PC");
        // Saving two pages creates a new version of the source layout, which listPageLayoutEntity
        // then reports.
        ok(M + "/form/builder/saveFormAndLayout", map("module", "formdatareport", "form", map("id", f[0]), "formLayout",
                map("layoutMultiId", f[4], "pageLayouts", List.of(map("name", "One"), map("name", "Two")))));
        assertEquals(2, ok(imp + "listPageLayoutEntity", page).size());
        JsonNode history = ok(M + "/form/builder/findHistoryVersions", map("module", "formdatareport", "layoutMultiId", f[4]));
        // Enabling the earlier version brings back its single page "P".
        ok(M + "/form/builder/enablePageLayout", map("module", "formdatareport", "layoutId", history.at("/formLayouts/1/id").asLong()));
        assertEquals("P", ok(imp + "listPageLayoutEntity", page).at("/0/name").asText());
    }

    @Test
    void layoutExportFileImportsIntoAnotherForm() throws Exception {
        long[] f = twoCityForms();
        String exp = M + "/form/layout/export/";
        // The export is stored as a file; importing it into the target maps City onto the target's
        // field.
        long fileId = ok(exp + "exportLayout", map("formId", f[0])).get("id").asLong();
        JsonNode copied = ok(exp + "importLayout", map("formId", f[2], "fileId", fileId, "name", "From file"));
        assertEquals(List.of(f[3]), shown(copied));
        // File id 1 is not an exported layout, so the import is refused.
        assertFalse(call(exp + "importLayout", map("formId", f[2], "fileId", 1L)).get("status").asBoolean());
        // Encrypt and decrypt round-trip the text. The encrypted form does not contain it, and
        // employee 1002 cannot decrypt it.
        String secret = ok(exp + "encryptAES256", map("refId", "layout-42")).asText();
        assertFalse(secret.contains("layout-42"));
        assertEquals("layout-42", ok(exp + "decryptAES256", map("refId", secret)).asText());
        assertFalse(om.readTree(mvc.perform(post(exp + "decryptAES256").header("X-Employee-Id", "1002").contentType(MediaType.APPLICATION_JSON)
                .content(om.writeValueAsString(map("refId", secret)))).andReturn().getResponse().getContentAsString()).get("status").asBoolean());
    }

    @Test
    void moduleStylesAreKeptAndUsedInTemplates() throws Exception {
        long formId = form("Styled form");
        String base = M + "/form/module/style/";
        // A style with a name is stored. The one without a name is refused and does not appear in
        // the list.
        ok(base + "batchSave", map("module", "formdatareport", "formModuleStyles", List.of(map("name", "Ocean", "color", "blue"))));
        assertFalse(call(base + "batchSave", map("module", "formdatareport", "formModuleStyles", List.of(map("color", "red"))))
                .get("status").asBoolean());
        JsonNode styles = ok(base + "list", map("module", "formdatareport")).get("formModuleStyles");
        assertTrue(styles.toString().contains("Ocean") && !styles.toString().contains("red"));
        // The template is built from the style picked by name, and carries its colour.
        JsonNode t = ok(M + "/form/layout/template/exportByFormStyle", map("formId", formId, "styleKey", "Ocean"));
        assertEquals("blue", t.at("/template/style/color").asText());
        assertFalse(call(M + "/form/layout/template/exportByFormStyle", map("formId", formId, "styleKey", "None"))
                .get("status").asBoolean());
    }

    @Test
    void pickerPagesTheFormsLayouts() throws Exception {
        long formId = form("Picked form");
        // Adds a MOBILE layout, so the picker lists two layouts for this form.
        ok(M + "/form/layout/save", map("module", "formdatareport", "formId", formId, "name", "Mobile list", "terminalType", "MOBILE"));
        String url = "/api/form/browser/form_formLayout_multiple/";
        JsonNode data = ok(url + "data", map("formId", String.valueOf(formId), "terminalType", "MOBILE"));
        assertEquals(2, data.get("datas").size());
        // searchValue filters by layout name, leaving only "Mobile list".
        data = ok(url + "data", map("formId", String.valueOf(formId), "terminalType", "MOBILE", "searchValue", "list"));
        assertEquals("Mobile list", data.at("/datas/0/name").asText());
        assertEquals(1, data.get("datas").size());
    }

    @Test
    void subformConfigIsCheckedAndFollowsItsFields() throws Exception {
        long formId = form("Subform form");
        String base = M + "/form/subform/config/";
        // initSubForm creates a subform with a default title.
        JsonNode sub = ok(base + "initSubForm", map("module", "formdatareport", "formId", formId));
        long subId = sub.at("/subForm/id").asLong();
        assertEquals("明细表1", sub.at("/subForm/title").asText());
        long f = field(formId, "Qty", "NumberComponent", subId);
        // getConfig without a compMap is refused.
        assertFalse(call(base + "getConfig", map("module", "formdatareport", "formId", formId, "subFormId", subId)).get("status").asBoolean());
        // The unknown field key 123 is dropped, the non-field key width is kept, and field f's
        // entry is filled with its title.
        JsonNode conf = ok(base + "getConfig", map("module", "formdatareport", "formId", formId, "subFormId", subId,
                "compMap", map("123", map("title", "gone"), "width", 300)));
        assertEquals("Qty", conf.at("/compMap/" + f + "/title").asText());
        assertTrue(conf.at("/compMap/123").isMissingNode());
        assertEquals(300, conf.at("/compMap/width").asInt());
        // The subform is placed first on the form's layout as a SubForm component.
        assertEquals("SubForm", layout(formId).at("/formLayout/pageLayouts/0/components/0/type").asText());
    }

    @Test
    void viewRelationsPermissionsAndInitialLayouts() throws Exception {
        long formId = form("Related form");
        long a = field(formId, "Owner", "Employee", null);
        long multi = defaultLayoutId(formId);
        String base = M + "/form/view/relate/";
        // Sets view "list" for the Owner field on the default layout.
        ok(base + "batchUpdateConfig", map("module", "formdatareport", "formId", formId, "layoutId", multi,
                "configs", List.of(map("fieldId", String.valueOf(a), "view", "list"))));
        assertEquals("list", ok(base + "getConfig", map("module", "formdatareport", "formId", formId, "layoutId", multi))
                .at("/configs/0/view").asText());
        // Before a permission is saved, the field reads "edit".
        assertEquals("edit", ok(base + "getFieldPermission", map("module", "formdatareport", "formId", formId, "layoutId", multi))
                .at("/fieldPermission/permissions/" + a).asText());
        ok(base + "saveFieldPermission", map("module", "formdatareport", "formId", formId, "layoutId", multi,
                "permissions", map(String.valueOf(a), "hidden")));
        assertEquals("hidden", ok(base + "getFieldPermission", map("module", "formdatareport", "formId", formId, "layoutId", multi))
                .at("/fieldPermission/permissions/" + a).asText());
        // An unknown permission value is refused.
        assertFalse(call(base + "saveFieldPermission", map("module", "formdatareport", "formId", formId, "layoutId", multi,
                "permissions", map(String.valueOf(a), "maybe"))).get("status").asBoolean());
        // addLayout true creates a new layout named from customParam, and it shows the form's
        // field.
        JsonNode added = ok(base + "initLayout", map("module", "formdatareport", "formId", formId, "addLayout", true,
                "customParam", map("name", "Added")));
        assertEquals(List.of(a), shown(added.get("formLayout")));
        assertEquals("Added", added.at("/formLayout/name").asText());
        // The style is stored on the layouts; the first listed layout carries the dark theme.
        ok(base + "initStyleLayout", map("module", "formdatareport", "formId", formId, "style", map("theme", "dark")));
        assertEquals("dark", ok(M + "/form/layout/list", map("module", "formdatareport", "formId", formId))
                .at("/formLayoutMultiples/0/style/theme").asText());
        // Form 1 is not accessible, so reading its view config fails.
        assertFalse(call(base + "getConfig", map("module", "formdatareport", "formId", 1L, "layoutId", multi)).get("status").asBoolean());
    }
}
