/*
 * Base class for form controllers. It gets the form engine service for a module from
 * FormBaseServiceHandler and builds a per-call copy of the current user, either from UserContext
 * or from an employee id. It also looks up Spring beans by name, trying several name forms in
 * turn. Every getCurrentUser variant ends in getCurrentUserCommon, so a caller gets a fresh
 * SimpleEmployee. Changing that copy, for example its tenant key for cloud modules, leaves the
 * context user as it was. The injected request is read only by getIsLocal.
 */
package com.zalmevel.form.controller;

import com.zalmevel.common.form.FreeFormService;
import com.zalmevel.common.form.context.SpringContext;
import com.zalmevel.common.form.formmanage.service.FormManageService;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.form.controller.core.FormBaseServiceHandler;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;

public class FormBaseController{

	@Autowired
	private HrmCommonUtil hrmCommonUtil;
	@Autowired
	private FormBaseServiceHandler formBaseServiceHandler;

	@Autowired
	protected HttpServletRequest request;


	/**
	 * Fails fast with a localized message when module is null. Otherwise the handler is keyed by
	 * the module's toString() value.
	 */
	protected FreeFormService getFormEngineApi(ModuleSource module) {
        if (module == null) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(300021L,"表单引擎参数异常，缺少module"));
        }
        return formBaseServiceHandler.getService(module.toString());
	}

	/**
	 * When both arguments are null, the module defaults to formdatareport. When only module is
	 * null, entityType becomes the handler key, so buildFreeFormService(null, "x") asks for
	 * service "x".
	 */
	public FreeFormService buildFreeFormService(ModuleSource module,String entityType) {
	    if (module == null && entityType == null) {
	        module = ModuleSource.formdatareport;
        }
	    String moduleStr = module == null ? entityType :module.toString();
        return formBaseServiceHandler.getService(moduleStr);
    }

	@Deprecated
    public FormManageService buildFormManageService(ModuleSource module) {
	    return null;
    }

	/**
	 * An id that resolves to no employee falls back to the context user instead of returning null.
	 * A found employee is copied, not returned as it is.
	 */
	protected SimpleEmployee getCurrentUser(Long employeeId){
	    if (employeeId != null) {
            SimpleEmployee employee = hrmCommonUtil.getSimpleEmployee(employeeId);
            if (employee != null) {
                return getCurrentUserCommon(employee);
            }
            return getCurrentUser();
        } else {
            return getCurrentUser();
        }
    }

    /**
     * The tenant key is set on the copy returned by getCurrentUser(), so the context user keeps
     * its own tenant. Module matching ignores case, so "CloudStore" also switches to the shared
     * tenant.
     */
    protected SimpleEmployee getCurrentUser(String module){
	    SimpleEmployee currentUser = getCurrentUser();
	    if (currentUser != null
                && StringUtils.isNotEmpty(module)
                && (ModuleSource.cloudstore.name().equalsIgnoreCase(module) || ModuleSource.cloud.name().equalsIgnoreCase(module))) {
            // 云模块使用公共租户
            currentUser.setTenantKey("all_teams");
        }
        return currentUser;
    }

	protected SimpleEmployee getCurrentUser(){
		SimpleEmployee se = (SimpleEmployee) UserContext.getCurrentUser();
		return getCurrentUserCommon(se);
	}

	/**
	 * Copies a fixed set of properties into a new SimpleEmployee, and any property not listed
	 * stays unset on the copy. A null isPartTime becomes false, and null input gives null.
	 */
	private SimpleEmployee getCurrentUserCommon(SimpleEmployee se){
        if(se!=null){
            SimpleEmployee simple = new SimpleEmployee();
            simple.setId(se.getId());
            simple.setUserId(se.getUserId());
            simple.setUsername(se.getUsername());
            simple.setPinyin(se.getPinyin());
            simple.setImUid(se.getImUid());
            simple.setImCid(se.getImCid());
            simple.setTenantKey(se.getTenantKey());
            simple.setDepartment(se.getDepartment());
            simple.setAdmin(se.isAdmin());
            simple.setModuleAdmin(se.isModuleAdmin());
            simple.setModules(se.getModules());
            simple.setIsPartTime(se.getIsPartTime() != null && se.getIsPartTime());
            simple.setCurrentExtraId(se.getCurrentExtraId());
            return simple;
        }
        return null;
	}

	public <T> T getRealService(String module,String serviceName, Class<T> tClass){
		try{
			// 系统模块的转规划异动的service
			module = SpringContext.convertModule(module);
			return SpringContext.getBean(module+"_"+serviceName,tClass);
		}catch(BeansException e){
			try{
				// 系统模块的转规划异动的service
				module = SpringContext.convertModule(module);
				return SpringContext.getBean(module+serviceName,tClass);
			}catch(BeansException exception){

				if(serviceName!=null&&serviceName.length()>1){
					String start = serviceName.substring(0,1);
					start = start.toLowerCase(Locale.ROOT);
					String end  = serviceName.substring(1);
					return SpringContext.getBean(start+end,tClass);
				}

			}
			throw new RuntimeException(SystemEnv.getHtmlLabelName(299970L,"未找到名为")+serviceName+SystemEnv.getHtmlLabelName(299971L,"的实例对象, 请实现")+tClass.getName()+SystemEnv.getHtmlLabelName(299972L,"接口并添加")+"@Service(\""+module+"_"+serviceName+"\")"+SystemEnv.getHtmlLabelName(299973L,"注解"));
		}
	}

	/**
	 * 从请求地址中取模块：/api/{module}/... 或 /papi/{module}/...
	 */
	protected String getModuleFromUrl(String url) {
		// Strips a leading scheme and host so that full URLs and bare paths split the same way.
		// For example, "/api/formdatareport/form" splits to ["", "api", "formdatareport", "form"]
		// and gives formdatareport, while "/api" gives null.
		String path = url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
		String[] parts = path.split("/");
		return parts.length > 2 ? parts[2] : null;
	}

	public boolean getIsLocal(){
	    // Reads the URL of the request bound to the current call. A missing or empty URL counts as
	    // not local, and so does any URL containing /api/form/; every other URL counts as local.
	    StringBuffer requestUrl = request.getRequestURL();
	    if (requestUrl == null || StringUtils.isEmpty(requestUrl.toString())) {
	        return false;
        }
        if (requestUrl.toString().contains("/api/form/")) {
            return false;
        }
        return true;
    }
}
