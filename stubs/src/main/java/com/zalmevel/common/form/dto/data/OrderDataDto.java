// Stand-in for the form engine's OrderDataDto (field order entry; value type).
package com.zalmevel.common.form.dto.data;

public class OrderDataDto {

    public OrderDataDto() {
    }
}
