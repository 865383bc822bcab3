// Stand-in for the form engine's linkage document/file permission service FdLinkagePermissionService.
package com.zalmevel.common.form.setting.fdlinkage.run.permission;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.hrm.util.HrmCommonUtil;
import com.zalmevel.eteams.file.client.file.FileData;
import com.zalmevel.file.ud.api.FileDownloadService;
import com.zalmevel.teams.client.doc.domain.share.DocFilePermission;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/** A file may be read by its uploader and by the employees of the uploader's tenant. */
@Service
public class FdLinkagePermissionService {

    private final FileDownloadService fileDownloadService;
    private final HrmCommonUtil hrmCommonUtil;

    public FdLinkagePermissionService(FileDownloadService fileDownloadService, HrmCommonUtil hrmCommonUtil) {
        this.fileDownloadService = fileDownloadService;
        this.hrmCommonUtil = hrmCommonUtil;
    }

    public WeaResult<DocFilePermission> checkDocAndFilePermission(List<Long> docIds, List<Long> fileIds, Long employeeId, String tenantKey, Map<String, Object> extra) {
        Map<Long, Boolean> files = new LinkedHashMap<>();
        if (fileIds != null) {
            for (Long fileId : fileIds) {
                FileData file = fileDownloadService.downloadFile(fileId);
                SimpleEmployee uploader = file == null ? null : hrmCommonUtil.getSimpleEmployee(file.getFileObj().getCreator());
                files.put(fileId, file != null && (employeeId.equals(file.getFileObj().getCreator())
                        || uploader != null && tenantKey.equals(uploader.getTenantKey())));
            }
        }
        DocFilePermission permission = new DocFilePermission();
        permission.setFilePermissions(files);
        return WeaResult.success(permission);
    }
}
