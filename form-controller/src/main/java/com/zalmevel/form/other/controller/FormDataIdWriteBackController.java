/*
 * Exposes three HTTP endpoints under each of four route prefixes. Each one passes its request map
 * and the user from getCurrentUser straight to FormDataWriteBackService and returns that service's
 * map unchanged. Two POST endpoints take a JSON body for single and batch write-back, and one GET
 * endpoint reads the last run time of an action from query parameters.
 */
package com.zalmevel.form.other.controller;

import com.zalmevel.common.authority.annotation.WeaPermission;
import com.zalmevel.form.other.services.FormDataWriteBackService;
import com.zalmevel.teams.crm.base.controller.BaseController;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>描述：表单特殊字段显示值回写</p>
 */

@RestController
@WeaPermission(publicPermission = true)
@RequestMapping({"/api/{module}/form/other", "/papi/{module}/form/other", "/api/{module}/{type}/form/other", "/papi/{module}/{type}/form/other"})
public class FormDataIdWriteBackController extends BaseController {
	// Injected by Spring; every endpoint delegates to it, so the controller holds no logic of its
	// own.
	@Autowired
	FormDataWriteBackService formDataWriteBackService;

	/**
	 * writeBackData
	 * 根据参数信息回写指定范围内的表单特殊字段显示值数据
	 *
	 * @param params 回写参数
	 * @return 执行结果
	 */
	@PostMapping("/writeBackData")
	@ApiOperation("根据参数信息回写指定范围内的表单特殊字段显示值数据")
	public Map<String, Object> writeBackData(@RequestBody Map<String, Object> params) {
		return formDataWriteBackService.writeBackData(params, getCurrentUser());
	}

	/**
	 * batchWriteBackData
	 * 根据参数信息批次回写指定范围内的表单特殊字段显示值数据
	 *
	 * @param params 回写参数
	 * @return 执行结果
	 */
	@PostMapping("/batchWriteBackData")
	@ApiOperation("根据参数信息批次回写指定范围内的表单特殊字段显示值数据")
	public Map<String, Object> batchWriteBackData(@RequestBody Map<String, Object> params) {
		return formDataWriteBackService.batchWriteBackData(params, getCurrentUser());
	}

	/**
	 * getLastHandleTime 获取指定动作的最后一次执行时间
	 *
	 * @param params 传入参数
	 * @return 执行结果
	 */
	@GetMapping("/getLastHandleTime")
	@ApiOperation("根据参数信息批次回写指定范围内的表单特殊字段显示值数据")
	public Map<String, Object> getLastHandleTime(@RequestParam Map<String, Object> params) {
		// With @RequestParam on a Map, Spring fills the map from the query string, so every value
		// arrives as a String rather than as a typed JSON value like in the POST endpoints.
		return formDataWriteBackService.getLastHandleTime(params, getCurrentUser());
	}
}
