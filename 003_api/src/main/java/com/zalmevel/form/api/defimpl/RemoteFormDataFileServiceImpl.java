package com.zalmevel.form.api.defimpl;

import com.zalmevel.common.form.formdatafile.FormDataFile;
import com.zalmevel.form.api.rest.RemoteFormDataFileService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Marked deprecated. Queries return null and the add and delete methods change nothing.
 */
@Service
@Deprecated
public class RemoteFormDataFileServiceImpl implements RemoteFormDataFileService {
    @Override
    public List<Long> queryFileIdNeedCopy(List<Long> formDataIds) {
        return null;
    }

    /**
     * The files passed in are not stored, so a later id query will not find them.
     */
    @Override
    public void addFormDataFile(List<FormDataFile> fileEntitiesNeedCopy) {

    }

    /**
     * Nothing is deleted for the given form data ids. A null or empty list is also accepted
     * without error.
     */
    @Override
    public void deleteFileIdByFormData(List<Long> formDataIds) {

    }

    @Override
    public List<Long> queryFileIdByFormData(Long formDataId) {
        return null;
    }
}
