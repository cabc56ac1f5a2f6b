/*
 * Holds a guide title, regions, channels, per-region match lists and a match dictionary, each set
 * by its own setter, and answers region queries over the match lists. One query caches an
 * id-to-match map per region, the other returns a fresh list filtered by channel type and sorted
 * by first start time. Both read an empty or null region as "vic". The filtered query looks each
 * time's channel up in channels, so setChannels must be called before it.
 */
package com.telrozo.core.data.types;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.telrozo.core.data.Match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class TVGuideOld {

    public String title;
    public HashMap<String, TVGuideRegion> regions;
    public HashMap<String, TVGuideChannel> channels;
    public HashMap<String, ArrayList<TVGuideMatch>> matches;
    public HashMap<String, Match> matchDict;

    /**
     * Replaced, not updated, when another region is asked for; setMatches does not clear it, so a
     * map built earlier is still returned for the same region.
     */
    public ArrayMap<Long, TVGuideMatch> matchesMap;
    /** The region that matchesMap was built for. */
    public String matchesMapRegion;

    public void setTitle(String title) {
        this.title = title;
    }

    public HashMap<String, TVGuideRegion> getRegions() {
        return regions;
    }

    public void setRegions(HashMap<String, TVGuideRegion> regions) {
        this.regions = regions;
    }

    public HashMap<String,TVGuideChannel> getChannels() {
        return channels;
    }

    public void setChannels(HashMap<String,TVGuideChannel> _channels) {
        this.channels = _channels;
    }

    public HashMap<String,ArrayList<TVGuideMatch>> getMatches() {
        return matches;
    }

    public void setMatches(HashMap<String,ArrayList<TVGuideMatch>> _matches) {
        this.matches = _matches;
    }


    public HashMap<String, Match> getMatchDict() {
        return matchDict;
    }

    public void setMatchDict(HashMap<String, Match> matchDict) {
        this.matchDict = matchDict;
    }

    public ArrayMap<Long, TVGuideMatch> getMatchesMapByRegion(String region) {
        if (this.matches == null) {
            return null;
        }

        // Once the map has been built, a call for the same region returns it without reading the
        // matches again.
        if (this.matchesMap != null && TextUtils.equals(region, this.matchesMapRegion)) {
            return this.matchesMap;
        }

        // matchesMapRegion keeps the region as passed, so null and "" are cached separately though
        // both read the "vic" list.
        String searchRegion = region;
        if (TextUtils.isEmpty(searchRegion)) {
            searchRegion = "vic";
        }

        this.matchesMap = new ArrayMap<>();
        this.matchesMapRegion = region;

        // A region with no list leaves an empty map cached; a repeated id overwrites the earlier
        // entry.
        ArrayList<TVGuideMatch> matches = this.matches.get(searchRegion);
        if (matches != null) {
            for (TVGuideMatch item : matches) {
                this.matchesMap.put(item.getId(), item);
            }
        }

        return this.matchesMap;
    }

    public ArrayList<TVGuideMatch> getMatchesByRegion(String region, String channelType) {
        if (this.matches == null) {
            return null;
        }

        String searchRegion = region;
        if (TextUtils.isEmpty(searchRegion)) {
            searchRegion = "vic";
        }

        // An unknown region gives an empty list; null comes back only when matches was never set.
        ArrayList<TVGuideMatch> filteredMatches = new ArrayList<>();
        ArrayList<TVGuideMatch> matches = this.matches.get(searchRegion);
        if (matches == null) {
            return filteredMatches;
        }
        for (TVGuideMatch item : matches) {
            // Each match is copied with only the times that pass; "all" (case-sensitive) keeps
            // every time, other types compare case-insensitively, and matches left with no times
            // are dropped.
            ArrayList<TVGuideMatchTime> times = new ArrayList<>();

            for (TVGuideMatchTime time : item.getTimes()) {

                TVGuideChannel channel = channels.get(time.getChannelId());
                String _channelType = channel.getChannelType();

                if (channelType.equals("all") || _channelType.equalsIgnoreCase(channelType)) {
                    times.add(time);
                }
            }

            if (times.size() > 0) {
                TVGuideMatch newMatch = new TVGuideMatch(item.getId(), times);
                filteredMatches.add(newMatch);
            }
        }

        // Ascending by the first kept time's start in milliseconds, e.g. a match starting at 18:00
        // sorts before one at 19:30; each list has at least one time, so get(0) holds.
        Collections.sort(filteredMatches, new Comparator<TVGuideMatch>() {
            @Override
            public int compare(TVGuideMatch lhs, TVGuideMatch rhs) {
                int returnVal = 0;

                ArrayList<TVGuideMatchTime> lhst = lhs.getTimes();
                ArrayList<TVGuideMatchTime> rhst = rhs.getTimes();

                long limitStart = lhst.get(0).getStartTime().getTime();
                long limitEnd = rhst.get(0).getStartTime().getTime();

                if (limitStart > limitEnd) {
                    returnVal = 1;
                } else if (limitStart < limitEnd) {
                    returnVal = -1;
                }

                return returnVal;
            }
        });

        return filteredMatches;
    }


    /**
     * Looks only at the "vic" list, whatever region is queried later.
     */
    public boolean hasMatches() {
        boolean hasMatches = false;
        if (this.matches != null && this.matches.size() != 0) {
            ArrayList<TVGuideMatch> matches = this.matches.get("vic");
            hasMatches = (matches != null && matches.size() > 0);
        }

        return hasMatches;
    }

}
