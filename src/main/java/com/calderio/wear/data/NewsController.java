/*
 * Builds a news feed from two asynchronous sources: rows of the Parse "News" class and an XML feed
 * fetched with Volley. Each source writes its entries into a Feed and then marks its own part of
 * that feed completed. The Parse callback, and the completion marker of the XML request, reach the
 * feed through the NewsController held by WearSingleton. The XML response is merged into this
 * instance's feed, so both paths hit the same Feed only when this instance is the singleton's
 * controller. Fields marked @Expose take part in Gson output.
 */
package com.calderio.wear.data;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.data.news.Author;
import com.calderio.wear.data.news.Content;
import com.calderio.wear.data.news.Entry;
import com.calderio.wear.data.news.Feed;
import com.calderio.wear.data.news.Link;
import com.calderio.wear.data.news.Title;
import com.calderio.wear.listener.DataListener;
import com.calderio.wear.util.SimpleXmlRequest;
import com.calderio.wear.util.WearConstants;
import com.google.gson.annotations.Expose;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NewsController implements Serializable {
    private static final long serialVersionUID = 1251253163211855980L;
    @SuppressWarnings("unused")
    private DialogEntity mDialogEntity;

    @Expose
    private Feed mNewsDiggest;
    /**
     * Set to the number of rows from the last successful Parse query, inactive rows included, so
     * it can exceed the number of entries added; reset to 0 at the start of each sync.
     */
    @Expose
    private int newsCount = 0;
    /**
     * Reset to zero at the start of every Parse sync.
     */
    private int paginationSkip_news = 0;

    private DataListener mDataListener;

    public Feed getNewsDiggest() {
        return mNewsDiggest;
    }

    public NewsController() {
        super();
        // Starts with an empty Feed so getNewsDiggest returns a usable object before any sync has
        // run.
        mNewsDiggest = new Feed();
    }

    public DataListener getDataListener() {
        return mDataListener;
    }

    public void setDataListener(DataListener mListener) {
        mDataListener = mListener;

    }

    /**
     * Returns as soon as the query is queued; the rows are handled later in the callback, so a
     * caller must wait for the Parse part to be marked completed before reading the feed.
     */
    public void syncParseNewsDatabase() throws ParseException {
        paginationSkip_news = 0;
        newsCount = 0;

        String[] queryKeys = new String[]{"objectId", "title", "link", "content", "author", "imgurl", "featured_number", "active"};

        // The query has no constraints; inactive rows are filtered out on the client in the loop
        // below.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("News");

        query.findInBackground(new FindCallback<ParseObject>() {

            public void done(List<ParseObject> parseObjects, ParseException e) {
                // When the query fails, the Parse entries are left as they were and the Parse part
                // is marked completed, so the feed still shows.
                if (e == null) {

                    newsCount = parseObjects.size();
                    // Removes the earlier Parse entries before adding new ones, so a repeated sync
                    // replaces them instead of appending duplicates.
                    WearSingleton.getInstance().getNewsController().getNewsDiggest().clearParseEntry();

                    for (ParseObject newsRow : parseObjects) {

                        String objectId = newsRow.getObjectId();
                        String title = (String) newsRow.get("title");
                        String link = (String) newsRow.get("link");
                        String content = (String) newsRow.get("content");
                        String author = (String) newsRow.get("author");
                        Date updated = newsRow.getUpdatedAt();
                        Date created = newsRow.getCreatedAt();

                        String imgurl = (String) newsRow.get("imgurl");
                        // A row without a featured number gets Entry's "none" value.
                        Number featured = newsRow.getNumber("featured_number");
                        int featured_number = featured != null ? featured.intValue() : Integer.MIN_VALUE;
                        Boolean active = (Boolean) newsRow.get("active");

                        // A row without "active" counts as inactive.
                        if (Boolean.TRUE.equals(active)) {
                            // The entry takes the creation date before the update date, and the
                            // featured number chosen above.
                            Entry newsEntry = new Entry(objectId, new Title(title), new Link(link), created, updated, new Content(content), new Author(author), imgurl, featured_number);
                            WearSingleton.getInstance().getNewsController().getNewsDiggest().addParseEntry(newsEntry);
                        }
                    }
                    Log.v("Synced parse news", "Parse");
                    // Marked only after every active row has been added, so a reader waiting for
                    // completion sees the full set.
                    WearSingleton.getInstance().getNewsController().getNewsDiggest().markParseCompleted();

                } else {
                    Log.e("Calderio", "Parse news sync failed", e);
                    WearSingleton.getInstance().getNewsController().getNewsDiggest().markParseCompleted();
                }
            }

        });

    }

    public void refreshNews() {
        // SimpleXmlRequest parses the GET response body into a Feed before onResponse is called.
        SimpleXmlRequest<Feed> xmlGoogleRSSfeedRequest = new SimpleXmlRequest<Feed>(Request.Method.GET, WearConstants.NEWS_GOOGLE_FEED, Feed.class, new Response.Listener<Feed>() {
            @Override
            public void onResponse(Feed response) {
                // Merges into this instance's feed, while completion is marked on the singleton's
                // feed.
                mNewsDiggest.mergeFeed(response);
                Log.v("Synced google alerts", "Google alerts");
                WearSingleton.getInstance().getNewsController().getNewsDiggest().markGoogleAlertsCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path only logs and does not mark the Google alerts part completed.
                if (error != null)
                    error.printStackTrace();
                // The status code is logged only when a response arrived; errors such as timeouts
                // carry no networkResponse.
                if (error != null && error.networkResponse != null) {
                    Log.e("Calderio", error.getMessage() + " status code:" + error.networkResponse.statusCode);
                }
            }
        });

        // Nothing is sent until the request is added to the shared queue, which delivers the
        // callbacks.
        WearSingleton.getInstance().getRequestQueue().add(xmlGoogleRSSfeedRequest);

    }

}
