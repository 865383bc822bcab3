// Stand-in for the form-engine library's money amount field component Money (value type): a number field shown as money.
package com.zalmevel.common.form.component.editable;

public class Money extends Number {
}
