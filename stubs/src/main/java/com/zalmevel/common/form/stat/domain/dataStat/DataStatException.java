// Stand-in for the form library's data statistics exception.
package com.zalmevel.common.form.stat.domain.dataStat;

public class DataStatException extends RuntimeException {
    public DataStatException(String message) {
        super(message);
    }
}
