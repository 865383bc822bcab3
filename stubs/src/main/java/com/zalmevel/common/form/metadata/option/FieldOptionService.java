// Stand-in for the platform's field option service FieldOptionService.
package com.zalmevel.common.form.metadata.option;

import com.alibaba.fastjson.JSONArray;
import com.zalmevel.common.form.param.OptionResetValueKeyParam;
import com.zalmevel.common.form.searchentity.FieldOptionSearchEntity;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FieldOptionService {

    public List<FieldOption> getByFieldId(Long fieldId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public List<FieldOption> listFieldOptionBySearchEntity(FieldOptionSearchEntity searchEntity, Page<FieldOption> page,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public JSONArray quickCreateFieldOption(List<FieldOption> fieldOptions, SimpleEmployee employee,
            Map<String, Object> params) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void updateFieldOptionValueKey(OptionResetValueKeyParam param, SimpleEmployee employee,
            Map<Object, Object> customParam) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public void batchDeleteByOptionIds(Long fieldId, List<Long> optionIds, Boolean isComplexField,
            SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    public String getRelateDirByOptionId(Long optionId, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
