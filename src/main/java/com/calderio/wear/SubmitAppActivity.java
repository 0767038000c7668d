/*
 * Lets the user suggest a new app by picking its type from a spinner filled from the
 * newapp_options array. Choosing any entry after the first saves a NewApp object with that type to
 * Parse in the background. It also schedules the screen to close with RESULT_OK ten seconds later.
 * A failed save cancels that close, enables the spinner again and shows an alert.
 */
package com.calderio.wear;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.calderio.wear.apps.R;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class SubmitAppActivity extends Activity {
    private Spinner mSpinner;
    private ProgressBar mProgress;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newapp_activity);

        // set title
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Submit New App");
        }

        mSpinner = (Spinner) findViewById(R.id.newapp_typespinner);
        mProgress = (ProgressBar) findViewById(R.id.newapp_progress);

        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.newapp_options));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerArrayAdapter);

        // Attaches the listener later, from the view's message queue, rather than inside onCreate.
        mSpinner.post(addListener);

    }

    /**
     * Installs the selection listener; each selection past position 0 starts one submission.
     */
    private final Runnable addListener = new Runnable() {
        public void run() {
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> adapter, final View view, final int position, final long id) {
                    // Position 0 never submits, so a selection of the first entry sends nothing;
                    // choosing the second entry sends types[1].
                    if (position > 0) {

                        // Same array as the adapter, so position indexes the shown text.
                        final String[] types = getResources().getStringArray(R.array.newapp_options);
                        mProgress.setVisibility(View.VISIBLE);
                        // One suggestion at a time: the spinner comes back only when the save fails.
                        mSpinner.setEnabled(false);

                        // Created here on the UI thread, so finishLater runs there, and
                        // removeCallbacks on this same handler can cancel it.
                        final Handler handler = new Handler();
                        final Runnable finishLater = new Runnable() {
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        };

                        final ParseObject newapp = new ParseObject("NewApp");
                        newapp.put("type", types[position]);
                        newapp.put("app", "Apps for Wear");
                        // The save is not awaited. A failed save keeps the screen open and says so.
                        newapp.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(final ParseException e) {
                                if (e != null) {
                                    // Cancels the pending close, so the user stays on the screen
                                    // and can pick again.
                                    handler.removeCallbacks(finishLater);
                                    mProgress.setVisibility(View.INVISIBLE);
                                    mSpinner.setEnabled(true);
                                    Crouton.makeText(SubmitAppActivity.this, "Could not send the suggestion. Slow connection?", Style.ALERT).show();
                                }
                            }
                        });

                        // The screen closes after a fixed 10 * 1000 = 10000 ms with RESULT_OK,
                        // unless the save has failed by then.
                        handler.postDelayed(finishLater, 10 * 1000);

                    }
                }

                @Override
                public void onNothingSelected(final AdapterView<?> adapter) {
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Clears queued alerts so none is shown for a finished activity.
        Crouton.cancelAllCroutons();
        super.onDestroy();
    }
}
