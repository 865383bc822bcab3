// Stand-in for the page designer's layout API PageLayoutRest: keeps the page layouts it is given, in memory.
package com.zalmevel.ebuilder.designer.api.rest;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.ebuilder.common.module.app.enums.TerminalType;
import com.zalmevel.ebuilder.common.module.designer.entity.PageLayoutEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class PageLayoutRest {

    // page id/terminal -> the page's layouts for that terminal, in the order given
    private final Map<String, List<PageLayoutEntity>> layouts = new ConcurrentHashMap<>();

    /**
     * Stores the layouts as the whole layout of their page for their terminal (PC when none is set), in place of what
     * that page had, giving each an id when it has none.
     */
    public void saveLayouts(List<PageLayoutEntity> pages) {
        Map<String, List<PageLayoutEntity>> given = new LinkedHashMap<>();
        for (PageLayoutEntity layout : pages) {
            if (layout.getId() == null) {
                layout.setId(IdGenerator.generate());
            }
            if (layout.getTerminalType() == null) {
                layout.setTerminalType(TerminalType.PC);
            }
            given.computeIfAbsent(key(layout.getPageId(), layout.getTerminalType()), k -> new ArrayList<>()).add(layout);
        }
        layouts.putAll(given);
    }

    /** The page's layouts for the terminal (none when it has none). */
    public List<PageLayoutEntity> listLayoutsByPageId(Long pageId, TerminalType terminalType) {
        return layouts.getOrDefault(key(pageId, terminalType), List.of());
    }

    /** The page's (first) layout for the terminal. */
    public WeaResult<PageLayoutEntity> getLayoutByPageId(Long pageId, TerminalType terminalType) {
        List<PageLayoutEntity> pages = listLayoutsByPageId(pageId, terminalType);
        if (pages.isEmpty()) {
            return WeaResult.fail("no page layout for page " + pageId + " (" + terminalType + ")", true);
        }
        return WeaResult.success(pages.get(0));
    }

    private static String key(Long pageId, TerminalType terminalType) {
        return pageId + "/" + terminalType;
    }
}
