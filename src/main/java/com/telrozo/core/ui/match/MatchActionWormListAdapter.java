/*
 * Supplies the rows of the play-by-play list. Position 0 is a header, and each later position is
 * one event from the match's action timeline, ordered from the last period's last event backwards.
 * The constructor stores per-period event counts in periodLengths and their sum in numberOfEvents.
 * bindItemViewHolder walks these counts to turn a list position into a period and event index.
 * Each event row shows formatted commentary, team and comment icons, and, when the event has field
 * data, a small field with one dot placed from its goal map position. Tapping that field opens
 * MatchActionFieldActivity for the event.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.ShotDotView;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.MarkDownParse;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.telrozo.core.versioned.imagemanager.SVGImageManager;
import com.squareup.picasso.Picasso;

import nba.live.R;

import timber.log.Timber;

public class MatchActionWormListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Match match;
    /**
     * Total events over all periods; stays 0 when the live match or its periods are missing,
     * leaving only the header.
     */
    public int numberOfEvents = 0;
    public String teamHomeShortName;
    public String teamAwayShortName;
    /**
     * Event count per period, in the live match's period order; stays null when the constructor
     * returns early.
     */
    public int[] periodLengths;
    /**
     * Inset in pixels between the shot container's edges and the area that dot positions are
     * scaled into.
     */
    public int shotAreaPaddingX;
    public int shotAreaPaddingY;
    /**
     * Loaded on first use in setupImageField and then shared by every row.
     */
    public Drawable shotMap;
    /**
     * One transparent drawable shared as the soccer field background for all rows.
     */
    public ColorDrawable transparentBg = new ColorDrawable(Color.TRANSPARENT);
    public boolean isSoccer = false;
    public int wormWidth = 0;


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // ***** UI
        @BindView(R.id.comm_item_body)
        public TextView commentaryTextView;
        @BindView(R.id.comm_item_clock)
        public TextView commentarySubText;
        @BindView(R.id.comm_item_team_image)
        public ImageView teamIcon;
        @BindView(R.id.comm_item_icon)
        public ImageView commentIcon;
        @BindView(R.id.shot_field_area)
        public ViewGroup shotFieldArea;
        @BindView(R.id.shot_container)
        public ViewGroup shotContainer;
        @BindView(R.id.img_shot_field)
        public ImageView imgShotField;

        @Nullable
        @BindView(R.id.img_short_play)
        public ImageView imgShortPlay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MatchActionWormListAdapter(final Context context, final Match match, final String teamHomeShortName, final String teamAwayShortName) {
        this.match = match;
        this.teamHomeShortName = teamHomeShortName;
        this.teamAwayShortName = teamAwayShortName;
        wormWidth = MatchActionWormView.getWormWidth(context);
        // On this early return the shot paddings stay 0 and isSoccer stays false, so even a soccer
        // build gets the non-soccer header.
        if (match.getLiveMatch() == null || Utils.isEmpty(match.getLiveMatch().getActionTimeLinePeriods())) {
            return;
        }
        for (LiveMatchOld.LiveMatchActionTimeLinePeriod period : match.getLiveMatch().getActionTimeLinePeriods()) {
            numberOfEvents += period.getEvents().size();
        }
        periodLengths = new int[match.getLiveMatch().getActionTimeLinePeriods().size()];
        for (int i = 0; i < match.getLiveMatch().getActionTimeLinePeriods().size(); i++) {
            // Each slot starts at 0, so += simply stores the period's event count; the values sum
            // to numberOfEvents.
            periodLengths[i] += match.getLiveMatch().getActionTimeLinePeriods().get(i).getEvents().size();
        }

        shotAreaPaddingX = context.getResources().getDimensionPixelSize(R.dimen.match_shotsm_mini_area_padding_x);
        shotAreaPaddingY = context.getResources().getDimensionPixelSize(R.dimen.match_shotsm_mini_area_padding_y);
        isSoccer = context.getResources().getBoolean(R.bool.is_soccer);

    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0.
        return numberOfEvents+1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // first cell is the header
        return (position==0?0:1);
    }

    public final View createHeader(ViewGroup parent) {
        View headerView;
        if (isSoccer) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_stub, parent, false);
            // Soccer header is an empty spacer whose height is the second worm view's height less
            // 2 dp; the fragment shows the soccer worm itself separately.
            headerView.getLayoutParams().height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.worm_mini2_height) - UIUtils.getPixelsForDip(parent.getContext(), 2.0f);

        } else {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_action_worm_view, parent, false);
            final MatchActionWormView wormMiniView = headerView.findViewById(R.id.match_action_worm_view);
            // Non-soccer header carries a full-height worm with no recycler view attached, unlike
            // the fragment's mini worm.
            wormMiniView.setupWormView(match, headerView.getResources().getDimensionPixelSize(R.dimen.worm_height),
                    MatchActionWormView.getWormWidth(headerView.getContext()), null);
        }
        return headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(createHeader(parent));
        }

        // Team icon params are set once per holder here rather than on every bind, since they
        // depend only on the sport.
        ItemViewHolder vh = new ItemViewHolder(createItemView(parent));

        // Set correct dimensions on team image
        final Context context = vh.teamIcon.getContext();
        final SVGImageManager.Size imageSize = SVGImageManager.getSize(0);
        final LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                imageSize.getWidth(), imageSize.getHeight());
        // 8 dp top margin; soccer also adds 2 dp on each side. The width and height given to the
        // constructor are replaced by TeamImageManager's sizes just below.
        imageLayoutParams.setMargins(0, UIUtils.getPixelsForDip(context, 8), 0, 0);
        if (isSoccer) {
            int margin = UIUtils.getPixelsForDip(context,2);
            imageLayoutParams.setMargins(margin, UIUtils.getPixelsForDip(context, 8), margin, 0);
        }
        imageLayoutParams.width = TeamImageManager.getWidth(context,  0, isSoccer);
        imageLayoutParams.height = TeamImageManager.getHeight(context,  0, isSoccer);
        vh.teamIcon.setLayoutParams(imageLayoutParams);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding; their content is fixed when created.
        if (getItemViewType(position) == 1) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    public final void bindItemViewHolder(ItemViewHolder holder, int position) {
        final Context context = holder.teamIcon.getContext();

        int cursor = 0;
        int actualPeriod = 0;
        int actualOffset = 0;

        // Only reached when numberOfEvents > 0, so periodLengths is set. Periods are walked from
        // last to first and events within a period reversed. Example: periodLengths {3, 4},
        // position 6 gives realPosition 5; period 1 covers 0 to 3, so pos becomes 1, period 0
        // takes it, and offset = 3 - 1 - 1 = 1.
        int realPosition = position - 1;

        int pos = realPosition;
        for (int i = periodLengths.length - 1; i >= 0; i--) {
            cursor += periodLengths[i];

            if (realPosition < cursor) {
                actualPeriod = i;
                actualOffset = periodLengths[i] - pos - 1;
                break;
            } else {
                pos -= periodLengths[i];
            }
        }

        final LiveMatchOld.LiveMatchActionTimeLinePeriod period =  match.getLiveMatch().getActionTimeLinePeriods().get(actualPeriod);
        final LiveMatchOld.LiveMatchActionTimeLinePeriodEvent event = period.getEvents().get(actualOffset);
        final LiveMatchOld.LiveMatchActionTimeLinePeriodEventCommentary commentary = event.getCommentary();

        // Swap sides when home and away teams are flipped
        String textFormatted = commentary.getText();
        // The swap is applied to the raw text before the markdown is converted to HTML and then to
        // styled text.
        if (SMApplicationCore.getInstance().isFlipHomeAwayTeams()) {
            textFormatted = UIUtils.swapLeftToRight(textFormatted);
        }
        holder.commentaryTextView.setText(Html.fromHtml(MarkDownParse.formatAsHTML(textFormatted)));

        holder.commentarySubText.setText(commentary.getSubText());

        // Set image URL and image type to list item image view
        final String imageUrl = commentary.getImage();
        final Integer teamId = commentary.getTeamId();
        if (teamId != null) {
            TeamImageManager2.getInstance().loadSmall(holder.teamIcon, teamId);
        } else {
            // Clears the icon so a recycled row does not keep the previous event's team image.
            holder.teamIcon.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // Requests the 72x72 variant of the image.
            final String newUrl = ImageUtils.createVersionedImageUrl(context, imageUrl,
                    "72x72");

            Picasso.get().load(newUrl).into(holder.commentIcon);
        } else {
            // Cancels any load still pending for this recycled view before clearing it, so an
            // older row's image cannot arrive afterwards.
            Picasso.get().cancelRequest(holder.commentIcon);
            holder.commentIcon.setImageDrawable(null);
        }

        setupField(holder, event.getEventId());
    }

    public final View createItemView(final ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.match_action_worm_list_item, parent, false);
    }

    public final void setupField(final ItemViewHolder holder, final int eventId) {
        try {
            // The tag carries the event id to onClick.
            holder.shotFieldArea.setTag(eventId);
            holder.shotFieldArea.setOnClickListener(this);

            // Rows are recycled, so the previous dot must be removed before another is added.
            holder.shotContainer.removeAllViews();
            // Get the event
            LiveMatchOld.Event event = null;
            // -1 marks an event with no field data; a null from the lookup hides the field the
            // same way.
            if (eventId != -1) {
                event = match.getLiveMatch().getEvents().get(eventId);
            }
            if (event == null) {
                holder.shotFieldArea.setVisibility(View.GONE);
                return;
            }
            holder.shotFieldArea.setVisibility(View.VISIBLE);

            // setup the shot image
            if (isSoccer) {
                setupSoccerImageField(holder, event, holder.shotContainer);
                holder.shotFieldArea.setBackgroundDrawable(transparentBg);
            } else {
                setupImageField(holder, event, holder.shotContainer);
            }

            // Draw shots on the field
            final int shootingAreaWidth = holder.shotContainer.getLayoutParams().width - shotAreaPaddingX*2;
            final int shootingAreaHeight = holder.shotContainer.getLayoutParams().height - shotAreaPaddingY*2;
            String dotSize = "smallDot";
            ShotDotView shotView;

            // Only the last shot replay is drawn.
            final LiveMatchOld.Event.ShotReplay shotReplay = event.getShortReplays().get(event.getShortReplays().size()-1);
            shotView = new ShotDotView(holder.shotContainer.getContext(), shotReplay.getDotColor(), dotSize);

            // Add the shot view
            holder.shotContainer.addView(shotView);

            // Make sure view dimensions are calculated
            shotView.measure(View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), View.MeasureSpec.AT_MOST));

            // Invert the away team's dots (except in soccer) as they shoot in the opposite direction
            Double x, y;
            Object first = event.getGoalMap().getPosition().get(0);
            // Positions may arrive as Integer or Double; both are turned into double fractions of
            // the area.
            if (first instanceof Integer) {
                x = ((Number) event.getGoalMap().getPosition().get(0)).doubleValue();
                y = ((Number) event.getGoalMap().getPosition().get(1)).doubleValue();
            } else {
                x = (Double)event.getGoalMap().getPosition().get(0);
                y = (Double)event.getGoalMap().getPosition().get(1);
            }
            // Outside soccer, dots for the non-home team are mirrored through the centre; for
            // example, (0.2, 0.7) becomes (0.8, 0.3).
            if (!isSoccer && match.getH() != event.getTeamId()) {
                x = 1.0 - x;
                y = 1.0 - y;
            }

            // Update position of the shot view
            final AbsoluteLayout.LayoutParams shotLayoutParams = (AbsoluteLayout.LayoutParams)shotView.getLayoutParams();
            // Example: container width 200 and padding 10 give an area of 180; x 0.25 and dot
            // width 12 give 180 * 0.25 - 6 + 10 = 49.
            shotLayoutParams.x = (int)(shootingAreaWidth * x - shotView.getMeasuredWidth() * 0.5) + shotAreaPaddingX;
            shotLayoutParams.y = (int)(shootingAreaHeight * y - shotView.getMeasuredHeight() * 0.5) + shotAreaPaddingY;

            // Clamps keep the dot inside the container; for width 200 and dot width 12, x ends
            // between 0 and 188.
            if (shotLayoutParams.x < 0) {
                shotLayoutParams.x = 0;
            }
            if (shotLayoutParams.x > shootingAreaWidth + (2*shotAreaPaddingX) - shotView.getMeasuredWidth()) {
                shotLayoutParams.x = shootingAreaWidth + (2*shotAreaPaddingX) - shotView.getMeasuredWidth();
            }
            if (shotLayoutParams.y < 0) {
                shotLayoutParams.y = 0;
            }
            if (shotLayoutParams.y > shootingAreaHeight + (2*shotAreaPaddingY) - shotView.getMeasuredHeight()) {
                shotLayoutParams.y = shootingAreaHeight + (2*shotAreaPaddingY) - shotView.getMeasuredHeight();
            }
        } catch (Exception e) {
            // Any failure, such as an empty replay list or a wrongly typed position, is logged and
            // leaves the row as set up so far.
            Timber.e(e, "Cant' setup field");
        }
    }

    public final void setupImageField(final ItemViewHolder holder, final LiveMatchOld.Event event, final ViewGroup shotContainer) {
        // Get/cache the drawable
        if (shotMap == null) {
            shotMap = ContextCompat.getDrawable(holder.imgShotField.getContext(), R.drawable.shot_map_minimal);
        }

        holder.imgShotField.setImageDrawable(shotMap);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shotContainer.getLayoutParams();

        // Away-team shots flip the map vertically and pin the dot container to the top; all others
        // keep the map upright and pin it to the bottom.
        if (match.getA() == event.getTeamId()) {
            holder.imgShotField.setRotationX(180);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            holder.imgShotField.setRotationX(0);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        // Reassigning the params makes the gravity change take effect.
        shotContainer.setLayoutParams(params);
    }

    public final void setupSoccerImageField(final ItemViewHolder holder, final LiveMatchOld.Event event, final ViewGroup shotContainer) {
        holder.imgShotField.setImageResource(R.drawable.player_profile_goal_map_background);
        // imgShortPlay is bound as optional; if the layout lacks it this throws, and setupField's
        // catch logs it.
        holder.imgShortPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Open the match action field screen
        final Intent intent = new Intent(v.getContext(), MatchActionFieldActivity.class);
        // The tag set in setupField must be an Integer, or this cast fails.
        intent.putExtra("match_event_id", ((Integer) v.getTag()).intValue());
        // The target screen receives the whole match along with the event id, with has_title set
        // to false.
        intent.putExtra("match", match);
        intent.putExtra("has_title", false);
        v.getContext().startActivity(intent);
    }
}
