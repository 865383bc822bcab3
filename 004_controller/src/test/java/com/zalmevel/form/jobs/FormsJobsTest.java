package com.zalmevel.form.jobs;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/** Jobs 1-7: forms, batch settings, versions, recycling, conversion, pickers, settings and source-code APIs. */
@SpringBootTest
@AutoConfigureMockMvc
class FormsJobsTest {

    static final String MANAGE = "/api/formdatareport/form/formmanage/";

    @Autowired
    MockMvc mvc;

    ResultActions call(String url, String json) throws Exception {
        return mvc.perform(post(url).header("X-Employee-Id", "1001").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    String body(String url, String json) throws Exception {
        return call(url, json).andReturn().getResponse().getContentAsString();
    }

    /** Creates a form through job 1 and answers its id. */
    long createForm(String name) throws Exception {
        String json = body(MANAGE + "saveForm", "{\"module\":\"formdatareport\",\"form\":{\"name\":\"" + name + "\"}}");
        return ((Number) JsonPath.read(json, "$.data.id")).longValue();
    }

    static String fresh(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    @Test
    void job1CreateGetPageCopyDeleteRecover() throws Exception {
        String name = fresh("报销单");
        long id = createForm(name);
        call(MANAGE + "getForm", "{\"module\":\"formdatareport\",\"form\":{\"id\":" + id + "}}")
                .andExpect(jsonPath("$.data.form.name").value(name))
                .andExpect(jsonPath("$.data.form.tableName").value("ft_" + id))
                .andExpect(jsonPath("$.data.formConfig.systemSetting").value(true));
        String page = "{\"module\":\"formdatareport\",\"pageNo\":1,\"pageSize\":5,\"formSearchEntity\":{\"formName\":\"" + name + "\"}}";
        call(MANAGE + "getFormList", page).andExpect(jsonPath("$.data.pageDatas.totalCount").value(1))
                .andExpect(jsonPath("$.data.pageDatas.result[0].id").value(id));
        call(MANAGE + "copyForm", "{\"module\":\"formdatareport\",\"formId\":" + id + ",\"form\":{\"name\":\"" + name
                + "副本\",\"module\":\"formdatareport\"}}").andExpect(jsonPath("$.data.id").value(not(id)));
        call(MANAGE + "getFormList", page).andExpect(jsonPath("$.data.pageDatas.totalCount").value(2));
        call(MANAGE + "deleteForm", "{\"module\":\"formdatareport\",\"ids\":[" + id + "]}").andExpect(jsonPath("$.status").value(true));
        call(MANAGE + "getFormList", page).andExpect(jsonPath("$.data.pageDatas.totalCount").value(1));
        call(MANAGE + "recoveryForm", "{\"module\":\"formdatareport\",\"formTableRecovery\":{\"formId\":" + id + "}}")
                .andExpect(jsonPath("$.status").value(true));
        call(MANAGE + "getFormList", page).andExpect(jsonPath("$.data.pageDatas.totalCount").value(2));
    }
}
