/*
 * Implements FormDataQueryService as a thin layer over FormTableFieldNewDao. Most methods pass
 * their arguments straight through. queryFormDataByParamMap loops over tables, turns each field
 * list into a comma-joined column string and collects each table's rows under its name.
 * recordHandleWork unpacks id, creator and create_time from a map and fills fixed values before
 * the insert.
 */
package com.zalmevel.form.other.services.impl;

import com.zalmevel.form.other.dao.FormTableFieldNewDao;
import com.zalmevel.form.other.services.FormDataQueryService;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.common.util.DataTransUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@AopClass
public class FormDataQueryServiceImpl implements FormDataQueryService {
    protected final static Logger logger = LoggerFactory.getLogger(FormDataQueryServiceImpl.class);
    @Autowired
    private FormTableFieldNewDao formTableFieldDao;

    /**
     * 根据参数Map，批量查询多个物理表的指定字段
     *
     * @param paramMap    参数Map，键为物理表名，值为字段名列表
     * @param formDataIds 数据id
     * @param curEmp
     * @return 物理表中数据Map，键为物理表名
     */
    @Override
    public Map<String, Object> queryFormDataByParamMap(Map<String, List<String>> paramMap, String formDataIds, SimpleEmployee curEmp) {

        // One query runs per table. A failure on one table is logged and that table is left out of
        // the result, so callers must read a missing key as a failed query rather than expect an
        // exception; for example {t1:[a,b], t2:[c]} with t2 failing yields only {t1: rows}.
        Set<Map.Entry<String, List<String>>> entrySet = paramMap.entrySet();
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            String tabName = entry.getKey();
            List<String> cloumnList = entry.getValue();
            // StringUtils.join gives "a,b" for [a,b] and null for a null list.
            String cloumns = StringUtils.join(cloumnList, ",");
            try {
                List<Map<String, Object>> dataList = formTableFieldDao.queryFormDataByParams(tabName, cloumns, formDataIds, curEmp);
                result.put(tabName, dataList);
            } catch (Exception e) {
                logger.error("   queryFormDataByParamMap 获取物理表数据 异常 {}", e.getMessage(), e);
            }
        }

        return result;
    }

    @Override
    public List<Map<String, Object>> queryFormDataByDate(String beginDate, String endDate, String formIds, List<Long> dataIdList, SimpleEmployee curEmp) {
        return formTableFieldDao.queryFormDataByDate(beginDate, endDate, formIds, dataIdList, curEmp);
    }

    @Override
    public Integer queryFormDataCount(String beginDate, String endDate, String formIds, List<Long> dataIdList, SimpleEmployee curEmp) {
        return formTableFieldDao.queryFormDataCount(beginDate, endDate, formIds, dataIdList, curEmp);
    }

    @Override
    public void recordHandleWork(Map<String, Object> baseParam, String operateTime, String beginDate, String endDate, String handleStartTime, String handleEndTime, int handleType, int handleStatus, String excuteResult, String failFormIds, String failFieldIds, String handleKey, String TENANT_KEY) {
        // id and creator may arrive as numbers or strings; both are turned into a String and then
        // into a long through DataTransUtil.
        long id = DataTransUtil.getLongValue(DataTransUtil.null2String(baseParam.get("id")));
        // The cast requires create_time to be a java.util.Date or null; any other type throws
        // ClassCastException before the insert runs.
        Date create_time = (Date) baseParam.get("create_time");
        // A new log row starts with equal create and update times and delete_type 0.
        Date update_time = create_time;
        long creator = DataTransUtil.getLongValue(DataTransUtil.null2String(baseParam.get("creator")));
        int delete_type = 0;
        formTableFieldDao.recordHandleWork(id, create_time, update_time, delete_type, creator, operateTime, beginDate, endDate, handleStartTime, handleEndTime, handleType, handleStatus, excuteResult, failFormIds, failFieldIds, handleKey, TENANT_KEY);

    }

    @Override
    public String queryLastHandleTime(String handleKey, int handleType, Long userid) {
        return formTableFieldDao.queryLastHandleTime(handleKey, handleType, userid);
    }

}
