// Stand-in for the form engine's FormDataRelateAttrDto (data relation settings; value type).
package com.zalmevel.common.form.dto.relate;

import java.util.List;
import com.zalmevel.common.form.param.FormDataRelateAttrParam;

public class FormDataRelateAttrDto {

    public FormDataRelateAttrDto() {
    }

    private List<FormDataRelateAttrParam> relates;

    public List<FormDataRelateAttrParam> getRelates() {
        return relates;
    }

    public void setRelates(List<FormDataRelateAttrParam> relates) {
        this.relates = relates;
    }

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
