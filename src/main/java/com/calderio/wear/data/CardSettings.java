/*
 * Keeps the user's ordered list of homescreen card identifiers in shared preferences, as one JSON
 * string under a single key. Each edit reads the whole list, changes it in memory and writes it
 * all back. The offline card identifiers come from CardTypeConverter.
 */
package com.calderio.wear.data;

import android.content.Context;

import com.calderio.wear.cardhelper.CardTypeConverter;
import com.calderio.wear.util.WearUtilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardSettings {

    Context context;
    private static final String CARD_SHUFFLE_KEY = "cardShuffleList";

    public CardSettings(Context context) {
        this.context = context;
    }

    /**
     * Replaces the stored list with the addable offline cards first, then each element's identity
     * in the given order. Duplicates are kept.
     */
    public void allCards(ArrayList<HomescreenEntity2> mHomescreenElements) {
        ArrayList<String> list = new ArrayList<>();

        for (String identifier : showMeOnlyOfflineCardsThatUserCanAdd()) {
            list.add(identifier);
        }

        for (HomescreenEntity2 entity : mHomescreenElements) {
            list.add(entity.getIdentity());
        }

        saveShuffleList(list);
    }

    public ArrayList<String> getShuffleList() {

        // An absent key yields null. deserialize then returns null, and the check below turns that
        // into an empty list.
        String data = WearUtilities.getSharedPrefsString(context, CARD_SHUFFLE_KEY, null);

        ArrayList<String> activatedCardsById = deserialize(data);

        if (activatedCardsById == null) {
            activatedCardsById = new ArrayList<>();
        }

        return activatedCardsById;
    }

    public void saveShuffleList(ArrayList<String> shuffleList) {

        String data = serialize(shuffleList);

        WearUtilities.writeToSharedPrefs(context, CARD_SHUFFLE_KEY, data);

    }

    public ArrayList<String> showMeOnlyOfflineCardsThatUserCanAdd() {

        ArrayList<String> offlineCardsList = new ArrayList<>();

        // Only wear_info is offered here. do_you_like and show_us_some_love appear only in the full
        // deck below.
        offlineCardsList.add(CardTypeConverter.getStringType(CardTypeConverter.CARD_TYPE_WEAR_INFO));

        return offlineCardsList;
    }


    public ArrayList<String> showMeYourEntireOfflineDeck() {

        ArrayList<String> offlineCardsList = new ArrayList<>();

        offlineCardsList.add(CardTypeConverter.getStringType(CardTypeConverter.CARD_TYPE_WEAR_INFO));
        offlineCardsList.add(CardTypeConverter.getStringType(CardTypeConverter.CARD_TYPE_DO_YOU_LIKE));
        offlineCardsList.add(CardTypeConverter.getStringType(CardTypeConverter.CARD_TYPE_SHOW_US_SOME_LOVE));

        return offlineCardsList;
    }

    /**
     * A negative position appends. Otherwise the identifier is inserted and later entries shift,
     * so [a, b] with c at 1 becomes [a, c, b]. A position past the size throws
     * IndexOutOfBoundsException and nothing is saved.
     */
    public void addCardByIdentifier(String identifier, int position) {

        ArrayList<String> list = getShuffleList();

        if (position < 0) {
            list.add(identifier);
        } else {
            list.add(position, identifier);
        }

        saveShuffleList(list);
    }

    public void removeCardByIdentifier(String identifier) {

        ArrayList<String> list = getShuffleList();

        int i = -1;

        // When an identifier occurs more than once, the last match is the one removed. An absent
        // identifier removes nothing.
        for (int j = 0; j < list.size(); j++) {
            // compareTo returns 0 only for equal strings. A null stored entry or a null identifier
            // throws here.
            if (list.get(j).compareTo(identifier) == 0) {
                i = j;
            }
        }

        if (i >= 0) {
            list.remove(i);
        }

        // The list is written back even when nothing was removed.
        saveShuffleList(list);

    }

    /**
     * Swaps one identifier for another in place, so [a, b, c] with b switched to d becomes [a, d,
     * c]. When the old identifier appears more than once, the last match is the one replaced.
     */
    public void switchCards(String oldIdentifier, String newIdentifier) {

        ArrayList<String> list = getShuffleList();

        int i = -1;

        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).compareTo(oldIdentifier) == 0) {
                i = j;
            }
        }

        // Removing and inserting at the same index keeps the new card in the old card's position.
        // An absent old card leaves the list as it is.
        if (i >= 0) {
            list.remove(i);
            list.add(i, newIdentifier);
        }

        saveShuffleList(list);
    }

    public static String serialize(List<String> activatedCardsByIdList) {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(activatedCardsByIdList);
    }

    public static ArrayList<String> deserialize(String data) {
        Gson gson = new GsonBuilder().create();
        Type collectionType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(data, collectionType);
    }
}
