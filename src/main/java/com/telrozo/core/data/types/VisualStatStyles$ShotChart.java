package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;

public class VisualStatStyles$ShotChart extends VisualStatStyles$BaseFeedItem implements Serializable {

    /**
     * The constructor assigns every field, so these null initialisers never last past
     * construction.
     */
    private String title = null;
    private String value = null;
    /**
     * A list of number lists, one inner list per goal. Inner lengths are not checked here.
     */
    private ArrayList<ArrayList<Double>> goals = null;

    /**
     * Three parallel field groups, each made of a label, a label colour, a value and a value
     * colour.
     */
    private String fieldOneLabel = null;
    private String fieldOneLabelColor = null;
    private String fieldOneValue = null;
    private String fieldOneValueColor = null;

    private String fieldTwoLabel = null;
    private String fieldTwoLabelColor = null;
    private String fieldTwoValue = null;
    private String fieldTwoValueColor = null;

    private String fieldThreeLabel = null;
    private String fieldThreeLabelColor = null;
    private String fieldThreeValue = null;
    private String fieldThreeValueColor = null;

    /**
     * The constructor takes the groups in the order one, two, three, and each group in the order
     * label, label colour, value, value colour. Swapping two strings compiles silently.
     */
    public VisualStatStyles$ShotChart(String title, String value, ArrayList<ArrayList<Double>> goals, String fieldOneLabel, String fieldOneLabelColor, String fieldOneValue, String fieldOneValueColor, String fieldTwoLabel, String fieldTwoLabelColor, String fieldTwoValue, String fieldTwoValueColor, String fieldThreeLabel, String fieldThreeLabelColor, String fieldThreeValue, String fieldThreeValueColor) {
        super(FeedItemDisplayFragment.FeedItemType.SHOT_CHART);
        this.title = title;
        this.value = value;
        this.goals = goals;

        this.fieldOneLabel = fieldOneLabel;
        this.fieldOneLabelColor = fieldOneLabelColor;
        this.fieldOneValue = fieldOneValue;
        this.fieldOneValueColor = fieldOneValueColor;

        this.fieldTwoLabel = fieldTwoLabel;
        this.fieldTwoLabelColor = fieldTwoLabelColor;
        this.fieldTwoValue = fieldTwoValue;
        this.fieldTwoValueColor = fieldTwoValueColor;

        this.fieldThreeLabel = fieldThreeLabel;
        this.fieldThreeLabelColor = fieldThreeLabelColor;
        this.fieldThreeValue = fieldThreeValue;
        this.fieldThreeValueColor = fieldThreeValueColor;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<ArrayList<Double>> getGoals() {
        return goals;
    }

    public String getFieldOneLabel() {
        return fieldOneLabel;
    }

    public String getFieldOneValue() {
        return fieldOneValue;
    }

    public String getFieldTwoLabel() {
        return fieldTwoLabel;
    }

    public String getFieldTwoValue() {
        return fieldTwoValue;
    }

    public String getFieldThreeLabel() {
        return fieldThreeLabel;
    }

    public String getFieldThreeValue() {
        return fieldThreeValue;
    }
}
