// Stand-in for the platform's form status enum FormStatus.
package com.zalmevel.common.form.base;

public enum FormStatus {
    enable,
    disable
}
