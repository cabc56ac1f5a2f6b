/*
 * Renders a list of odds match slips, pairing each slip with the Match at the same position in a
 * second list supplied through setMatchesData. onCreateViewHolder inflates the row layout, and the
 * holder's constructor binds its view fields through ButterKnife. onBindViewHolder then fills the
 * home, away and draw odds and their titles, an ad image, the time, venue, status and team flags.
 * Tapping an odds view or the ad reads the URL stored in that view's tag and opens it with an
 * ACTION_VIEW intent. setMatchesData must be given a list at least as long as the slip list before
 * the first bind.
 */
package com.telrozo.core.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.OddsMatchSlip;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import nba.live.R;

public class NewsArticlesOddsMatchSlipsRecyclerViewAdapter extends RecyclerView.Adapter implements BaseRecyclerAdapter {

    /**
     * Teams keyed by the string form of a team id taken from the Match. When this map is null, or
     * has no entry for a team, the titles fall back to the slip's own text.
     */
    public ArrayMap<String, Team> teams;

    public Context context;
    public List<VisualStatStyles.OddsMatchSlip> oddsMatchSlipList;
    /**
     * Read by the same position as oddsMatchSlipList. It stays null until setMatchesData is
     * called.
     */
    public List<Match> matchesDataList;

    public NewsArticlesOddsMatchSlipsRecyclerViewAdapter(Context context, List<VisualStatStyles.OddsMatchSlip> list, ArrayMap<String, Team> teams) {
        this.context = context;
        this.oddsMatchSlipList = list;
        this.teams = teams;
    }

    @Override
    public VisualStatStyles.OddsMatchSlip getItem(int position) {
        return oddsMatchSlipList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach leaves adding the row to the parent to the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sm_news_article_feed_item_odds_match_slip, parent, false);
        return new OddsMatchSlipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final VisualStatStyles.OddsMatchSlip item = oddsMatchSlipList.get(position);
        // The match is fetched before the null check on the slip, so this list must cover every
        // position even when the slip at that position is null.
        final Match match = matchesDataList.get(position);

        // A null slip returns early, so the row's views keep whatever a previous bind set on them.
        if (item == null) {
            return;
        }
        // Parses the slip's colour string, for example "#1A7F3C", and uses it as the shared
        // background for all three odds views. Color.parseColor throws IllegalArgumentException on
        // a string it does not recognise.
        int chosenColour = Color.parseColor(item.getColor());

        // A missing value is hidden with INVISIBLE rather than GONE, so the slot keeps its space
        // in the layout.
        if (item.getLeftOdds() != null) {
            ((OddsMatchSlipViewHolder) holder).homeOdds.setText(item.getLeftOdds());
            ((OddsMatchSlipViewHolder) holder).homeOdds.setTag(item.getLeftOddsURL());
            ((OddsMatchSlipViewHolder) holder).homeOdds.setBackgroundColor(chosenColour);
            ((OddsMatchSlipViewHolder) holder).homeOdds.setVisibility(View.VISIBLE);

            ((OddsMatchSlipViewHolder) holder).homeOdds.setOnClickListener(v -> {
                // The URL is read from the tag when the view is clicked rather than captured here,
                // so a recycled view opens the link from its most recent bind.
                String url = (String) v.getTag();
                // A null or empty tag means the slot has no link, and the click does nothing.
                if (TextUtils.isEmpty(url))
                    return;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            });
        }
        else {
            ((OddsMatchSlipViewHolder) holder).homeOdds.setVisibility(View.INVISIBLE);
        }

        if (item.getRightOdds() != null) {
            ((OddsMatchSlipViewHolder) holder).awayOdds.setText(item.getRightOdds());
            ((OddsMatchSlipViewHolder) holder).awayOdds.setTag(item.getRightOddsURL());
            ((OddsMatchSlipViewHolder) holder).awayOdds.setBackgroundColor(chosenColour);
            ((OddsMatchSlipViewHolder) holder).awayOdds.setVisibility(View.VISIBLE);

            ((OddsMatchSlipViewHolder) holder).awayOdds.setOnClickListener(v -> {
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url))
                    return;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            });
        }
        else {
            ((OddsMatchSlipViewHolder) holder).awayOdds.setVisibility(View.INVISIBLE);
        }

        // Unlike home and away, which only check for null, the draw slot also hides when the odds
        // string is empty.
        if (!TextUtils.isEmpty(item.getDrawOdds())) {
            ((OddsMatchSlipViewHolder) holder).drawOdds.setText(item.getDrawOdds());
            ((OddsMatchSlipViewHolder) holder).drawOdds.setTag(item.getDrawOddsURL());
            ((OddsMatchSlipViewHolder) holder).drawOdds.setBackgroundColor(chosenColour);
            ((OddsMatchSlipViewHolder) holder).drawOdds.setVisibility(View.VISIBLE);

            ((OddsMatchSlipViewHolder) holder).drawOdds.setOnClickListener(v -> {
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url))
                    return;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            });
        }
        else {
            ((OddsMatchSlipViewHolder) holder).drawOdds.setVisibility(View.INVISIBLE);
        }

        if (item.getLeftOddsTitle() != null) {
            // The lookup key is the team id as a string; for example, home id 42 looks up "42".
            Team team = teams != null ? teams.get(String.valueOf(match.getH())) : null;

            if (team != null) {
                // Names longer than 19 characters drop the text size to 11. For example, a
                // 20-character name is set at size 11.
                if (team.getTwoLineName().length() > 19)
                    ((OddsMatchSlipViewHolder) holder).homeOddsTitle.setTextSize(11);
                ((OddsMatchSlipViewHolder) holder).homeOddsTitle.setText(team.getTwoLineName());
            }
            else
                ((OddsMatchSlipViewHolder) holder).homeOddsTitle.setText(item.getLeftOddsTitle());
            ((OddsMatchSlipViewHolder) holder).homeOddsTitle.setTag(item.getLeftOddsURL());
            ((OddsMatchSlipViewHolder) holder).homeOddsTitle.setVisibility(View.VISIBLE);
        }
        else {
            ((OddsMatchSlipViewHolder) holder).homeOddsTitle.setVisibility(View.INVISIBLE);
        }

        if (item.getRightOddsTitle() != null) {
            Team team = teams != null ? teams.get(String.valueOf(match.getA())) : null;

            if (team != null) {
                if (team.getTwoLineName().length() > 19)
                    ((OddsMatchSlipViewHolder) holder).awayOddsTitle.setTextSize(11);
                ((OddsMatchSlipViewHolder) holder).awayOddsTitle.setText(team.getTwoLineName());
            }
            else
                ((OddsMatchSlipViewHolder) holder).awayOddsTitle.setText(item.getRightOddsTitle());
            ((OddsMatchSlipViewHolder) holder).awayOddsTitle.setTag(item.getRightOddsURL());
            ((OddsMatchSlipViewHolder) holder).awayOddsTitle.setVisibility(View.VISIBLE);
        }
        else {
            ((OddsMatchSlipViewHolder) holder).awayOddsTitle.setVisibility(View.INVISIBLE);
        }

        // The draw title always shows the slip's own text, because there is no team to look up.
        if (!TextUtils.isEmpty(item.getDrawOddsTitle())) {
            ((OddsMatchSlipViewHolder) holder).drawOddsTitle.setText(item.getDrawOddsTitle());
            ((OddsMatchSlipViewHolder) holder).drawOddsTitle.setTag(item.getDrawOddsURL());
            ((OddsMatchSlipViewHolder) holder).drawOddsTitle.setVisibility(View.VISIBLE);
        }
        else {
            ((OddsMatchSlipViewHolder) holder).drawOddsTitle.setVisibility(View.INVISIBLE);
        }

        if (item.getImage() != null) {
            // Slips with a draw title place the ad in the news_article_ad_image2 view. All other
            // slips use news_article_ad_image.
            int imageId = !TextUtils.isEmpty(item.getDrawOddsTitle()) ? R.id.news_article_ad_image2 : R.id.news_article_ad_image;
            ImageView ivOddsMatchSlipAdImage = holder.itemView.findViewById(imageId);
            ivOddsMatchSlipAdImage.setVisibility(View.VISIBLE);
            // The "300x90" size string is passed to ImageUtils to build the image URL. Picasso
            // loads the image only when the resulting URL is non-empty.
            String url = ImageUtils.createVersionedImageUrl(ivOddsMatchSlipAdImage.getContext(), item.getImage(), "300x90");
            if (!TextUtils.isEmpty(url))
                Picasso.get().load(url).into(ivOddsMatchSlipAdImage);
            ivOddsMatchSlipAdImage.setVisibility(View.VISIBLE);
            // The tag holds the click-through link, which is separate from the image source loaded
            // above.
            ivOddsMatchSlipAdImage.setTag(item.getImageUrl());
            ivOddsMatchSlipAdImage.setOnClickListener(v -> {
                String url2 = (String) v.getTag();
                if (TextUtils.isEmpty(url2))
                    return;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                context.startActivity(browserIntent);
            });
        }
        else {
            // Only the news_article_ad_image view is hidden here. The news_article_ad_image2 view
            // is left as it was.
            ImageView ivOddsMatchSlipAdImage = holder.itemView.findViewById(R.id.news_article_ad_image);
            ivOddsMatchSlipAdImage.setVisibility(View.INVISIBLE);
        }

        // getDate is only a presence check; the formatted value comes from getDateTime. The time
        // uses the default locale's short time style, for example "7:30 PM".
        if (match.getDate() != null) {
            DateFormat shortDate = DateFormat.getTimeInstance(DateFormat.SHORT);
            String formattedDate = shortDate.format(match.getDateTime());

            ((OddsMatchSlipViewHolder) holder).title.setText(formattedDate);
            ((OddsMatchSlipViewHolder) holder).title.setVisibility(View.VISIBLE);
        }
        else
            ((OddsMatchSlipViewHolder) holder).title.setVisibility(View.INVISIBLE);
        if (match.getVenue() != null) {
            // The pattern gives the full weekday name, the day number, the abbreviated month and a
            // four-digit year in the default locale. The result and the venue name are passed as
            // arguments to the match_slip_venue_date string.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE d MMM yyyy");
            ((OddsMatchSlipViewHolder) holder).venue.setText(context.getResources().getString(R.string.match_slip_venue_date, match.getVenue().getName(), sdf.format(match.getDateTime())));
            ((OddsMatchSlipViewHolder) holder).venue.setVisibility(View.VISIBLE);
        }
        else
            ((OddsMatchSlipViewHolder) holder).venue.setVisibility(View.INVISIBLE);
        ((OddsMatchSlipViewHolder) holder).status.setText(match.getCs());

        // A cc value of "green", in any case, selects the live background with white text, and any
        // other non-null value selects the standard background with light_text. A null cc leaves
        // the previous styling in place. getQs() itself must be non-null.
        if (match.getQs().cc != null) {
            ((OddsMatchSlipViewHolder) holder).status.setBackground(match.getQs().cc.equalsIgnoreCase("green") ? context.getResources().getDrawable(R.drawable.news_article_odds_live_match_bg) : context.getResources().getDrawable(R.drawable.news_article_odds_match_bg));
            ((OddsMatchSlipViewHolder) holder).status.setTextColor(match.getQs().cc.equalsIgnoreCase("green") ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.light_text));
        }

        // Both flags are loaded by team id through the TeamImageManager2 singleton.
        TeamImageManager2.getInstance().loadMedium(((OddsMatchSlipViewHolder) holder).imgLeftTeam, match.getH());
        TeamImageManager2.getInstance().loadMedium(((OddsMatchSlipViewHolder) holder).imgRightTeam, match.getA());
    }

    /**
     * This must be called before the first bind, with one Match for each slip position.
     */
    public void setMatchesData(List<Match> data) {
        this.matchesDataList = data;
    }

    @Override
    public int getItemCount() {
        // The count comes only from the slip list, so the match list must be at least this long.
        return oddsMatchSlipList.size();
    }

    public static class OddsMatchSlipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_article_home_odds)
        public TextView homeOdds;
        @BindView(R.id.news_article_away_odds)
        public TextView awayOdds;
        @BindView(R.id.news_article_draw_odds)
        public TextView drawOdds;
        @BindView(R.id.news_article_home_odds_title)
        public TextView homeOddsTitle;
        @BindView(R.id.news_article_away_odds_title)
        public TextView awayOddsTitle;
        @BindView(R.id.news_article_draw_odds_title)
        public TextView drawOddsTitle;
        @BindView(R.id.news_article_match_time)
        public TextView title;
        @BindView(R.id.news_article_match_venue)
        public TextView venue;
        @BindView(R.id.news_article_match_status)
        public TextView status;
        @BindView(R.id.news_article_img_home_flag)
        public ImageView imgLeftTeam;
        @BindView(R.id.news_article_img_away_flag)
        public ImageView imgRightTeam;

        public OddsMatchSlipViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row. If a required id is missing from
            // the layout, the lookup fails here.
            ButterKnife.bind(this, view);
        }
    }
}
