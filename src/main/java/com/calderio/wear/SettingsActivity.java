/*
 * Shows one switch for new-apps notifications that starts from the stored setting. On each change
 * it stores the new value, then schedules or stops the notification updater to match.
 */
package com.calderio.wear;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import com.calderio.wear.apps.R;
import com.calderio.wear.notification.Notifications;

/**
 * The new-apps notification switch ("newAppsNotificationKey", on by default). Switching it
 * schedules or cancels the daily check, as AutoStart does.
 */
public class SettingsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");

        SwitchCompat newApps = (SwitchCompat) findViewById(R.id.settings_new_apps_switch);
        // Checked before the listener is attached, so setting the initial state neither writes the
        // preference nor reschedules anything.
        newApps.setChecked(Notifications.getNotificationStatus(this, true));
        newApps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean enabled) {
                // apply() writes in the background; the scheduling below does not wait for it.
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit()
                        .putBoolean("newAppsNotificationKey", enabled).apply();
                if (enabled) {
                    Notifications.scheduleNotificationUpdater(SettingsActivity.this, 11, -1);
                } else {
                    Notifications.stopNotificationUpdater(SettingsActivity.this);
                }
            }
        });
    }
}
