package com.telrozo.core.data.types;

import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.io.Serializable;
import java.util.ArrayList;

// A 3-column data table.
public class VisualStatStyles$SectionTable3 extends VisualStatStyles$BaseFeedItem implements Serializable {

    private String title;

    /**
     * One list per table column. Each list holds that column's rows.
     */
    private ArrayList<Section> section1;
    private ArrayList<Section> section2;
    private ArrayList<Section> section3;

    /**
     * The lists are kept as passed, not copied, so the caller and readers share them.
     */
    public VisualStatStyles$SectionTable3(String title, ArrayList<Section> section1, ArrayList<Section> section2, ArrayList<Section> section3) {
        super(FeedItemDisplayFragment.FeedItemType.SECTION_TABLE_3);
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.title = title;
    }

    public ArrayList<Section> getSection1() {
        return section1;
    }

    public ArrayList<Section> getSection2() {
        return section2;
    }

    public ArrayList<Section> getSection3() {
        return section3;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One cell: a label and a value, each with its own colour string stored unparsed.
     */
    public static class Section implements Serializable {
        private String sectionLabel;
        private String labelColor;
        private String value;
        private String valueColor;

        public Section(String sectionLabel, String labelColor, String value, String valueColor) {
            this.sectionLabel = sectionLabel;
            this.labelColor = labelColor;
            this.value = value;
            this.valueColor = valueColor;
        }

        public String getSectionLabel() {
            return sectionLabel;
        }

        public String getLabelColor() {
            return labelColor;
        }

        public String getValue() {
            return value;
        }

        public String getValueColor() {
            return valueColor;
        }
    }
}
