package com.telrozo.core.ui;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

/**
 * The height of a view as an animatable property: reads the laid-out height and writes the
 * layout params' height, so an ObjectAnimator can grow or shrink a view.
 */
public class HeightProperty extends Property<View, Integer> {

    public HeightProperty() {
        super(Integer.class, "height");
    }

    @Override
    public Integer get(View view) {
        return view.getHeight();
    }

    @Override
    public void set(View view, Integer height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
