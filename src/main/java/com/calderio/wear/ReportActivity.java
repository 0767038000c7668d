/*
 * Shows a form for reporting a problem with one app and sends it to Parse. onCreate reads the
 * app's id, title and package from the intent extras. It puts the title in the action bar and
 * fills the cause spinner from the report_options array. Pressing submit builds a Report object
 * from those extras, the optional free text and the chosen cause, and saves it in the background.
 * The save callback then either closes the screen or enables the button again.
 */
package com.calderio.wear;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.calderio.wear.apps.R;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ReportActivity extends Activity implements View.OnClickListener {
    private Spinner mCategorySpinner;
    private Button mSubmit;
    private ProgressBar mProgressBar;
    private EditText mContent;
    private int app_id;
    private String package_name;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_activity);


        // The launching intent must carry extras; app_title and app_package may be absent, in
        // which case they come back null.
        final Bundle extras = getIntent().getExtras();

        // getInt yields 0 when app_id is missing, and onClick reads 0 as no id.
        app_id = extras.getInt("app_id");
        final String app_title = extras.getString("app_title");
        package_name = extras.getString("app_package");

        // set title
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(app_title);
        }

        mCategorySpinner = (Spinner) findViewById(R.id.report_cause);

        mSubmit = (Button) findViewById(R.id.report_submit_btn);
        mSubmit.setOnClickListener(this);

        mProgressBar = (ProgressBar) findViewById(R.id.report_progress);
        mContent = (EditText) findViewById(R.id.report_content);

        // The adapter and onClick both read report_options, so a spinner position indexes the same
        // text in both.
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.report_options));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setAdapter(spinnerArrayAdapter);

    }

    @Override
    protected void onDestroy() {
        // Cancels any queued or showing alert messages so none is left pending for this finished
        // activity.
        Crouton.cancelAllCroutons();
        super.onDestroy();
    }

    @Override
    public void onClick(final View v) {

        if (v.getId() == R.id.report_submit_btn) {

            mProgressBar.setVisibility(View.VISIBLE);
            // One report at a time: the button comes back only when the save fails.
            mSubmit.setEnabled(false);

            final String[] cause = getResources().getStringArray(R.array.report_options);

            final ParseObject report = new ParseObject("Report");
            report.put("app", "Apps for Wear");
            // Blank extras are left out of the report rather than stored as empty fields.
            if (package_name != null && package_name.length() > 0) {
                report.put("app_package", package_name);
            }

            if (app_id > 0) {
                report.put("app_id", app_id);
            }
            if (mContent.getText() != null && mContent.getText().toString().length() > 0) {
                report.put("content", mContent.getText().toString());
            }
            // Example: with the third option selected, position 2 picks cause[2], the same string
            // the spinner shows.
            report.put("cause", cause[mCategorySpinner.getSelectedItemPosition()]);

            // The callback runs on success and on failure alike. On success the screen closes
            // with RESULT_OK; on failure it stays open with the report, says so, and can send again.
            report.saveInBackground(new SaveCallback() {
                @Override
                public void done(final ParseException e) {
                    // Hidden on both outcomes, before the branch.
                    mProgressBar.setVisibility(View.INVISIBLE);
                    if (e != null) {
                        mSubmit.setEnabled(true);
                        Crouton.makeText(ReportActivity.this, "Could not send the report. Slow connection?", Style.ALERT).show();
                        return;
                    }

                    setResult(RESULT_OK);

                    ReportActivity.this.finish();
                }
            });

        }
    }

}
