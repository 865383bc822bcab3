// Stand-in for the form library's source code API catalogue: the entries of stub-data/form-source-apis.json.
package com.zalmevel.common.form.source.code;

import com.alibaba.fastjson.JSON;
import com.zalmevel.ebuilder.common.module.designer.entity.FunctionTabEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;

@Service
public class FormSourceCodeService {

    /** The core APIs that custom code may call, one tab each (a fresh list per call). */
    public List<FunctionTabEntity> listSourceCoreApi() {
        try (InputStream in = new ClassPathResource("stub-data/form-source-apis.json").getInputStream()) {
            return JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), FunctionTabEntity.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
