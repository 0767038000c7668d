/*
 * Lists the apps reported by a connected Wear watch and lets the user filter them and open their
 * details. onResume connects the CommunicationManager. onConnected stores the API client and sends
 * a "GetAppList" message. The reply arrives in onMessageType, is deserialized, and goes through
 * loadPackageSize, which adds icons and sizes from the phone's PackageManager.
 * onApplicationListDownloaded then makes the list the Filter's source, and refreshList shows the
 * filtered result in a new ExtendedAdapter. Disconnects and failures clear the client and show the
 * no-connection text, and onStop empties the list until the next connection.
 */
package com.calderio.wear.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calderio.wear.DetailsActivity;
import com.calderio.wear.HomeActivity;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.adapter.ExtendedAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.ApplicationData;
import com.calderio.wear.data.Filter;
import com.calderio.wear.menu.GeneralActionProvider;
import com.calderio.wear.wearcommunication.CommunicationManager;
import com.calderio.wear.wearcommunication.OnConnectionStatus;
import com.calderio.wear.wearcommunication.OnMessageTypeListener;
import com.calderio.wear.wearcommunication.Sender;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ManagerFragmentNew extends Fragment implements MenuItem.OnMenuItemClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        OnConnectionStatus, OnMessageTypeListener {

    /**
     * Static, so it is shared by every instance. It counts finished size lookups, which may come
     * on several threads at once, and is reset on each loadPackageSize call.
     */
    static final AtomicInteger completedSizeQueries = new AtomicInteger();
    /**
     * Status texts that showStatus and onApplicationListDownloaded place in
     * txtViewAppManagerStatus.
     */
    public static String LOADING = "Loading...";
    public static String NO_CONNECTION = "No connection with Wear smartwatch...";
    TextView txtViewAppManagerStatus;
    /**
     * Created with the fragment and connected again on each onResume.
     */
    CommunicationManager communicationManager = new CommunicationManager();
    ListView listView;
    /**
     * The full list from the watch. clearList replaces it with an empty list, and each delivery
     * replaces it again.
     */
    ArrayList<ApplicationData> applicationList;
    /**
     * The filtered list behind the current adapter. onItemClick indexes it by row position, so it
     * must match what the list shows.
     */
    ArrayList<ApplicationData> applicationListFiltered;
    ExtendedAdapter extendedAdapter;
    Filter filter;
    /**
     * Non-null only from onConnected until onDisconnected or onConnectionFailed.
     * getApplicationList checks it before sending.
     */
    GoogleApiClient googleApiClient;
    private HomeActivity mActivity;
    private Context mContext;
    private Menu mMenu;
    private String trackingCategory;
    /**
     * Menu item id of the last checked filter, so the next click can uncheck it.
     */
    private int prevCheckedMenuItem = -1;
    /**
     * A Handler built with no looper binds to the constructing thread, the main thread for a
     * fragment. Size callbacks post UI work through it.
     */
    public final Handler handler = new Handler();
    int threadCounter = 0;
    /**
     * The number of size callbacks loadPackageSize waits for. It is reset from the list on each
     * call.
     */
    int applicationListSize = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = new Filter();
        // The default filter shows all apps.
        filter.setFilterType(Filter.ALL_APPS);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_app_manager, container, false);

        txtViewAppManagerStatus = (TextView) rootView.findViewById(R.id.txtViewAppManagerStatus);


        listView = (ListView) rootView.findViewById(R.id.listViewApplications);
        listView.setOnItemClickListener(this);

        // The status text stays on no connection until onConnected hides it.
        txtViewAppManagerStatus.setText(NO_CONNECTION);


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connects on every resume and routes connection and message callbacks to this fragment.
        communicationManager.connect(this, getActivity());
        communicationManager.registerOnMessageTypeListener(this);
    }

    /**
     * The list must not be null. Icons load synchronously, while sizes arrive in one callback per
     * app. The list is delivered once the count reaches the list size: with 3 apps, the third
     * callback posts it. An empty list has no callbacks and is delivered at once.
     */
    private void loadPackageSize(final ArrayList<ApplicationData> applicationList) {
        PackageManager packageManager = mActivity.getPackageManager();
        applicationListSize = applicationList.size();

        // The counter is reset before any query starts, so counts from an earlier list cannot
        // finish this one.
        completedSizeQueries.set(0);
        threadCounter = 0;
        if (applicationList.isEmpty()) {
            onApplicationListDownloaded(applicationList);
        }
        for (final ApplicationData applicationDataTemp : applicationList) {
            try {
                // A package the phone does not know throws NameNotFoundException, which leaves the
                // icon unset.
                applicationDataTemp.icon = packageManager.getApplicationIcon(applicationDataTemp.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // Looks up the hidden getPackageSizeInfo(String, IPackageStatsObserver) by
                // reflection, because it is not part of the public PackageManager API.
                Method getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                getPackageSizeInfo.invoke(packageManager, applicationDataTemp.packageName, new IPackageStatsObserver.Stub() {

                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                        // Since Android 8 the platform reports no stats (null, not succeeded).
                        if (pStats != null) {
                            applicationDataTemp.codeSize = pStats.codeSize;
                            applicationDataTemp.cacheSize = pStats.cacheSize;
                            applicationDataTemp.dataSize = pStats.dataSize;
                        }
                        if (completedSizeQueries.incrementAndGet() >= applicationListSize) {
                            // Posting runs the delivery on the main thread, where views may be
                            // touched.
                            ManagerFragmentNew.this.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ManagerFragmentNew.this.onApplicationListDownloaded(applicationList);
                                }
                            });
                        }
                    }
                });
            } catch (NoSuchMethodException e) {
                // Without the method, no size callback will come, so the list is delivered at once
                // without sizes.
                onApplicationListDownloaded(applicationList);
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                // A failed call still counts as finished, so the remaining callbacks can reach the
                // total; when it is the last, the list is delivered here.
                if (completedSizeQueries.incrementAndGet() >= applicationListSize) {
                    onApplicationListDownloaded(applicationList);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                if (completedSizeQueries.incrementAndGet() >= applicationListSize) {
                    onApplicationListDownloaded(applicationList);
                }
            }
        }
    }

    /**
     * Swaps in a new empty list and adapter, so nothing old stays on screen while a new list
     * loads.
     */
    public void clearList() {
        applicationList = new ArrayList<ApplicationData>();
        extendedAdapter = new ExtendedAdapter(mContext, applicationList);
        listView.setAdapter(extendedAdapter);
        extendedAdapter.notifyDataSetChanged();
    }

    /**
     * With no client, no request is sent and the no-connection status is shown instead.
     */
    public void getApplicationList() {
        if (googleApiClient != null) {
            requestAppList();
        } else {
            showStatus(ConnectionStatus.NO_CONNECTION);
        }
    }

    private void requestAppList() {
        // The watch is expected to reply with the same "GetAppList" type, which onMessageType
        // matches.
        Sender.sendTypeMessage(googleApiClient, "", "GetAppList");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = (HomeActivity) activity;
        mContext = mActivity.getApplicationContext();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A null list shows the no-connection text. Otherwise the list becomes the filter's source and
     * the visible list is rebuilt.
     */
    public void onApplicationListDownloaded(ArrayList<ApplicationData> applicationList) {
        if (applicationList == null) {
            txtViewAppManagerStatus.setVisibility(View.VISIBLE);
            txtViewAppManagerStatus.setText(NO_CONNECTION);
        } else {
            txtViewAppManagerStatus.setVisibility(View.INVISIBLE);
            this.applicationList = applicationList;
            filter.setApplicationDataSource(this.applicationList);
            refreshList();
        }
    }

    private enum ConnectionStatus {
        CONNECTED, NO_CONNECTION, LOADING, LOADED
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_manager_menu, menu);
        addActionBarItems(menu);
        // Kept so onMenuItemClick can find and uncheck the previously checked item.
        mMenu = menu;
    }

    private void addActionBarItems(Menu menu) {
        MenuItem menuGeneral = menu.findItem(R.id.menu_manager_general);
        MenuItemCompat.setActionProvider(menuGeneral, new GeneralActionProvider(mContext, GeneralActionProvider.ACTION_BAR_TYPE.APP_MANAGER, this));

        MenuItem menuRefresh = menu.findItem(R.id.menu_manager_refresh);
        menuRefresh.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Refresh reuses the full request path: loading status, cleared list, then a new
                // request.
                ManagerFragmentNew.this.initializeAppListRequestFromWear();
                // Returning false lets the framework continue its normal handling of the click.
                return false;
            }
        });
    }


    /**
     * Applies the current filter type and builds a new adapter each time, instead of updating the
     * old one.
     */
    private void refreshList() {
        applicationListFiltered = filter.getFilteredApplicationList();
        extendedAdapter = new ExtendedAdapter(mContext, applicationListFiltered);
        listView.setAdapter(extendedAdapter);
        extendedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 shows installed apps and position 1 shows all apps. Any other position keeps
        // the current type but still refreshes.
        if (position == 0) {
            filter.setFilterType(Filter.INSTALLED_APPS);
        } else if (position == 1) {
            filter.setFilterType(Filter.ALL_APPS);
        }
        refreshList();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent detailsIntent = new Intent(mActivity, DetailsActivity.class);
        Gson gson = new GsonBuilder().create();

        // Only the name, package name, code size and data size are copied. Icon and cache size are
        // not sent, and the copy goes to the details screen as JSON under "data".
        ApplicationData details = new ApplicationData();
        details.name = applicationListFiltered.get(position).name;
        details.packageName = applicationListFiltered.get(position).packageName;
        details.codeSize = applicationListFiltered.get(position).codeSize;
        details.dataSize = applicationListFiltered.get(position).dataSize;

        detailsIntent.putExtra("data", gson.toJson(details));

        startActivityForResult(detailsIntent, 0);


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        WearSingleton.getInstance().trackAnalyticsEvent(trackingCategory, "Clicked Actionbar Item");
        int menuItemId = item.getItemId();
        // -1 means nothing was picked yet.
        if (this.prevCheckedMenuItem >= 0) {
            MenuItem tempItem = mMenu.findItem(prevCheckedMenuItem);
            if (tempItem != null) {
                tempItem.setChecked(false);
                renderCheckState(tempItem);
            }
        }
        // Only ids 0 and 9 change the filter. Any other id still refreshes the list and becomes
        // the checked item.
        switch (menuItemId) {
            case 0:
                filter.setFilterType(Filter.ALL_APPS);
                WearSingleton.getInstance().trackAnalyticsEvent(trackingCategory, "Clicked filter", "All");
                break;
            case 9:
                filter.setFilterType(Filter.INSTALLED_APPS);
                WearSingleton.getInstance().trackAnalyticsEvent(trackingCategory, "Clicked filter", "Free Apps");
                break;
        }

        refreshList();

        item.setChecked(true);
        this.prevCheckedMenuItem = menuItemId;
        renderCheckState(item);
        return false;
    }

    public void renderCheckState(MenuItem item) {
        // Sets the radio drawable to the checked or empty state and uses its current frame as the
        // item icon.
        StateListDrawable stateListDrawable = (StateListDrawable) getResources().getDrawable(R.drawable.actionbar_radiobtn);
        int state[] = new int[]{item.isChecked() ? android.R.attr.state_checked : android.R.attr.state_empty};
        stateListDrawable.setState(state);
        item.setIcon(stateListDrawable.getCurrent());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Empties the list on stop. The next onConnected after a resume loads it again.
        clearList();
    }

    @Override
    public void onConnected(int nodes) {
        // The client is taken from the manager only once the connection exists, so requests use a
        // connected client.
        googleApiClient = communicationManager.getGoogleApiClient();
        showStatus(ConnectionStatus.CONNECTED);
        initializeAppListRequestFromWear();
    }


    private void initializeAppListRequestFromWear() {
        showStatus(ConnectionStatus.LOADING);
        clearList();
        getApplicationList();
    }

    private void showStatus(ConnectionStatus connectionStatus) {
        if (connectionStatus == ConnectionStatus.CONNECTED) {
            txtViewAppManagerStatus.setVisibility(View.INVISIBLE);
        } else if (connectionStatus == ConnectionStatus.NO_CONNECTION) {
            txtViewAppManagerStatus.setVisibility(View.VISIBLE);
            txtViewAppManagerStatus.setText(NO_CONNECTION);
        } else if (connectionStatus == ConnectionStatus.LOADING) {
            txtViewAppManagerStatus.setVisibility(View.VISIBLE);
            txtViewAppManagerStatus.setText(LOADING);
        } else if (connectionStatus == ConnectionStatus.LOADED) {
            txtViewAppManagerStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDisconnected() {
        // Clearing the client makes later refreshes show no-connection instead of sending.
        googleApiClient = null;
        showStatus(ConnectionStatus.NO_CONNECTION);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        googleApiClient = null;
        showStatus(ConnectionStatus.NO_CONNECTION);
    }

    @Override
    public void onMessageType(String type, String content) {
        // A compareTo result of 0 means an exact match on the type string. Other message types are
        // ignored.
        if (type.compareTo("GetAppList") == 0) {
            ArrayList<ApplicationData> applicationDataList = ApplicationData.deserialize(content);
            loadPackageSize(applicationDataList);
        }
    }
}
