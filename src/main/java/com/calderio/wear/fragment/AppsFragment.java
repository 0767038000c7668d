/*
 * Shows a paged, filterable list of wear apps of one type (mType), keeping its data and filter in
 * the shared controller from WearSingleton rather than in the fragment. refreshApps asks the
 * controller for a batch of BATCH_COUNT items starting at an offset, and the refresh handler hides
 * the progress indicators when an AppsLoader event for this type reports LOADED or ERROR. The
 * filter and sort spinners and the clear button post AppSelectedEvent objects on the Otto bus, and
 * this fragment's selectedEvent receives them, updates the shared AppFilter, rebuilds the toolbar
 * subtitle and reloads from offset 0. Bus registration runs from onAttach to onDetach, and
 * onAttach must run before onCreateView because mActivity and mContext are used there. Scrolling
 * near the end loads the next page, and each time scrolling stops the installed state of the
 * visible apps is rechecked.
 */
package com.calderio.wear.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calderio.wear.HomeActivity;
import com.calderio.wear.SearchActivity;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.adapter.AppsAdapter;
import com.calderio.wear.adapter.SpinnerAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.AppFilter;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.listener.AppSelectedEvent;
import com.calderio.wear.listener.AppsLoader;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.CategorySelectedEvent;
import com.calderio.wear.ui.CircularProgressDrawable;
import com.calderio.wear.util.RateIncentive;
import com.calderio.wear.util.WearConstants;
import com.calderio.wear.util.WearUtilities;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class AppsFragment  extends Fragment implements MenuItem.OnMenuItemClickListener, View.OnClickListener {

    private final int BATCH_COUNT = 50;
    /**
     * Set true by refreshApps and cleared by a LOADED/ERROR event or a thrown exception; while
     * true, the scroll listener won't request another page.
     */
    private boolean isRefreshing = false;
    /**
     * First visible position at the last paging load, reset to 0 by every offset-0 refresh; the
     * first visible position must pass it by more than 25 before another page is requested.
     */
    private int lastRefreshIndex = 0;

    private HomeActivity mActivity;
    private Context mContext;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AppsAdapter mAdapter;
    private Menu mMenu;
    private ProgressBar mProgressBar;
    private TextView mNothingFoundText;
    private SmoothProgressBar mBottomProgressBar;

    /**
     * Every bus handler returns early for events of another type, so several instances for
     * different types can share the one bus.
     */
    private WearConstants.WEAR_APP_TYPE mType = WearConstants.WEAR_APP_TYPE.APP;
    /**
     * Bundle key under which onSaveInstanceState stores this type's AppFilter and onCreate reads
     * it back.
     */
    private String FILTER_SAVEDINSTANCESTATE = "filter_state";

    public  SlidingUpPanelLayout mSlidingUpPanel;
    public  RelativeLayout mSlideUpContentLayout;
    private Spinner mFilterSpinner;
    private Spinner mSortSpinner;
    private Button mFilterClearBtn;

    private SpinnerAdapter mFilterSpinnerAdapter;
    private SpinnerAdapter mSortSpinnerAdapter;

    /**
     * The listener posts an event instead of changing the filter directly; selectedEvent uses the
     * position i as an index into AppFilter.FILTER or AppFilter.SORT values, so spinner rows must
     * follow the enum order.
     */
    private AdapterView.OnItemSelectedListener mSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            Log.i("WearHQ", "OnItemSelected in Panel spinner,pos:" + i + " id:" + l);
            switch (adapterView.getId()) {
                case R.id.ui_panel_filter_spinner_filter:
                    BusProvider.getInstance().post(new AppSelectedEvent(null, AppSelectedEvent.TYPE.FILTERSELECTED, mType, i));
                    break;
                case R.id.ui_panel_filter_spinner_sortby:
                    BusProvider.getInstance().post(new AppSelectedEvent(null, AppSelectedEvent.TYPE.SORTSELECTED, mType, i));
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * The type goes into the arguments bundle so onCreate can read it again when the system
     * re-creates the fragment.
     */
    public static AppsFragment newInstance(WearConstants.WEAR_APP_TYPE type) {
        AppsFragment fragment = new AppsFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data!=null && data.getSerializable("type") != null)
            mType = (WearConstants.WEAR_APP_TYPE) data.getSerializable("type");
        else
            mType = WearConstants.WEAR_APP_TYPE.APP;

        // A restored filter replaces the shared entry for this type; without saved state a fresh
        // AppFilter replaces any earlier one. If the saved bundle lacks the key, getSerializable
        // returns null and null is stored.
        if (savedInstanceState != null) {
            WearSingleton.getInstance().getWearController2().getWearAppFilters().put(mType, (AppFilter) savedInstanceState.getSerializable(FILTER_SAVEDINSTANCESTATE));
        } else
            WearSingleton.getInstance().getWearController2().getWearAppFilters().put(mType, new AppFilter());
    }

    /**
     * Returns null if nothing was put for mType; most callers dereference the result directly.
     */
    private AppFilter getWearAppFilter() {
        return WearSingleton.getInstance().getWearController2().getWearAppFilters().get(mType);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.calderio.wear.apps.R.menu.apps_menu, menu);
        mMenu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bReturn = false;
        Intent intent;

        switch (item.getItemId()) {
            case com.calderio.wear.apps.R.id.menu_item_search:
                intent = new Intent(mContext, SearchActivity.class);
                intent.putExtra("SearchType",mType);
                startActivity(intent);
                bReturn = true;
                break;
            case com.calderio.wear.apps.R.id.menu_item_refresh:
                refreshApps(0);
                bReturn = true;
                break;
            case com.calderio.wear.apps.R.id.menu_item_rate:
                WearUtilities.rateMe(mContext);
                bReturn = true;
                break;
            case com.calderio.wear.apps.R.id.menu_item_donate:
                WearUtilities.donateUsABit(mActivity);
                bReturn = true;
                break;
        }

        // Only the four handled items return true by themselves; anything else is passed to the
        // superclass.
        if (!bReturn)
            bReturn = super.onOptionsItemSelected(item);

        return bReturn;
    }

    /**
     * Pushes the list and the pull-to-refresh indicator below the action bar and tab strip. With a
     * 56px action bar and a 48px tab strip, the list gets 104px top padding and the indicator
     * moves between 104 and 134.
     */
    private void updateFragContentTopClearance() {
        int abheight = WearUtilities.calculateActionBarSize(mActivity);
        int tabstripheight = getResources().getDimensionPixelSize(R.dimen.tabstrip_height);
        mSwipeRefreshLayout.setProgressViewOffset(false, abheight+tabstripheight, abheight + tabstripheight +30);
        mRecyclerView.setPadding(0,abheight+tabstripheight,0,0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_apps, container, false);

        mSlidingUpPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
        mSlideUpContentLayout = (RelativeLayout) rootView.findViewById(R.id.ui_panel_content_container);


        mProgressBar = (ProgressBar) rootView.findViewById(R.id.apps_progressbar);
        mProgressBar.setIndeterminateDrawable(new CircularProgressDrawable(getResources().getColor(R.color.new_blue_light), 13.0f));
        mNothingFoundText = (TextView) rootView.findViewById(R.id.apps_text_nothingfound);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);

        // The view pool comes from the shared controller, so list rows can be reused across
        // fragment instances.
        mRecyclerView.setRecycledViewPool(WearSingleton.getInstance().getWearController2().getRecycledViewPool());

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Calls into mActivity, so it relies on onAttach having set it.
        enableActionBarAutoHide(mRecyclerView, mLayoutManager);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.list_swipe_to_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.new_blue, R.color.new_blue_dark, R.color.new_blue_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mProgressBar.setVisibility(View.VISIBLE);
                refreshApps(0);
            }
        });

        updateFragContentTopClearance();


        mBottomProgressBar = (SmoothProgressBar) rootView.findViewById(R.id.apps_bottom_progressbar);


        // Without this the options menu callbacks are not invoked for this fragment.
        setHasOptionsMenu(true);

        mAdapter  = new AppsAdapter(mContext,mType);
        // With the header on, adapter position 0 is the header; the scroll listener subtracts one
        // to map rows onto the app list.
        mAdapter.setShowHeader(true);

        mRecyclerView.setAdapter(mAdapter);






        mFilterSpinner = (Spinner) rootView.findViewById(R.id.ui_panel_filter_spinner_filter);
        mFilterSpinnerAdapter = new SpinnerAdapter(true, mContext);
        mFilterSpinnerAdapter.clear();
        // Each filter string becomes one spinner row, in array order, which must match
        // AppFilter.FILTER for the index lookup in selectedEvent.
        for (int i = 0; i < WearSingleton.getInstance().getWearController2().getFilter_strings().length; i++)
            mFilterSpinnerAdapter.addItem("", WearSingleton.getInstance().getWearController2().getFilter_strings()[i], false, 0);


        mSortSpinner = (Spinner) rootView.findViewById(R.id.ui_panel_filter_spinner_sortby);
        mSortSpinnerAdapter = new SpinnerAdapter(true, mContext);
        mSortSpinnerAdapter.clear();
        for (int i = 0; i < WearSingleton.getInstance().getWearController2().getSort_strings().length; i++)
            mSortSpinnerAdapter.addItem("", WearSingleton.getInstance().getWearController2().getSort_strings()[i], false, 0);

        mSortSpinner.setAdapter(mSortSpinnerAdapter);
        mSortSpinner.setSelection(0, false);
        // Attach the listener after the initial selection so it doesn't fire for it
        mSortSpinner.post(new Runnable() {
            public void run() {
                mSortSpinner.setOnItemSelectedListener(mSpinnerListener);
            }
        });

        mFilterSpinner.setAdapter(mFilterSpinnerAdapter);
        mFilterSpinner.setSelection(0, false);
        mFilterSpinner.post(new Runnable() {
            public void run() {
                mFilterSpinner.setOnItemSelectedListener(mSpinnerListener);
            }
        });

        mFilterClearBtn = (Button) rootView.findViewById(R.id.ui_panel_filter_clear_btn);
        mFilterClearBtn.setOnClickListener(this);



        // Every view creation requests the first page again, with lastRefreshIndex reset to 0.
        refreshApps(0);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is stored when this type has no filter in the shared map.
        if (getWearAppFilter() != null)
            outState.putSerializable(FILTER_SAVEDINSTANCESTATE, getWearAppFilter());
        Log.i("ExploreListFragment", "onSaveInstanceState");
    }


    /**
     * Installs a single scroll listener that does three jobs: it drives the action bar auto-hide,
     * it refreshes installed flags when scrolling stops and it triggers paging near the end.
     */
    public void enableActionBarAutoHide( RecyclerView listView,
                                         final LinearLayoutManager layoutManager) {
        final int SCROLL_ALLOW_THRESHOLD = 3;

        mActivity.initActionBarAutoHide();
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // First visible position seen in the previous onScrolled call, used to tell scroll
            // direction.
            int lastFvi = 0;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, the installed state is rechecked for the rows on screen,
                // then the whole list is redrawn. Position 0 is the header, so row p is app p - 1.
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    int startpos = mLayoutManager.findFirstVisibleItemPosition();
                    int endpos = mLayoutManager.findLastVisibleItemPosition();
                    Log.i("WearHQ", "checking which apps are installed position:" + startpos + " to:" + endpos);
                    // Example: visible positions 3 to 10 give i from 2 to 9, the apps shown at
                    // rows 3 to 10. An empty list reports -1 for both, so the loop does not run.
                    for (int i=Math.max(startpos - 1, 0);i<endpos;i++) {
                        WearApp app = WearSingleton.getInstance().getWearController2().getWearAppsData().get(mType).get(i);
                        app.setInstalled(WearUtilities.isInstalled(mContext,app.getPackageName()));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // First argument is 0 while the first visible row is within 3 of the top,
                // otherwise MAX_VALUE; second is MIN_VALUE when the first visible row moved up
                // (lastFvi 10, now 8), 0 when unchanged, MAX_VALUE when it moved down.
                mActivity.onMainContentScrolled(
                        layoutManager.findFirstVisibleItemPosition() <= SCROLL_ALLOW_THRESHOLD ?
                                0 : Integer.MAX_VALUE, lastFvi - layoutManager
                                .findFirstVisibleItemPosition() > 0 ? Integer.MIN_VALUE
                                : lastFvi == layoutManager.findFirstVisibleItemPosition() ? 0
                                : Integer.MAX_VALUE);

                lastFvi = layoutManager.findFirstVisibleItemPosition();

                // The item count doubles as the offset of the next batch request.
                int count = mAdapter.getBasicItemCount();

                // Load the next batch when nearing the end of the list
                if (!isRefreshing && mLayoutManager.findFirstVisibleItemPosition() >= count - 20
                        && mLayoutManager.findFirstVisibleItemPosition()> lastRefreshIndex +25) {
                    lastRefreshIndex = mLayoutManager.findFirstVisibleItemPosition();
                    mBottomProgressBar.setVisibility(View.VISIBLE);
                    refreshApps(count);
                }
            }
        });
    }


    /**
     * Joins the category, filter and sort into the toolbar subtitle with ", ", leaving out a
     * filter or sort whose ordinal is 0. The short-string arrays are indexed by ordinal, so they
     * must align with the enums; e.g. category "Games" with filter ordinal 2 and sort ordinal 0
     * gives "Games, " plus short filter string 2.
     */
    public void processSubtitle() {
        String sub = "";
        if (getWearAppFilter().getCategory() != null && getWearAppFilter().getCategory().length() > 0)
            sub += getWearAppFilter().getCategory();
        if (getWearAppFilter().getFilter().ordinal() > 0) {
            if (sub.length() > 0)
                sub += ", ";
            sub += WearSingleton.getInstance().getWearController2().getFilter_strings_short()[getWearAppFilter().getFilter().ordinal()];
        }

        if (getWearAppFilter().getSort().ordinal() > 0) {
            if (sub.length() > 0)
                sub += ", ";

            sub += WearSingleton.getInstance().getWearController2().getSort_strings_short()[getWearAppFilter().getSort().ordinal()];
        }

        mActivity.getToolbar().setSubtitle(sub);
    }



    @Subscribe
    public void categoryEvent(CategorySelectedEvent mEvent)
    {
        // Events for other app types are ignored here and in the other handlers.
        if (mEvent.mAppType != mType) return;

        // The event data is cast to String and becomes the category, then the list reloads from
        // the start.
        String title = (String) mEvent.getData();
        getWearAppFilter().setCategory(title);
        processSubtitle();
        // The bus is registered in onAttach, so this event can arrive before onCreateView has
        // created the progress bar.
        if (mProgressBar!=null)
            mProgressBar.setVisibility(View.VISIBLE);
        refreshApps(0);
    }

    @Subscribe
    public void refresh(AppsLoader mEvent)
    {
        if (mEvent.mAppType != mType) return;

        // Any other data state leaves the spinners and the isRefreshing flag as they are.
        if (mEvent.dataState == AppsLoader.DataState.LOADED || mEvent.dataState == AppsLoader.DataState.ERROR) {
            isRefreshing = false;
            Log.i("WearHQ", "Hiding refresh spinner footer");
            mBottomProgressBar.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(isRefreshing);
            // Fewer than two items means at most the header row is present, so the empty-result
            // text is shown.
            if (mAdapter.getItemCount()<2)
                mNothingFoundText.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void selectedEvent(AppSelectedEvent mEvent) {

        if (mEvent.mAppType != mType) return;

        switch (mEvent.getEventType()) {
            // Resets both spinners and the shared filter to NONE and DATE_DESC, reloads, and
            // closes the panel.
            case CLEARFILTERS:
                //clear view, set filter values
                mProgressBar.setVisibility(View.VISIBLE);
                mSortSpinner.setSelection(0, false);
                mFilterSpinner.setSelection(0, false);
                getWearAppFilter().setFilter(AppFilter.FILTER.NONE);
                getWearAppFilter().setSort(AppFilter.SORT.DATE_DESC);
                processSubtitle();
                refreshApps(0);
                mSlidingUpPanel.collapsePanel();
                break;

            case SORTSELECTED:
                mProgressBar.setVisibility(View.VISIBLE);
                // An event position outside the enum's range throws
                // ArrayIndexOutOfBoundsException.
                getWearAppFilter().setSort(AppFilter.SORT.values()[mEvent.getPosition()]);
                processSubtitle();
                refreshApps(0);
                break;

            case FILTERSELECTED:
                mProgressBar.setVisibility(View.VISIBLE);
                getWearAppFilter().setFilter(AppFilter.FILTER.values()[mEvent.getPosition()]);
                processSubtitle();
                refreshApps(0);
                break;

            // Watch and phone mode change only the native type; the subtitle is left as it was.
            case WATCHMODE:
                getWearAppFilter().setNativeType(AppFilter.NATIVE_TYPE.WATCHAPPS);
                mProgressBar.setVisibility(View.VISIBLE);
                refreshApps(0);
                break;

            case PHONEMODE:
                getWearAppFilter().setNativeType(AppFilter.NATIVE_TYPE.PHONEAPPS);
                mProgressBar.setVisibility(View.VISIBLE);
                refreshApps(0);
                break;

            // Toggles the filter panel between fully expanded and collapsed.
            case OPENFILTERS:
                if (!mSlidingUpPanel.isPanelExpanded())
                    mSlidingUpPanel.expandPanel(1.0f);
                else
                    mSlidingUpPanel.collapsePanel();
                break;

        }
    }



    /**
     * Offset 0 starts a fresh list and resets the paging index; a nonzero offset requests the page
     * after the items already loaded. isRefreshing is set before the request so the scroll
     * listener cannot start a second one.
     */
    private void refreshApps(int offset) {

        mNothingFoundText.setVisibility(View.GONE);
        isRefreshing = true;
        if (offset == 0) {
            lastRefreshIndex = 0;
        }

        try {
            WearSingleton.getInstance().getWearController2().getNextBatch(offset,BATCH_COUNT,mType);
            // The rating check runs only when getNextBatch did not throw.
            RateIncentive.shouldRateBeShown(mContext);
        } catch (Exception e) {
            isRefreshing = false;
            e.printStackTrace();
            Crouton.makeText(mActivity,
                    "Please check your internet connection.", Style.ALERT).show();

            AppsLoader loadCompleteEvent = new AppsLoader(AppsLoader.DataState.ERROR, false,mType);
            BusProvider.getInstance().post(loadCompleteEvent);
        }

    }





    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity is a HomeActivity; the
        // application context is kept for calls that need no activity.
        mActivity = (HomeActivity) activity;
        mContext = activity.getApplicationContext();
        // Registering here lets bus events reach the fragment before its view exists.
        BusProvider.getInstance().register(this);

        Log.i("WearApps", "OnAttach AppsFragment called, type:" + mType);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering stops event delivery once the fragment no longer has an activity.
        BusProvider.getInstance().unregister(this);

        Log.i("WearApps","OnDetach AppsFragment called" + mType);
    }






    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ui_panel_filter_clear_btn:
                // The clear button goes through the bus like the spinners, so selectedEvent's
                // CLEARFILTERS case does the reset.
                BusProvider.getInstance().post(new AppSelectedEvent(null, AppSelectedEvent.TYPE.CLEARFILTERS, mType,0));
                break;
        }
    }
}
