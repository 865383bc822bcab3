/*
 * Starts the Spring Boot application, which scans for components from the com.zalmevel package of
 * this class downward.
 */
package com.zalmevel;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 表单引擎 REST 服务的启动类：扫描 com.zalmevel 下的控制器、服务与 Mapper
 */
@SpringBootApplication
public class FormServiceApplication {

    public static void main(String[] args) {
        SpringApplication.run(FormServiceApplication.class, args);
    }
}
