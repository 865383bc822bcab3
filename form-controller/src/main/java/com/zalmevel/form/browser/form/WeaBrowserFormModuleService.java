/*
 * Supplies the type picker for form browsers. getTypesBrowser builds a fresh TypesBrowser and
 * fills two collections for each source type: the option list gets a key and a display label, and
 * the browser map binds the same key to a WeaBrowserBean that pairs a module path with the
 * form_form browser type. The class is tagged with module form and type form_module through
 * WeaBrowserTypeLink. Neither the module argument nor params is read, so every call yields the
 * same entries, and labels are resolved through SystemEnv on each call.
 */
package com.zalmevel.form.browser.form;

import com.zalmevel.common.component.browser.annotation.WeaBrowserTypeLink;
import com.zalmevel.common.component.browser.combination.TypesBrowser;
import com.zalmevel.common.component.browser.combination.TypesBrowserOption;
import com.zalmevel.common.component.browser.entity.WeaBrowserBean;
import com.zalmevel.common.component.browser.service.AbstractWeaBrowserTypesService;
import com.zalmevel.common.i18n.label.SystemEnv;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected; the annotation below carries the module
 * and type values that identify it.
 */
@Component
@WeaBrowserTypeLink(module = "form", type = "form_module")
public class WeaBrowserFormModuleService extends AbstractWeaBrowserTypesService {
    /**
     * Creates a new TypesBrowser on every call, so a caller can change the returned object without
     * affecting what later calls return.
     */
    @Override
    public TypesBrowser getTypesBrowser(String module, Map<String, Object> params) {
        // Options are added in the order written here, so reordering these statements reorders the
        // entries in the option list.
        TypesBrowser typesBrowser = new TypesBrowser();
        typesBrowser.getOptions().add(new TypesBrowserOption("formdatareport", SystemEnv.getHtmlLabelName(30956L, "业务表单")));
        // The option key and the map key are written separately and linked only by this string, so
        // both must be spelled identically. The first WeaBrowserBean argument is a module path,
        // which here matches the key but often differs further down.
        typesBrowser.getBrowsers().put("formdatareport", new WeaBrowserBean("formdatareport", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("workflow", SystemEnv.getHtmlLabelName(120571L, "工作流程")));
        typesBrowser.getBrowsers().put("workflow", new WeaBrowserBean("workflow", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("ebuilder", SystemEnv.getHtmlLabelName(147163L, "e-Builder")));
        // ebuilder points at the nested path ebuilder/form rather than its own key, so renaming
        // the key does not move the browser.
        typesBrowser.getBrowsers().put("ebuilder", new WeaBrowserBean("ebuilder/form", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("meeting", SystemEnv.getHtmlLabelName(191031L, "会议管理")));
        typesBrowser.getBrowsers().put("meeting", new WeaBrowserBean("meeting", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("cloudstore", SystemEnv.getHtmlLabelName(191037L, "云商店")));
        typesBrowser.getBrowsers().put("cloudstore", new WeaBrowserBean("cloudstore", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("customerService", SystemEnv.getHtmlLabelName(261683L, "客服")));
        // The key customerService and the path customer/service differ in spelling, so an edit to
        // one does not carry over to the other.
        typesBrowser.getBrowsers().put("customerService", new WeaBrowserBean("customer/service", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("doc", SystemEnv.getHtmlLabelName(261684L, "知识文档")));
        typesBrowser.getBrowsers().put("doc", new WeaBrowserBean("doc", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("marketactivity", SystemEnv.getHtmlLabelName(261685L, "市场活动")));
        // From marketactivity through clue, twelve keys all use the same crm path, and only the
        // option key and label tell them apart.
        typesBrowser.getBrowsers().put("marketactivity", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("contact", SystemEnv.getHtmlLabelName(261686L, "联系人")));
        typesBrowser.getBrowsers().put("contact", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("customer", SystemEnv.getHtmlLabelName(261687L, "客户")));
        typesBrowser.getBrowsers().put("customer", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("saleChance", SystemEnv.getHtmlLabelName(261688L, "商机")));
        typesBrowser.getBrowsers().put("saleChance", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("production", SystemEnv.getHtmlLabelName(261689L, "产品")));
        typesBrowser.getBrowsers().put("production", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("orderform", SystemEnv.getHtmlLabelName(261690L, "订单")));
        typesBrowser.getBrowsers().put("orderform", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("price", SystemEnv.getHtmlLabelName(261691L, "价格")));
        typesBrowser.getBrowsers().put("price", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("contract", SystemEnv.getHtmlLabelName(261692L, "合同")));
        typesBrowser.getBrowsers().put("contract", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("competitor", SystemEnv.getHtmlLabelName(191040L, "竞争对手")));
        typesBrowser.getBrowsers().put("competitor", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("capital", SystemEnv.getHtmlLabelName(191032L, "资金")));
        typesBrowser.getBrowsers().put("capital", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("quote", SystemEnv.getHtmlLabelName(261693L, "报价")));
        typesBrowser.getBrowsers().put("quote", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("clue", SystemEnv.getHtmlLabelName(261694L, "线索")));
        typesBrowser.getBrowsers().put("clue", new WeaBrowserBean("crm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("mainline", SystemEnv.getHtmlLabelName(191030L, "项目管理")));
        // The key mainline is served by the project path, another entry whose path is not its own
        // name.
        typesBrowser.getBrowsers().put("mainline", new WeaBrowserBean("project", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("task", SystemEnv.getHtmlLabelName(191034L, "任务协作")));
        typesBrowser.getBrowsers().put("task", new WeaBrowserBean("task", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("odoc", SystemEnv.getHtmlLabelName(191038L, "公文管理")));
        typesBrowser.getBrowsers().put("odoc", new WeaBrowserBean("odoc", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("hrm", SystemEnv.getHtmlLabelName(191033L, "人事档案")));
        // Each of these entries, like every one in the method, passes form_form as the second
        // WeaBrowserBean argument; only the path varies.
        typesBrowser.getBrowsers().put("hrm", new WeaBrowserBean("hrm", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("blog", SystemEnv.getHtmlLabelName(261695L, "工作日报")));
        typesBrowser.getBrowsers().put("blog", new WeaBrowserBean("blog", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("workreport", SystemEnv.getHtmlLabelName(261696L, "计划报告")));
        // The key workreport is served by the plan path.
        typesBrowser.getBrowsers().put("workreport", new WeaBrowserBean("plan", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("inc", SystemEnv.getHtmlLabelName(191041L, "发票")));
        // The key inc resolves to the two-segment path inc/book.
        typesBrowser.getBrowsers().put("inc", new WeaBrowserBean("inc/book", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("goal", SystemEnv.getHtmlLabelName(261697L, "OKR")));
        typesBrowser.getBrowsers().put("goal", new WeaBrowserBean("goal", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("govern", SystemEnv.getHtmlLabelName(191039L, "政务")));
        typesBrowser.getBrowsers().put("govern", new WeaBrowserBean("govern", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("intcenter", SystemEnv.getHtmlLabelName(191035L, "统一待办")));
        // The key intcenter uses the longest path in the method, intunifytodo/server_config.
        typesBrowser.getBrowsers().put("intcenter", new WeaBrowserBean("intunifytodo/server_config", "form_form"));
        typesBrowser.getOptions().add(new TypesBrowserOption("fna", SystemEnv.getHtmlLabelName(191036L, "电子费控")));
        typesBrowser.getBrowsers().put("fna", new WeaBrowserBean("fna", "form_form"));
        // Returned without filtering, so callers receive all thirty entries above whatever params
        // holds; removing a type means deleting both its option line and its map line.
        return typesBrowser;
    }
}
