// Stand-in for the file service's upload API FileUploadService: keeps bytes and description under stub.file.dir.
package com.zalmevel.file.ud.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.eteams.file.client.param.RemoteUploadParam;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FileUploadService {

    private final Path dir;
    private final ObjectMapper mapper = new ObjectMapper();

    public FileUploadService(@Value("${stub.file.dir:target/files}") String dir) {
        this.dir = Paths.get(dir);
    }

    /** Copies the local file into the store as &lt;id&gt; with its description in &lt;id&gt;.json. */
    public FileObj uploadLocalFile(File file, Long employeeId, String contentType, RemoteUploadParam param) {
        FileObj fileObj = new FileObj();
        fileObj.setId(IdGenerator.generate());
        fileObj.setName(param.getName());
        fileObj.setSize(file.length());
        fileObj.setContentType(contentType);
        fileObj.setModule(param.getModule());
        fileObj.setRefId(param.getRefId());
        fileObj.setCreator(employeeId);
        fileObj.setTempFile(param.isTempFileFlag());
        try {
            Files.createDirectories(dir);
            Files.copy(file.toPath(), dir.resolve(String.valueOf(fileObj.getId())));
            mapper.writeValue(dir.resolve(fileObj.getId() + ".json").toFile(), fileObj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return fileObj;
    }
}
