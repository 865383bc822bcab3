// Stand-in for the workflow product's form relation type WfpRelateFormType (enum).
package com.zalmevel.workflow.common.constant.formdef;

public enum WfpRelateFormType {
    WEA_FORM
}
