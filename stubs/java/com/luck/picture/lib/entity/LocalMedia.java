/*
 * Stand-in for LocalMedia of PictureSelector 2.x (com.luck.picture.lib). Own code: one picked
 * picture, identified by its file path.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** Absolute path of the picture file. */
    public String getPath() {
        return path;
    }
}
