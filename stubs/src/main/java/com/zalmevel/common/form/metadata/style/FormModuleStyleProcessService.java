// Stand-in for the platform's module style service FormModuleStyleProcessService: the layout styles a module offers.
package com.zalmevel.common.form.metadata.style;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.dto.style.FormModuleStyleProcessDto;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.param.layout.style.FormModuleStyleParam;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FormModuleStyleProcessService {

    @Resource
    private RecordStores stores;

    public RecordStore<FormModuleStyle> styles() {
        return stores.of(FormModuleStyle.class);
    }

    /** The style's settings with its id. */
    public static Map<String, Object> view(FormModuleStyle style) {
        Map<String, Object> map = new LinkedHashMap<>(style.getConfig());
        map.put("id", String.valueOf(style.getId()));
        return map;
    }

    private static String module(FormModuleStyleParam param) {
        return param.getModule() == null ? null : param.getModule().name();
    }

    private static FormModuleStyleProcessDto dto(List<FormModuleStyle> styles) {
        FormModuleStyleProcessDto dto = new FormModuleStyleProcessDto();
        dto.setFormModuleStyles(styles.stream().map(FormModuleStyleProcessService::view).collect(Collectors.toList()));
        return dto;
    }

    public WeaResult<FormModuleStyleProcessDto> listFormModuleStyle(FormModuleStyleParam param, SimpleEmployee employee) {
        return WeaResult.success(dto(styles().list(employee, s -> module(param) == null || module(param).equals(s.getModule()))));
    }

    /** Each named style is stored: one with the id of a style of the module replaces it, others are added. */
    public WeaResult<FormModuleStyleProcessDto> batchSaveFormModuleStyle(FormModuleStyleParam param, SimpleEmployee employee) {
        return FormLayoutVersionService.run(() -> {
            if (param.getFormModuleStyles() == null || param.getFormModuleStyles().isEmpty()) {
                throw new FormException("样式不能为空");
            }
            List<FormModuleStyle> saved = param.getFormModuleStyles().stream().map(given -> {
                if (StringUtils.isBlank(Objects.toString(given.get("name"), null))) {
                    throw new FormException("样式名称不能为空");
                }
                Object id = given.get("id");
                FormModuleStyle style = id == null ? new FormModuleStyle() : styles().get(Long.valueOf(id.toString()), employee);
                if (style == null || id != null && !Objects.equals(style.getModule(), module(param))) {
                    throw new FormException("样式不存在: " + id);
                }
                Map<String, Object> config = new LinkedHashMap<>(given);
                config.remove("id");
                style.setModule(module(param));
                style.setConfig(config);
                return style;
            }).collect(Collectors.toList());
            saved.forEach(s -> styles().save(s, employee));
            return dto(saved);
        });
    }
}
