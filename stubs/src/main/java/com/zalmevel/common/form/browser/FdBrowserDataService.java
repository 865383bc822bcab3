// Stand-in for the form-engine library service FdBrowserDataService (looks up the shown data of browser field values).
package com.zalmevel.common.form.browser;

import com.zalmevel.common.form.browser.data.FormBrowserEntityDto;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class FdBrowserDataService {

    public void buildBrowserDataToDetail(FdBrowserDto browserDto, List<FormDataDetail> dataDetails, SimpleEmployee employee) {
        // browser field values (ids) get the names of what they choose, as the details' chosen options
        List<FdBrowserDataDto> dtos = new java.util.ArrayList<>();
        for (FormDataDetail detail : dataDetails) {
            String value = com.zalmevel.common.form.data.FormDataService.value(detail);
            if (value != null && !value.isEmpty()) {
                FdBrowserDataDto dto = new FdBrowserDataDto();
                dto.setFieldId(String.valueOf(detail.getFormField().getId()));
                dto.setBrowserDataIds(java.util.Arrays.asList(value.split(",")));
                dtos.add(dto);
            }
        }
        Map<String, List<FormBrowserEntityDto>> found = queryBrowserDataByDataMap(browserDto,
                java.util.Collections.singletonMap(String.valueOf(browserDto.getFormId()), dtos), employee)
                .getOrDefault(String.valueOf(browserDto.getFormId()), java.util.Collections.emptyMap());
        for (FormDataDetail detail : dataDetails) {
            List<FormBrowserEntityDto> entries = found.get(String.valueOf(detail.getFormField().getId()));
            if (entries != null) {
                detail.setDataOptions(entries.stream().map(e -> {
                    com.zalmevel.common.form.data.option.FormDataOption option = new com.zalmevel.common.form.data.option.FormDataOption();
                    option.setOptionId(e.getId());
                    option.setContent(e.getContent());
                    return option;
                }).collect(java.util.stream.Collectors.toList()));
                detail.setContent(entries.stream().map(FormBrowserEntityDto::getContent).collect(java.util.stream.Collectors.joining(",")));
            }
        }
    }

    public Map<String, Map<String, List<FormBrowserEntityDto>>> queryBrowserDataByDataMap(FdBrowserDto browserDto,
            Map<String, List<FdBrowserDataDto>> dataMap, SimpleEmployee employee) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
