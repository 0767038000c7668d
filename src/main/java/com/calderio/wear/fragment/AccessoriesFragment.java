/*
 * Shows accessories in a two-column staggered grid, with a sliding panel of filter and sort
 * spinners. The fragment is registered on the event bus from onAttach to onDetach. Spinner choices
 * and the clear button post AppSelectedEvents that come back to selectedEvent, which updates
 * mFilter and the toolbar subtitle and calls refreshAccessories. refreshAccessories asks the
 * controller to sync with mFilter, and the outcome arrives as an AccessoriesLoader event in
 * refresh. Tapping an accessory opens its retail page through the associates link service.
 */
package com.calderio.wear.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.amazon.device.associates.AssociatesAPI;
import com.amazon.device.associates.LinkService;
import com.amazon.device.associates.NotInitializedException;
import com.amazon.device.associates.OpenProductPageRequest;
import com.calderio.wear.HomeActivity;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.adapter.AccessoriesAdapter;
import com.calderio.wear.adapter.SpinnerAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.AccessoriesController;
import com.calderio.wear.data.AccessoriesEntity;
import com.calderio.wear.data.AccessoryFilter;
import com.calderio.wear.listener.AccessoriesLoader;
import com.calderio.wear.listener.AccessorySelectedEvent;
import com.calderio.wear.listener.AppSelectedEvent;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.CategorySelectedEvent;
import com.calderio.wear.ui.CircularProgressDrawable;
import com.calderio.wear.util.WearConstants;
import com.calderio.wear.util.WearUtilities;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Accessories Fragment
 * 
 */
public class AccessoriesFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Events on the shared bus carry an app type; handlers compare it with mType and ignore events
	 * meant for other lists.
	 */
	private WearConstants.WEAR_APP_TYPE mType = WearConstants.WEAR_APP_TYPE.ACCESSORY;
	private StaggeredGridLayoutManager mLayoutManager;
	private AccessoriesAdapter mAdapter;
	/**
	 * Application context set in onAttach; onCreateView relies on it for the associates config and
	 * the adapters.
	 */
	private Context mContext;
	private HomeActivity mActivity;
	private View rootView;
	private RecyclerView mRecyclerView;
	private Menu mMenu;
	private ProgressBar mProgressBar;
	public SlidingUpPanelLayout mSlidingUpPanel;
	public RelativeLayout mSlideUpContentLayout;
	private SpinnerAdapter mFilterSpinnerAdapter;
	private SpinnerAdapter mSortSpinnerAdapter;
	private Spinner mFilterSpinner;
	private Spinner mSortSpinner;
	/**
	 * Holds category, filter and sort; every change mutates it before refreshAccessories passes it
	 * to the controller.
	 */
	private AccessoryFilter mFilter;
	private Button mFilterClearBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WearSingleton.getInstance().trackAnalyticsEvent("Accessories List",
				"Opened fragment");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.news_menu, menu);
		mMenu = menu;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		rootView = inflater.inflate(R.layout.fragment_accessories, container,
				false);
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLongClickable(false);
		mSlidingUpPanel = (SlidingUpPanelLayout) rootView
				.findViewById(R.id.sliding_layout);
		mSlideUpContentLayout = (RelativeLayout) rootView
				.findViewById(R.id.ui_panel_content_container);
		mLayoutManager = new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL);
		// Items may move between columns to close gaps.
		mLayoutManager
				.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
		mFilter = new AccessoryFilter();
		// Initialization must precede any getLinkService call in onclick; otherwise that call
		// throws NotInitializedException.
		AssociatesAPI.initialize(new AssociatesAPI.Config(
				WearConstants.AMAZON_APPLICATION_KEY,
				mContext));
		// Without this, onCreateOptionsMenu is not called for this fragment.
		setHasOptionsMenu(true);
		mAdapter = new AccessoriesAdapter(mContext);
		mAdapter.setShowHeader(true);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mProgressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		mProgressBar.setIndeterminateDrawable(new CircularProgressDrawable(
				getResources().getColor(R.color.new_blue_light), 13));
		// Called only after mRecyclerView is assigned, because it sets that view's padding.
		updateFragContentTopClearance();
		mFilterSpinner = ((Spinner) rootView
				.findViewById(R.id.ui_panel_filter_spinner_filter));
		mFilterSpinnerAdapter = new SpinnerAdapter(true, this.mContext);
		mFilterSpinnerAdapter.clear();
		// Spinner position i shows filter string i, and selectedEvent maps that position to
		// FILTER.values()[i], so both orders must match.
		for (int i = 0; i < WearSingleton.getInstance()
				.getAccessoriesController().getFilter_strings().length; i++)
			mFilterSpinnerAdapter.addItem("", WearSingleton.getInstance()
					.getAccessoriesController().getFilter_strings()[i], false,
					0);
		mSortSpinner = ((Spinner) rootView
				.findViewById(R.id.ui_panel_filter_spinner_sortby));
		mSortSpinnerAdapter = new SpinnerAdapter(true, this.mContext);
		mSortSpinnerAdapter.clear();
		for (int i = 0; i < WearSingleton.getInstance()
				.getAccessoriesController().getSort_strings().length; i++)
			mSortSpinnerAdapter.addItem("", WearSingleton.getInstance()
					.getAccessoriesController().getSort_strings()[i], false, 0);
		mSortSpinner.setAdapter(this.mSortSpinnerAdapter);
		// The listener is attached later in a posted Runnable, so the initial selection made here
		// is not reported as a user choice.
		mSortSpinner.setSelection(0, false);
		mSortSpinner.post(new Runnable() {
			@Override
			public void run() {
				mSortSpinner.setOnItemSelectedListener(mSpinnerListener);
			}
		});
		mFilterSpinner.setAdapter(this.mFilterSpinnerAdapter);
		mFilterSpinner.setSelection(0, false);
		mFilterSpinner.post(new Runnable() {
			@Override
			public void run() {
				mFilterSpinner.setOnItemSelectedListener(mSpinnerListener);
			}
		});
		mFilterClearBtn = (Button) rootView.findViewById(R.id.ui_panel_filter_clear_btn);
		mFilterClearBtn.setOnClickListener(this);
		// The first load uses the default mFilter.
		refreshAccessories();
		return rootView;
	}

	private void updateFragContentTopClearance() {
		// The top padding is the action bar height plus the tab strip height; for example, 56 plus
		// 48 gives 104 pixels.
		int actionBarClearance = WearUtilities.calculateActionBarSize(mActivity);
		int tabstripClearance = getResources().getDimensionPixelSize(R.dimen.tabstrip_height);
		mRecyclerView.setPadding(0, actionBarClearance + tabstripClearance, 0, 0);
	}
	
	@Subscribe
	public void onclick(AccessorySelectedEvent event) {
		// OPEN opens the accessory; every other event type opens the rating flow.
		if(event.getEventType() == AccessorySelectedEvent.TYPE.OPEN)
		{
				AccessoriesEntity accessory = event.getData();
				// A null accessory does nothing.
				if(accessory != null)
				{
					final String asin = accessory.getAsin();
					WearSingleton.getInstance().trackAnalyticsEvent("Accessories List",
							"Opened specific row",
							"Accessory type:"+accessory.getType()+" list pos:"+event.getPosition()+" asin:"+asin);
					final OpenProductPageRequest request = new OpenProductPageRequest(asin);
					// If the library is not initialized, the exception is only printed and no page
					// opens.
					try {
						final LinkService linkService = AssociatesAPI.getLinkService();
						linkService.openRetailPage(request);
					} catch (final NotInitializedException e) {
						// NotInitializedException will be thrown if the Associates Mobile
			            // Library has not been initialized by the AssociatesAPI.initialize
			            // process.
						e.printStackTrace();
					} 
				}
				
		}
		else
		{
			//Rate
			WearUtilities.rateMe(this.mContext);
		}
	}
	
	@Subscribe
	public void refresh(AccessoriesLoader loader) {
		// Only the LOADED and ERROR states change the UI; other states leave the progress bar
		// showing.
		if (loader.dataState == AccessoriesLoader.DataState.LOADED || loader.dataState == AccessoriesLoader.DataState.ERROR) {
			mProgressBar.setVisibility(View.GONE);
			if (loader.dataState == AccessoriesLoader.DataState.ERROR) {
				Crouton.makeText(mActivity, "Could not connect. Slow connection?",
						Style.ALERT).show();
			} else
				mAdapter.notifyDataSetChanged();
		}
	}
	
	@Subscribe
	public void categoryEvent(CategorySelectedEvent event) {
		// Category events for other app types are ignored.
		if(event.mAppType == mType) {
			// The event data is expected to be an Integer category index.
			int category = (Integer)event.getData();
			this.mFilter.setCategory(category);
			processSubtitle();
			refreshAccessories();
		}
	}

	
	/**
	 * Joins, with ", ", the category name if its index is above 0, then the short filter string
	 * and the short sort string if their ordinals are above 0. For example, category 2 with sort
	 * ordinal 1 gives the category name plus ", " plus sort short string 1. With all defaults the
	 * subtitle is empty.
	 */
	public void processSubtitle() {
		String subtitle = "";
		if(this.mFilter.getCategory()>0) {
			subtitle = subtitle+AccessoriesController.ACCESSORY_CATEGORIES[this.mFilter.getCategory()];
		}
		if(this.mFilter.getFilter().ordinal()>0)
		{
			if(subtitle.length()>0) {
				subtitle = subtitle+", ";
			}
			subtitle = subtitle+WearSingleton.getInstance().getAccessoriesController().getFilter_strings_short()[this.mFilter.getFilter().ordinal()];
		}
		if(this.mFilter.getSort().ordinal()>0) {
			if(subtitle.length()>0) {
				subtitle = subtitle+", ";
			}
			subtitle = subtitle+WearSingleton.getInstance().getAccessoriesController().getSort_strings_short()[this.mFilter.getSort().ordinal()];
		}
		mActivity.getToolbar().setSubtitle(subtitle);
	}
	
	/**
	 * Maps each spinner to a bus event instead of changing the filter here, so that selectedEvent
	 * is the single path for filter changes.
	 */
	private AdapterView.OnItemSelectedListener mSpinnerListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			Log.i("WearHQ", "OnItemSelected in Panel spinner,pos:" + position
					+ " id:" + id);
			// Spinners are told apart by view id; any other id posts nothing.
			switch (parent.getId()) {
			case R.id.ui_panel_filter_spinner_filter:
				BusProvider.getInstance().post(
						new AppSelectedEvent(null,
								AppSelectedEvent.TYPE.FILTERSELECTED, mType,
								position));
				break;
			case R.id.ui_panel_filter_spinner_sortby:
				BusProvider.getInstance().post(
						new AppSelectedEvent(null,
								AppSelectedEvent.TYPE.SORTSELECTED, mType,
								position));
				break;
			default:
				break;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};
	
	@Subscribe
	public void selectedEvent(AppSelectedEvent event) {
		if(event.mAppType != mType) 
		{
			return;
		}
		switch (event.getEventType()) {
		case OPENFILTERS:
			// Toggles the panel between expanded and collapsed.
			if (!mSlidingUpPanel.isPanelExpanded()) {
				mSlidingUpPanel.expandPanel(1.0f);
			} else {
				mSlidingUpPanel.collapsePanel();
			}
			break;
		case CLEARFILTERS:
			mProgressBar.setVisibility(View.VISIBLE);
			// Resets both spinners to position 0 without animation to match the default filter and
			// sort set below.
			mSortSpinner.setSelection(0, false);
			mFilterSpinner.setSelection(0, false);
			mFilter.setFilter(AccessoryFilter.FILTER.NONE);
			mFilter.setSort(AccessoryFilter.SORT.DATE_DESC);
			processSubtitle();
			refreshAccessories();
			mSlidingUpPanel.collapsePanel();
			break;
		case FILTERSELECTED:
			mProgressBar.setVisibility(View.VISIBLE);
			// The spinner position indexes the enum directly, so it must lie within
			// FILTER.values().
			this.mFilter.setFilter(AccessoryFilter.FILTER.values()[event.getPosition()]);
			processSubtitle();
			refreshAccessories();
			break;
		case SORTSELECTED:
			mProgressBar.setVisibility(View.VISIBLE);
			// Same mapping for sort: the position indexes SORT.values().
			this.mFilter.setSort(AccessoryFilter.SORT.values()[event.getPosition()]);
			processSubtitle();
			refreshAccessories();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The progress bar is shown only when the sync call returns normally. On an exception, a
	 * connection message appears and an ERROR loader is posted. refresh then hides the bar and
	 * shows its own error message as well.
	 */
	public void refreshAccessories() {
		try {
			WearSingleton.getInstance().getAccessoriesController().syncParseAccessories(mFilter);
			mProgressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			Crouton.makeText(mActivity,
					"Please check your internet connection.", Style.ALERT).show();
			BusProvider.getInstance().post(
					new AccessoriesLoader(AccessoriesLoader.DataState.ERROR,
							false));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a HomeActivity, or a ClassCastException is thrown.
		mActivity = (HomeActivity) activity;
		mContext = activity.getApplicationContext();
		Log.i("WearApps","OnAttach AppsAccessories called");
		// Paired with unregister in onDetach, so the @Subscribe methods receive events only while
		// the fragment is attached.
		BusProvider.getInstance().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		BusProvider.getInstance().unregister(this);
		Log.i("WearApps","OnDetach AppsAccessories called");
	}

	@Override
	public void onClick(View v) {
		// The clear button posts CLEARFILTERS rather than resetting directly, so clearing goes
		// through selectedEvent.
		if(v.getId() == R.id.ui_panel_filter_clear_btn) {
			BusProvider.getInstance().post(new AppSelectedEvent(null,
					AppSelectedEvent.TYPE.CLEARFILTERS,
					mType, 0));
		}
	}


}
