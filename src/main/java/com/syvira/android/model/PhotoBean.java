package com.syvira.android.model;

import android.graphics.Bitmap;

import com.syvira.android.utils.PhotoStore;

import java.io.IOException;
import java.io.Serializable;

public class PhotoBean implements Serializable {
    public String title;
    public String subtitle;

    public String path;

    public boolean selected = false;

    // Not serialized (a Bitmap cannot be); getImage decodes it again from the path
    private transient Bitmap image;

    public String getPath() {
        return path;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getImage() {
        // Decoded lazily from the path on first access
        if (image == null) {
            try {
                image = PhotoStore.decodeFile(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return image;
    }
}
