package com.zalmevel.form.other.services;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

public interface FormDataWriteBackService {

	/**
	* @Description 根据参数信息回写指定范围内的表单特殊字段显示值数据
	* @param params
	 * @param currentUser
	* @return
	*/
	public Map<String, Object> writeBackData(Map<String, Object> params,SimpleEmployee currentUser);
	/**
	* @Description 根据参数信息批次回写指定范围内的表单特殊字段显示值数据
	* @param params 批次回写参数
	 * @param currentUser
	 * @return 执行结果
	 */
	Map<String, Object> batchWriteBackData(Map<String, Object> params, SimpleEmployee currentUser);
    /**
    * @Description 获取指定动作的最后一次执行时间
    * @param params 传入参数
    * @param currentUser
    * @return 执行结果
    */
    Map<String,Object>  getLastHandleTime(Map<String, Object> params,SimpleEmployee currentUser);
}
