// Stand-in for the form library's Excel import progress result (value type).
package com.zalmevel.common.form.imports;

import com.zalmevel.common.form.excel.model.ImportRate;

public class FormImportRateResult {
    private String rateKey;
    private ImportRate importRate;

    public FormImportRateResult() {
    }

    public String getRateKey() {
        return rateKey;
    }

    public void setRateKey(String rateKey) {
        this.rateKey = rateKey;
    }

    public ImportRate getImportRate() {
        return importRate;
    }

    public void setImportRate(ImportRate importRate) {
        this.importRate = importRate;
    }
}
