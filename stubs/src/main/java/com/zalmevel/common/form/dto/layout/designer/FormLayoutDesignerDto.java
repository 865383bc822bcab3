// Stand-in for the form engine's FormLayoutDesignerDto (layout designer URL list; value type).
package com.zalmevel.common.form.dto.layout.designer;

import java.util.Map;
import java.util.List;

public class FormLayoutDesignerDto {

    public FormLayoutDesignerDto() {
    }

    private List<Map<String, String>> urls;

    public List<Map<String, String>> getUrls() {
        return urls;
    }

    public void setUrls(List<Map<String, String>> urls) {
        this.urls = urls;
    }
}
