/*
 * Carries one picker entry: a media store id, a file path and a checked flag, the only field that
 * can change after it is built. Lists of it are passed as Intent extras, which is why it is
 * Serializable.
 */
package com.dratalin.multicheckgallery;

import java.io.Serializable;

/**
 * One image of the picker: its media store id, its file path and whether it is checked. It
 * travels in the picker's result Bundle, so it is serializable.
 */
public class ImageModel implements Serializable {
    private String id;
    private String path;
    private boolean isChecked;

    /**
     * Starts unchecked, the way Utils.getImages builds every entry.
     */
    public ImageModel(String id, String path) {
        this(id, path, false);
    }

    public ImageModel(String id, String path, boolean isChecked) {
        this.id = id;
        this.path = path;
        this.isChecked = isChecked;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
