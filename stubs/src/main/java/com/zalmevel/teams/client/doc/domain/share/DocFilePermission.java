// Stand-in for the platform's document/file permission answer DocFilePermission (value type).
package com.zalmevel.teams.client.doc.domain.share;

import java.util.Map;

public class DocFilePermission {

    private Map<Long, Boolean> docPermissions;
    private Map<Long, Boolean> filePermissions;

    public DocFilePermission() {
    }

    public Map<Long, Boolean> getDocPermissions() {
        return docPermissions;
    }

    public void setDocPermissions(Map<Long, Boolean> docPermissions) {
        this.docPermissions = docPermissions;
    }

    public Map<Long, Boolean> getFilePermissions() {
        return filePermissions;
    }

    public void setFilePermissions(Map<Long, Boolean> filePermissions) {
        this.filePermissions = filePermissions;
    }
}
