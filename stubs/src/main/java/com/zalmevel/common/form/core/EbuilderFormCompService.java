// Stand-in for the component service of module ebuilderform: its forms take a physical table (named with "uf_") by default.
package com.zalmevel.common.form.core;

import org.springframework.stereotype.Service;

@Service("ebuilderform_FormCompService")
public class EbuilderFormCompService extends FormCompService {

    public EbuilderFormCompService() {
        super("physical", "share");
    }
}
