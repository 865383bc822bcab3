// Stand-in for the form-engine library utility BrowserConfigUtil (what kinds of browser fields take a data configuration).
package com.zalmevel.common.form.browser.util;

import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.metadata.ModuleSource;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class BrowserConfigUtil {

    public BrowserConfigUtil() {
    }

    /** The field kinds that refer to other records. */
    public static List<String> getComponentKeyList() {
        return Arrays.stream(ComponentType.values()).map(Enum::name).filter(ComponentConfig::isRelateComponent)
                .collect(Collectors.toList());
    }

    public static List<String> getSupportRelateModuleList() {
        return Arrays.stream(ModuleSource.values()).map(Enum::name).collect(Collectors.toList());
    }

    /** The field kinds that refer to the records of a module. */
    public static List<String> getSupportRelateTypeList() {
        return Arrays.asList(ComponentType.RelateBrowser.name(), ComponentType.FormComponent.name(),
                ComponentType.Ebuilder.name(), ComponentType.ModuleComponent.name());
    }
}
