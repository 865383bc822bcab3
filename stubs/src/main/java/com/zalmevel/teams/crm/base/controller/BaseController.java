// Stand-in for the CRM product's controller base class BaseController (current employee from the sign-in stand-in).
package com.zalmevel.teams.crm.base.controller;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.context.UserContext;

public class BaseController {

    public BaseController() {
    }

    protected SimpleEmployee getCurrentUser() {
        return UserContext.getCurrentUser();
    }
}
