package com.telrozo.core.data.types;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One plotted series: its points plus colour, labels and stacking hints.
 */
public class VisualStatStyles$SeriesObject implements Serializable {
    private String color;
    private String pointLabel;
    /**
     * zIndex and isAbove are boxed and may be null.
     */
    private Integer zIndex;
    private Boolean isAbove;
    private String seriesLabel;
    /**
     * Stored as given; readers get this same list.
     */
    private ArrayList<VisualStatStyles$PointObject> points;

    public VisualStatStyles$SeriesObject(String color, String pointLabel, Integer zIndex, Boolean isAbove, String seriesLabel, ArrayList<VisualStatStyles$PointObject> points) {
        this.color = color;
        this.pointLabel = pointLabel;
        this.zIndex = zIndex;
        this.isAbove = isAbove;
        this.seriesLabel = seriesLabel;
        this.points = points;
    }

    public String getColor() {
        return color;
    }

    public String getSeriesLabel() {
        return seriesLabel;
    }

    public ArrayList<VisualStatStyles$PointObject> getPoints() {
        return points;
    }
}
