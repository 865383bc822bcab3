// Stand-in for the form engine's linkage function service: a layout field's config may carry
// "relateFunc": {"type": "SUM" | "CONCAT", "fieldIds": [source field ids]}, computed from the data's values.
package com.zalmevel.common.form.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.form.component.base.RelateConfig;
import com.zalmevel.common.form.component.base.RelateFunc;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.layout.FormLayoutVersionService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RelateFuncService {

    @Autowired
    private FormLayoutVersionService formLayoutVersionService;

    @Autowired
    private FormDataService formDataService;

    public RelateConfig getRelateConfigByLayout(Long layoutId, ModuleSource module, SimpleEmployee employee) {
        Map<String, String> configs = formLayoutVersionService.buildPageLayoutConfigMap(layoutId, true, employee);
        RelateConfig relateConfig = new RelateConfig();
        List<RelateFunc> funcs = new ArrayList<>();
        Set<String> relateIds = new LinkedHashSet<>();
        for (Map.Entry<String, String> e : configs.entrySet()) {
            JSONObject config = e.getValue() == null || !e.getValue().startsWith("{") ? null : JSON.parseObject(e.getValue());
            JSONObject func = config == null ? null : config.getJSONObject("relateFunc");
            if (func != null) {
                RelateFunc relateFunc = new RelateFunc();
                relateFunc.setFieldId(e.getKey());
                relateFunc.setType(func.getString("type"));
                relateFunc.setFieldIds(func.getJSONArray("fieldIds").toJavaList(String.class));
                funcs.add(relateFunc);
                relateIds.addAll(relateFunc.getFieldIds());
            }
        }
        relateConfig.setRelateFuncs(funcs);
        relateConfig.setRelateIds(relateIds);
        relateConfig.setFieldIds(new ArrayList<>(configs.keySet()));
        return relateConfig;
    }

    /**
     * The values of the functions whose target field is in funcIds, from the data's values: a main field from the
     * main values, a subform field per row (the rows in dataIndexs, else every row of the data).
     */
    public List<FormDataDetail> getRelateDetails(FormData formData, List<Long> funcIds, List<Long> dataIndexs, boolean save,
            boolean fromImport, SimpleEmployee employee) {
        RelateConfig config = getRelateConfigByLayout(formData.getFormLayout().getId(), formData.getModule(), employee);
        List<FormDataDetail> details = formData.getDataDetails() == null ? new ArrayList<>() : formData.getDataDetails();
        Set<Long> rows = dataIndexs != null ? new TreeSet<>(dataIndexs) : details.stream().map(FormDataDetail::getDataIndex)
                .filter(Objects::nonNull).collect(Collectors.toCollection(TreeSet::new));
        List<FormDataDetail> result = new ArrayList<>();
        for (RelateFunc func : config.getRelateFuncs()) {
            FormField target = formDataService.field(Long.valueOf(func.getFieldId().trim()));
            if (!funcIds.contains(target.getId())) {
                continue;
            }
            for (Long row : target.getSubForm() == null ? java.util.Collections.<Long>singletonList(null) : rows) {
                List<String> values = new ArrayList<>();
                for (String source : func.getFieldIds()) {
                    details.stream().filter(d -> d.getFormField().getId().equals(Long.valueOf(source.trim()))
                            && (d.getDataIndex() == null || Objects.equals(d.getDataIndex(), row)))
                            .map(FormDataService::value).filter(Objects::nonNull).findFirst().ifPresent(values::add);
                }
                FormDataDetail detail = new FormDataDetail();
                detail.setFormField(target);
                detail.setSubForm(target.getSubForm());
                detail.setDataIndex(row);
                detail.setContent("SUM".equalsIgnoreCase(func.getType())
                        ? values.stream().map(v -> new BigDecimal(v.trim())).reduce(BigDecimal.ZERO, BigDecimal::add)
                                .stripTrailingZeros().toPlainString()
                        : String.join("", values));
                result.add(detail);
            }
        }
        return result;
    }
}
