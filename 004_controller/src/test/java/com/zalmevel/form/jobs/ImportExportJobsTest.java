package com.zalmevel.form.jobs;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.eteams.file.client.file.FileData;
import com.zalmevel.file.ud.api.FileDownloadService;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Jobs 44-48: Excel form import, subform import and export, copy settings, attachment settings. */
@SpringBootTest
@AutoConfigureMockMvc
class ImportExportJobsTest {

    static final String FM = "/api/formdatareport/form/field/manage";

    @Autowired
    MockMvc mvc;
    @Autowired
    FileDownloadService downloads;

    Long formId;
    Long subFormId;

    MockHttpServletResponse send(MockHttpServletRequestBuilder request, Object body) throws Exception {
        request.header("X-Employee-Id", "1001");
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        return mvc.perform(request).andReturn().getResponse();
    }

    JSONObject post(String url, Object body) throws Exception {
        return JSON.parseObject(send(MockMvcRequestBuilders.post(url), body).getContentAsString());
    }

    Long field(String title, String componentKey, Long subForm) throws Exception {
        JSONObject json = new JSONObject(new java.util.HashMap<>(Map.of("formId", formId, "title", title, "componentKey", componentKey)));
        if (subForm != null) {
            json.put("subFormId", subForm);
        }
        return post(FM + "/saveFormFieldNew", Map.of("formId", formId, "jsonObj", json.toJSONString())).getJSONObject("data")
                .getJSONObject("formField").getJSONObject("formField").getLong("id");
    }

    @BeforeEach
    void form() throws Exception {
        formId = post("/api/formdatareport/form/formmanage/saveForm", Map.of("module", "formdatareport",
                "form", Map.of("name", "Import " + System.nanoTime()))).getJSONObject("data").getLong("id");
        subFormId = post(FM + "/saveSubForm", Map.of("formTable", Map.of("id", formId, "form", Map.of("name", "Lines")),
                "dataKey", "lines")).getJSONObject("data").getJSONObject("subForm").getLong("id");
    }

    @Test
    void job46_subformExport() throws Exception {
        Long item = field("Item", "Text", subFormId);
        Long qty = field("Qty", "NumberComponent", subFormId);
        Long main = field("Buyer", "Text", null);
        List<Object> details = List.of(Map.of("formField", Map.of("id", item), "dataIndex", 1, "content", "Pen"),
                Map.of("formField", Map.of("id", qty), "dataIndex", 1, "content", "3"),
                Map.of("formField", Map.of("id", item), "dataIndex", 2, "content", "Ink"),
                Map.of("formField", Map.of("id", main), "dataIndex", 1, "content", "ignored"));
        JSONObject r = post("/api/formdatareport/form/subForm/export/batchExportSubFormData", Map.of("module", "formdatareport",
                "formId", formId, "title", "Order", "importExportDetailParams",
                List.of(Map.of("subFormName", "Lines", "fieldIds", List.of(item, qty, main), "dataDetails", details))));
        FileData file = downloads.downloadFile(r.getJSONObject("data").getLong("id"));
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(file.getData()))) {
            Sheet sheet = book.getSheet("Lines");
            assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isEqualTo("Qty");
            assertThat(sheet.getRow(1).getLastCellNum()).isEqualTo((short) 2);
            assertThat(sheet.getRow(2).getCell(0).getStringCellValue() + sheet.getRow(2).getCell(1).getStringCellValue()
                    + sheet.getRow(3).getCell(0).getStringCellValue()).isEqualTo("Pen3Ink");
        }
        // only main-table fields asked: nothing to export
        assertThat(post("/api/formdatareport/form/subForm/export/batchExportSubFormData", Map.of("module", "formdatareport",
                "formId", formId, "importExportDetailParams", List.of(Map.of("fieldIds", List.of(main), "dataDetails", details))))
                .getBoolean("status")).isFalse();
    }

    @Test
    void job47_copySettings() throws Exception {
        Long name = field("Name", "Text", null);
        Long note = field("Note", "TextArea", null);
        String base = "/api/formdatareport/form/setting/dataCopy/";
        Map<String, Object> ask = Map.of("formId", formId, "sourceModule", "formdatareport");
        JSONArray defaults = post(base + "getCopyDataInstall", ask).getJSONObject("data").getJSONArray("detailDtoList");
        assertThat(defaults).extracting(d -> ((JSONObject) d).getLong("fieldId")).containsExactly(name, note);
        assertThat(post(base + "getCopyDataInstallState", ask).getString("data")).isEqualTo("0");
        Map<String, Object> setting = Map.of("formId", formId, "sourceModule", "formdatareport",
                "detailDtoList", List.of(Map.of("fieldId", name, "copy", true), Map.of("fieldId", note, "copy", false)));
        assertThat(post(base + "saveCopyDataInstall", setting).getJSONObject("data").getLong("id")).isNotNull();
        assertThat(post(base + "getCopyDataInstall", ask).getJSONObject("data").getJSONArray("detailDtoList")
                .getJSONObject(1).getBoolean("copy")).isFalse();
        assertThat(post(base + "getCopyDataInstallState", ask).getString("data")).isEqualTo("1");
        assertThat(post(base + "saveCopyDataInstall", Map.of("formId", formId, "sourceModule", "formdatareport",
                "detailDtoList", List.of(Map.of("fieldId", 42L)))).getBoolean("status")).isFalse();
        assertThat(post(base + "getCopyDataInstall", Map.of("formId", 42L, "sourceModule", "formdatareport")).getBoolean("status")).isFalse();
        post(base + "delateCopyDataInstall", ask);
        assertThat(post(base + "getCopyDataInstallState", ask).getString("data")).isEqualTo("0");
    }

    @Test
    void job48_attachmentSettings() throws Exception {
        Long customer = field("Customer", "Text", null);
        Long contract = field("Contract", "FileComponent", null);
        String base = "/api/formdatareport/form/setting/attachment/";
        assertThat(post(base + "insertOrUpdateAttachmentForm", Map.of("formId", formId, "fieldId", customer)).getBoolean("status")).isFalse();
        assertThat(post(base + "insertOrUpdateAttachmentForm", Map.of("formId", formId, "fieldId", contract,
                "folderRule", "/contracts/{" + customer + "}")).getInteger("data")).isEqualTo(1);
        JSONObject form = JSON.parseObject(send(get(base + "getAttachForm").param("formId", formId.toString()).param("type", "file")
                .param("fieldId", contract.toString()).param("module", "formdatareport"), null).getContentAsString());
        assertThat(form.getJSONObject("data").getJSONObject("data").getString("folderRule")).isEqualTo("/contracts/{" + customer + "}");
        assertThat(post(base + "listAttachFields", Map.of("module", "formdatareport", "formId", formId)).getJSONArray("data"))
                .extracting(c -> ((JSONObject) c).getLong("fieldId")).containsExactly(contract);
        assertThat(post(base + "insertOrUpdateAttachmentFormList", Map.of("formId", formId, "configs",
                List.of(Map.of("fieldId", contract, "folderRule", "/c/{" + customer + "}")))).getInteger("data")).isEqualTo(1);
        JSONArray folders = post(base + "testFolderConfig", Map.of("module", "formdatareport", "formId", formId, "customParam",
                Map.of("dataDetails", List.of(Map.of("formField", Map.of("id", customer), "content", "ACME"))))).getJSONArray("data");
        assertThat(folders.getJSONObject(0).getString("folderPath")).isEqualTo("/c/ACME");
        JSONArray list = JSON.parseObject(send(get(base + "getAttachList").param("formId", formId.toString()), null).getContentAsString())
                .getJSONArray("data");
        assertThat(list.getJSONObject(0).getString("folderRule")).isEqualTo("/c/{" + customer + "}");
    }
}
