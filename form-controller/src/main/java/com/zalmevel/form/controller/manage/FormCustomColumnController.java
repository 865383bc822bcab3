/*
 * Saves and reads custom column configurations, delegating to a FormCustomColumnService
 * implementation picked per request. The first letter of the column's project is capitalized and
 * suffixed with FormCustomColumnService to form a service name, which getRealService resolves
 * together with the module name. Both handlers reject a missing or blank project up front. Both
 * turn a FormException into a failure result whose message appends the exception text.
 */
package com.zalmevel.form.controller.manage;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.form.fieldmanage.service.FormCustomColumnService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.stat.column.FormColumn;
import com.zalmevel.common.form.util.StringUtils;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.FormBaseController;
import com.zalmevel.form.entity.FormFieldManageParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 自定义列保存controller
 */
@Controller
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/custom/column", "/papi/{module}/form/custom/column",
        "/api/{module}/{submodule}/form/custom/column", "/papi/{module}/{type}/form/custom/column"})
public class FormCustomColumnController extends FormBaseController {

    private static final Logger logger = LoggerFactory.getLogger(FormCustomColumnController.class);
    // Suffix appended to the capitalized project to build the service name passed to
    // getRealService.
    private static final String SERVICE_NAME = "FormCustomColumnService";

    /**
     * 保存自定义列
     *
     * @param entity 自定义列参数
     * @return 包含自定义列的Map
     */
    @RequestMapping(value = "/save/column")
    @ResponseBody
    public WeaResult<Map<String, Object>> saveColumn(@RequestBody FormFieldManageParam entity) {
        Map<String, Object> result = new HashMap<String, Object>(6);
        try {
            SimpleEmployee user = this.getCurrentUser();
            ModuleSource module = entity.getModule();
            List<FormColumn> formColumns = entity.getFormColumns();
            // Only the first column is checked, and its project selects the service for the whole
            // batch; an empty or null list fails here before any lookup.
            if (CollectionUtils.isEmpty(formColumns) || StringUtils.isBlank(formColumns.get(0).getProject())) {
                logger.info("保存自定义列失败！列名称不能为空");
                return WeaResult.fail(SystemEnv.getHtmlLabelName(181357L, "保存自定义列失败。"), true);
            }
            String project = formColumns.get(0).getProject();
            if (StringUtils.isNotBlank(project)) {
                // Only an ASCII lowercase first letter is shifted by 32 to uppercase, so project
                // sales becomes Sales and the name SalesFormCustomColumnService; a first letter
                // that is already uppercase, a digit or non-ASCII is left as is.
                char[] chars = project.toCharArray();
                char aChar = chars[0];
                if (aChar >= 'a' && aChar <= 'z') {
                    chars[0] = (char) (aChar - 32);
                }
                project = String.valueOf(chars);
            }
            // 批量保存字段的列配置
            this.getRealService(module.name(), project + FormCustomColumnController.SERVICE_NAME, FormCustomColumnService.class)
                    .batchSaveFieldTemplateCustomColumns(formColumns, user);
            // The same list that was sent in is returned under formColumns once the batch save
            // completes.
            result.put("formColumns", formColumns);
            return WeaResult.success(result);
        } catch (FormException e) {
            logger.error("保存自定义列失败：", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(181378L, "保存自定义列失败：") + e.getMessage(), true);
        }
    }

    @RequestMapping(value = "/get/columns")
    @ResponseBody
    public WeaResult<Map<String, Object>> getColumns(@RequestBody FormFieldManageParam entity) {
        Map<String, Object> result = new HashMap<String, Object>(6);
        try {
            SimpleEmployee user = this.getCurrentUser();
            ModuleSource module = entity.getModule();
            FormColumn formColumn = entity.getFormColumn();
            // Reading needs a single column whose project is set; it serves both as the service
            // selector and as the query passed to the service.
            if (formColumn == null || StringUtils.isBlank(formColumn.getProject())) {
                logger.info("读取自定义列失败！列名称不能为空");
                return WeaResult.fail(SystemEnv.getHtmlLabelName(181377L, "读取自定义列失败。"), true);
            }
            String project = formColumn.getProject();
            if (StringUtils.isNotBlank(project)) {
                char[] chars = project.toCharArray();
                char aChar = chars[0];
                if (aChar >= 'a' && aChar <= 'z') {
                    chars[0] = (char) (aChar - 32);
                }
                project = String.valueOf(chars);
            }
            // The service's list replaces the request content in the response, under the same
            // formColumns key used by saveColumn.
            List<FormColumn> formColumns = this
                    .getRealService(module.name(), project + FormCustomColumnController.SERVICE_NAME, FormCustomColumnService.class)
                    .listFieldTemplateCustomColumn(formColumn, user);
            result.put("formColumns", formColumns);
            return WeaResult.success(result);
        } catch (FormException e) {
            logger.error("读取自定义列失败：", e);
            return WeaResult.fail(SystemEnv.getHtmlLabelName(181385L, "读取自定义列失败：") + e.getMessage(), true);
        }
    }
}
