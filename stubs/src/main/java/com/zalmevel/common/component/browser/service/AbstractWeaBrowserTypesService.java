// Stand-in for the platform's browser framework base class of a picker that combines several typed pickers.
package com.zalmevel.common.component.browser.service;

import com.zalmevel.common.component.browser.combination.TypesBrowser;

import java.util.Map;

public abstract class AbstractWeaBrowserTypesService {

    public AbstractWeaBrowserTypesService() {
    }

    /** The choices and, for each choice, the picker (module and type) that serves it. */
    public abstract TypesBrowser getTypesBrowser(String module, Map<String, Object> params);
}
