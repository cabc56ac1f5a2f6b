package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;

// The header of a columnar table.
public class VisualStatStyles$TableHeader extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String mainTitle;
    /**
     * Stored as given. Nothing here ties its size to the column count of any row.
     */
    private ArrayList<String> columnTitles;

    /**
     * The main title is separate from the column titles.
     */
    public VisualStatStyles$TableHeader(String mainTitle, ArrayList<String> columnTitles) {
        super(FeedItemDisplayFragment.FeedItemType.TABLE_HEADER);
        this.mainTitle = mainTitle;
        this.columnTitles = columnTitles;
    }

    public ArrayList<String> getColumnTitles() {
        return columnTitles;
    }

    public String getMainTitle() {
        return mainTitle;
    }

}
