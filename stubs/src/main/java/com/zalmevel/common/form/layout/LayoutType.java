// Stand-in for the form library's layout terminal type (enum).
package com.zalmevel.common.form.layout;

public enum LayoutType {
    pc,
    mobile
}
