/*
 * Shows the home screen as a two-column staggered grid with pull-to-refresh. A refresh asks the
 * host activity for a wear status request and starts the home and wear syncs through the
 * singleton's controllers. Results arrive later as HomeLoader events on the Otto bus, and
 * refresh(HomeLoader) ends the spinner and reports errors. The host activity comes from onAttach,
 * which runs before onCreateView, so view setup can already use its toolbar and size. The fragment
 * and its adapter register on the bus in onResume and unregister in onPause.
 */
package com.calderio.wear.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.calderio.wear.HomeActivity;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.adapter.HomeAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeLoader;
import com.calderio.wear.ui.CircularProgressDrawable;
import com.calderio.wear.util.WearUtilities;
import com.crashlytics.android.Crashlytics;
import com.parse.ParseException;
import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class HomeFragment extends Fragment {

    /**
     * Set in onAttach. It supplies the toolbar and the action bar size, starts status requests and
     * hosts the alert messages.
     */
    private HomeActivity mActivity;
    /**
     * The application context, not the activity, is what the adapter receives.
     */
    private Context mContext;

    private ViewGroup rootView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private HomeAdapter mHomeAdapter;
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * True from refresh() until a LOADED or ERROR event or a ParseException. The swipe layout's
     * spinner is set from it.
     */
    private boolean isRefreshing = false;
    /**
     * Cleared when a refresh starts. It is set again by a FINISHED event or when the sync calls
     * fail.
     */
    private boolean canScroll = true;
    private ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_homescreen,
                container, false);

        BusProvider.getInstance().register(this);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Items can move between the two spans to close gaps left by rows of uneven height.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.list_swipe_to_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.new_blue, R.color.new_blue_dark, R.color.new_blue_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                WearSingleton.getInstance().trackAnalyticsEvent("Home Fragment", "Used pull to refresh");
                // Pull-to-refresh calls the same refresh() that the initial load and onResume use.
                canScroll = false;
                refresh();
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The swipe gesture is allowed only at the top of the list. With first-visible
                // positions [0, 1] it is enabled. With [4, 5] it is disabled, so a downward swipe
                // scrolls the list instead. An empty list also enables it.
                boolean enable = false;
                if (mRecyclerView != null) {

                    if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
                        // check if the first item of the list is visible
                        boolean firstItemVisible = false;
                        // Passing null lets the manager allocate the array. It holds one entry per
                        // span, two here, and an entry is -1 when no item in that span is fully
                        // visible.
                        int first[] = mLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                        for (int i = 0; i < first.length; i++) {
                            if (first[i] == 0) {
                                firstItemVisible = true;
                            }
                        }

                        // enabling or disabling the refresh layout
                        enable = firstItemVisible;
                    } else {
                        // the list is empty so enable refreshing
                        enable = true;
                    }
                }
                mSwipeRefreshLayout.setEnabled(enable);

            }
        });

        mActivity.getToolbar().setSubtitle(null);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.homescreen_progressbar);
        // The progress bar is replaced with a circular drawable in the light blue color.
        mProgressBar.setIndeterminateDrawable(new CircularProgressDrawable(getResources().getColor(R.color.new_blue_light), 13));
        mHomeAdapter = new HomeAdapter(mContext);
        mRecyclerView.setAdapter(mHomeAdapter);

        // The offsets are set before the first load, so content starts below the toolbar and tab
        // strip.
        updateFragContentTopClearance();

        refresh();

        Log.i("WearHQ", "OnCreate HomeFragment");
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    /**
     * Adds the action bar height and the tab strip height. For example, 56 + 48 = 104 px puts the
     * refresh spinner's start at 104 and its end at 134, and pads the list top by 104.
     */
    private void updateFragContentTopClearance() {
        int actionbarClearance = WearUtilities.calculateActionBarSize(mActivity);
        int tabStripClearance = getResources().getDimensionPixelSize(R.dimen.tabstrip_height);
        mSwipeRefreshLayout.setProgressViewOffset(false, actionbarClearance + tabStripClearance, actionbarClearance + tabStripClearance + 30);
        mSwipeRefreshLayout.setClipToPadding(false);
        mRecyclerView.setPadding(0, actionbarClearance + tabStripClearance, 0, 0);
    }

    /**
     * Only LOADED and ERROR end the refresh: they hide the progress bar and stop the spinner, and
     * ERROR also shows an alert. FINISHED only sets canScroll again. Other states change nothing.
     */
    @Subscribe
    public void refresh(HomeLoader loader) {

        if (loader.dataState == HomeLoader.DataState.LOADED || loader.dataState == HomeLoader.DataState.ERROR) {
            mProgressBar.setVisibility(View.GONE);
            isRefreshing = false;
            mSwipeRefreshLayout.setRefreshing(isRefreshing);
            if (loader.dataState == HomeLoader.DataState.ERROR) {
                Crouton.makeText(mActivity, "Could not connect. Slow connection?", Style.ALERT).show();
            }
        }
        if (loader.dataState == HomeLoader.DataState.FINISHED) {
            canScroll = true;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a HomeActivity.
        mActivity = (HomeActivity) activity;
        mContext = activity.getApplicationContext();
        Log.i("WearApps", "OnAttach HomeFragment called");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers again, restores the adapter's bus link and reloads the data. Any
        // exception here skips the remaining steps without a message.
        try {
            BusProvider.getInstance().register(this);
            mHomeAdapter.registerEventbus();
            refresh();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Otto throws when an object is not registered, for example after onPause already
            // unregistered it. The catch absorbs that.
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            BusProvider.getInstance().unregister(this);
            mHomeAdapter.unregisterEventbus();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("WearApps", "OnDetach HomeFragment called");
    }

    /**
     * Must run after onCreateView, because it uses the progress bar, list and swipe layout.
     * Success is not handled here; it arrives through refresh(HomeLoader).
     */
    public void refresh() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Stops any fling, so the list is not moving while its data is replaced.
        mRecyclerView.stopScroll();
        canScroll = false;
        isRefreshing = true;
        try {
            mActivity.initializeWearStatusRequest();
            WearSingleton.getInstance().getHomeController().syncHomescreen();
            WearSingleton.getInstance().getWearController().syncWearInfo();
        } catch (ParseException e) {
            Crouton.makeText(mActivity, "Could not connect. Slow connection?", Style.ALERT).show();
            isRefreshing = false;
            canScroll = true;
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(isRefreshing);

            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


}
