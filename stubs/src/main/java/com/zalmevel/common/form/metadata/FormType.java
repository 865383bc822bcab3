// Stand-in for the platform's form ownership enum FormType.
package com.zalmevel.common.form.metadata;

public enum FormType {
    personal,
    company,
    cloud
}
