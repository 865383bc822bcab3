package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.form.formdatafile.FormDataFile;
import com.zalmevel.common.form.store.RecordStore;
import com.zalmevel.common.form.store.RecordStores;
import com.zalmevel.form.api.rest.RemoteFormDataFileService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Marked deprecated. Keeps the records of files attached to form data (the files that a copy of the data need not
 * copy again) in their store; every look-up is by form data id and sees every tenant.
 */
@Service
@Deprecated
public class RemoteFormDataFileServiceImpl implements RemoteFormDataFileService {
    @Autowired
    private RecordStores stores;

    private RecordStore<FormDataFile> files() {
        return stores.of(FormDataFile.class);
    }

    /**
     * The file ids recorded for the given form data.
     */
    @Override
    public List<Long> queryFileIdNeedCopy(List<Long> formDataIds) {
        return files().list(null, f -> formDataIds.contains(f.getFormDataId())).stream().map(FormDataFile::getFileId)
                .collect(Collectors.toList());
    }

    @Override
    public void addFormDataFile(List<FormDataFile> fileEntitiesNeedCopy) {
        fileEntitiesNeedCopy.forEach(f -> files().save(f, null));
    }

    @Override
    public void deleteFileIdByFormData(List<Long> formDataIds) {
        files().list(null, f -> formDataIds.contains(f.getFormDataId())).forEach(f -> files().remove(f.getId(), null));
    }

    @Override
    public List<Long> queryFileIdByFormData(Long formDataId) {
        return queryFileIdNeedCopy(List.of(formDataId));
    }
}
