// Stand-in for the form library's form recycling record service: one record per form the recycling looked at.
package com.zalmevel.common.form.recycling.service;

import com.zalmevel.common.form.recycling.bean.FormRecyclingRecord;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FormRecyclingRecordService {

    @Resource
    private RecordStores stores;

    /** Records of the status (0 waiting, 1 recycled, 2 not allowed, 3 failed; all for null). */
    public int countRecord(Integer status, SimpleEmployee employee) {
        return stores.of(FormRecyclingRecord.class).list(employee, r -> status == null || status.equals(r.getStatus())).size();
    }
}
