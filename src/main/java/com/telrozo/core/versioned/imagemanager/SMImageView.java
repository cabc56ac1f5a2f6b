/*
 * A framework image view that also keeps a string id for the image it is showing.
 */
package com.telrozo.core.versioned.imagemanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that remembers the id (the URL) of the image it shows, so a tap can open the same
 * image full size.
 */
public class SMImageView extends AppCompatImageView {
    /**
     * This is null until it is set, and it can be written directly or through the setter.
     */
    public String imageId;

    public SMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
