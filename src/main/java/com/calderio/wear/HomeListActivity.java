/*
 * Shows one home card's apps: the card arrives as a serialized extra, names the toolbar and is
 * handed whole to the list adapter, which decides the rows.
 */
package com.calderio.wear;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.calderio.wear.adapter.HomeListAdapter;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;

/**
 * Lists the apps of one home card ("homescreen_element"), titled with the card's title.
 */
public class HomeListActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_list);
        // The extra must be present and hold a HomescreenEntity2; the title and the adapter both
        // read from this one object.
        HomescreenEntity2 entity = (HomescreenEntity2) getIntent().getSerializableExtra("homescreen_element");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(entity.getTitle());

        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        // A single vertical column of rows.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new HomeListAdapter(this, entity));
    }
}
