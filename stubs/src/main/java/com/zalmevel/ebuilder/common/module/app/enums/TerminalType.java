// Stand-in for the page designer's terminal type TerminalType (enum).
package com.zalmevel.ebuilder.common.module.app.enums;

public enum TerminalType {
    PC,
    MOBILE
}
