// Stand-in for the form engine's relate value service.
package com.zalmevel.common.form.data;

import com.zalmevel.common.form.browser.FdBrowserDataService;
import com.zalmevel.common.form.browser.FdBrowserDto;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RelateService {

    @Autowired
    private FdBrowserDataService fdBrowserDataService;

    /**
     * Fills the shown values (names of the chosen records) of the details whose field is a relate component of the map;
     * with onlyEmpty only those that show nothing yet.
     */
    public FormData fillRelateValue(FormData formData, Map<String, Component> componentMap, boolean onlyEmpty, SimpleEmployee employee) {
        List<FormDataDetail> relate = formData.getDataDetails().stream().filter(d -> d.getFormField() != null
                && componentMap.get(String.valueOf(d.getFormField().getId())) != null
                && ComponentConfig.isRelateComponent(String.valueOf(componentMap.get(String.valueOf(d.getFormField().getId())).getComponentKey()))
                && (!onlyEmpty || StringUtils.isEmpty(d.getContent()))).collect(Collectors.toList());
        fdBrowserDataService.buildBrowserDataToDetail(new FdBrowserDto.Builder().formId(formData.getForm().getId()).build(), relate, employee);
        return formData;
    }
}
