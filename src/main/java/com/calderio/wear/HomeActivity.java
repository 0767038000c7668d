/*
 * Hosts the main screen: a toolbar with an animated menu icon, a tab strip over a seven-page
 * ViewPager, and a left drawer that shows the status of the connected watch. Clicks from the pages
 * arrive as events on the shared bus and are routed here to page switches, app installs, browser
 * or store views, product pages or other activities. Watch status arrives the same way and fills
 * the drawer only while it is open. Several setCurrentItem calls hard-code the adapter's page
 * positions, so reordering pages means changing those numbers too. The watch connection follows
 * onResume and onStop, and the bus registration follows onCreate and onDestroy.
 */
package com.calderio.wear;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.device.associates.AssociatesAPI;
import com.amazon.device.associates.LinkService;
import com.amazon.device.associates.NotInitializedException;
import com.amazon.device.associates.OpenProductPageRequest;
import com.astuetz.PagerSlidingTabStrip;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.extras.toolbar.MaterialMenuIconToolbar;
import com.calderio.wear.apps.R;
import com.calderio.wear.cardhelper.NavigationConverter;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.fragment.AccessoriesFragment;
import com.calderio.wear.fragment.AppsFragment;
import com.calderio.wear.fragment.HomeFragment;
import com.calderio.wear.fragment.ManagerFragmentNew;
import com.calderio.wear.fragment.NewsFragment;
import com.calderio.wear.listener.AppSelectedEvent;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.calderio.wear.notification.Notifications;
import com.calderio.wear.util.WearConstants;
import com.calderio.wear.util.WearUtilities;
import com.calderio.wear.wearcommunication.CommunicationManager;
import com.calderio.wear.wearinfo.WearInfo;
import com.crashlytics.android.Crashlytics;
import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;

public class HomeActivity extends ActionBarActivity {

    /**
     * Views that slide off screen together when content scrolls; onCreate fills it with the
     * toolbar and the tab strip, in that order.
     */
    private ArrayList<View> mHideableHeaderViews = new ArrayList<View>();
    private boolean mActionBarAutoHideEnabled = false;
    /**
     * Pixel threshold set by initActionBarAutoHide. Until that call, both it and the minimum Y are
     * 0: every delta clamps to 0, the signal stays 0, and 0 <= -0 keeps the bars shown.
     */
    private int mActionBarAutoHideSensivity = 0;
    private int mActionBarAutoHideMinY = 0;
    /**
     * Running sum of clamped scroll deltas in one direction; a sum at or below minus the
     * sensitivity requests showing the bars.
     */
    private int mActionBarAutoHideSignal = 0;
    /**
     * Whether the toolbar and tabs are shown now; autoShowOrHideActionBar compares against it so
     * an animation starts only on a change.
     */
    private boolean mActionBarShown = true;
    private ViewPager pager;
    private int currentPage = 0;
    private MaterialMenuIconToolbar materialMenu;

    ImageView imageConnectionStatus;
    TextView textViewWearConnectionStatus;
    TextView textViewWearModel;
    TextView textViewWearMemory;
    TextView textViewWearUpTime;
    TextView textViewWearNumberOfApps;
    TextView textViewWearBatteryCharge;
    LinearLayout linearLayoutManager;
    LinearLayout linearLayoutSettings;
    RelativeLayout drawerElement;

    private boolean isDrawerOpened;
    private CommunicationManager communicationManager = new CommunicationManager();
    /**
     * Handler that runs the status polling runnable.
     */
    private Handler handler = new Handler();
    /**
     * Delay in milliseconds between status requests while the polling loop runs.
     */
    private static int WEAR_STATUS_UPDATE_DELAY = 5000;
    /**
     * Chooses repeated polling over a single request when the drawer opens; see
     * selectAndTriggerUpdateMode.
     */
    boolean useUpdateLoop = false;
    /**
     * Requests watch info, then reposts itself, so it repeats every 5000 ms until stopUpdateLoop
     * removes it from the handler.
     */
    Runnable runnableWearStatusUpdateLoop = new Runnable() {
        @Override
        public void run() {
            initializeWearStatusRequest();
            //loop the handling
            handler.postDelayed(this, WEAR_STATUS_UPDATE_DELAY);
        }
    };
    /**
     * Last connection flag seen in showWearInfo; onDrawerOpened uses it to pick the drawer icon
     * before fresh info arrives.
     */
    boolean isWearConnected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Schedules or cancels the notification updater, depending on what
        // Notifications.getNotificationStatus returns.
        checkAndSetNotifications();

        // Binds the drawer views and their click listeners; the listeners read mDrawerLayout and
        // pager only when clicked, and onCreate assigns both before any click can happen.
        setViews();

        mContext = getApplicationContext();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.home_drawer);

        drawerElement = (RelativeLayout) findViewById(R.id.drawerElement);
        // Stops the drawer's parent from intercepting touches, and the listener below returns true
        // so that each touch on the drawer panel is consumed there and does not reach the content
        // beneath.
        drawerElement.getParent().requestDisallowInterceptTouchEvent(true);
        drawerElement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The offset drives the burger-to-arrow animation. While opening, slideOffset 0.3
                // gives 0.3. Once the drawer is open the flag flips, so closing maps slideOffset 1
                // to 1 and 0.3 to 1.7, running the second half of the animation toward 2.
                materialMenu.setTransformationOffset(
                        MaterialMenuDrawable.AnimationState.BURGER_ARROW,
                        isDrawerOpened ? 2 - slideOffset : slideOffset
                );
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Views are rebound and a status request is issued on each opening; the icon comes
                // from the cached connection flag until showWearInfo delivers new data.
                isDrawerOpened = true;
                setViews();
                selectAndTriggerUpdateMode();
                if (isWearConnected) {
                    setConnectedImage();
                } else {
                    setNotConnectedImage();
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpened = false;
                // Ends any polling so that repeated status requests run only while the drawer is
                // open.
                stopUpdateLoop();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // When the drawer settles, the icon is set to the final state that matches
                // isDrawerOpened, whatever offset the last slide left.
                if (newState == DrawerLayout.STATE_IDLE) {
                    if (isDrawerOpened) {
                        materialMenu.setState(MaterialMenuDrawable.IconState.ARROW);
                    } else {
                        materialMenu.setState(MaterialMenuDrawable.IconState.BURGER);
                    }
                }
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.home_toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer from the navigation icon, using the flag kept by the drawer
                // listener.
                if (isDrawerOpened) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT);

                }
            }
        });
        materialMenu = new MaterialMenuIconToolbar(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN) {
            @Override
            public int getToolbarViewId() {
                return R.id.home_toolbar;
            }
        };

        materialMenu.setNeverDrawTouch(true);
        // Initialises the associates API here; the MAINBTN_CLICKED type 3 branch gets its link
        // service from it and catches NotInitializedException if it is not ready.
        AssociatesAPI.initialize(new AssociatesAPI.Config(WearConstants.AMAZON_APPLICATION_KEY, mContext));
        pager = (ViewPager) findViewById(R.id.home_viewpager);
        // The adapter builds seven pages; its positions are the numbers passed to setCurrentItem
        // elsewhere in this class.
        pager.setAdapter(new MainFragmentPager(getSupportFragmentManager()));
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.home_tabs);
        tabs.setViewPager(pager);

        /* SCROLL FEATURES */
        mHideableHeaderViews.add(mToolbar);
        // The tab strip hides and shows together with the toolbar.
        mHideableHeaderViews.add(tabs);

        /**
         * onPageChangeListener
         * Updates the toolbar subtitle for the selected page
         */
        ViewPager.OnPageChangeListener pagelistener = new ViewPager.OnPageChangeListener() {
            // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position>
            // naming, so a fragment is found only once the adapter has created it. The apps and
            // accessories pages set their own subtitle and other pages clear it; a page whose
            // fragment or view is missing leaves the subtitle as it was.
            @Override
            public void onPageSelected(int pageNumber) {
                Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:"
                                + R.id.home_viewpager + ":" + pageNumber);

                if (fragment != null) { // could be null if not instantiated
                    // yet
                    if (fragment.getView() != null) {

                        if (fragment instanceof AppsFragment) {
                            AppsFragment apps = (AppsFragment) fragment;
                            apps.processSubtitle();

                        } else if (fragment instanceof AccessoriesFragment) {
                            AccessoriesFragment accessories = (AccessoriesFragment) fragment;
                            accessories.processSubtitle();
                        } else {
                            getToolbar().setSubtitle(null);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Any swipe between pages brings hidden bars back, so the toolbar and tabs are
                // visible while changing pages.
                if (!mActionBarShown) {
                    autoShowOrHideActionBar(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // The tab strip installs its own listener on the pager and forwards events to this
        // delegate, so the listener is handed to the strip rather than set on the pager.
        tabs.delegatePageListener = pagelistener;

        // Registers the @Subscribe methods of this activity with the bus; onDestroy unregisters
        // them.
        BusProvider.getInstance().register(this);

        Intent intent = getIntent();
        // Only positive page numbers navigate: -1 means the extra is absent, and 0 is the home
        // page that is already shown.
        if (intent.getIntExtra("NavigateOnStart", -1) > 0) {
            pager.setCurrentItem(intent.getIntExtra("NavigateOnStart", -1));
        }
    }

    private void checkAndSetNotifications() {
        if (Notifications.getNotificationStatus(this, true)) {
            Notifications.scheduleNotificationUpdater(this, 11, -1);
        } else {
            Notifications.stopNotificationUpdater(this);
        }
    }

    /**
     * Lets onPageSelected and other callers reach the toolbar, for example to clear its subtitle.
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Turns auto-hide on and loads the minimum Y and sensitivity in pixels; it must run before
     * onMainContentScrolled for the thresholds to be non-zero.
     */
    public void initActionBarAutoHide() {
        mActionBarAutoHideEnabled = true;
        mActionBarAutoHideMinY = getResources().getDimensionPixelSize(
                R.dimen.action_bar_auto_hide_min_y);
        mActionBarAutoHideSensivity = getResources().getDimensionPixelSize(
                R.dimen.action_bar_auto_hide_sensivity);
    }

    /**
     * Clamps each delta to plus or minus the sensitivity, adds up deltas in one direction and
     * resets on a reversal; the bars show near the top or after enough upward motion, and hide
     * otherwise. With sensitivity 20 and minY 100 at currentY 400, deltas -8, -8, -8 give signals
     * -8, -16 and -24, so the third shows the bars; a following +5 resets the signal to 5 and
     * hides them.
     */
    public void onMainContentScrolled(int currentY, int deltaY) {
        if (deltaY > mActionBarAutoHideSensivity) {
            deltaY = mActionBarAutoHideSensivity;
        } else if (deltaY < -mActionBarAutoHideSensivity) {
            deltaY = -mActionBarAutoHideSensivity;
        }

        // A zero delta or zero signal makes the product 0, so the delta is added rather than
        // resetting the signal.
        if (Math.signum(deltaY) * Math.signum(mActionBarAutoHideSignal) < 0) {
            // deltaY is a motion opposite to the accumulated signal, so
            // reset signal
            mActionBarAutoHideSignal = deltaY;
        } else {
            // add to accumulated signal
            mActionBarAutoHideSignal += deltaY;
        }

        boolean shouldShow = currentY < mActionBarAutoHideMinY
                || (mActionBarAutoHideSignal <= -mActionBarAutoHideSensivity);
        autoShowOrHideActionBar(shouldShow);
    }

    protected void autoShowOrHideActionBar(boolean show) {
        // Returns early when the state is unchanged, so repeated scroll calls don't restart the
        // 300 ms animations.
        if (show == mActionBarShown) {
            return;
        }

        mActionBarShown = show;
        onActionBarAutoShowOrHide(show);
    }

    protected void onActionBarAutoShowOrHide(boolean shown) {
        for (View view : mHideableHeaderViews) {
            if (shown) {
                view.animate().translationY(0).alpha(1).setDuration(300)
                        .setInterpolator(new DecelerateInterpolator());
            } else {
                // Moves each view up by its own bottom coordinate, enough to take it off the top,
                // and fades it out; showing restores offset 0 and full alpha.
                view.animate().translationY(-view.getBottom()).alpha(0)
                        .setDuration(300)
                        .setInterpolator(new DecelerateInterpolator());
            }
        }
    }


    /**
     * Called by the bus for each posted AppSelectedEvent; only INSTALL events act, installing or
     * launching the app by its package name.
     */
    @Subscribe
    public void OnItemClicked(AppSelectedEvent event) {
        if (event.getEventType() == AppSelectedEvent.TYPE.INSTALL) {
            WearApp data = event.getData();
            WearUtilities.installOrRun(HomeActivity.this, data.getPackageName());
        }
    }

    /**
     * Receives the same HomeSelectedEvent posts as the other HomeSelectedEvent handler; the bus
     * calls both, and each acts only on its own event types. Navigation maps the destination to a
     * pager position; web links and action buttons open the link in a browser; store links treat
     * the link as a package id appended to the store's details address.
     */
    @Subscribe
    public void OnNavigationOrLinkClicked(HomeSelectedEvent event) {
        if (event.getEventType() == HomeSelectedEvent.TYPE.NAVIGATION) {
            int fragmentNumber = NavigationConverter.getFragmentNumber(event.getData().getDestinationFragment());
            pager.setCurrentItem(fragmentNumber);

        } else if (event.getEventType() == HomeSelectedEvent.TYPE.ACTION_BUTTON_CLICKED) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getLink()));
            startActivity(browserIntent);
        } else if (event.getEventType() == HomeSelectedEvent.TYPE.WEB_LINK) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getLink()));
            startActivity(browserIntent);
        } else if (event.getEventType() == HomeSelectedEvent.TYPE.GOOGLE_PLAY_LINK) {
            Intent installApp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + event.getLink()));
            startActivity(installApp);
        }
    }


    /**
     * For MORE_CLICKED, type 1 opens a list screen with the element, while types 2 and 3 jump to
     * pages 5 (news) and 6 (manager). For MAINBTN_CLICKED, type 1 installs or runs the package
     * named in a non-empty button link, type 2 opens the link in a browser and logs failures to
     * Crashlytics, and type 3 opens a retail product page through the associates link service.
     * Type numbers outside 1 to 3 fall through both switches and do nothing.
     */
    @Subscribe
    public void OnItemClicked(HomeSelectedEvent event) {
        if (event.getEventType() == HomeSelectedEvent.TYPE.MORE_CLICKED) {
            switch (event.getData().getType()) {
                case 1:
                    Intent homelist = new Intent(mContext, HomeListActivity.class);
                    homelist.putExtra("homescreen_element", event.getData());
                    startActivity(homelist);
                    break;
                case 2:
                    pager.setCurrentItem(5);
                    break;
                case 3:
                    pager.setCurrentItem(6);
                    break;
            }
        } else if (event.getEventType() == HomeSelectedEvent.TYPE.MAINBTN_CLICKED) {
            switch (event.getData().getType()) {
                case 1:
                    if (event.getData().getButton_link() != null && event.getData().getButton_link().length() > 0) {
                        WearUtilities.installOrRun(HomeActivity.this, event.getData().getButton_link());
                    }
                    break;
                case 2:
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getData().getButton_link()));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // Open the requested product page.
                    OpenProductPageRequest request = new OpenProductPageRequest(event.getData().getButton_link());
                    try {
                        LinkService linkService = AssociatesAPI.getLinkService();
                        linkService.openRetailPage(request);
                    } catch (NotInitializedException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (event.getEventType() == HomeSelectedEvent.TYPE.LONG_CLICK) {
            Toast.makeText(this, "Long click", Toast.LENGTH_SHORT).show();
        } else if (event.getEventType() == HomeSelectedEvent.TYPE.SELECT_CARD) {
            Intent cardSelectionActivity = new Intent(mContext, CardSelectionActivity.class);
            cardSelectionActivity.putExtra("extra", event.getLink());

            cardSelectionActivity.putExtra("switchPosition", event.getPosition());
            startActivity(cardSelectionActivity);
        } else if (event.getEventType() == HomeSelectedEvent.TYPE.DISMISS_CARD) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before teardown so later posts no longer reach this activity,
        // then cancels pending croutons.
        BusProvider.getInstance().unregister(this);
        Crouton.cancelAllCroutons();
        super.onDestroy();
    }

    /**
     * Before normal dispatch, any touch above the top of an expanded sliding panel on the apps or
     * accessories page collapses the panel and is consumed, so it does not also reach the views
     * behind. The current page's fragment is found by the pager tag; if the fragment or its view
     * does not exist yet, the touch passes through unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int pos = pager.getCurrentItem();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:"
                + R.id.home_viewpager + ":" + pos);

        if (fragment != null) { // could be null if not instantiated yet
            if (fragment.getView() != null) {

                if (fragment instanceof AppsFragment) {
                    AppsFragment apps = (AppsFragment) fragment;
                    if (apps.mSlidingUpPanel != null) {
                        if (apps.mSlidingUpPanel.isPanelExpanded()) {
                            Rect rectf = new Rect();
                            apps.mSlideUpContentLayout.getGlobalVisibleRect(rectf);
                            if ((int) ev.getY() < rectf.top) {
                                Log.i("WearHQ", "Detected tap outside of expanded panel!");
                                apps.mSlidingUpPanel.collapsePanel();
                                return true;
                            }
                        }

                    }
                } else if (fragment instanceof AccessoriesFragment) {
                    AccessoriesFragment accessories = (AccessoriesFragment) fragment;
                    if (accessories.mSlidingUpPanel != null) {
                        if (accessories.mSlidingUpPanel.isPanelExpanded()) {
                            Rect rectf = new Rect();
                            accessories.mSlideUpContentLayout.getGlobalVisibleRect(rectf);
                            if ((int) ev.getY() < rectf.top) {
                                Log.i("WearHQ", "Detected tap outside of expanded panel!");
                                accessories.mSlidingUpPanel.collapsePanel();
                                return true;
                            }
                        }
                    }
                }

            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpened) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            int pos = pager.getCurrentItem();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:"
                    + R.id.home_viewpager + ":" + pos);

            if (fragment != null) { // could be null if not instantiated yet
                if (fragment.getView() != null) {

                    if (fragment instanceof AppsFragment) {
                        AppsFragment apps = (AppsFragment) fragment;
                        if (apps.mSlidingUpPanel != null) {
                            if (apps.mSlidingUpPanel.isPanelExpanded()) {
                                apps.mSlidingUpPanel.collapsePanel();
                                return;
                            }
                        }
                    } else if (fragment instanceof AccessoriesFragment) {
                        AccessoriesFragment accessories = (AccessoriesFragment) fragment;
                        if (accessories.mSlidingUpPanel != null) {
                            if (accessories.mSlidingUpPanel.isPanelExpanded()) {
                                accessories.mSlidingUpPanel.collapsePanel();
                                return;
                            }
                        }
                    }
                }
            }
            super.onBackPressed();
        }
    }


    /**
     * Creates page fragments by position; FragmentPagerAdapter keeps the fragments it creates, so
     * getItem runs only for a position whose fragment is not already in the fragment manager.
     */
    private class MainFragmentPager extends FragmentPagerAdapter {

        public MainFragmentPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    // Positions 1 to 3 share AppsFragment and differ only in the app type passed
                    // in.
                    fragment = AppsFragment.newInstance(WearConstants.WEAR_APP_TYPE.APP);
                    break;
                case 2:
                    fragment = AppsFragment.newInstance(WearConstants.WEAR_APP_TYPE.WATCHFACE);
                    break;
                case 3:
                    fragment = AppsFragment.newInstance(WearConstants.WEAR_APP_TYPE.GAME);
                    break;
                case 4:
                    fragment = new AccessoriesFragment();
                    break;
                case 5:
                    fragment = new NewsFragment();
                    break;
                case 6:
                    fragment = new ManagerFragmentNew();
                    break;
                default:
                    // The pager does not request positions outside 0 to 6 while getCount returns
                    // 7.
                    fragment = new AppsFragment();
                    break;
            }
            return fragment;

        }

        /**
         * The home page also clears the toolbar title and subtitle.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // The clearing happens whenever the tab strip asks for the home title, as when tabs
            // are built or refreshed, and not on page selection; onPageSelected sets a subtitle
            // again only for the apps and accessories pages.
            CharSequence title;
            switch (position) {
                case 0:
                    mToolbar.setTitle("");
                    mToolbar.setSubtitle("");
                    title = "Home";
                    break;
                case 1:
                    title = "Apps";
                    break;
                case 2:
                    title = "Faces";
                    break;
                case 3:
                    title = "Games";
                    break;
                case 4:
                    title = "Stuff";
                    break;
                case 5:
                    title = "News";
                    break;
                case 6:
                    title = "Manager";
                    break;
                default:
                    title = "Apps";
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 7;
        }
    }

    /**
     * Application context, assigned in onCreate and used to build intents for other activities.
     */
    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;

    /**
     * Applies the NavigateOnStart rule from onCreate to an intent delivered to the existing
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra("NavigateOnStart", -1) > 0) {
            pager.setCurrentItem(intent.getIntExtra("NavigateOnStart", -1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connects to the watch on each resume and, if the drawer is already open, asks for status
        // again.
        WearSingleton.getInstance().getWearController().connect();
        selectAndTriggerUpdateMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling and disconnects, pairing with the connect in onResume; a pause that is not
        // followed by a stop keeps the connection.
        stopUpdateLoop();
        WearSingleton.getInstance().getWearController().disconnect();
    }

    private void startUpdateLoop() {
        // Posting with no delay runs the first request at once; the runnable schedules the ones
        // after it.
        handler.post(runnableWearStatusUpdateLoop);
    }

    private void stopUpdateLoop() {
        handler.removeCallbacks(runnableWearStatusUpdateLoop);

    }

    /**
     * Asks the controller to sync watch info; the results reach this activity through showWearInfo
     * when a WearInfo is posted on the bus.
     */
    public void initializeWearStatusRequest() {
        WearSingleton.getInstance().getWearController().syncWearInfo();
    }

    /**
     * Does nothing while the drawer is closed; when it is open, it starts polling or sends a
     * single request, as useUpdateLoop decides.
     */
    private void selectAndTriggerUpdateMode() {
        if (isDrawerOpened) {
            if (useUpdateLoop) {
                startUpdateLoop();
            } else {
                initializeWearStatusRequest();
            }
        }
    }


    /**
     * Always records the connection flag, but changes drawer views only while the drawer is open.
     * Connected info with data fills five fields from convertToArrayList in fixed order: model,
     * memory, uptime, app count, battery. Connected info without data, or a disconnected watch,
     * shows placeholders instead.
     */
    @Subscribe
    public void showWearInfo(final WearInfo wearInfo) {
        isWearConnected = wearInfo.connected;
        if (isDrawerOpened) {
            if (wearInfo.connected) {
                setConnectedImage();
                if (wearInfo.hasData) {
                    ArrayList<String> wearInfoArray = wearInfo.convertToArrayList();
                    textViewWearModel.setText(wearInfoArray.get(0));
                    textViewWearMemory.setText(wearInfoArray.get(1));
                    textViewWearUpTime.setText(wearInfoArray.get(2));
                    textViewWearNumberOfApps.setText(wearInfoArray.get(3));
                    textViewWearBatteryCharge.setText(wearInfoArray.get(4));
                } else {
                    setDrawerNoConnectionState();
                }
            } else {
                setNotConnectedImage();
                setDrawerNoConnectionState();
            }
        }
    }

    /**
     * Placeholder dashes shown when no status data is available.
     */
    private void setDrawerNoConnectionState() {
        textViewWearModel.setText("-");
        textViewWearMemory.setText("-/- Mb");
        textViewWearUpTime.setText("-");
        textViewWearNumberOfApps.setText("-");
        textViewWearBatteryCharge.setText("-");
    }

    private void setConnectedImage() {
        imageConnectionStatus.setImageResource(R.drawable.connected_icon);
        textViewWearConnectionStatus.setText("Connected");
    }

    private void setNotConnectedImage() {
        imageConnectionStatus.setImageResource(R.drawable.not_connected_icon);
        textViewWearConnectionStatus.setText("Not Connected");
    }

    /**
     * Looks up the drawer views and attaches their click handlers; it runs in onCreate and again
     * on every drawer opening, replacing the listeners each time.
     */
    private void setViews() {
        imageConnectionStatus = (ImageView) findViewById(R.id.imageConnectionStatus);
        textViewWearConnectionStatus = (TextView) findViewById(R.id.textViewWearConnectionStatus);

        textViewWearModel = (TextView) findViewById(R.id.textViewWearModel);
        textViewWearMemory = (TextView) findViewById(R.id.textViewWearMemory);
        textViewWearUpTime = (TextView) findViewById(R.id.textViewWearUpTime);
        textViewWearNumberOfApps = (TextView) findViewById(R.id.textViewWearNumberOfApps);
        textViewWearBatteryCharge = (TextView) findViewById(R.id.textViewWearBatteryCharge);

        linearLayoutManager = (LinearLayout) findViewById(R.id.linearLayoutManager);
        linearLayoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                // Position 6 is the manager page in MainFragmentPager.
                pager.setCurrentItem(6);
            }
        });
        linearLayoutSettings = (LinearLayout) findViewById(R.id.linearLayoutSettings);
        linearLayoutSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
                Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });


    }
}
