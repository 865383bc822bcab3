// Stand-in for the platform's web set-up: its JSON converter writes whatever content type a handler already set.
package com.zalmevel.teams.core.mvc;

import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;

import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Handlers that stream an Excel file to the response and then return a result (the export endpoints) leave the
 * file's content type set; the last converter writes the result after the file instead of failing the request.
 */
@Configuration
public class ResponseConverters implements WebMvcConfigurer {

    @Override
    public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
        converters.add(new FastJsonHttpMessageConverter());
    }
}
