/*
 * Deprecated contract for form-data file records. Form ids go in and lists of file ids come back,
 * and add and delete both work on whole batches.
 */
package com.zalmevel.form.api.rest;

import com.zalmevel.common.form.formdatafile.FormDataFile;

import java.util.List;

/**
 * @Description:新建明细表，数据自动生成，负责记录无需拷贝的附件记录
 **/
@Deprecated
public interface RemoteFormDataFileService {
    List<Long> queryFileIdNeedCopy(List<Long> formDataIds);

    void addFormDataFile(List<FormDataFile> formDataFiles);

    void deleteFileIdByFormData(List<Long> formIds);

    List<Long> queryFileIdByFormData(Long formId);
}
