// Stand-in for the form engine's linkage run log service FdLinkageLogContextService.
package com.zalmevel.common.form.setting.fdlinkage.run.log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zalmevel.common.form.setting.fdlinkage.context.FdLinkageLogContext;
import com.zalmevel.common.form.setting.fdlinkage.param.FdLinkageLogParam;
import com.zalmevel.common.form.setting.fdlinkage.po.FdLinkage;
import com.zalmevel.common.form.setting.fdlinkage.service.FdLinkageService;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.eteams.file.client.param.RemoteUploadParam;
import com.zalmevel.file.ud.api.FileDownloadService;
import com.zalmevel.file.ud.api.FileUploadService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.springframework.stereotype.Service;

/** One log per linkage run: what went in and what came out (JSON text, moved into a file by moveTextToFile). */
@Service
public class FdLinkageLogContextService {

    private static final int DEFAULT_RETAIN_DAYS = 30;

    private final RecordStore<FdLinkageLogContext> store;
    private final FileUploadService fileUploadService;
    private final FileDownloadService fileDownloadService;

    public FdLinkageLogContextService(RecordStores recordStores, FileUploadService fileUploadService,
                                      FileDownloadService fileDownloadService) {
        this.store = recordStores.of(FdLinkageLogContext.class);
        this.fileUploadService = fileUploadService;
        this.fileDownloadService = fileDownloadService;
    }

    public FdLinkageLogContext log(FdLinkage linkage, SimpleEmployee employee, String message, Map<String, Object> context) {
        FdLinkageLogContext log = new FdLinkageLogContext();
        log.setFormId(linkage.getFormId());
        log.setLinkageId(linkage.getId());
        log.setLinkageName(linkage.getLinkageName());
        log.setEmployeeId(employee.getId());
        log.setCreateTime(new Date());
        log.setSuccess(message == null);
        log.setMessage(message);
        log.setContext(JSON.toJSONString(context, SerializerFeature.WriteMapNullValue));
        return store.save(log, employee);
    }

    public Integer countLogContext(FdLinkageLogParam param, SimpleEmployee employee) {
        return store.list(employee, matching(param)).size();
    }

    public Page<FdLinkageLogContext> pageLogContext(FdLinkageLogParam param, Page<FdLinkageLogContext> page, SimpleEmployee employee) {
        List<FdLinkageLogContext> logs = store.list(employee, matching(param));
        logs.sort((a, b) -> b.getCreateTime().compareTo(a.getCreateTime()));
        return RecordStore.fill(page, logs);
    }

    /** The log with its context read back (from its file once moved) as detail. */
    public FdLinkageLogContext getFullLogContext(FdLinkageLogParam param, SimpleEmployee employee) {
        FdLinkageLogContext log = store.get(param.getId(), employee);
        if (log == null) {
            throw new IllegalArgumentException("no linkage log " + param.getId());
        }
        String text = log.getContext() != null ? log.getContext()
                : new String(fileDownloadService.downloadFile(log.getFileId()).getData(), StandardCharsets.UTF_8);
        FdLinkageLogContext full = RecordStore.copy(log, FdLinkageLogContext.class);
        full.setDetail(JSON.parseObject(text));
        return full;
    }

    /** Moves each log's context text into a stored file. */
    public void moveTextToFile() {
        for (FdLinkageLogContext log : store.list(null, l -> l.getContext() != null)) {
            try {
                File temp = File.createTempFile("linkage-log", ".json");
                Files.write(temp.toPath(), log.getContext().getBytes(StandardCharsets.UTF_8));
                RemoteUploadParam upload = new RemoteUploadParam(log.getId() + ".json", null, "form");
                upload.setRefId(log.getId());
                log.setFileId(fileUploadService.uploadLocalFile(temp, log.getEmployeeId(), "application/json", upload).getId());
                log.setContext(null);
                Files.delete(temp.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Removes the matching logs older than the retained days (default 30; without employee: every tenant's). */
    public void clearLogs(FdLinkageLogParam param, SimpleEmployee employee) {
        int days = param.getRetainDays() == null ? DEFAULT_RETAIN_DAYS : param.getRetainDays();
        Date before = new Date(System.currentTimeMillis() - days * 86_400_000L);
        store.list(employee, matching(param).and(l -> !l.getCreateTime().after(before)))
                .forEach(l -> store.remove(l.getId(), employee));
    }

    private static Predicate<FdLinkageLogContext> matching(FdLinkageLogParam param) {
        return l -> (param.getFormId() == null || param.getFormId().equals(l.getFormId()))
                && (param.getLinkageId() == null || param.getLinkageId().equals(l.getLinkageId()));
    }
}
