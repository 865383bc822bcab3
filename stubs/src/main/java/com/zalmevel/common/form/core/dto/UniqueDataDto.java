// Stand-in for the form engine's unique-check result (value type).
package com.zalmevel.common.form.core.dto;

import com.zalmevel.teams.domain.user.SimpleEmployee;

public class UniqueDataDto {
    private boolean unique = true;
    private SimpleEmployee operator;

    public UniqueDataDto() {
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }
}
