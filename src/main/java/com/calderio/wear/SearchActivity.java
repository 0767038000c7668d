/*
 * Searches Parse's AndroidWearApp table as the user types and lists the matches. The kind of item
 * searched (app, game or watch face) and an optional starting query come from the intent extras
 * SearchType and query. Both onCreate and onNewIntent pass that query to reloadData, which runs
 * only for two or more characters. Text typed into the toolbar SearchView goes through
 * requestQueryUpdate and the handler, which debounce it before calling reloadData. Each finished
 * query replaces the adapter's contents with WearApp objects built from the results.
 */
package com.calderio.wear;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calderio.wear.adapter.SearchAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.data.WearController2;
import com.calderio.wear.ui.CircularProgressDrawable;
import com.calderio.wear.util.WearConstants;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends ActionBarActivity {

    @InjectView(R.id.search_toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.search_list)
    RecyclerView mRecyclerView;
    private SearchAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    @InjectView(R.id.search_progressbar)
    ProgressBar mProgressBar;
    @InjectView(R.id.search_text_placeholder)
    TextView mProgressText;
    private Context mContext;
    private SearchView mSearchView = null;
    private String mQuery = "";
    /**
     * Counts searches run from the handler; while it is 0 the next text change searches at once
     * instead of after the delay.
     */
    private int searchCount = 0;
    private WearConstants.WEAR_APP_TYPE mType = WearConstants.WEAR_APP_TYPE.APP;
    /**
     * Message code 1 carries the query string in obj; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                searchCount++;
                final String query = (String) msg.obj;
                reloadData(query);
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = getApplicationContext();

        // May be null when the extra is absent; onCreateOptionsMenu checks for that before
        // choosing a hint.
        mType = (WearConstants.WEAR_APP_TYPE) getIntent().getSerializableExtra("SearchType");

        String q = getIntent().getStringExtra("query");

        if (q == null) {
            q = "";
        }

        // Kept so onCreateOptionsMenu can put the text into the SearchView, which does not exist
        // yet while onCreate runs.
        mQuery = q;

        if (mSearchView != null) {
            mSearchView.setQuery(q, false);
        }

        mProgressBar.setIndeterminateDrawable(new CircularProgressDrawable(getResources().getColor(R.color.new_gray_dark), 13));

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SearchAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // An empty or one-letter starting query does nothing here, leaving the placeholder text in
        // place.
        reloadData(q);

    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Routes the launching intent through the same path as later ones, so its type and query
        // are read again.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {


        Log.i("WearHQ", "SearchActivity.onNewIntent: " + intent);
        // setIntent makes later getIntent calls, including the type read next, see this newest
        // intent.
        setIntent(intent);

        mType = (WearConstants.WEAR_APP_TYPE) getIntent().getSerializableExtra("SearchType");

        final String q = intent.getStringExtra("query");

        // A missing query extra gives null, which reloadData ignores.
        reloadData(q);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.search, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        if (searchItem != null) {
            final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            final SearchView view = (SearchView) searchItem.getActionView();
            mSearchView = view;
            if (view == null) {
                Log.i("WearHQ", "Could not set up search view, view is null.");
            }
            else {
                // Only the hint depends on the type; with no type, no hint is set.
                if (mType != null) {
                    switch (mType) {
                        case GAME: {
                            mSearchView.setQueryHint("Search for games");
                            break;
                        }

                        case WATCHFACE: {
                            mSearchView.setQueryHint("Search for faces");
                            break;
                        }

                        case APP: {
                            mSearchView.setQueryHint("Search for apps");
                            break;
                        }

                    }
                }

                // Binds the searchable configuration registered for this activity to the view.
                final SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
                view.setSearchableInfo(info);
                // Opens the view expanded instead of as an icon.
                view.setIconified(false);
                view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(final String s) {
                        view.clearFocus();
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(final String s) {
                        requestQueryUpdate(s);
                        return true;
                    }
                });
                view.setOnCloseListener(new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        finish();
                        return false; // default behavior is clear text
                    }
                });
            }

            // Restores the starting query, without submitting it, once the view exists.
            if (view != null && mQuery != null && mQuery.length() > 0) {
                view.setQuery(mQuery, false);
            }
        }

        return true;
    }

    /**
     * Debounces typed text. After the first search, each change cancels the pending message and
     * schedules a new one 350 ms later, so only the last of a quick run is searched. For example,
     * typing 'w', 'wa', 'wat' 100 ms apart searches just 'wat', 350 ms after the last key.
     */
    void requestQueryUpdate(final String query) {
        if (searchCount == 0) {
            // open the first time, show current search results
            mHandler.sendMessage(Message.obtain(mHandler, 1, query));
        }
        else {
            mHandler.removeMessages(1);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, 1, query), 350);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }

            default: {
            }
        }
        // Returns true for every item, so no other handler sees the menu selection.
        return true;
    }

    /**
     * Queries Parse asynchronously; results and errors arrive in the callback, which updates the
     * progress bar, placeholder text and adapter.
     */
    public void reloadData(final String filter) {

        // Hides the 'nothing found' placeholder whenever a searchable query arrives; the new
        // result then decides whether it comes back.
        if (filter != null && filter.length() > 1) {
            if (mProgressText.getVisibility() == View.VISIBLE) {
                mProgressText.setVisibility(View.GONE);
            }

        }

        // Queries shorter than two characters (null, empty or one letter) change nothing, so the
        // list keeps its previous results.
        if (filter != null && filter.length() >= 2) {

            final String searchterm = filter.toLowerCase();

            // selectKeys below limits each returned object to these seven fields, and those are
            // the fields each WearApp is built from.
            final String[] keys = new String[]{"packageName", "shortDescription", "isFake", "linkToIcon", "title", "title_short", "isWatchface"};
            mProgressBar.setVisibility(View.VISIBLE);

            Log.i("WearHQ", "Searching for:" + searchterm);

            // Query parse
            final ParseQuery<ParseObject> query = ParseQuery.getQuery("AndroidWearApp");
            query.setLimit(50);

            // Apps and games split on the category list: apps have a category in
            // WEAR_APP_CATEGORIES, games have any other, and both exclude watch faces, which match
            // on the flag alone.
            switch (mType) {
                case APP: {
                    query.whereContainedIn("category", Arrays.asList(WearController2.WEAR_APP_CATEGORIES));
                    query.whereEqualTo("isWatchface", false);
                    break;
                }
                case GAME: {
                    query.whereEqualTo("isWatchface", false);
                    query.whereNotContainedIn("category", Arrays.asList(WearController2.WEAR_APP_CATEGORIES));
                    break;
                }
                case WATCHFACE: {
                    query.whereEqualTo("isWatchface", true);
                    break;
                }

            }

            // A substring match on title_short with the lowercased term, e.g. 'Fit' searches for
            // 'fit'; items flagged fake are excluded.
            query.whereContains("title_short", searchterm);
            query.whereEqualTo("isFake", false);
            query.selectKeys(Arrays.asList(keys));

            query.findInBackground(new FindCallback<ParseObject>() {
                @Override
                public void done(final List<ParseObject> parseObjects, final ParseException e) {
                    if (e == null) {
                        Log.i("WearHQ", "Got: " + parseObjects.size() + " results from search");
                        mProgressBar.setVisibility(View.GONE);

                        // An empty result shows the placeholder but still refreshes the adapter
                        // below, so the old list is cleared.
                        if (parseObjects.size() == 0) {
                            mProgressText.setText("Nothing found :(");
                            mProgressText.setVisibility(View.VISIBLE);
                        }

                        final ArrayList<WearApp> theWearApps = new ArrayList<WearApp>();
                        for (int i = 0; i < parseObjects.size(); i++) {

                            theWearApps.add(new WearApp(parseObjects.get(i)));
                        }

                        mAdapter.refreshData(theWearApps);

                    }
                    else {
                        // Error happened while searching
                        mProgressBar.setVisibility(View.GONE);
                        // On failure the list and placeholder keep their previous state; only the
                        // progress bar is hidden.
                        e.printStackTrace();
                        Log.e("WearHQ", "Parse error while searching:" + e.getMessage());
                    }
                }
            });

        }
    }

}
