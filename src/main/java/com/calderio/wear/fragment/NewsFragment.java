/*
 * Shows a swipe-to-refresh list of news entries and reacts to bus events about loading and row
 * taps. Building the view starts a fetch: it shows the progress bar and asks the news controller
 * to sync and then refresh. Results arrive as NewsLoader events that hide both progress indicators
 * and redraw the adapter. Taps arrive as NewsSelectedEvent and open the entry's link or start the
 * rating flow. The fragment is subscribed only between onResume and onPause, and onAttach must run
 * before onCreateView because the adapter and layout manager use the context it stores.
 */
package com.calderio.wear.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.calderio.wear.WearSingleton;
import com.calderio.wear.adapter.NewsAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.news.Entry;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.NewsLoader;
import com.calderio.wear.listener.NewsSelectedEvent;
import com.calderio.wear.ui.CircularProgressDrawable;
import com.calderio.wear.util.WearUtilities;
import com.crashlytics.android.Crashlytics;
import com.parse.ParseException;
import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class NewsFragment extends Fragment {

	private SwipeRefreshLayout mSwipeRefreshLayout;

	private RecyclerView					mRecyclerView;
	private RecyclerView.LayoutManager	mLayoutManager;
	private NewsAdapter					mAdapter;

	private ProgressBar					mProgressBar;
	private View							rootView;
	/**
	 * The activity starts the browser intent and hosts error alerts, while mContext holds its
	 * application context for the adapter, layout manager and rating helper.
	 */
	private Activity						mActivity;
	private Context						mContext;
	private Menu							mMenu;

	@Override
	public void onDestroy() {
		super.onDestroy();
	
		// Otto's unregister throws IllegalArgumentException for an object that is not registered,
		// which happens here after onPause has already unregistered, so the empty catch absorbs
		// it.
		try {
			BusProvider.getInstance()
					.unregister(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			// Stops bus delivery while the fragment is not in the foreground; the catch covers a
			// pause with no matching registration.
			BusProvider.getInstance()
					.unregister(this);
		} catch (Exception e) {
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the unregister in onPause, so NewsLoader and NewsSelectedEvent messages reach
		// this fragment only while it is resumed.
		BusProvider.getInstance()
				.register(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WearSingleton.getInstance()
		.trackAnalyticsEvent("News List", "Opened fragment");

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		inflater.inflate(R.menu.news_menu, menu);
		mMenu = menu;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each of the three own items reports true; any other id is passed to the superclass.
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.menu_item_refresh:
				// Same path as a swipe gesture and the initial load in onCreateView.
				getNewsFromBothSources();
				handled = true;
				break;
			case R.id.menu_item_rate:
				WearUtilities.rateMe(mContext);
				handled = true;
				break;
			case R.id.menu_item_donate:
				WearUtilities.donateUsABit(mActivity);
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_news, container, false);
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
		mRecyclerView.setHasFixedSize(true);

		// Without this flag onCreateOptionsMenu is never called, so the refresh, rate and donate
		// items would not appear.
		setHasOptionsMenu(true);

		// mContext is null here unless onAttach has already run.
		mAdapter = new NewsAdapter(mContext);
		mLayoutManager = new LinearLayoutManager(mContext);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mAdapter);

		mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.list_swipe_to_refresh);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.new_blue, R.color.new_blue_dark, R.color.new_blue_light);

		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getNewsFromBothSources();
			}
		});

		mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);

		CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getResources().getColor(R.color.new_blue_light), 13);
		mProgressBar.setIndeterminateDrawable(circularProgressDrawable);
		// Must run after mSwipeRefreshLayout and mRecyclerView are assigned, since it changes
		// both.
		updateFragContentTopClearance();

		// A fetch starts each time the view is recreated, not only on first creation.
		getNewsFromBothSources();
	
		return rootView;
	}

	/**
	 * Pushes the content below the action bar and tab strip. For example, with a 56 px bar and a
	 * 48 px strip, the list gets 104 px of top padding and the refresh spinner travels from 104 to
	 * 134 px.
	 */
	private void updateFragContentTopClearance() {

		int actionBarClearance = WearUtilities.calculateActionBarSize(mActivity);
		int tabstripClearance = getResources().getDimensionPixelSize(R.dimen.tabstrip_height);
		mSwipeRefreshLayout.setProgressViewOffset(false, actionBarClearance + tabstripClearance, actionBarClearance + tabstripClearance + 30);
		// Lets child views draw in the padding area instead of being clipped to it.
		mSwipeRefreshLayout.setClipToPadding(false);
		mRecyclerView.setPadding(0, actionBarClearance + tabstripClearance, 0, 0);
		
	}

	/**
	 * The two controller calls run in order; if the sync throws a ParseException, refreshNews is
	 * skipped and the exception is only printed.
	 */
	private void getNewsFromBothSources() {
		try {
			mProgressBar.setVisibility(View.VISIBLE);
			WearSingleton.getInstance()
					.getNewsController()
					.syncParseNewsDatabase();
			WearSingleton.getInstance()
					.getNewsController()
					.refreshNews();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Subscribe
	public void refresh(NewsLoader loader) {
		// NewsLoader.DataState has only these two values, so any non-null state passes; both stop
		// the spinners and redraw whatever the adapter holds.
		if (loader.dataState ==NewsLoader.DataState.LOADED || loader.dataState ==NewsLoader.DataState.ERROR) {
			mProgressBar.setVisibility(View.GONE);
			mSwipeRefreshLayout.setRefreshing(false);
			mAdapter.notifyDataSetChanged();
			// Only an error adds a visible alert, anchored to the activity rather than the
			// application context.
			if (loader.dataState ==NewsLoader.DataState.ERROR) {
				Crouton.makeText(mActivity, "Could not connect. Slow connection?", Style.ALERT)
						.show();
			}
		}
	}

	@Subscribe
	public void onclick(NewsSelectedEvent event) {
		// Only OPEN opens a link; NOTHING, DISCUSS and any other type fall through to the rating
		// flow.
		if (event.getEventType() == NewsSelectedEvent.TYPE.OPEN) {
			Entry news = event.getData();

			// A null entry does nothing at all, not even the analytics event.
			if (news != null) {
				WearSingleton.getInstance()
				.trackAnalyticsEvent("News List",
						"Opened specific row", "News list pos:"+event.getPosition());
				// A null link or href, or no app to handle ACTION_VIEW, throws here; the error is
				// logged to Crashlytics and printed, and the user sees nothing.
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getLink()
							.getHref()));
					mActivity.startActivity(browserIntent);

				} catch (Exception e) {
					Crashlytics.logException(e);
					e.printStackTrace();
				}

			}
		} else {
			WearUtilities.rateMe(mContext);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		mActivity = activity;
		mContext = activity.getApplicationContext();
	}

}
