// Stand-in for the page designer's layout type LayoutType (enum).
package com.zalmevel.ebuilder.common.module.page.enums;

public enum LayoutType {
    FLOW,
    EXCEL
}
