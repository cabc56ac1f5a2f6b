/*
 * Shows the live match's action timeline drives as a vertical list, or a placeholder when there
 * are none. The hosting activity must implement MatchContainer, which supplies the match. The
 * match is read once after the activity is created if live data is already loaded, and again on
 * each MatchLiveLoadedEvent. Events are handled on the main thread and only between onResume and
 * onPause, since subscription follows those two calls. updateView switches between the list and
 * the empty container, builds the layout manager on the first fill and later only swaps in a fresh
 * adapter.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchActionDrivesFragment extends BaseFragment
{
	public Match	match;

	@BindView(R.id.empty_match_drives)
	public LinearLayout	emptyContainer;

	@BindView(R.id.sm_empty_message)
	public TextView		emptyMessage;

	@BindView(R.id.sm_empty_image)
	public ImageView		emptyImageView;

	@BindView(R.id.recycler_view)
	public RecyclerView	recyclerView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_match_action_drives, container, false);
		ButterKnife.bind(this, view);
		super.onCreateView(inflater, container, savedInstanceState);
		// On tablets the view may be wrapped in a card titled with the commentary string;
		// updateView looks that card up by id.
		return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_commentary, 2);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		match = ((MatchContainer) getActivity()).getMatch();
		// When live data is not loaded yet, nothing is drawn until a MatchLiveLoadedEvent arrives.
		if (match.isLiveMatchLoaded())
		{
			updateView();
		}
	}

	public final void setUpEmptyView()
	{
		emptyContainer.setVisibility(View.VISIBLE);
		emptyImageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.placeholder_fixture_140));
		emptyMessage.setText(getActivity().getResources().getString(R.string.empty_message));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		if (isVisibleToUser)
		{
			SMApplicationCore.getInstance().trackScreen("Live Match/Action");
		}
	}

	@Override
	public void onResume()
	{
		EventBus.getDefault().register(this);
		super.onResume();
	}

	@Override
	public void onPause()
	{
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event)
	{

		// The event's payload is not used; the activity's current match is reread, so it is the
		// one source of live data.
		match = ((MatchContainer) getActivity()).getMatch();
		updateView();
	}

	public void updateView()
	{
		if (Utils.isEmpty(match.getLiveMatch().getActionTimelineDrives()))
		{
			recyclerView.setVisibility(View.GONE);
			setUpEmptyView();
			return;
		}
		else
		{
			emptyContainer.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
		// Once an adapter exists, later updates only swap in a new adapter with the current drives.
		if (recyclerView.getAdapter() != null)
		{
			recyclerView.setAdapter(new MatchActionDrivesListAdapter(match.getLiveMatch().getActionTimelineDrives()));
			return;
		}
		// The card_view lookup succeeds only when the layout includes that card, and then makes it
		// visible on the first fill.
		View view = getView().findViewById(R.id.card_view);
		if (view != null)
		{
			view.setVisibility(View.VISIBLE);
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(new MatchActionDrivesListAdapter(match.getLiveMatch().getActionTimelineDrives()));
	}
}
