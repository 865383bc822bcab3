// Stand-in for the workflow product's path-to-form API WfpRelateFormRest: keeps the path base infos it is given.
package com.zalmevel.workflow.pathdef.api.rest.formdef;

import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.workflow.common.constant.formdef.WfpRelateFormType;
import com.zalmevel.workflow.common.entity.org.WeaUser;
import com.zalmevel.workflow.common.entity.pathdef.path.base.WfpBaseInfoEntity;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class WfpRelateFormRest {

    private final Map<Long, WfpBaseInfoEntity> baseInfos = new ConcurrentHashMap<>();

    /** Stores a workflow path's base info, giving it an id when it has none. */
    public WfpBaseInfoEntity saveBaseInfo(WfpBaseInfoEntity baseInfo) {
        if (baseInfo.getId() == null) {
            baseInfo.setId(IdGenerator.generate());
        }
        baseInfos.put(baseInfo.getId(), baseInfo);
        return baseInfo;
    }

    /** The stored base infos of the user's tenant related to one of the keys with the given relation type. */
    public List<WfpBaseInfoEntity> getBaseInfoListByRelateKeys(List<Long> relateKeys, WfpRelateFormType relateType, WeaUser user) {
        return baseInfos.values().stream()
                .filter(info -> relateKeys.contains(info.getRelateKey()))
                .filter(info -> info.getRelateType() == relateType)
                .filter(info -> Objects.equals(info.getTenantKey(), user.getTenantKey()))
                .collect(Collectors.toList());
    }
}
