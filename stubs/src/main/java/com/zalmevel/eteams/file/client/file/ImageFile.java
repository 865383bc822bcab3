// Stand-in for the file service's stored image ImageFile (value type: a FileObj that is an image).
package com.zalmevel.eteams.file.client.file;

public class ImageFile extends FileObj {

    public ImageFile() {
    }
}
