/*
 * Describes a sorted ladder made of titled sections, each holding team ids, and maps that nesting
 * onto flat list positions. Several methods walk the sections and add up their sizes until the
 * running total passes the position; this gives the team id, the 1-based row within its section,
 * or whether a separator line follows. headerIndexes holds the flat position of each section
 * header, with one header slot before each section, and is rebuilt whenever setSortSections runs.
 * The Parcel form holds only the title and the sections.
 */
package com.telrozo.core.data.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * This model class contains information for LadderSort (sections).
 */
@JsonObject
public class LadderSort implements Parcelable {

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LadderSortSection> getSortSections() {
        return sortSections;
    }

    public void setSortSections(List<LadderSortSection> sortSections) {
        this.sortSections = sortSections;
        // Header positions depend on the sections, so they are recomputed on every assignment,
        // including null.
        this.headerIndexes = createHeaderIndexes();
    }

    public int getItemsCount() {

        if (sortSections == null) {
            return 0;
        }

        // The sum of all section sizes is cached in itemsCount and worked out only while that
        // field is zero; sections of 3 and 2 teams give 5.
        if (itemsCount == 0) {
            for (LadderSortSection s : sortSections) {
                itemsCount += s.getTeamIds().size();
            }
        }

        return itemsCount;
    }

    public int getTeamIdItem(int position) {

        if (sortSections == null) {
            return -1;
        }

        // counter1 is the end and counter2 the start of the current section, in flat positions
        // without header slots. For sections of 3 and 2 teams, position 4 returns the second id of
        // the second section, and positions 5 and up return -1.
        int counter1 = 0, counter2 = 0;
        for (LadderSortSection s : sortSections) {

            counter1 += s.getTeamIds().size();

            if (position < counter1) {
                return s.getTeamIds().get(position - counter2);
            }
            counter2 = counter1;
        }

        return -1;
    }

    public int getSectionId(int position) {

        if (sortSections == null) {
            return 0;
        }

        int counter = 0;
        int section = 0;
        for (LadderSortSection s : sortSections) {

            // Unlike the other walkers, this one adds one extra slot for each section it passes.
            // For sections of 3 and 2 teams, positions 0 to 2 give 0 and positions 3 to 5 give 1.
            // Anything past the end falls through to the last index, or to -1 when the list is
            // empty.
            counter += s.getTeamIds().size();

            if (position < counter) {
                return section;
            }

            section++;
            counter++;
        }

        return section - 1;
    }


    public final List<Integer> createHeaderIndexes() {

        if (sortSections == null) {
            return null;
        }

        // Each header sits at the number of teams plus the number of headers before it, so
        // sections of 3 and 2 teams give [0, 4]. The field is assigned here as well as returned.
        headerIndexes = new ArrayList<>(sortSections.size());

        int itemCounter = 0;
        int sectionCounter = 0;
        for (LadderSortSection s : sortSections) {
            headerIndexes.add(itemCounter + sectionCounter);
            itemCounter += s.getTeamIds().size();
            sectionCounter++;
        }

        return headerIndexes;
    }


    public boolean isHeader(int position) {
        return headerIndexes != null && headerIndexes.contains(position);
    }

    /**
     * This method and getHeaderIndex need headerIndexes to be set, which happens only through
     * setSortSections or a direct call to createHeaderIndexes. With headers [0, 4], position 5 has
     * 2 headers before it.
     */
    public int getHeadersCountBefore(int position) {
        int counter = 0;

        for (Integer i : headerIndexes) {
            if (i < position) {
                counter++;
            }
        }

        return counter;
    }

    /**
     * Relies on headerIndexes being in ascending order, as createHeaderIndexes builds it, and
     * returns the last header not after position: with [0, 4], position 3 gives 0 and position 4
     * gives 4.
     */
    public int getHeaderIndex(int position) {
        int result = 0;

        for (Integer i : headerIndexes) {
            if (i > position) {
                break;
            }
            else
            {
                result = i;
            }
        }

        return result;
    }

    public String getSectionTitle(int position) {
        if (sortSections == null) {
            return "";
        }

        // The section is found with getSectionId, so position is counted the way that method
        // counts, with header slots.
        return sortSections.get(getSectionId(position)).getTitle();
    }

    public String getSectionGroupTitle(int position) {
        if (sortSections == null) {
            return "";
        }

        return sortSections.get(getSectionId(position)).getGroupTitle();
    }

    /**
     * Gives the 1-based row within its section, without header slots: for sections of 3 and 2
     * teams, position 4 gives 2, and positions past the end give 1.
     */
    public int getRowNumber(int position) {

        if (sortSections == null) {
            return 0;
        }

        int counter1 = 0, counter2 = 0;
        for (LadderSortSection s : sortSections) {

            counter1 += s.getTeamIds().size();

            if (position < counter1) {
                return position - counter2 + 1;
            }
            counter2 = counter1;
        }

        return 1;
    }

    public boolean hasSeparatorLine(int position) {

        if (sortSections == null) {
            return false;
        }

        int counter1 = 0, counter2 = 0;
        for (LadderSortSection s : sortSections) {

            counter1 += s.getTeamIds().size();

            if (position < counter1) {
                // A separatorIndex of 0 means no separator. Otherwise it is compared with the
                // 1-based row, so index 2 in the first section matches position 1.
                if (s.getSeparatorIndex() != 0 &&
                        s.getSeparatorIndex() == position - counter2 + 1) {
                    return true;
                }
                else {
                    return false;
                }
            }
            counter2 = counter1;
        }

        return false;
    }

    public int itemsCount = 0;
    public List<Integer> headerIndexes;

    @JsonField(name="sortTitle")
    @Json(name="sortTitle")
    public String title;
    @JsonField(name="sections")
    @Json(name="sections")
    public List<LadderSortSection> sortSections;

    public LadderSort() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // A flag byte marks whether a list follows, so null sections come back as null rather than
        // an empty list. itemsCount and headerIndexes are not written.
        if (sortSections == null) {
            dest.writeByte((byte)0);
        }
        else {
            dest.writeByte((byte)1);
            dest.writeList(this.sortSections);
        }
    }

    private LadderSort(Parcel in) {
        this.title = in.readString();
        // Assigns the field directly rather than through setSortSections, so headerIndexes stays
        // null and isHeader returns false until createHeaderIndexes is called.
        if (in.readByte() == 1) {
            this.sortSections = new ArrayList<>();
            in.readList(this.sortSections,
                    LadderSortSection.class.getClassLoader());
        }
        else {
            this.sortSections = null;
        }
    }

    public static final Creator<LadderSort> CREATOR = new Creator<LadderSort>() {
        @Override
        public LadderSort createFromParcel(Parcel source) {
            return new LadderSort(source);
        }

        @Override
        public LadderSort[] newArray(int size) {
            return new LadderSort[size];
        }
    };
}
