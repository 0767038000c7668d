/*
 * Builds the list of cards the user can still add and applies the one picked. onCreate fills the
 * shared cards list in two steps: offline cards first, synchronously, then enabled backend cards
 * appended when the Parse query returns. Each step leaves out identities already in the saved
 * shuffle list. The adapter wraps that same list, so notifying it is enough to show the appended
 * cards. A pick arrives as an Otto event only between onResume and onPause; it updates
 * CardSettings and closes the screen.
 */
package com.calderio.wear;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.calderio.wear.adapter.CardSelectionAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.cardhelper.CardTypeConverter;
import com.calderio.wear.data.CardSettings;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cards the user can add (enabled backend cards and offline cards not yet in the saved
 * order). A pick replaces the card "extra" at "switchPosition", or is added at the end when
 * switchPosition is -1.
 */
public class CardSelectionActivity extends ActionBarActivity {

    private CardSettings cardSettings;
    private String cardToReplace;
    /**
     * -1 when the extra is absent; later code only checks whether it is -1.
     */
    private int switchPosition;
    /**
     * Shared with the adapter and only ever appended to here, so the adapter sees every addition.
     */
    private final ArrayList<HomescreenEntity2> cards = new ArrayList<HomescreenEntity2>();
    private CardSelectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_selection);
        cardSettings = new CardSettings(this);
        cardToReplace = getIntent().getStringExtra("extra");
        switchPosition = getIntent().getIntExtra("switchPosition", -1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Choose a card");

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CardSelectionAdapter(cards, this);
        list.setAdapter(adapter);

        // Read once and used by both the offline filter and the backend query, so both leave out
        // the same saved identities.
        final ArrayList<String> saved = cardSettings.getShuffleList();
        for (String identity : cardSettings.showMeOnlyOfflineCardsThatUserCanAdd()) {
            if (!saved.contains(identity)) {
                HomescreenEntity2 offline = new HomescreenEntity2();
                offline.identity = identity;
                // An offline card carries only its identity and the type derived from it.
                offline.setType(CardTypeConverter.getType(identity));
                cards.add(offline);
            }
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Homescreen_Cards");
        query.whereEqualTo("isEnabled", true).whereNotContainedIn("identity", saved);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                if (e == null) {
                    for (ParseObject object : objects) {
                        HomescreenEntity2 card = new HomescreenEntity2();
                        card.populateDataNew(object);
                        cards.add(card);
                    }
                }
                // Runs on failure too; then no backend card is added and only the offline ones
                // stay listed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground, so a pick posted after onPause reaches no
        // handler here.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        BusProvider.getInstance().unregister(this);
        super.onPause();
    }

    /**
     * The "More" cards post their tapped view, tagged with the card.
     */
    @Subscribe
    public void onCardChosen(View view) {
        // The posted view's tag must be the card's entity, or this cast fails.
        HomescreenEntity2 chosen = (HomescreenEntity2) view.getTag();
        if (switchPosition == -1) {
            cardSettings.addCardByIdentifier(chosen.getIdentity(), -1);
        } else {
            // Replacement is keyed by the identity in cardToReplace; the position value itself is
            // not passed on.
            cardSettings.switchCards(cardToReplace, chosen.getIdentity());
        }
        finish();
    }
}
