// Stand-in for the file service's downloaded file FileData: the stored description and the stored bytes.
package com.zalmevel.eteams.file.client.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class FileData {

    private final FileObj fileObj;
    private final File file;
    private InputStream stream;

    public FileData(FileObj fileObj, File file) {
        this.fileObj = fileObj;
        this.file = file;
    }

    public FileObj getFileObj() {
        return fileObj;
    }

    /** Opens the stored bytes; closeStream() closes what was opened. */
    public InputStream getInputStream() {
        try {
            closeStream();
            stream = new FileInputStream(file);
            return stream;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] getData() {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void closeStream() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                stream = null;
            }
        }
    }
}
