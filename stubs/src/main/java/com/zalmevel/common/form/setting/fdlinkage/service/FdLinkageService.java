// Stand-in for the form engine's field linkage paging service FdLinkageService.
package com.zalmevel.common.form.setting.fdlinkage.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.form.setting.fdlinkage.dto.FdLinkageDto;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import java.util.Objects;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class FdLinkageService {

    private final RecordStore<FdLinkage> store;

    public FdLinkageService(RecordStores recordStores) {
        this.store = recordStores.of(FdLinkage.class);
    }

    public RecordStore<FdLinkage> store() {
        return store;
    }

    /** The caller's linkages matching the param's form, keyword, types and ids. */
    public List<FdLinkage> query(FdLinkageDto param, SimpleEmployee employee) {
        return store.list(employee, l -> (param.getFormId() == null || param.getFormId().equals(l.getFormId()))
                && (StringUtils.isEmpty(param.getKeyword()) || StringUtils.contains(l.getLinkageName(), param.getKeyword()))
                && (param.getLinkageTypeList() == null || param.getLinkageTypeList().isEmpty()
                    || param.getLinkageTypeList().contains(l.getLinkageType()))
                && (param.getIdList() == null || param.getIdList().isEmpty() || param.getIdList().contains(l.getId())));
    }

    public void pageQueryByParam(FdLinkageDto param, Page<FdLinkage> page, SimpleEmployee employee) {
        RecordStore.fill(page, query(param, employee));
    }

    public FdLinkage get(Long id, SimpleEmployee employee) {
        FdLinkage linkage = store.get(id, employee);
        if (linkage == null) {
            throw new IllegalArgumentException("no linkage " + id);
        }
        return linkage;
    }

    public static Long id(Object value) {
        return value == null || "".equals(value) ? null : Long.valueOf(String.valueOf(value));
    }

    public static boolean active(FdLinkage linkage) {
        return !Objects.equals(linkage.getState(), 0);
    }
}
