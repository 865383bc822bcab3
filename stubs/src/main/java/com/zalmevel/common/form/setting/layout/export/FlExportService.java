// Stand-in for the form engine's layout template export service FlExportService: a layout as a JSON file.
package com.zalmevel.common.form.setting.layout.export;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.param.export.FlExportParam;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.eteams.file.client.param.RemoteUploadParam;
import com.zalmevel.file.ud.api.FileUploadService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Resource;
import org.springframework.stereotype.Service;

@Service
public class FlExportService {

    @Resource
    private FormLayoutVersionService layouts;
    @Resource
    private FileUploadService fileUploadService;

    public static SimpleEmployee employee(FormUser user) {
        SimpleEmployee employee = new SimpleEmployee(user.getTenantKey());
        employee.setId(user.getId());
        employee.setUsername(user.getUsername());
        return employee;
    }

    /** The layout as a template: its kind, style and pages (field components keep id, dataKey and title). */
    public static Map<String, Object> template(FormLayoutMultiple m, FormLayoutVersion v) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("name", m.getName());
        t.put("terminalType", m.getTerminalType());
        t.put("layoutType", m.getLayoutType());
        t.put("style", m.getStyle());
        t.put("sourceCode", m.getSourceCode());
        t.put("pageLayouts", v.getPageLayouts());
        return t;
    }

    /** The version asked for: by id, else the current one of the layout, else of the form's default PC layout. */
    public FormLayoutVersion version(Long layoutId, Long layoutMultiId, Long formId, SimpleEmployee employee) {
        FormLayoutVersion v = layoutId != null ? layouts.getById(layoutId, employee) : layouts.current(layoutMultiId != null
                ? layouts.multipleOf(layoutMultiId, employee) : layouts.defaultMultiple(formId, null, employee, false), employee);
        if (v == null || formId != null && !formId.equals(v.getFormId())) {
            throw new FormException("布局不存在: " + layoutId);
        }
        return v;
    }

    public FileObj exportLayout(FlExportParam param, FormUser user) {
        SimpleEmployee employee = employee(user);
        FormLayoutVersion v = version(param.getLayoutId(), param.getLayoutMultiId(), param.getFormId(), employee);
        FormLayoutMultiple m = layouts.multipleOf(v.getLayoutMultiId(), employee);
        try {
            File file = File.createTempFile("layout", ".json");
            try {
                Files.write(file.toPath(), JSON.toJSONString(template(m, v)).getBytes(StandardCharsets.UTF_8));
                RemoteUploadParam upload = new RemoteUploadParam(m.getName() + ".json", String.valueOf(System.currentTimeMillis()), "form");
                upload.setTempFileFlag(true);
                upload.setRefId(v.getId());
                return fileUploadService.uploadLocalFile(file, user.getId(), "application/json", upload);
            } finally {
                Files.deleteIfExists(file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
