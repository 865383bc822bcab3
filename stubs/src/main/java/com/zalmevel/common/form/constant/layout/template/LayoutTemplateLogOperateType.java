// Stand-in for the form library's layout template log operation type (enum).
package com.zalmevel.common.form.constant.layout.template;

public enum LayoutTemplateLogOperateType {
    CREATE_TEMPLATE
}
