/*
 * Wraps one folder path, fixed at construction since there is no setter.
 */
package com.pelnotra.imusicos11.phone8.model;

public class Folder {
    private String path;

    public Folder(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
