// Stand-in for the form library's Excel import API: keeps the caller's import state in the cache (service).
package com.zalmevel.common.form.formapi;

import com.zalmevel.common.form.excel.model.ColumnData;
import com.zalmevel.common.form.excel.model.ImportRate;
import com.zalmevel.common.form.redis.FormRedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;
import java.util.Map;

@Service
public class FormImportAPIService {
    // How long an uploaded workbook and its import state are kept for the uploading employee.
    private static final int CACHE_SECONDS = 2 * 60 * 60;

    @Autowired
    private FormRedisGenericCacheManager cacheManager;

    /**
     * The cache key of one import item, private to the employee (tenant and employee id).
     */
    public String getImportCacheKey(String key, SimpleEmployee employee) {
        return "form:import:" + employee.getTenantKey() + ":" + employee.getId() + ":" + key;
    }

    public void setByteCache(String key, byte[] data, SimpleEmployee employee) {
        cacheManager.setGeneric(getImportCacheKey(key, employee), data, CACHE_SECONDS);
    }

    public void setStringCache(String key, String value, SimpleEmployee employee) {
        cacheManager.setGeneric(getImportCacheKey(key, employee), value, CACHE_SECONDS);
    }

    public void setMapCache(String key, Map<Integer, String> value, SimpleEmployee employee) {
        cacheManager.setGeneric(getImportCacheKey(key, employee), value, CACHE_SECONDS);
    }

    public void setColumnDataCache(String key, List<ColumnData> columnDatas, SimpleEmployee employee) {
        cacheManager.setGeneric(getImportCacheKey(key, employee), columnDatas, CACHE_SECONDS);
    }

    public void setImportRateCache(String key, ImportRate importRate, SimpleEmployee employee) {
        cacheManager.setGeneric(getImportCacheKey(key, employee), importRate, CACHE_SECONDS);
    }

    public void removeImportCache(String key, SimpleEmployee employee) {
        cacheManager.deleteGeneric(getImportCacheKey(key, employee));
    }
}
