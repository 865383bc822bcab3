// Stand-in for the form engine's linkage SQL source service FdLinkageRunSourceService.
package com.zalmevel.common.form.setting.fdlinkage.run.source;

import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageCopyService;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageService;
import com.zalmevel.common.form.store.FormTables;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * A linkage's source: "sql" runs its SELECT (form fields written {fieldId}), "excel" evaluates each assignment's
 * formula, any other type reads the newest live main row of its source form whose matched columns equal the form's
 * values. Form values always go in as parameters.
 */
@Service
public class FdLinkageRunSourceService {

    private static final int MAX_ROWS = 200;

    private final FormTables formTables;
    private final FdLinkageService fdLinkageService;

    public FdLinkageRunSourceService(FormTables formTables, FdLinkageService fdLinkageService) {
        this.formTables = formTables;
        this.fdLinkageService = fdLinkageService;
    }

    /** Test run of an SQL linkage: keyword stands for every form field the SQL names. */
    public Map<String, Object> executeSql(String refId, String keyword, String module) {
        FdLinkage linkage = fdLinkageService.get(FdLinkageService.id(refId), UserContext.getCurrentUser());
        List<Map<String, Object>> rows = select(linkage.getSqlContent(), id -> keyword, false);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("columns", rows.isEmpty() ? Collections.emptyList() : new ArrayList<>(rows.get(0).keySet()));
        result.put("datas", rows);
        result.put("total", rows.size());
        return result;
    }

    /** The target field values (field id to text) that the linkage computes from the form's values. */
    public Map<String, Object> run(FdLinkage linkage, Map<String, Object> formData, SimpleEmployee employee) {
        Function<Long, Object> value = id -> formData.get(String.valueOf(id));
        Map<String, Object> row = "excel".equals(linkage.getLinkageType()) ? Collections.<String, Object>emptyMap()
                : "sql".equals(linkage.getLinkageType()) ? first(select(linkage.getSqlContent(), value, false))
                : sourceRow(linkage, value, employee);
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map<String, Object> assignment : list(linkage.getAssignments())) {
            Object result;
            if (assignment.get("formula") != null) {
                result = first(select("SELECT " + assignment.get("formula") + " AS v", value, true)).get("v");
            } else {
                Long sourceFieldId = FdLinkageService.id(assignment.get("sourceFieldId"));
                Object column = sourceFieldId == null ? assignment.get("column") : FormTables.columnName(sourceFieldId);
                result = row.get(String.valueOf(column).toLowerCase());
            }
            values.put(String.valueOf(assignment.get("targetFieldId")), result instanceof BigDecimal
                    ? ((BigDecimal) result).stripTrailingZeros().toPlainString() : result == null ? null : String.valueOf(result));
        }
        return values;
    }

    private Map<String, Object> sourceRow(FdLinkage linkage, Function<Long, Object> value, SimpleEmployee employee) {
        String table = FormTables.tableName(linkage.getSourceFormId());
        StringBuilder sql = new StringBuilder("SELECT t.* FROM " + table + " t JOIN form_data d ON d.id = t.form_data_id"
                + " WHERE d.delete_type = 0 AND t.sub_form_id IS NULL AND d.tenant_key = ?");
        List<Object> args = new ArrayList<>(Collections.singletonList(employee.getTenantKey()));
        formTables.ensureTable(table);
        for (Map<String, Object> match : list(linkage.getMatches())) {
            String column = FormTables.columnName(FdLinkageService.id(match.get("sourceFieldId")));
            formTables.ensureColumn(table, column);
            sql.append(" AND t.").append(column).append(" = ?");
            args.add(value.apply(FdLinkageService.id(match.get("fieldId"))));
        }
        for (Map<String, Object> assignment : list(linkage.getAssignments())) {
            Long sourceFieldId = FdLinkageService.id(assignment.get("sourceFieldId"));
            if (sourceFieldId != null) {
                formTables.ensureColumn(table, FormTables.columnName(sourceFieldId));
            }
        }
        return first(formTables.jdbc().queryForList(sql + " ORDER BY d.id DESC LIMIT 1", args.toArray()));
    }

    /**
     * Runs one read-only SELECT with each {fieldId} as a parameter (cast to a number or text by its value when the
     * text is a formula, whose parameters have no column to take a type from).
     */
    private List<Map<String, Object>> select(String sql, Function<Long, Object> value, boolean typed) {
        String text = StringUtils.trimToEmpty(sql);
        String lower = text.toLowerCase();
        if (!(lower.startsWith("select") || lower.startsWith("with")) || text.contains(";")) {
            throw new IllegalArgumentException("a linkage source runs one SELECT only");
        }
        List<Object> args = new ArrayList<>();
        Matcher matcher = FdLinkageCopyService.FIELD_REF.matcher(text);
        StringBuffer bound = new StringBuffer();
        while (matcher.find()) {
            Object arg = value.apply(Long.valueOf(matcher.group(1)));
            boolean number = arg != null && NumberUtils.isCreatable(arg.toString());
            args.add(number && typed ? new BigDecimal(arg.toString()) : arg == null ? null : arg.toString());
            matcher.appendReplacement(bound, !typed ? "?" : number ? "CAST(? AS DECFLOAT)" : "CAST(? AS VARCHAR)");
        }
        matcher.appendTail(bound);
        JdbcTemplate jdbc = new JdbcTemplate(formTables.jdbc().getDataSource());
        jdbc.setMaxRows(MAX_ROWS);
        return jdbc.queryForList(bound.toString(), args.toArray());
    }

    private static Map<String, Object> first(List<Map<String, Object>> rows) {
        Map<String, Object> row = new LinkedHashMap<>();
        if (!rows.isEmpty()) {
            rows.get(0).forEach((k, v) -> row.put(k.toLowerCase(), v));
        }
        return row;
    }

    private static List<Map<String, Object>> list(List<Map<String, Object>> items) {
        return items == null ? Collections.emptyList() : items;
    }
}
