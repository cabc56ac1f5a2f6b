/*
 * Shows statistics table columns as editable rows in two modes. In the user's own set, each row
 * shows a remove icon and a reorder handle. Otherwise, each row shows an add icon and its reorder
 * panel can't be clicked. Tapping a row's action panel posts an edit event with the row position
 * on the default EventBus. removeItem, addItem and reload change the shared list in place, then
 * redraw every row. The add and remove paths keep the list between 2 and 8 columns.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchStatsEditEvent;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

public class MatchPlayerStatsSettingsRecyclerAdapter extends RecyclerView.Adapter<MatchPlayerStatsSettingsRecyclerAdapter.ItemViewHolder> implements BaseRecyclerAdapter<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> {
    public List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns;

    public boolean isMyColumns = true;

    public MatchPlayerStatsSettingsRecyclerAdapter(List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns, boolean isMyColumns) {
        // A null list leaves columns null. isMyColumns always takes the argument.
        this.isMyColumns = isMyColumns;
        if(columns == null)
            return;

        this.columns = columns;
    }

    public void reload(List<LiveMatchOld.LiveMatchLineUpsStatsTableColumn> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    public List getColumns() {
        return columns;
    }

    @Override
    public int getItemCount() {
        return Utils.isEmpty(columns) ? 0 : columns.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.match_player_stats_settings_item, parent, false));

        // A holder reads isMyColumns only when it is created, so the flag should not change after
        // the adapter starts making rows.
        if(!isMyColumns)
            holder.panelReorder.setClickable(false);

        // The listener is set once per holder. The position comes from the view's tag at tap time,
        // so recycled holders still report the row they currently show.
        holder.panelAction.setOnClickListener(view -> {
            fireActionEvent(view);
        });

        return holder;
    }

    public final void fireActionEvent(View view) {
        // The tag is the string position written in onBindViewHolder, so a panel that was never
        // bound has no position to parse.
        int position = Integer.parseInt((String) view.getTag());
        // 402 removes a column from the user's set, 401 adds one to it
        int action = isMyColumns ? 402 : 401;
        EventBus.getDefault().post(new MatchStatsEditEvent(position, action));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        LiveMatchOld.LiveMatchLineUpsStatsTableColumn column = getItem(i);

        viewHolder.txtTitle.setText(column.getDescription());
        // Row positions are stored here as text, and fireActionEvent parses them back to numbers.
        viewHolder.panelAction.setTag(String.valueOf(i));
        // Icons show only when there are more than two rows, in both modes. For example, with 2
        // columns neither the remove icon nor the add icon is shown.
        viewHolder.imgActionIcon.setVisibility(getItemCount() > 2 ? View.VISIBLE : View.GONE);
        viewHolder.imgReorder.setVisibility(isMyColumns ? View.VISIBLE : View.GONE);
        viewHolder.imgActionIcon.setImageResource(isMyColumns ? R.drawable.ic_remove_circle_24px : R.drawable.ic_add_circle_24px);
    }

    @Override
    public LiveMatchOld.LiveMatchLineUpsStatsTableColumn getItem(int index) {
        // An index at or past the end, or a null list, gives null instead of throwing.
        if(columns == null || columns.size() <= index)
            return null;
        return columns.get(index);
    }

    public void removeItem(Context context, int index) {
        // Removal stops at exactly 2 rows. For example, 3 columns can go down to 2, and then each
        // further try only shows the limit toast.
        if(getItemCount() == 2) {
            Toast.makeText(context, R.string.limit_2, Toast.LENGTH_SHORT).show();
            return;
        }

        columns.remove(index);
        notifyDataSetChanged();
    }

    public void addItem(Context context, LiveMatchOld.LiveMatchLineUpsStatsTableColumn column) {
        // At 8 rows the last one, index 7, is dropped before the new column is appended. The count
        // stays at 8 and the new column takes the final slot.
        if(getItemCount() == 8) {
            columns.remove(7);
        }

        columns.add(column);
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by ButterKnife.bind in the constructor through the matching
         * ViewBinding class.
         */
        @BindView(R.id.img_action_icon) public ImageView imgActionIcon;
        @BindView(R.id.img_reorder) public ImageView imgReorder;
        @BindView(R.id.txt_title) public TextView txtTitle;
        @BindView(R.id.panel_action) public LinearLayout panelAction;
        @BindView(R.id.panel_reorder) public LinearLayout panelReorder;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
