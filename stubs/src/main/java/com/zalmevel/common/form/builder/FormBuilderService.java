// Stand-in for the form engine's form builder service (forms saved together with their layouts).
package com.zalmevel.common.form.builder;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.builder.dto.FormBuilderDto;
import com.zalmevel.common.form.builder.entity.FormFieldExistComps;
import com.zalmevel.common.form.dto.form.FormInitDto;
import com.zalmevel.common.form.dto.layout.designer.FormLayoutDesignerDto;
import com.zalmevel.common.form.layout.FormLayoutVersion;
import com.zalmevel.common.form.layout.designer.FormLayoutDesignerParam;
import com.zalmevel.common.form.param.FormBuilderParam;
import com.zalmevel.common.form.param.FormParam;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class FormBuilderService {
    public WeaResult<FormBuilderDto> saveFormAndLayout(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<List<FormFieldExistComps>> getFormFieldExist(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBuilderDto> getFormLayout(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBuilderDto> enablePageLayout(FormParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBuilderDto> getFirstEntry(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void saveFirstEntry(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBuilderDto> queryRelateConfigField(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBuilderDto> queryFormFieldByFormId(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormBuilderDto> findAllSearchField(FormBuilderParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public WeaResult<FormLayoutDesignerDto> listFormLayoutDesignerUrl(FormLayoutDesignerParam params, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public FormLayoutVersion updateCompsByInitDto(FormInitDto formInitDto, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
