/*
 * Drives the form service's Excel import and export endpoints end to end through MockMvc inside a
 * full Spring Boot context, sending JSON as employee 1001 and reading the replies with fastjson.
 * Before each test, form() creates a fresh form with one subform and stores both ids in fields
 * that field() and the tests read. The workbook helper builds Excel files in memory with Apache
 * POI, and rows reads downloaded files back, so cell contents can be compared as text. Some
 * assertions also query the database directly through FormTables to confirm what an import stored.
 */
package com.zalmevel.form.jobs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.eteams.file.client.file.FileData;
import com.zalmevel.file.ud.api.FileDownloadService;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.file.ud.api.FileUploadService;
import com.zalmevel.eteams.file.client.param.RemoteUploadParam;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Excel form import, subform import and export, copy settings, attachment settings. */
@SpringBootTest
@AutoConfigureMockMvc
class ImportExportJobsTest {

    /**
     * Base path of the field manage endpoints, shared by field() and the subform creation in
     * form().
     */
    static final String FM = "/api/formdatareport/form/field/manage";

    @Autowired
    MockMvc mvc;
    /**
     * Fetches the stored Excel file that batchExportSubFormData reports by id.
     */
    @Autowired
    FileDownloadService downloads;
    /**
     * Stores local temp files so that the import endpoints can be given a file id rather than raw
     * bytes.
     */
    @Autowired
    FileUploadService uploads;
    /**
     * Gives JDBC access and the physical table and column names, so imported rows can be checked
     * in the database itself.
     */
    @Autowired
    FormTables formTables;
    /**
     * Saves forms under another employee, letting tests check that settings endpoints refuse a
     * form the caller does not own.
     */
    @Autowired
    RecordStores stores;

    /**
     * Set anew by form() before every test, and read by field(), which must therefore run only
     * after setup.
     */
    Long formId;
    /**
     * Id of the "Lines" subform, with data key "lines", that form() attaches to formId.
     */
    Long subFormId;

    /**
     * Every request carries the employee header. A JSON body and content type are added only for a
     * non-null body, so GET and multipart requests keep the params they were built with. The raw
     * response is returned so callers can read either text or Excel bytes.
     */
    MockHttpServletResponse send(MockHttpServletRequestBuilder request, Object body) throws Exception {
        request.header("X-Employee-Id", "1001");
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        return mvc.perform(request).andReturn().getResponse();
    }

    JSONObject post(String url, Object body) throws Exception {
        // Parses the whole reply as a JSON object, so callers can check status or read data. A
        // reply that is not JSON fails here.
        return JSON.parseObject(send(MockMvcRequestBuilders.post(url), body).getContentAsString());
    }

    Long field(String title, String componentKey, Long subForm) throws Exception {
        // Map.of gives an immutable map, so its entries are first put in a HashMap, which lets
        // subFormId be added below.
        JSONObject json = new JSONObject(new java.util.HashMap<>(Map.of("formId", formId, "title", title, "componentKey", componentKey)));
        if (subForm != null) {
            json.put("subFormId", subForm);
        }
        // The endpoint takes the field as serialized text under jsonObj, and returns the new id
        // nested as data.formField.formField.id.
        return post(FM + "/saveFormFieldNew", Map.of("formId", formId, "jsonObj", json.toJSONString())).getJSONObject("data")
                .getJSONObject("formField").getJSONObject("formField").getLong("id");
    }

    @BeforeEach
    void form() throws Exception {
        // The nanoTime suffix keeps form names unique across runs. The subform is then tied to
        // this form through formTable.id.
        formId = post("/api/formdatareport/form/formmanage/saveForm", Map.of("module", "formdatareport",
                "form", Map.of("name", "Import " + System.nanoTime()))).getJSONObject("data").getLong("id");
        subFormId = post(FM + "/saveSubForm", Map.of("formTable", Map.of("id", formId, "form", Map.of("name", "Lines")),
                "dataKey", "lines")).getJSONObject("data").getJSONObject("subForm").getLong("id");
    }

    /**
     * Each argument is one sheet row. Numbers become numeric cells and everything else becomes its
     * String.valueOf text, so a value such as "many" stays text even in a numeric column.
     */
    static byte[] workbook(Object[]... rows) throws Exception {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = book.createSheet("Orders");
            // first is the index of the row that starts the current sheet, so each sheet's rows
            // are numbered from 0.
            for (int r = 0, first = 0; r < rows.length; r++) {
                if (rows[r] == null) { // a null row starts a second sheet
                    sheet = book.createSheet("People");
                    // Example: header, three data rows, then null at r = 4 gives first = 5, so r =
                    // 5 is written as row 0 of "People".
                    first = r + 1;
                    continue;
                }
                Row row = sheet.createRow(r - first);
                for (int c = 0; c < rows[r].length; c++) {
                    if (rows[r][c] instanceof Number) {
                        row.createCell(c).setCellValue(((Number) rows[r][c]).doubleValue());
                    } else {
                        row.createCell(c).setCellValue(String.valueOf(rows[r][c]));
                    }
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    /**
     * Reads only the first sheet. DataFormatter returns cells as they would display, so the
     * numeric cell 2 comes back as "2".
     */
    static List<List<String>> rows(byte[] xlsx) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(xlsx))) {
            DataFormatter text = new DataFormatter();
            book.getSheetAt(0).forEach(row -> {
                List<String> cells = new ArrayList<>();
                // Row iteration visits only the cells the row defines, so a row's list can be
                // shorter than its header.
                row.forEach(cell -> cells.add(text.formatCellValue(cell)));
                rows.add(cells);
            });
        }
        return rows;
    }

    static Map<String, Object> column(int index, String type, String title) {
        // One column mapping for saveExcel: its index in the sheet, the component type to create,
        // and the title used both as name and config title.
        return Map.of("colIndex", index, "name", title, "config", Map.of("type", type, "title", title));
    }

    List<String> optionNames(Long fieldId) throws Exception {
        // Reads the option browser for a field and keeps only the option names, in the order the
        // reply lists them.
        return JSON.parseObject(send(MockMvcRequestBuilders.get("/api/form/browser/formField_option/data").param("module", "formdatareport")
                .param("fieldId", fieldId.toString()), null).getContentAsString()).getJSONObject("data").getJSONArray("datas")
                .stream().map(o -> ((JSONObject) o).getString("name")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    void formFromExcel() throws Exception {
        // One temp file is reused for three uploads. Each Files.write replaces its content before
        // the next upload.
        File file = File.createTempFile("orders", ".xlsx");
        Files.write(file.toPath(), workbook(new Object[] {"Name", "Qty", "Colour"}, new Object[] {"Pen", 2, "Red"},
                new Object[] {"Ink", "many", "Blue"}, new Object[] {"Cap", 5, "Blue"}, null, new Object[] {"Who", "Age"},
                new Object[] {"Bob", "old"}));
        Long fileId = uploads.uploadLocalFile(file, 1001L, "application/octet-stream", new RemoteUploadParam("orders.xlsx", "1", "form")).getId();
        String base = "/api/formdatareport/form/import/";
        // uploadExcel parses the stored file and reports its sheets and the storage modes offered.
        JSONObject upload = post(base + "uploadExcel", Map.of("fileId", fileId, "module", "formdatareport")).getJSONObject("data");
        assertThat(upload.getJSONArray("sheetDatas").getJSONObject(0).getString("name")).isEqualTo("Orders");
        assertThat(upload.getJSONArray("storageSettings")).containsExactly("share", "physical");
        // Reads row 0 of sheet 0 as the title row; the values come back in column order.
        JSONObject edit = post(base + "editeExcel", Map.of("editExcelParams", List.of(Map.of("sheetIndex", 0, "rowIndex", 0))))
                .getJSONArray("data").getJSONObject(0);
        assertThat(edit.getJSONArray("titleList")).extracting(c -> ((JSONObject) c).getString("value")).containsExactly("Name", "Qty", "Colour");
        String name = "Orders " + System.nanoTime();
        String rateKey = "rate" + System.nanoTime();
        // Both sheets are saved in one call, each with its own rate key and form name. importData
        // true also stores rows, not just the new form.
        JSONObject saved = post(base + "saveExcel", Map.of("module", "formdatareport", "importData", true, "fileId", fileId,
                "saveExcelParams", List.of(Map.of("sheetIndex", 0, "rowIndex", 0, "rateKey", rateKey, "formName", name, "columnDatas",
                        List.of(column(0, "Text", "Name"), column(1, "NumberComponent", "Qty"), column(2, "Select", "Colour"))),
                Map.of("sheetIndex", 1, "rowIndex", 0, "rateKey", rateKey + "b", "formName", name + " b", "columnDatas",
                        List.of(column(0, "Text", "Who"), column(1, "NumberComponent", "Age"))))));
        JSONObject extra = saved.getJSONArray("data").getJSONObject(0).getJSONObject("extraData");
        // Orders sheet: Pen and Cap import, but Ink fails because "many" is not a number in a
        // NumberComponent column, so 2 succeed and 1 fails.
        assertThat(extra.getInteger("success")).isEqualTo(2);
        assertThat(extra.getInteger("failure")).isEqualTo(1);
        Long newForm = extra.getLong("formId");
        // a choice column offers each value once, in the order first met, however often it repeats
        Long colourField = saved.getJSONArray("data").getJSONObject(0).getJSONArray("columnDatas").getJSONObject(2)
                .getJSONObject("config").getLong("fieldId");
        assertThat(optionNames(colourField)).containsExactly("Red", "Blue");
        // The physical table holds one value per imported row. Pen is Red and Cap is Blue, so the
        // two values differ and neither is null.
        assertThat(formTables.jdbc().queryForList("SELECT " + FormTables.columnName(colourField) + " FROM " + FormTables.tableName(newForm),
                String.class)).hasSize(2).doesNotContainNull().doesNotHaveDuplicates();
        // The shared form_data table also gets exactly one row per imported record.
        assertThat(formTables.jdbc().queryForObject("SELECT COUNT(*) FROM form_data WHERE form_id = ?", Integer.class, newForm)).isEqualTo(2);
        // Progress is looked up by the rate key that saveExcel was given.
        JSONObject rate = JSON.parseObject(send(MockMvcRequestBuilders.get(base + "findImportRate").param("rateKeys", rateKey), null)
                .getContentAsString()).getJSONArray("data").getJSONObject(0).getJSONObject("importRate");
        assertThat(rate.getInteger("success")).isEqualTo(2);
        // checkName reports status false once a form with that name exists.
        assertThat(post(base + "checkName", Map.of("module", "formdatareport", "formNames", List.of(name))).getBoolean("status")).isFalse();
        // the rows that failed come back as an Excel file, each sheet's under its header
        assertThat(rows(send(MockMvcRequestBuilders.post(base + "exportWrong"), null).getContentAsByteArray()))
                .containsExactly(List.of("Name", "Qty", "Colour"), List.of("Ink", "many", "Blue"), List.of("Who", "Age"), List.of("Bob", "old"));

        // a chosen separator splits option values as written, even a regex character such as |
        Files.write(file.toPath(), workbook(new Object[] {"Name", "Colours"}, new Object[] {"Pen", "Red|Blue"}, new Object[] {"Ink", "Blue|Red"}));
        Long piped = uploads.uploadLocalFile(file, 1001L, "application/octet-stream", new RemoteUploadParam("piped.xlsx", "1", "form")).getId();
        post(base + "uploadExcel", Map.of("fileId", piped, "module", "formdatareport"));
        // importData false builds the form and its options without storing rows. The "|" separator
        // must split literally for the options to read Red and Blue.
        Long colours = post(base + "saveExcel", Map.of("module", "formdatareport", "importData", false, "fileId", piped,
                "saveExcelParams", List.of(Map.of("sheetIndex", 0, "rowIndex", 0, "rateKey", "p" + System.nanoTime(), "formName",
                        "Piped " + System.nanoTime(), "splitStr", "|", "columnDatas", List.of(column(0, "Text", "Name"),
                        column(1, "CheckBox", "Colours")))))).getJSONArray("data").getJSONObject(0).getJSONArray("columnDatas")
                .getJSONObject(1).getJSONObject("config").getLong("fieldId");
        assertThat(optionNames(colours)).containsExactly("Red", "Blue");
        // a file that is no workbook is refused, and an edit with nothing uploaded asks for the file again
        Files.write(file.toPath(), "just some notes".getBytes());
        // Plain text stored under an .xlsx name; uploadExcel must reject it by content.
        Long notes = uploads.uploadLocalFile(file, 1001L, "text/plain", new RemoteUploadParam("notes.xlsx", "1", "form")).getId();
        assertThat(post(base + "uploadExcel", Map.of("fileId", notes, "module", "formdatareport")).getBoolean("status")).isFalse();
        // Built directly rather than through send so it carries employee 1003, who has uploaded
        // nothing. The reply is read as UTF-8 because the expected message is not ASCII.
        assertThat(JSON.parseObject(mvc.perform(MockMvcRequestBuilders.post(base + "editeExcel").header("X-Employee-Id", "1003")
                .contentType(MediaType.APPLICATION_JSON).content("{\"editExcelParams\":[{\"sheetIndex\":0,\"rowIndex\":0}]}"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).getString("msg")).contains("请重新导入");
    }

    @Test
    void subformImport() throws Exception {
        // Three subform fields: text, number and employee. Their ids also fix the column order of
        // the template.
        Long item = field("Item", "Text", subFormId);
        Long qty = field("Qty", "NumberComponent", subFormId);
        Long buyer = field("Buyer", "Employee", subFormId);
        // The form's current layout id, which every datatableimport call needs.
        Long layoutId = post("/api/formdatareport/form/builder/getFormLayout", Map.of("module", "formdatareport", "formId", formId))
                .getJSONObject("data").getJSONObject("formLayout").getLong("id");
        String base = "/api/formdatareport/form/datatableimport/";
        String fields = item + "," + qty + "," + buyer;
        // Shared parameters, sent as request params, not as a JSON body.
        Map<String, Object> tpl = Map.of("module", "formdatareport", "formId", formId, "layoutId", layoutId, "subFormId", subFormId,
                "fieldIdStr", fields, "subFormName", "Lines");
        MockHttpServletRequestBuilder tplRequest = MockMvcRequestBuilders.post(base + "exportDataTpl");
        tpl.forEach((k, v) -> tplRequest.param(k, String.valueOf(v)));
        // The template's first row holds the field titles in fieldIdStr order.
        assertThat(rows(send(tplRequest, null).getContentAsByteArray()).get(0)).containsExactly("Item", "Qty", "Buyer");
        // Pen is a valid row. Ink has "x" in the number column and an employee name that matches
        // nobody.
        byte[] xlsx = workbook(new Object[] {"Item", "Qty", "Buyer"}, new Object[] {"Pen", 2, "Li Ming"}, new Object[] {"Ink", "x", "Nobody"});
        // The content type is left null, so the endpoint must recognise the workbook from its
        // bytes.
        MockHttpServletRequestBuilder upload = MockMvcRequestBuilders.multipart(base + "uploadData")
                .file(new MockMultipartFile("file", "lines.xlsx", null, xlsx));
        Map.of("fieldIdStr", fields, "layoutId", layoutId, "formId", formId, "subFormId", subFormId).forEach((k, v) -> upload.param(k, String.valueOf(v)));
        // The temp directory is listed before the upload, so the entry count can be compared
        // afterwards.
        File[] before = new File(System.getProperty("java.io.tmpdir")).listFiles();
        // importExcelRow counts the data rows below the header: Pen and Ink give 2.
        assertThat(JSON.parseObject(send(upload, null).getContentAsString()).getJSONObject("data").getInteger("importExcelRow")).isEqualTo(2);
        assertThat(new File(System.getProperty("java.io.tmpdir")).listFiles()).hasSameSizeAs(before); // the upload's temporary copy is gone
        // Builds subform rows from the uploaded sheet. relateField true matches the employee
        // column by name to an option.
        JSONObject r = post(base + "generateData", Map.of("module", "formdatareport", "formId", formId, "layoutId", layoutId,
                "subFormId", subFormId, "fieldIdStr", fields, "rateKey", "sub" + System.nanoTime(), "sheetIndex", 0, "rowIndex", 0,
                "relateField", true));
        // Only Pen succeeds. Its details keep the field order, and the Buyer detail's first option
        // id is expected to be "1002".
        assertThat(r.getJSONObject("importRate").getInteger("success")).isEqualTo(1);
        assertThat(r.getJSONArray("detailList")).extracting(d -> ((JSONObject) d).getString("content")).containsExactly("Pen", "2", "Li Ming");
        assertThat(r.getJSONArray("detailList").getJSONObject(2).getJSONArray("dataOptions").getJSONObject(0).getString("optionId")).isEqualTo("1002");
        // exportDataTable returns the failed row as written, directly under the header row.
        assertThat(rows(send(MockMvcRequestBuilders.post(base + "exportDataTable"), null).getContentAsByteArray()).get(1))
                .containsExactly("Ink", "x", "Nobody");
        // a row limit set on the subform's layout component holds for the import
        String builder = "/api/formdatareport/form/builder/";
        // The layout multiple id is what saveFormAndLayout takes as layoutMultiId.
        Long multi = post(builder + "getFormLayout", Map.of("module", "formdatareport", "formId", formId)).getJSONObject("data")
                .getJSONObject("formLayoutMultiple").getLong("id");
        // One page with a SubForm component limited to maxRows 1. Its child Text component points
        // to the subform through pid "s".
        post(builder + "saveFormAndLayout", Map.of("module", "formdatareport", "form", Map.of("id", formId), "formLayout", Map.of(
                "layoutMultiId", multi, "pageLayouts", List.of(Map.of("name", "P", "components", List.of(Map.of("id", "s", "type", "SubForm",
                        "config", Map.of("subFormId", subFormId.toString(), "maxRows", 1)), Map.of("id", "c", "pid", "s", "type", "Text",
                        "config", Map.of("fieldId", item.toString()))))))));
        // The layout id is read again because the save produced the layout now in use.
        Long limited = post(builder + "getFormLayout", Map.of("module", "formdatareport", "formId", formId)).getJSONObject("data")
                .getJSONObject("formLayout").getLong("id");
        // With the limit in place, the same two uploaded rows count as total 1.
        assertThat(post(base + "generateData", Map.of("module", "formdatareport", "formId", formId, "layoutId", limited, "subFormId", subFormId,
                "fieldIdStr", fields, "rateKey", "sub" + System.nanoTime(), "sheetIndex", 0, "rowIndex", 0))
                .getJSONObject("importRate").getInteger("total")).isEqualTo(1);
    }

    @Test
    void subformExport() throws Exception {
        Long item = field("Item", "Text", subFormId);
        Long qty = field("Qty", "NumberComponent", subFormId);
        Long main = field("Buyer", "Text", null);
        // dataIndex groups details into rows: index 1 gives Pen and 3, index 2 gives Ink. The
        // main-table detail must not reach the sheet.
        List<Object> details = List.of(Map.of("formField", Map.of("id", item), "dataIndex", 1, "content", "Pen"),
                Map.of("formField", Map.of("id", qty), "dataIndex", 1, "content", "3"),
                Map.of("formField", Map.of("id", item), "dataIndex", 2, "content", "Ink"),
                Map.of("formField", Map.of("id", main), "dataIndex", 1, "content", "ignored"));
        // The export returns the stored file's metadata, including its content type and the id
        // used to download it.
        JSONObject r = post("/api/formdatareport/form/subForm/export/batchExportSubFormData", Map.of("module", "formdatareport",
                "formId", formId, "title", "Order", "importExportDetailParams",
                List.of(Map.of("subFormName", "Lines", "fieldIds", List.of(item, qty, main), "dataDetails", details))));
        assertThat(r.getJSONObject("data").getString("contentType")).isEqualTo("application/vnd.ms-excel");
        FileData file = downloads.downloadFile(r.getJSONObject("data").getLong("id"));
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(file.getData()))) {
            // The sheet is named after subFormName.
            Sheet sheet = book.getSheet("Lines");
            // Row 1 is the header. Item and Qty fill columns 0 and 1, and lastCellNum 2 shows the
            // main field got no column.
            assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isEqualTo("Qty");
            assertThat(sheet.getRow(1).getLastCellNum()).isEqualTo((short) 2);
            // Rows 2 and 3 hold the data: Pen with 3, then Ink alone, joined here as "Pen3Ink".
            assertThat(sheet.getRow(2).getCell(0).getStringCellValue() + sheet.getRow(2).getCell(1).getStringCellValue()
                    + sheet.getRow(3).getCell(0).getStringCellValue()).isEqualTo("Pen3Ink");
        }
        // only main-table fields asked: nothing to export
        assertThat(post("/api/formdatareport/form/subForm/export/batchExportSubFormData", Map.of("module", "formdatareport",
                "formId", formId, "importExportDetailParams", List.of(Map.of("fieldIds", List.of(main), "dataDetails", details))))
                .getBoolean("status")).isFalse();
    }

    @Test
    void copySettings() throws Exception {
        Long name = field("Name", "Text", null);
        Long note = field("Note", "TextArea", null);
        String base = "/api/formdatareport/form/setting/dataCopy/";
        Map<String, Object> ask = Map.of("formId", formId, "sourceModule", "formdatareport");
        // Before anything is saved, the defaults list every field of the form in creation order.
        JSONArray defaults = post(base + "getCopyDataInstall", ask).getJSONObject("data").getJSONArray("detailDtoList");
        assertThat(defaults).extracting(d -> ((JSONObject) d).getLong("fieldId")).containsExactly(name, note);
        // State reads "0" before a setting is saved and "1" after.
        assertThat(post(base + "getCopyDataInstallState", ask).getString("data")).isEqualTo("0");
        Map<String, Object> setting = Map.of("formId", formId, "sourceModule", "formdatareport",
                "detailDtoList", List.of(Map.of("fieldId", name, "copy", true), Map.of("fieldId", note, "copy", false)));
        assertThat(post(base + "saveCopyDataInstall", setting).getJSONObject("data").getLong("id")).isNotNull();
        // The saved choice for Note (copy false) is returned by the next read.
        assertThat(post(base + "getCopyDataInstall", ask).getJSONObject("data").getJSONArray("detailDtoList")
                .getJSONObject(1).getBoolean("copy")).isFalse();
        assertThat(post(base + "getCopyDataInstallState", ask).getString("data")).isEqualTo("1");
        // A field id that is not in the form is refused.
        assertThat(post(base + "saveCopyDataInstall", Map.of("formId", formId, "sourceModule", "formdatareport",
                "detailDtoList", List.of(Map.of("fieldId", 42L)))).getBoolean("status")).isFalse();
        // A form id that does not exist is refused.
        assertThat(post(base + "getCopyDataInstall", Map.of("formId", 42L, "sourceModule", "formdatareport")).getBoolean("status")).isFalse();
        // A form owned by another employee, which employee 1001 must not be able to clear.
        Form foreign = stores.of(Form.class).save(new Form(), new SimpleEmployee("t_other"));
        assertThat(post(base + "delateCopyDataInstall", Map.of("formId", foreign.getId(), "sourceModule", "formdatareport"))
                .getBoolean("status")).isFalse();
        // Deleting the setting returns the state to "0".
        post(base + "delateCopyDataInstall", ask);
        assertThat(post(base + "getCopyDataInstallState", ask).getString("data")).isEqualTo("0");
    }

    @Test
    void attachmentSettings() throws Exception {
        Long customer = field("Customer", "Text", null);
        Long contract = field("Contract", "FileComponent", null);
        String base = "/api/formdatareport/form/setting/attachment/";
        // A Text field cannot hold attachments, so the setting is refused.
        assertThat(post(base + "insertOrUpdateAttachmentForm", Map.of("formId", formId, "fieldId", customer)).getBoolean("status")).isFalse();
        // The folder rule refers to another field by putting its id in braces. The save returns 1.
        assertThat(post(base + "insertOrUpdateAttachmentForm", Map.of("formId", formId, "fieldId", contract,
                "folderRule", "/contracts/{" + customer + "}")).getInteger("data")).isEqualTo(1);
        // Read back with GET params; the rule is stored exactly as sent.
        JSONObject form = JSON.parseObject(send(get(base + "getAttachForm").param("formId", formId.toString()).param("type", "file")
                .param("fieldId", contract.toString()).param("module", "formdatareport"), null).getContentAsString());
        assertThat(form.getJSONObject("data").getJSONObject("data").getString("folderRule")).isEqualTo("/contracts/{" + customer + "}");
        // Only the FileComponent field is listed as an attachment field.
        assertThat(post(base + "listAttachFields", Map.of("module", "formdatareport", "formId", formId)).getJSONArray("data"))
                .extracting(c -> ((JSONObject) c).getLong("fieldId")).containsExactly(contract);
        // The batch form replaces the earlier rule for the same field.
        assertThat(post(base + "insertOrUpdateAttachmentFormList", Map.of("formId", formId, "configs",
                List.of(Map.of("fieldId", contract, "folderRule", "/c/{" + customer + "}")))).getInteger("data")).isEqualTo(1);
        // The rule's placeholder is filled from the given details: "/c/{customer}" with content
        // ACME gives "/c/ACME".
        JSONArray folders = post(base + "testFolderConfig", Map.of("module", "formdatareport", "formId", formId, "customParam",
                Map.of("dataDetails", List.of(Map.of("formField", Map.of("id", customer), "content", "ACME"))))).getJSONArray("data");
        assertThat(folders.getJSONObject(0).getString("folderPath")).isEqualTo("/c/ACME");
        // Testing folders on a form owned by another employee is refused.
        Form foreign = stores.of(Form.class).save(new Form(), new SimpleEmployee("t_other"));
        assertThat(post(base + "testFolderConfig", Map.of("module", "formdatareport", "formId", foreign.getId(), "customParam",
                Map.of("dataDetails", List.of()))).getBoolean("status")).isFalse();
        // The list shows the rule written by the batch update, not the first one.
        JSONArray list = JSON.parseObject(send(get(base + "getAttachList").param("formId", formId.toString()), null).getContentAsString())
                .getJSONArray("data");
        assertThat(list.getJSONObject(0).getString("folderRule")).isEqualTo("/c/{" + customer + "}");
    }
}
