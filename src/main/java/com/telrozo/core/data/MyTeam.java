/*
 * Holds one team's screen data: players, articles, tweets, injuries, label pairs, info feed items,
 * a top-three item and odds. Only teamId and the raw json string reach the database through
 * getContentValues. Every other field is set and read through plain accessors and has no column.
 * The class implements Serializable, so the object can travel by Java serialization. That succeeds
 * only if the objects held in its lists and item fields are serializable too.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.net.Uri;

import com.telrozo.core.data.types.VisualStatStyles;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.List;

public class MyTeam implements DbObject, Serializable {

    /**
     * Written only through setters and read only by getContentValues, since neither field has a
     * getter here.
     */
    private String teamId;
    private String json;
    private List<Player> players;               // Players list for this team
    private List<NewsItem> articles;            // Articles for this team
    private List<NewsItem> tweets;              // Tweets for this team
    private String merchandiseURL;              // Team merchandise URL
    private List<TeamInjuries> teamInjuries;    // Players injuries for this team
    private List<DetailsLabel> detailsLabels;

    private List<VisualStatStyles.BaseFeedItem> teamInfoItems;  // Team info

    private VisualStatStyles.StandardPlayerItem topThreePlayers;

    private VisualStatStyles.Odds odds;


    /**
     * Pairs a numeric player id with injury text. The fields are public, so they can be changed
     * after construction despite the getters.
     */
    public static class TeamInjuries implements Serializable {

        public int playerId;
        public String injury;

        public TeamInjuries(int playerId, String injury) {
            this.playerId = playerId;
            this.injury = injury;
        }

        public int getPlayerId() {
            return playerId;
        }

        public String getInjury() {
            return injury;
        }
    }

    /**
     * Title and value pair, fixed at construction with no setters.
     */
    public static class DetailsLabel implements Serializable {
        private String title;
        private String value;

        public DetailsLabel(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only two columns are filled. Lists, merchandise URL, feed items and odds are not part of the
     * row.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.TEAM_ID, teamId);
        values.put(Db.JSON, json);
        return values;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setJson(String json) {
        this.json = json;
    }


    public List<TeamInjuries> getTeamInjuries() {
        return teamInjuries;
    }

    public void setTeamInjuries(List<TeamInjuries> teamInjuries) {
        this.teamInjuries = teamInjuries;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public List<DetailsLabel> getDetailsLabels() {
        return detailsLabels;
    }

    public void setDetailsLabels(List<DetailsLabel> detailsLabels) {
        this.detailsLabels = detailsLabels;
    }

    public VisualStatStyles.StandardPlayerItem getTopThreePlayers() {
        return topThreePlayers;
    }

    public void setTopThreePlayers(VisualStatStyles.StandardPlayerItem topThreePlayers) {
        this.topThreePlayers = topThreePlayers;
    }

    public List<NewsItem> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsItem> articles) {
        this.articles = articles;
    }

    public List<NewsItem> getTweets() {
        return tweets;
    }

    public void setTweets(List<NewsItem> tweets) {
        this.tweets = tweets;
    }

    public String getMerchandiseURL() {
        return merchandiseURL;
    }

    public void setMerchandiseURL(String merchandiseURL) {
        this.merchandiseURL = merchandiseURL;
    }

    public List<VisualStatStyles.BaseFeedItem> getTeamInfoItems() {
        return teamInfoItems;
    }

    public void setTeamInfoItems(List<VisualStatStyles.BaseFeedItem> teamInfoItems) {
        this.teamInfoItems = teamInfoItems;
    }

    public VisualStatStyles.Odds getOdds() {
        return odds;
    }

    public void setOdds(VisualStatStyles.Odds odds) {
        this.odds = odds;
    }

    public interface Db extends ProviGenBaseContract {

        @Column(Column.Type.TEXT)
        public static final String TEAM_ID = "teamId";

        @Column(Column.Type.TEXT)
        public static final String JSON = "json";

        @ContentUri
        public static final Uri CONTENT_URI = Uri.parse("content://nba.live/myteam");
    }


}
