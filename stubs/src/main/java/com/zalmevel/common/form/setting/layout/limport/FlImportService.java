// Stand-in for the form engine's layout template import service FlImportService: a template file taken in as a layout.
package com.zalmevel.common.form.setting.layout.limport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.base.FormUser;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutMultiple;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.param.export.FlExportParam;
import com.zalmevel.common.form.setting.layout.export.FlExportService;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;
import com.zalmevel.ebuilder.common.module.page.enums.LayoutType;
import com.zalmevel.eteams.file.client.file.FileData;
import com.zalmevel.file.ud.api.FileDownloadService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FlImportService {

    @Resource
    private FormLayoutVersionService layouts;
    @Resource
    private FileDownloadService fileDownloadService;

    /** Stores the exported template's pages, bound to the form's fields, in the given layout or a new one. */
    public FormLayoutVersion importLayout(FlExportParam param, FormUser user) {
        SimpleEmployee employee = FlExportService.employee(user);
        Form form = layouts.form(param.getFormId(), employee);
        FileData file = fileDownloadService.downloadFile(param.getFileId());
        if (file == null) {
            throw new FormException("文件不存在: " + param.getFileId());
        }
        JSONObject t;
        try {
            t = JSON.parseObject(new String(file.getData(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            t = null;
        }
        List<PageLayoutEntity> pages = t == null || t.getJSONArray("pageLayouts") == null ? null
                : t.getJSONArray("pageLayouts").toJavaList(PageLayoutEntity.class);
        if (pages == null || pages.isEmpty()) {
            throw new FormException("不是布局模板文件: " + file.getFileObj().getName());
        }
        FormLayoutMultiple m = param.getLayoutMultiId() != null ? layouts.multipleOf(param.getLayoutMultiId(), employee)
                : layouts.createMultiple(form, StringUtils.defaultIfBlank(param.getName(), t.getString("name")),
                        t.getObject("terminalType", TerminalType.class), t.getObject("layoutType", LayoutType.class), employee);
        if (!Objects.equals(m.getFormId(), form.getId())) {
            throw new FormException("布局不属于该表单: " + param.getLayoutMultiId());
        }
        if (param.getLayoutMultiId() == null) {
            m.setStyle(t.getJSONObject("style"));
            m.setSourceCode(t.getString("sourceCode"));
        }
        return layouts.saveVersion(m, layouts.bindFields(pages, form.getId(), employee), employee);
    }
}
