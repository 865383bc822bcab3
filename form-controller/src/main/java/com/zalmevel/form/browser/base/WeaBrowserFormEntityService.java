package com.zalmevel.form.browser.base;

import com.zalmevel.common.component.browser.entity.BrowserEntity;
import com.zalmevel.common.component.browser.entity.BrowserParam;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * 基类Entity方法
 */
public interface WeaBrowserFormEntityService<T, K> {
    /**
     * 获取表单分页数据
     *
     * @param searchParam  searchParam
     * @param currentUser  currentUser
     * @return Page<T>
     */
    Page<T> pageEntityByParam(K searchParam, SimpleEmployee currentUser);

    /**
     * 获取浏览按钮数据
     *
     * @param browserParams  browserParams
     * @param loginUser      loginUser
     * @return Map<String, List < BrowserEntity>>
     */
    Map<String, List<BrowserEntity>> queryBrowserByParam(List<BrowserParam> browserParams, SimpleEmployee loginUser);
}
