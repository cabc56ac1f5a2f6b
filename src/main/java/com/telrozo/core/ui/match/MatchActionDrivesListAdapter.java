/*
 * Shows a match's action drives as one list that mixes drive headers with each drive's events. The
 * constructor flattens the drives into the untyped items list. getItemViewType tells headers from
 * events by their class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * sends each position to the header or event binder. Header rows take their team colour, nickname
 * and logo from the application's team lookup, and event rows load an optional commentary image
 * with Picasso.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

import timber.log.Timber;

public class MatchActionDrivesListAdapter extends RecyclerView.Adapter {

    /**
     * Holds header entries and events in display order; a position's view type depends only on the
     * class of the object stored here.
     */
    public List<Object> items = new ArrayList<>();

    public MatchActionDrivesListAdapter(List<LiveMatchOld.LiveMatchActionTimeLineDrive> items) {
        // Null or empty input leaves items empty, so the list shows no rows.
        if (!Utils.isEmpty(items)) {
            // Each drive is flattened into a header entry followed by its events
            for (LiveMatchOld.LiveMatchActionTimeLineDrive drive : items) {
                // The header is a new drive built from the team id, title, details and
                // sub-details, with null as its first argument, not the source drive object.
                this.items.add(new LiveMatchOld.LiveMatchActionTimeLineDrive(null, drive.getTeamId(), drive.getTitle(), drive.getDetails(), drive.getSubDetails()));
                this.items.addAll(drive.getEvents());
            }
        }
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a drive header and 1 marks anything else, and both creation and binding
        // rely on these values. For example, two drives with three and two events give seven
        // entries, and only positions 0 and 4 are headers.
        return getItem(position) instanceof LiveMatchOld.LiveMatchActionTimeLineDrive ? 0 : 1;
    }

    public final void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        try {
            LiveMatchOld.LiveMatchActionTimeLineDrive item = (LiveMatchOld.LiveMatchActionTimeLineDrive) getItem(position);

            // The numeric team id is turned into a string for the lookup. A missing team, or a
            // colour that parseColor cannot read, throws here and is caught below.
            Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(item.getTeamId()));
            holder.topPanel.setBackgroundColor(Color.parseColor(team.getTeamBaseColor()));
            holder.txtTeamName.setText(team.getNickName());

            holder.txtTitle.setText(item.getTitle());
            holder.txtDetails.setText(item.getDetails());
            holder.txtSubDetails.setText(item.getSubDetails());
            TeamImageManager2.getInstance().load(holder.imgTeam, item.getTeamId());
        } catch (Exception e) {
            // After a failure the remaining setters are skipped, so those views keep whatever the
            // recycled row last showed.
            Timber.e(e, "Error in drives ui");
        }
    }

    public final void bindItemViewHolder(EventViewHolder holder, int position) {
        final Context context = holder.txtText.getContext();

        // Unlike the header binder, this method has no catch, so an entry that is not an event, or
        // an event without commentary, throws.
        LiveMatchOld.LiveMatchActionTimeLineDriveEvent item = (LiveMatchOld.LiveMatchActionTimeLineDriveEvent) getItem(position);
        LiveMatchOld.LiveMatchActionTimeLineDriveEventCommentary commentary = item.getCommentary();

        holder.txtHeaderText.setText(commentary.getHeaderText());
        holder.txtText.setText(commentary.getText());
        holder.txtSecondaryText.setText(commentary.getSecondaryText());

        if (!TextUtils.isEmpty(commentary.getImage())) {
            Picasso.get()
                    .load(ImageUtils.createVersionedImageUrl(context, commentary.getImage(), "72x72"))
                    .into(holder.imgComment);
        } else {
            // Clearing the image stops a recycled row from still showing the previous event's
            // image, and cancelling its pending load stops that image arriving later.
            Picasso.get().cancelRequest(holder.imgComment);
            holder.imgComment.setImageDrawable(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any value other than 0 gets the event layout.
        if (viewType == 0) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_action_drives_header, parent, false);
            return new HeaderViewHolder(convertView);
        } else {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_action_drives_item, parent, false);
            return new EventViewHolder(convertView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            bindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else {
            bindItemViewHolder((EventViewHolder) holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever the entries before it
        // shift.
        return position;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_panel) public View topPanel;
        @BindView(R.id.img_team) public ImageView imgTeam;
        @BindView(R.id.txt_team_name) public TextView txtTeamName;
        @BindView(R.id.txt_title) public TextView txtTitle;
        @BindView(R.id.txt_details) public TextView txtDetails;
        @BindView(R.id.txt_sub_details) public TextView txtSubDetails;

        public HeaderViewHolder(View convertView) {
            super(convertView);
            // Fills the @BindView fields from convertView, which must happen before the binders
            // read those fields.
            ButterKnife.bind(this, convertView);
        }
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_comment) public ImageView imgComment;
        @BindView(R.id.txt_header_text) public TextView txtHeaderText;
        @BindView(R.id.txt_text) public TextView txtText;
        @BindView(R.id.txt_secondary_text) public TextView txtSecondaryText;

        public EventViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
