// Stand-in for the form library's full-text index parser type (enum).
package com.zalmevel.common.form.physical.enums;

public enum PhysicalIndexParserType {
    DEFAULT,
    NGRAM
}
