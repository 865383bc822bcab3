// Stand-in for the file service's download API FileDownloadService: reads back what FileUploadService stored.
package com.zalmevel.file.ud.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalmevel.eteams.file.client.file.FileData;
import com.zalmevel.eteams.file.client.file.FileObj;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FileDownloadService {

    private final Path dir;
    private final ObjectMapper mapper = new ObjectMapper();

    public FileDownloadService(@Value("${stub.file.dir:target/files}") String dir) {
        this.dir = Paths.get(dir);
    }

    /** The stored file, or null when no file with that id was stored. */
    public FileData downloadFile(Long fileId) {
        if (fileId == null) {
            return null;
        }
        File bytes = dir.resolve(String.valueOf(fileId)).toFile();
        File description = dir.resolve(fileId + ".json").toFile();
        if (!bytes.isFile() || !description.isFile()) {
            return null;
        }
        try {
            return new FileData(mapper.readValue(description, FileObj.class), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
