// Stand-in for the form engine's import progress (value type).
package com.zalmevel.common.form.excel.model;

public class ImportRate {
    private Integer total;
    private int success;
    private int failure;

    public ImportRate() {
    }

    public ImportRate(Integer total, int success, int failure) {
        this.total = total;
        this.success = success;
        this.failure = failure;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getFailure() {
        return failure;
    }

    public void setFailure(int failure) {
        this.failure = failure;
    }
}
