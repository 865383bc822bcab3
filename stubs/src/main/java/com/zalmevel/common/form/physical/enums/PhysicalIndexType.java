// Stand-in for the form library's physical table index type (enum).
package com.zalmevel.common.form.physical.enums;

public enum PhysicalIndexType {
    NORMAL,
    UNIQUE,
    FULLTEXT
}
