// Stand-in for the page designer's layout API PageLayoutRest: keeps the page layouts it is given, in memory.
package com.zalmevel.ebuilder.designer.api.rest;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class PageLayoutRest {

    private final Map<String, PageLayoutEntity> layouts = new ConcurrentHashMap<>();

    /** Stores the layout of a page for its terminal (PC when none is set), giving it an id when it has none. */
    public PageLayoutEntity saveLayout(PageLayoutEntity layout) {
        if (layout.getId() == null) {
            layout.setId(IdGenerator.generate());
        }
        if (layout.getTerminalType() == null) {
            layout.setTerminalType(TerminalType.PC);
        }
        layouts.put(key(layout.getPageId(), layout.getTerminalType()), layout);
        return layout;
    }

    public WeaResult<PageLayoutEntity> getLayoutByPageId(Long pageId, TerminalType terminalType) {
        PageLayoutEntity layout = layouts.get(key(pageId, terminalType));
        if (layout == null) {
            return WeaResult.fail("no page layout for page " + pageId + " (" + terminalType + ")", true);
        }
        return WeaResult.success(layout);
    }

    private static String key(Long pageId, TerminalType terminalType) {
        return pageId + "/" + terminalType;
    }
}
