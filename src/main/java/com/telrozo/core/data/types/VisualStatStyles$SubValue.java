package com.telrozo.core.data.types;

import java.io.Serializable;

/**
 * One part of a RadialMulti. Its value is boxed and may be null.
 */
public class VisualStatStyles$SubValue implements Serializable {

    private String title;
    private String label;
    private Double value;

    public VisualStatStyles$SubValue(String title, String label, Double value) {
        this.title = title;
        this.label = label;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public Double getValue() {
        return value;
    }
}
