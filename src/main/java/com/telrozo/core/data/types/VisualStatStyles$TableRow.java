package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;

// A simple row item with as many columns as required.
public class VisualStatStyles$TableRow extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String label;
    /**
     * Can hold any number of columns. It is not checked against a header.
     */
    private ArrayList<String> columns;

    /**
     * The label sits apart from the column values.
     */
    public VisualStatStyles$TableRow(String label, ArrayList<String> columns) {
        super(FeedItemDisplayFragment.FeedItemType.TABLE_ROW);
        this.label = label;
        this.columns = columns;
    }

    public ArrayList<String> getColumns() {
        return columns;
    }

    public String getLabel() {
        return label;
    }
}
