package com.zalmevel.form.other.services;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * @Description 表单物理表相关的接口
 */
public interface FormDataQueryService {
    /**
     * 根据参数Map，批量查询多个物理表的指定字段
     *
     * @param paramMap     参数Map，键为物理表名，值为字段名列表
     * @param formDataIds  数据id
     * @param curEmp
     * @return 物理表中数据Map，键为物理表名
     */
    Map<String, Object> queryFormDataByParamMap(Map<String, List<String>> paramMap, String formDataIds, SimpleEmployee curEmp);

    /**
     * 查询表单物理表中数据
     *
     * @param beginDate
     * @param endDate
     * @param formIds
     * @param dataIdList
     * @param curEmp
     * @return
     */
    List<Map<String, Object>> queryFormDataByDate(String beginDate, String endDate, String formIds, List<Long> dataIdList, SimpleEmployee curEmp);

    /**
     * 查询表单物理表中需要处理的数据数量
     *
     * @param beginDate
     * @param endDate
     * @param formIds
     * @param dataIdList
     * @param curEmp
     * @return
     */
    Integer queryFormDataCount(String beginDate, String endDate, String formIds, List<Long> dataIdList, SimpleEmployee curEmp);

    /**
     * 记录处理动作，回写处理时间，以便查询最后一次处理时间
     *
     * @param baseParam      baseParam 包含 id creator create_time 等信息
     * @param operateTime    operateTime 执行动作的时间
     * @param beginDate      执行动作的指定处理时间范围起始值
     * @param endDate        执行动作的指定处理时间范围截止值
     * @param handleStartTime 执行动作的开始时间
     * @param handleEndTime  执行动作的截止时间
     * @param handleType     处理业务类型
     * @param handleStatus   执行动作的处理情况
     * @param excuteResult   执行结果信息
     * @param failFormIds    批次处理时存在的异常表单ID信息
     * @param failFieldIds   批次处理时存在的异常字段ID信息
     * @param handleKey      回写业务的标识
     */
    void recordHandleWork(Map<String, Object> baseParam, String operateTime, String beginDate, String endDate, String handleStartTime, String handleEndTime, int handleType, int handleStatus, String excuteResult, String failFormIds, String failFieldIds, String handleKey, String TENANT_KEY);

    /**
     * 获取指定动作的最后一次执行时间
     *
     * @param handleKey  回写业务的标识
     * @param handleType 处理业务类型
     * @param userid
     * @return 动作的最后一次执行时间
     */
    String queryLastHandleTime(String handleKey, int handleType, Long userid);
}
