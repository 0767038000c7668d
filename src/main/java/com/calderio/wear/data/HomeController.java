/*
 * Loads the homescreen cards from Parse and arranges them in the order kept by CardSettings. It
 * then fills each app-carrying card with its apps and reports progress through HomeLoader events
 * on the bus. syncHomescreen builds the card query; findAsync turns the results into
 * HomescreenEntity2 objects in mHomescreenElements and reorders them with shuffleCards. After
 * that, one populateData query runs per card whose contains_apps is true. mHomescreenElements and
 * the ParseObject result list are kept index-for-index in parallel, which is what lets
 * populateData find its card by position.
 */
package com.calderio.wear.data;

import android.content.Context;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.calderio.wear.cardhelper.CardTypeConverter;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeLoader;
import com.google.gson.annotations.Expose;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class HomeController {

    /*
    Controller class to sync and order the cards and their apps for the homescreen
     */

    @Expose
    private ArrayList<HomescreenEntity2> mHomescreenElements = new ArrayList<>();

    public ArrayList<HomescreenEntity2> getHomescreenElements() {
        return mHomescreenElements;
    }

    public void setHomescreenElements(ArrayList<HomescreenEntity2> mHomescreenElements) {
        this.mHomescreenElements = mHomescreenElements;
    }


    Context context;

    /**
     * Supplies the saved card order (getShuffleList) and the offline card deck; the constructor
     * builds it from the context.
     */
    private CardSettings cardSettings;

    public HomeController(Context context) {
        this.context = context;
        cardSettings = new CardSettings(this.context);
    }

    /**
     * An empty order list makes whereNotContainedIn exclude nothing, so every enabled card is
     * fetched. Otherwise only enabled cards whose identity is in the order list are fetched.
     */
    private ParseQuery<ParseObject> setUpQueryCards(){
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Homescreen_Cards");
        ArrayList<String> values = cardSettings.getShuffleList();
        if (values.size() == 0) {
            query.whereEqualTo("isEnabled", true)
                    .whereNotContainedIn("identity", values);
        } else {
            query.whereEqualTo("isEnabled", true)
                    .whereContainedIn("identity", values);
        }
        return query;
    }





    /**
     * Posts LOADED once the per-card app queries have been started. It posts LOADED and FINISHED
     * again only after every one of them succeeds. A failing query instead posts ERROR from
     * findAsync or populateData.
     */
    public void syncHomescreen() throws ParseException {

        Log.i("WearHQ", "Homescreen sync with Parse started");
        ParseQuery<ParseObject> query = setUpQueryCards();

        findAsync(query).continueWithTask(
                new Continuation<List<ParseObject>, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<List<ParseObject>> task) throws Exception {
                        // Start one task per card that contains apps

                        ArrayList<Task<Void>> tasks = new ArrayList<Task<Void>>();
                        // Advances for every card, not only those with apps, so it equals the
                        // card's index in mHomescreenElements.
                        int position = 0;
                        // This is the same list object findAsync reordered in place, so its order
                        // matches mHomescreenElements.
                        for (ParseObject result : task.getResult()) {
                            // Query the apps belonging to this card
                            if (result.getBoolean("contains_apps")) {
                                ParseQuery query = ParseQuery.getQuery("AndroidWearApp");
                                query.whereEqualTo("home_screen_element_id", result.getObjectId());

                                tasks.add(populateData(query, position));
                            }
                            position++;

                        }

                        BusProvider.getInstance().post(new HomeLoader(HomeLoader.DataState.LOADED, false));
                        // Aggregate the Tasks into one Task
                        return Task.whenAll(tasks);
                    }
                }).onSuccess(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> objectTask) throws Exception {
                BusProvider.getInstance().post(new HomeLoader(HomeLoader.DataState.LOADED, false));
                BusProvider.getInstance().post(new HomeLoader(HomeLoader.DataState.FINISHED, false));
                return null;
            }
        });

    }

    /**
     * Wraps the callback-based findInBackground in a Bolts Task through a TaskCompletionSource, so
     * syncHomescreen can chain continuations. The task completes with the reordered list or fails
     * with the ParseException.
     */
    public Task<List<ParseObject>> findAsync(ParseQuery<ParseObject> obj) {
        final Task<List<ParseObject>>.TaskCompletionSource tcs = Task.create();
        obj.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> parseObjects, ParseException e) {
                if (e == null) {
                    Log.d("score", "call findAsync Homescreen elements: " + parseObjects.size() + " found");
                    // Cleared first so a repeated sync replaces the previous cards instead of
                    // appending to them.
                    mHomescreenElements.clear();


                    for (int i = 0; i < parseObjects.size(); i++) {

                        ParseObject element = parseObjects.get(i);
                        HomescreenEntity2 entity = new HomescreenEntity2();
                        entity.populateDataNew(element);
                        mHomescreenElements.add(entity);
                    }

                    // On a first sync there is no saved order yet, so the fetched cards are handed
                    // to CardSettings before shuffleCards reads the order list again.
                    if (cardSettings.getShuffleList().size() == 0){
                        cardSettings.allCards(mHomescreenElements);
                    }
                    // Must run before setResult, because the continuation relies on positions that
                    // only line up with mHomescreenElements after this reorder.
                    shuffleCards(parseObjects);
                    tcs.setResult(parseObjects);
                } else {
                    tcs.setError(e);
                    BusProvider.getInstance().post(new HomeLoader(HomeLoader.DataState.ERROR, false));
                    Log.d("score", "Error: " + e.getMessage());
                }
            }
        });
        return tcs.getTask();
    }

    /**
     * Only identity and the type from CardTypeConverter are filled. Every other field keeps its
     * default, including a null data list and isOffline false.
     */
    private HomescreenEntity2 buildOfflineEntity(ParseObject parseObject) {
        HomescreenEntity2 entity = new HomescreenEntity2();



        entity.identity = parseObject.getString("identity");
        entity.setType(CardTypeConverter.getType(entity.getIdentity()));

        return entity;
    }


    /**
     * Rebuilds both lists in the saved order. Cards whose identity is not in the order list are
     * dropped, and an empty order list leaves both lists empty. Example: order [b, a] with
     * elements [a, b] yields [b, a].
     */
    private void shuffleCards(List<ParseObject> parseObjects) {
        ArrayList<String> orderList = cardSettings.getShuffleList();
        List<ParseObject> parseObjectsOut;
        ArrayList<HomescreenEntity2> homescreenEntityListOut;

        /*----Adds the offline cards to synced cards from PARSE
        * First checks if the current shuffle lists contains the offline card
        * If so creates a ParseObject and builds a homescreenentity
        * ----*/

        for (String identifier : orderList  ) {
            // Each offline card is appended to both lists in the same step, so index j still
            // describes the same card in parseObjects and mHomescreenElements.
            if (checkIfCardIsOffline(identifier)) {
                ParseObject parseObject =  createOfflineElement(identifier);
                parseObjects.add(parseObject);

                HomescreenEntity2 element = buildOfflineEntity(parseObject);

                mHomescreenElements.add(element);
            }
            }

        /*---- Builds again the entity and parseobject lists in correct order----- */
        parseObjectsOut= new ArrayList<ParseObject>();
        homescreenEntityListOut = new ArrayList<HomescreenEntity2>();


        for (int i = 0; i < orderList.size(); i++) {
            for (int j = 0; j < mHomescreenElements.size(); j++) {

                // The first match wins. An identity listed twice in the order list puts the same
                // card in the output twice.
                if (mHomescreenElements.get(j).getIdentity().compareTo(orderList.get(i)) == 0) {
                    homescreenEntityListOut.add(mHomescreenElements.get(j));
                    // Reuses index j, which is valid only because the two lists are still parallel
                    // at this point.
                    parseObjectsOut.add(parseObjects.get(j));
                    break;
                }
            }
        }

        parseObjects.clear();
        parseObjects.addAll(parseObjectsOut);
        mHomescreenElements.clear();
        mHomescreenElements.addAll(homescreenEntityListOut);


    }


    /**
     * contains_apps false keeps syncHomescreen from querying apps for this card. isOffline is
     * stored as a string, and populateDataNew treats it as set whenever it is non-null.
     */
    private ParseObject createOfflineElement(String identifier) {
        ParseObject parseObject = ParseObject.create("Homescreen_Cards");
        parseObject.put("isOffline", "true");
        parseObject.put("contains_apps", false);
        parseObject.put("identity", identifier);
        parseObject.put("type", CardTypeConverter.getType(identifier));
        return parseObject;
    }

    /**
     * Linear scan of the offline deck by exact string equality; the deck is fetched again on every
     * call.
     */
    private boolean checkIfCardIsOffline(String identifier) {
        ArrayList<String> list = cardSettings.showMeYourEntireOfflineDeck();
        for (String temp: list) {
            if (temp.compareTo(identifier) == 0){
                return true;
            }
        }
        return false;

    }


    /**
     * position must be the card's index in mHomescreenElements. The card's app list is cleared and
     * refilled with one WearApp per result. The task then completes with null, or fails with the
     * ParseException.
     */
    public Task<Void> populateData(ParseQuery<ParseObject> query, final int position){
        final Task<Void>.TaskCompletionSource tcs = Task.create();
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> parseObjects, ParseException e) {
                if (e == null) {
                    Log.d("score", "call populateData for each Homescreen element: " + parseObjects.size() + " found");

                    mHomescreenElements.get(position).getData().clear();

                    for (int i = 0; i < parseObjects.size(); i++) {
                        WearApp app = new WearApp(parseObjects.get(i));
                        mHomescreenElements.get(position).getData().add(app);

                    }

                    tcs.setResult(null);

                } else {
                    tcs.setError(e);
                    BusProvider.getInstance().post(new HomeLoader(HomeLoader.DataState.ERROR,false));
                    Log.d("score", "Error: " + e.getMessage());
                }
            }
        });

        return tcs.getTask();
    }

}
