// Stand-in for esafirm's picked Image: the file path of one picked image.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    /** The picked file's path. */
    public String a() {
        return path;
    }
}
