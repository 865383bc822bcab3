package com.zalmevel.form.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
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
}
