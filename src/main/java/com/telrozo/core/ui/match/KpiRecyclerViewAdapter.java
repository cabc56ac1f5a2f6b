/*
 * Turns the fragment's arguments into one flat list that mixes team id strings with KpiRow
 * objects, each id followed by that team's rows. Strings are drawn as team headers and rows as
 * number/text items. An item's runtime type decides its view type, which in turn selects both the
 * layout and the holder, so those three steps must agree. For example, keys "12" and "7" with two
 * rows and one row give five items: "12", row, row, "7", row. Their view types are 0, 1, 1, 0, 1.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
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
import com.telrozo.core.data.KpiRow;
import com.telrozo.core.data.Team;
import com.telrozo.core.image.TeamImageManager2;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

public class KpiRecyclerViewAdapter extends RecyclerView.Adapter
{
	public List<Object> items = new ArrayList<>();


	public KpiRecyclerViewAdapter(Bundle args)
	{
		// The "keys" list must be present, and each key must map to a row list; addAll throws on a
		// missing list.
		List<String> keys = args.getStringArrayList("keys");
		for (String key : keys)
		{
			items.add(key);
			List<KpiRow> teamKpis = (List<KpiRow>) args.getSerializable(key);
			items.addAll(teamKpis);
		}
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		// 0 marks a team header (a String), and any other item, a KpiRow, gets 1.
		if (getItem(position) instanceof String)
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(viewType == 0 ? R.layout.match_kpi_header : R.layout.match_kpi_item, parent, false);
		return viewType == 0 ? new HeaderViewHolder(view) : new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		Object item = getItem(position);
		if (getItemViewType(position) == 0)
		{
			onBindHeaderView((HeaderViewHolder) holder, (String) item);
		}
		else
		{
			onBindItemView((ItemViewHolder) holder, (KpiRow) item);
		}
	}

	public final void onBindItemView(ItemViewHolder itemViewHolder, KpiRow item)
	{
		// The number is hidden when null or empty, but setText still runs so a recycled holder
		// never keeps an older number.
		itemViewHolder.txtNumber.setVisibility(TextUtils.isEmpty(item.getNumber()) ? View.GONE : View.VISIBLE);
		itemViewHolder.txtNumber.setText(item.getNumber());
		itemViewHolder.txtText.setText(item.getText());
	}

	public final void onBindHeaderView(HeaderViewHolder headerViewHolder, String teamId)
	{
		Team team = SMApplicationCore.getInstance().getTeamById(teamId);
		// A team id unknown to the application leaves the header views as they were last bound.
		if (team == null)
		{
			return;
		}
		headerViewHolder.txtTeamName.setText(team.getName());
		// The team id must parse as an int; a non-numeric id throws NumberFormatException.
		TeamImageManager2.getInstance().loadMedium(headerViewHolder.imgTeam, Integer.parseInt(teamId));
	}

	public static class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.img_team)
		public ImageView	imgTeam;

		@BindView(R.id.txt_team)
		public TextView		txtTeamName;

		public HeaderViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.txt_number)
		public TextView	txtNumber;

		@BindView(R.id.txt_text)
		public TextView	txtText;


		public ItemViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
