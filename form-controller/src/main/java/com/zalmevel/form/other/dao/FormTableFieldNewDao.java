/*
 * MyBatis mapper over the form data tables, routed through the FormDataSharding converter. Two
 * methods read form rows, either by table and ids or by date range, and a third counts the
 * date-range rows. A record/lookup pair writes a log row for each write-back run and reads back
 * the last run time for a handle key. Every argument is bound by its @Param name, which the
 * mapping SQL refers to, so those names, not the Java parameter names, are the contract.
 */
package com.zalmevel.form.other.dao;

import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.core.orm.shard.Sharding;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
@Sharding(converter = "FormDataSharding")
@AopClass
public interface FormTableFieldNewDao {

    /**
     * Columns and ids arrive as single strings; the service builds the column string by joining
     * field names with commas, so ["a","b"] becomes "a,b". The binding names specialcloumns and
     * formDataIds differ from the Java parameter names.
     */
    List<Map<String, Object>> queryFormDataByParams(@Param("tabName") String tabName,
                                                    @Param("specialcloumns") String cloumns,
                                                    @Param("formDataIds") String dataIds,
                                                    @Param("employee") SimpleEmployee curEmp);

    List<Map<String, Object>> queryFormDataByDate(@Param("beginDate") String beginDate,
                                                  @Param("endDate") String endDate,
                                                  @Param("formIds") String formIds,
                                                  @Param("dataIdList") List<Long> dataIdList,
                                                  @Param("employee") SimpleEmployee curEmp);

    /**
     * Takes the same five arguments as queryFormDataByDate, so callers can pair a count with the
     * matching row query.
     */
    Integer queryFormDataCount(@Param("beginDate") String beginDate,
                               @Param("endDate") String endDate,
                               @Param("formIds") String formIds,
                               @Param("dataIdList") List<Long> dataIdList,
                               @Param("employee") SimpleEmployee curEmp);

    /**
     * Each log column is passed as its own argument; the service sets delete_type to 0 and
     * update_time equal to create_time before calling, and the Java name TENANT_KEY is bound as
     * tenant_key.
     */
    void recordHandleWork(@Param("id") long id,
                          @Param("create_time") Date create_time,
                          @Param("update_time") Date update_time,
                          @Param("delete_type") int delete_type,
                          @Param("creator") long creator,
                          @Param("operateTime") String operateTime,
                          @Param("beginDate") String beginDate,
                          @Param("endDate") String endDate,
                          @Param("handleStartTime") String handleStartTime,
                          @Param("handleEndTime") String handleEndTime,
                          @Param("handleType") int handleType,
                          @Param("handleStatus") int handleStatus,
                          @Param("excuteResult") String excuteResult,
                          @Param("failFormIds") String failFormIds,
                          @Param("failFieldIds") String failFieldIds,
                          @Param("handleKey") String handleKey,
                          @Param("tenant_key") String TENANT_KEY);

    String queryLastHandleTime(@Param("handleKey") String handleKey,
                               @Param("handleType") int handleType,
                               @Param("userid") Long userid);
}
