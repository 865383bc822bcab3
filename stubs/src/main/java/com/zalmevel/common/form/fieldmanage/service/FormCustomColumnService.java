// Stand-in for the form engine's custom list column service.
package com.zalmevel.common.form.fieldmanage.service;

import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * The columns of a list, kept per list (project) and form. The bean {@code <project>FormCustomColumnService} serves
 * one list; this plain bean serves the list that each column names.
 */
@Service
@Primary
public class FormCustomColumnService {

    private static final Map<String, String[]> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("fieldManage", new String[] {"title:Field name", "dataKey:Data key", "componentKey:Type",
            "subForm:Table", "groupId:Group"});
        DEFAULTS.put("fieldTemplate", new String[] {"title:Field name", "componentKey:Type", "fieldStatus:Enabled"});
        DEFAULTS.put("formManage", new String[] {"name:Form name", "module:Module", "status:Status", "createTime:Created"});
    }

    @Autowired
    private RecordStores recordStores;

    private final String project;

    public FormCustomColumnService() {
        this(null);
    }

    FormCustomColumnService(String project) {
        this.project = project;
    }

    private String projectOf(FormColumn column) {
        return project != null ? project : column.getProject();
    }

    private static Long formIdOf(FormColumn column) {
        return column.getForm() == null ? null : column.getForm().getId();
    }

    private List<FormColumn> stored(String list, Long formId, SimpleEmployee employee) {
        List<FormColumn> columns = recordStores.of(FormColumn.class).list(employee,
                c -> list.equals(c.getProject()) && Objects.equals(formId, formIdOf(c)));
        columns.sort(Comparator.comparing(FormColumn::getShowOrder));
        return columns;
    }

    /** Replaces the list's stored columns (for the first column's form) with these. */
    public void batchSaveFieldTemplateCustomColumns(List<FormColumn> formColumns, SimpleEmployee employee) {
        String list = projectOf(formColumns.get(0));
        Long formId = formIdOf(formColumns.get(0));
        RecordStore<FormColumn> store = recordStores.of(FormColumn.class);
        stored(list, formId, employee).forEach(c -> store.remove(c.getId(), employee));
        for (int i = 0; i < formColumns.size(); i++) {
            FormColumn column = formColumns.get(i);
            column.setId(null);
            column.setProject(list);
            column.setForm(formId == null ? null : new Form(formId));
            if (column.getShowOrder() == null) {
                column.setShowOrder(i + 1);
            }
            store.save(column, employee);
        }
    }

    public List<FormColumn> listFieldTemplateCustomColumn(FormColumn column, SimpleEmployee employee) {
        return listFieldTemplateCustomColumn(column, false, employee);
    }

    /** The stored columns of the list, else (or when onlyDefault) the list's default columns, all applied. */
    public List<FormColumn> listFieldTemplateCustomColumn(FormColumn column, boolean onlyDefault, SimpleEmployee employee) {
        String list = projectOf(column);
        List<FormColumn> columns = onlyDefault ? new ArrayList<>() : stored(list, formIdOf(column), employee);
        if (columns.isEmpty()) {
            String[] defaults = DEFAULTS.getOrDefault(list, new String[0]);
            for (int i = 0; i < defaults.length; i++) {
                FormColumn def = new FormColumn();
                def.setProject(list);
                def.setForm(column.getForm());
                def.setColumnKey(defaults[i].split(":")[0]);
                def.setColumnName(defaults[i].split(":")[1]);
                def.setShowOrder(i + 1);
                def.setApply(true);
                columns.add(def);
            }
        }
        return columns;
    }

    @Configuration
    static class Lists {
        @Bean
        FormCustomColumnService fieldTemplateFormCustomColumnService() {
            return new FormCustomColumnService("fieldTemplate");
        }

        @Bean
        FormCustomColumnService fieldManageFormCustomColumnService() {
            return new FormCustomColumnService("fieldManage");
        }

        @Bean
        FormCustomColumnService formManageFormCustomColumnService() {
            return new FormCustomColumnService("formManage");
        }
    }
}
