/*
 * Decodes one app's data from a JSON extra with Gson and fills three text views with its name,
 * package and sizes. Sizes use the same formatter as the manager rows, so both screens show them
 * alike.
 */
package com.calderio.wear;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.calderio.wear.adapter.ExtendedAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.ApplicationData;
import com.google.gson.Gson;

/**
 * Shows one watch app's name, package and sizes, from the extra "data" (an ApplicationData as
 * JSON).
 */
public class DetailsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // The extra must hold JSON for an ApplicationData; every text set below comes straight
        // from this decoded object.
        ApplicationData app = new Gson().fromJson(getIntent().getStringExtra("data"), ApplicationData.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("App details");

        ((TextView) findViewById(R.id.details_name)).setText(app.name);
        ((TextView) findViewById(R.id.details_package)).setText(app.packageName);
        ((TextView) findViewById(R.id.details_sizes)).setText(ExtendedAdapter.sizes(app.codeSize, app.dataSize));
    }
}
