/*
 * Shows KPI rows grouped by team in a vertical list. newInstance flattens the map into fragment
 * arguments: one serializable row list per key, plus a "keys" list that records the key set. The
 * adapter reads the lists back from these arguments once the activity exists. Each time the
 * fragment becomes visible, it reports a screen view.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.KpiRow;
import com.telrozo.core.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import nba.live.R;

public class KpiFragment extends BaseFragment
{
	@BindView(R.id.recycler_view)
	public RecyclerView			recyclerView;

	public static Fragment newInstance(HashMap<String, ArrayList<KpiRow>> kpiTable)
	{
		Fragment fragment = new KpiFragment();

		Bundle args = new Bundle();
		Iterator it = kpiTable.keySet().iterator();
		while (it.hasNext())
		{
			String id = (String) it.next();
			ArrayList<KpiRow> rows = kpiTable.get(id);
			// Each team id becomes an argument name in its own right, so an id equal to "keys"
			// would share its slot with the key list put below.
			args.putSerializable(id, rows);
		}
		// The order follows the HashMap's key set, which is unspecified, so team sections may
		// appear in any order.
		args.putStringArrayList("keys", new ArrayList<String>(kpiTable.keySet()));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_match_kpi, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Setup waits for onActivityCreated because the layout manager needs the activity and the
		// recycler view is bound in onCreateView.
		setupRecyclerView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
		{
			SMApplicationCore.getInstance().trackScreen("Pre Match/KPIs");
		}
	}

	public final void setupRecyclerView()
	{
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(new KpiRecyclerViewAdapter(getArguments()));
	}
}
