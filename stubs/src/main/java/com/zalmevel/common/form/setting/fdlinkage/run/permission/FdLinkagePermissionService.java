// Stand-in for the form engine's linkage document/file permission service FdLinkagePermissionService.
package com.zalmevel.common.form.setting.fdlinkage.run.permission;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.client.doc.domain.share.DocFilePermission;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class FdLinkagePermissionService {

    public WeaResult<DocFilePermission> checkDocAndFilePermission(List<Long> docIds, List<Long> fileIds, Long employeeId, String tenantKey, Map<String, Object> extra) {
        throw new UnsupportedOperationException("not implemented yet");
    }
}
