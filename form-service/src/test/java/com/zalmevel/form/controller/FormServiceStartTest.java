/*
 * Boots the whole application with MockMvc and checks how replies are shaped. Even failures come
 * back as HTTP 200, with the outcome carried by the status flag and msg of the JSON body.
 */
package com.zalmevel.form.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class FormServiceStartTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void serviceStartsAndAnswersWithWeaResult() throws Exception {
        mvc.perform(get("/api/formdatareport/form/datasource/getPageLayout")
                        .param("id", "1").param("terminalType", "PC").param("appId", "app")
                        .header("X-Employee-Id", "1001"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.status").value(false))
                .andExpect(jsonPath("$.msg").value("no page layout for page 1 (PC)"));
    }

    @Test
    void errorsComeBackAsWeaResultFailures() throws Exception {
        // a runtime error shows its message (here: the request names no module)
        mvc.perform(post("/api/formdatareport/form/layout/list").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.status").value(false))
                .andExpect(jsonPath("$.msg").value(org.hamcrest.Matchers.containsString("\"module\" is null")));
        // any other error is hidden behind the generic message
        mvc.perform(get("/api/formdatareport/form/datasource/getPageLayout"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.status").value(false))
                .andExpect(jsonPath("$.msg").value("程序异常"));
    }
}
