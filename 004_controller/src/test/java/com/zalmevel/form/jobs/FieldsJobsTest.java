package com.zalmevel.form.jobs;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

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

    static final String FM = "/api/formdatareport/form/field/manage";

    @Autowired
    MockMvc mvc;
    @Autowired
    RecordStores stores;

    ResultActions call(String url, Object body) throws Exception {
        return mvc.perform(post(url).header("X-Employee-Id", "1001").contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)));
    }

    JSONObject data(String url, Object body) throws Exception {
        JSONObject r = JSON.parseObject(call(url, body).andReturn().getResponse().getContentAsString());
        if (!r.getBooleanValue("status")) {
            throw new AssertionError(url + " failed: " + r.getString("msg"));
        }
        return r;
    }

    Long newForm(String name) {
        Form form = new Form();
        form.setName(name);
        form.setModule(ModuleSource.formdatareport);
        stores.of(Form.class).save(form, new SimpleEmployee("t_demo"));
        form.setTableName(FormTables.tableName(form.getId()));
        return form.getId();
    }

    Long saveField(Long formId, String json) throws Exception {
        JSONObject body = new JSONObject();
        body.put("formId", formId);
        body.put("jsonObj", json);
        return data(FM + "/saveFormFieldNew", body).getJSONObject("data").getJSONObject("formField")
                .getJSONObject("formField").getLong("id");
    }

    static JSONObject body(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    @Test
    void job8FieldsAndSubforms() throws Exception {
        Long formId = newForm("Fields 8");
        JSONObject sub = data(FM + "/saveSubForm", body("formTable", body("id", formId, "form", body("name", "Lines")),
                "dataKey", "lines")).getJSONObject("data").getJSONObject("subForm");
        Long fieldId = saveField(formId, body("formId", formId, "title", "Amount", "componentKey", "NumberComponent").toJSONString());
        saveField(formId, body("formId", formId, "subFormId", sub.getLong("id"), "title", "Item", "dataKey", "item",
                "componentKey", "Text").toJSONString());
        call(FM + "/getFormFieldPage", body("formFieldSearchEntity", body("formId", formId), "pageNo", 1, "pageSize", 10))
                .andExpect(jsonPath("$.data.pageDatas.totalCount").value(2))
                .andExpect(jsonPath("$.data.pageDatas.result[0].dataKey").value("amount"))
                .andExpect(jsonPath("$.data.formColumns[0].columnKey").value("title"));
        call(FM + "/getFormAGroupList", body("formId", formId))
                .andExpect(jsonPath("$.data.formList[1].title").value("Lines"));
        call(FM + "/deleteFormField", body("formId", formId, "formTableField", body("formField", body("id", fieldId))))
                .andExpect(jsonPath("$.status").value(true));
        call(FM + "/get/form/field/List", body("formId", formId, "module", "formdatareport")).andExpect(jsonPath("$.data.data.length()").value(1));
    }
}
