/*
 * Empty subclass that adds nothing to FormBaseRefParam and uses its fields as they are.
 */
package com.zalmevel.form.entity;

import com.zalmevel.common.form.base.FormBaseRefParam;

public class FormBaseParam extends FormBaseRefParam {

}
