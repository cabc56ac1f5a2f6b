/*
 * Shows a list of ladders in a view pager, one ladder at a time, with a loading indicator, an
 * optional banner ad and an options menu for choosing a sort order. On first creation it reads the
 * saved ladder and sort indexes from settings and starts the ladder sync service; on recreation it
 * takes them from the saved state instead. Ladders arrive through an activity-scoped
 * LadderViewModel, and once it reports them loaded, updateLadder stores them and setupActionBar
 * picks a ladder. changeLadder then persists that choice and rebuilds the pager through
 * setupViewPager. The host activity is cast to HomeActivity throughout, so the fragment only works
 * inside that activity.
 */
package com.telrozo.core.ui.ladder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.service.LadderSyncService;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.LockableViewPager;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

public class LadderPagerFragment extends BaseFragmentV4 implements SideMenuFragment, RecyclerItemClickListener.OnItemClickListener {
	@BindView(R.id.pager)
	public LockableViewPager pager;
	@BindDrawable(R.drawable.filter_menu)
	public Drawable openIcon;
	@BindDrawable(R.drawable.ic_close_white_24dp)
	public Drawable closeIcon;
	@BindView(R.id.loading)
	public View progressView;
	@BindView(R.id.banner)
	public ViewGroup bannerPanel;

	/**
	 * selectedIndex is a position in ladderList; sortIndex is the chosen sort entry and doubles as
	 * the id of its menu item.
	 */
	public int selectedIndex = 0;
	public int sortIndex = 0;
	public List<Ladder> ladderList;

	public BaseBannerView adView;
	/**
	 * True while the fragment is resumed and false after onPause; onItemClick ignores clicks while
	 * it is false, and setupActionBar re-matches the ladder by competition id.
	 */
	public boolean isClickedFromLadder;
	public LadderViewModel viewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragView = inflater.inflate(R.layout.fragment_view_pager_with_loading, container, false);

		// The indicator is found and shown before binding, because the progressView field is only
		// assigned by the bind call below.
		View progressView = fragView.findViewById(R.id.loading);
		progressView.setVisibility(View.VISIBLE);

		ButterKnife.bind(this, fragView);
		return fragView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A null state means first creation, so the sync service starts only then and not again on
		// rotation.
		if (savedInstanceState == null) {
			selectedIndex = SettingsManager.getLadderIndex(getLifecycleActivity());
			sortIndex = SettingsManager.getLadderSortIndex(getLifecycleActivity());
			startSyncService();
		}
		else {
			this.selectedIndex = savedInstanceState.getInt("selectedIndex");
			this.sortIndex = savedInstanceState.getInt("sortIndex");
		}

		isClickedFromLadder = true;

		setupViewPagerEmptyAdapter();
		setupAdView();
		loadData();
	}

	public void updateProgressView(boolean visible) {
		progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void startSyncService() {
		//Start the ladder sync service to check for updated ladders.
		Intent intent = new Intent(getLifecycleActivity(), LadderSyncService.class);
		getContext().startService(intent);
	}

	public final void loadData() {
		updateProgressView(true);

		// The view model belongs to the activity, so it survives this fragment being recreated.
		// The first observer turns a non-empty ladder list into the loaded flag, and the second
		// hides the progress view and calls updateLadder only when that flag is true. An empty or
		// null list leaves the indicator showing.
		viewModel = ViewModelProviders.of(getLifecycleActivity()).get(LadderViewModel.class);
		viewModel.loadLadderItems().observe(this, ladders -> viewModel.setLadderLoaded(!Utils.isEmpty(ladders)));
		viewModel.isLoaded().observe(this, aBoolean -> {
			if (aBoolean){
				updateProgressView(false);
				updateLadder(viewModel.getLadderItems());
			}
		});
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedIndex", selectedIndex);
		outState.putInt("sortIndex", sortIndex);
	}

	public final void setupViewPagerEmptyAdapter(){
		try{
			// This placeholder adapter, holding an empty Ladder and sort 0, gives the pager
			// something to show until data arrives.
			pager.setAdapter(new LadderFragmentPagerAdapter(getFragmentManager(), new Ladder(), 0));
		}
		catch (Exception e){

		}
	}

	public final void setupAdView() {
		adView = BannerViewFactory.create(getLifecycleActivity(), "ladder");
		// With no ad from the factory, or no banner_parent inside the panel, the banner panel is
		// left as the layout set it.
		if (adView == null) {
			return;
		}

		ViewGroup bannerAdPanel = bannerPanel.findViewById(R.id.banner_parent);
		View separatorView = bannerPanel.findViewById(R.id.bottom_separator);

		if (bannerAdPanel == null) {
			return;
		}

		bannerAdPanel.removeAllViews();
		bannerAdPanel.addView(adView.getView());

		bannerPanel.setVisibility(View.VISIBLE);
		separatorView.setVisibility(View.VISIBLE);

		adView.loadAd();
	}

	public final void setupActionBar()
	{
		if(getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
			return;

		setupActionBarMode();

		// Here the ladder whose competition id matches the one in settings replaces selectedIndex.
		// For example, ids A, B, C with B stored give index 1. With duplicate ids the last match
		// wins, and with no match the current index stays.
		if(!isClickedFromLadder || ((HomeActivity)getLifecycleActivity()).isClickedFromFixture()){
			for (int i = 0; i < ladderList.size(); i++) {
				String competitionId = ladderList.get(i).getCompetitionId();
				String csLadderId = SettingsManager.getCompetitionId(getLifecycleActivity());
				if(competitionId.equalsIgnoreCase(csLadderId)){
					this.selectedIndex = i;
				}
			}
		}
		// Passing false means this automatic selection sends no analytics event.
		changeLadder(selectedIndex, false);
		setupCompetitionRecyclerView();
	}

	public final void setupCompetitionRecyclerView() {
		if (Utils.isEmpty(ladderList)) {
			return;
		}

		((HomeActivity)getLifecycleActivity()).setupCompetitionRecyclerView(getLadderCompetitions(), this);
	}

	@Override public void onItemClick(RecyclerView parent, View clickedView, int position) {
		if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
			return;
		}

		if (isClickedFromLadder) {
			((HomeActivity)getLifecycleActivity()).setFromFixture(false);
			// The position is clamped, the change is tracked, the backdrop is played without a
			// menu item, and the menu is rebuilt for the new ladder's sort list.
			changeLadder(validatedIndex(position), true);
			SMApplicationCore.getInstance().trackEvent("Ladder Competition Changed");
			playBackdropAnimation(null);
			getLifecycleActivity().invalidateOptionsMenu();
			return;
		}
	}

	@Override public void setupActionBarMode() {
		ActionBar ab = ((AppCompatActivity)getLifecycleActivity()).getSupportActionBar();
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		ab.setTitle("");
	}

	/**
	 * Maps -1 to 0 and any index past the end to the last one; for example, with three ladders 5
	 * becomes 2.
	 */
	public final int validatedIndex(int index) {
		if (index == -1) {
			return 0;
		}

		if (index >= ladderList.size()) {
			return ladderList.size() - 1;
		}

		return index;
	}

	public final void setupViewPager(){
		if(pager == null){
			return;
		}

		selectedIndex = validatedIndex(selectedIndex);
		pager.setOffscreenPageLimit(0);
		// A new adapter is built on each call, so a change of ladder or sort index rebuilds every
		// page.
		pager.setAdapter(new LadderFragmentPagerAdapter(getChildFragmentManager(), ladderList.get(selectedIndex), sortIndex));

		((HomeActivity)getLifecycleActivity()).setupTabLayout(pager, false, false);
		//Hide tablayout if there is single tab
		try {
			// A ladder with one tab hides the tab strip.
			if (ladderList.get(selectedIndex).getTabList().size() == 1) {
				((HomeActivity) getLifecycleActivity()).hideTabLayout();
			}
		}
		catch (Exception e){

		}

	}

	/**
	 * Returns null for an empty list; otherwise one Competition per ladder in the same order, so
	 * click positions line up with ladder indexes.
	 */
	public final List<Competition> getLadderCompetitions()
	{
		if (Utils.isEmpty(ladderList))
			return null;

		List<Competition> tempList = new ArrayList<>();
		for (Ladder ladder : ladderList)
			tempList.add(Competition.create(ladder.getCompetitionId(), ladder.getTitle()));

		return tempList;
	}

	public final void changeLadder(final int index, boolean updateActivity)
	{
		if(getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
			return;

		selectedIndex = index;

		((HomeActivity)getLifecycleActivity()).setFromLadder(true);
		// Both the index and the competition id are saved, so the choice survives restarts.
		SettingsManager.setLadderIndex(getLifecycleActivity(), index);
		SettingsManager.setLadderIndexCompetitionId(getLifecycleActivity(), ladderList.get(index).getCompetitionId());
		setupViewPager();
		setupTitle(index, updateActivity);
		getLifecycleActivity().invalidateOptionsMenu();
	}

	public final void setupTitle(final int index, boolean changedByUser)
	{
		getLifecycleActivity().setTitle(ladderList.get(index).getTitle());
		// Only changes made by the user are reported to analytics.
		if (changedByUser) {
			Bundle params = new Bundle();
			params.putString(AnalyticsBuilder.smParam_tap_location_key, "ladder");
			params.putString(AnalyticsBuilder.smParam_competition, ladderList.get(index).getTitle());
			SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_competition_change, params);
		}
	}

	public final void updateLadder(List<Ladder> ladders) {
		this.ladderList = ladders;

		// A shorter list than before resets the selection to the first ladder.
		if ((ladders != null) && (selectedIndex >= ladders.size()))
			selectedIndex = 0;

		setupActionBar();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_ladder, menu);
		MenuItem filter = menu.findItem(R.id.action_filter);
		filter.setIcon(openIcon);
		// The filter icon is always set, but the sort submenu is filled only when ladders exist.
		if (Utils.isEmpty(ladderList))
			return;

		MenuItem filterMenu = menu.findItem(R.id.ladder_filter);
		SubMenu subFilterMenu = filterMenu.getSubMenu();
		subFilterMenu.clearHeader();
		List<LadderSort> sortList = ladderList.get(selectedIndex).getSortList();

		if (Utils.isEmpty(sortList)) {
			return;
		}

		// A single sort option needs no choice, so the submenu is removed; an empty sort list
		// leaves it without entries.
		if (sortList.size() == 1) {
			menu.removeItem(R.id.ladder_filter);
			return;
		}

		for (int itemIndex = 0; itemIndex < sortList.size(); itemIndex++) {
			// Each item's id is its position, which onOptionsItemSelected reads back as the new
			// sortIndex.
			MenuItem menuItem = subFilterMenu.add(0, itemIndex, itemIndex, sortList.get(itemIndex).getTitle());
			if (sortIndex == itemIndex) {
				menuItem.setChecked(true);
			}
		}
		subFilterMenu.setGroupEnabled(0, true);
		// Makes the group single-choice, so checking one entry unchecks the others.
		subFilterMenu.setGroupCheckable(0, true, true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuId = item.getItemId();
		if (menuId == R.id.action_filter) {
			playBackdropAnimation(item);
			return true;
		}
		else {
			// Any other item is taken as a sort entry, and picking the current one does nothing.
			// For example, choosing id 2 while sortIndex is 0 sets sortIndex to 2, saves it and
			// rebuilds the pager.
			if ((menuId != R.id.ladder_filter) && (sortIndex != item.getItemId())) {
				sortIndex = item.getItemId();
				item.setChecked(true);
				SettingsManager.setLadderSortIndex(getLifecycleActivity(), sortIndex);
				setupViewPager();
			}
		}
		return true;
	}

	/**
	 * item is null when called from onItemClick.
	 */
	public final void playBackdropAnimation(MenuItem item) {
		HomeActivity homeActivity = ((HomeActivity)getLifecycleActivity());
		homeActivity.playBackdropAnimation();
		homeActivity.updateFilterMenuIcon(item);
	}

	@Override public void onResume() {
		super.onResume();
		// Re-enables competition clicks and resumes the ad, which onPause reverses.
		isClickedFromLadder = true;
		if (this.adView != null) {
			adView.resume();
		}
	}

	@Override public void onPause() {
		super.onPause();
		isClickedFromLadder = false;
		if (this.adView != null) {
			adView.pause();
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// The ad is released only here, not in onPause.
		if (this.adView != null) {
			adView.destroy();
		}
	}
}
