// Stand-in for the workflow product's form RPC client: keeps the form copies it is asked for (service).
package com.zalmevel.common.form.api.rest.form;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.base.FormStatus;
import com.zalmevel.common.form.formmanage.entity.FormCopyEntity;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

@Service
public class FormRest {

    @Resource
    private RecordStores stores;

    // Copies made through this client, by the new form id.
    private final Map<Long, FormCopyEntity> copies = new ConcurrentHashMap<>();

    /**
     * Makes and stores the new, enabled form that a copy asks for (new id, target name, module and type) and keeps the request.
     */
    public Form copyFormByEntity(FormCopyEntity entity, SimpleEmployee employee) {
        Form form = new Form();
        form.setId(IdGenerator.generate());
        form.setName(entity.getTargetFormName());
        form.setModule(entity.getTargetModule());
        form.setOwnership(entity.getTargetFormType());
        form.setTenantKey(employee.getTenantKey());
        form.setOperator(employee);
        form.setCreateTime(new Date());
        form.setStatus(FormStatus.enable);
        form.setDeleteType(0);
        stores.of(Form.class).save(form, employee);
        copies.put(form.getId(), entity);
        return form;
    }
}
