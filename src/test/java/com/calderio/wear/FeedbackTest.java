/*
 * Tests that the feedback screens store what the user entered in the backend, and that the rate
 * and donate menu items open store pages. Saved reports are checked by reading the rows back
 * through the backend's REST interface with the client keys. Suggestions are checked by counting
 * matching rows before and after a choice. Store links are checked through the intent the app
 * asked to start.
 */
package com.calderio.wear;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.calderio.wear.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends FreshApp {

    /** Rows of a backend class matching a JSON where clause, read over HTTP as any client could. */
    private static String rows(String className, String where) throws Exception {
        // The where clause is JSON, so its quotes and braces are URL-encoded. The raw response
        // body is returned, and callers match substrings in it instead of parsing it.
        URL url = new URL("http://127.0.0.1:1337/parse/classes/" + className + "?where="
                + URLEncoder.encode(where, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("X-Parse-Application-Id", "wearAppsLocal");
        connection.setRequestProperty("X-Parse-Client-Key", "wearAppsClientKey");
        // A non-success HTTP status makes getInputStream throw, so the test fails with that
        // exception rather than reading an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void reportSavesTheChosenCauseAndText() throws Exception {
        // The nanoTime suffix makes the content unique, so the content query below finds only this
        // run's row even when earlier runs left reports in the backend.
        String text = "Opens the wrong page " + System.nanoTime();
        Intent intent = new Intent().putExtra("app_id", 7).putExtra("app_title", "Run Tracker")
                .putExtra("app_package", "com.example.runtracker");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ((Spinner) report.findViewById(R.id.report_cause)).setSelection(2);
        ((EditText) report.findViewById(R.id.report_content)).setText(text);
        report.findViewById(R.id.report_submit_btn).performClick();
        // The backend is read only once the activity is finishing. The test takes that as the end
        // of the submit, so the read follows the save.
        Waits.until(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        String saved = rows("Report", "{\"content\":\"" + text + "\"}");
        // The whole body is passed as the failure message, so a failed check shows the stored row.
        assertTrue(saved, saved.contains("\"cause\":\"Broken link\""));
        assertTrue(saved.contains("\"app_package\":\"com.example.runtracker\""));
        assertTrue(saved.contains("\"app_id\":7"));
    }

    @Test
    public void suggestionIsSavedForAChoiceButNotForEntryZero() throws Exception {
        String marker = "{\"type\":\"Watch face\"}";
        // Splitting on "objectId" gives one more piece than there are matching rows: an empty
        // result gives 1 and two rows give 3. The count is only compared with later counts, so the
        // offset cancels out.
        int before = rows("NewApp", marker).split("objectId").length;
        SubmitAppActivity submit = Robolectric.buildActivity(SubmitAppActivity.class).setup().get();
        Spinner spinner = (Spinner) submit.findViewById(R.id.newapp_typespinner);
        // The selection listener is called directly below, so the test first waits for it to be
        // set.
        Waits.until(() -> spinner.getOnItemSelectedListener() != null);

        // Entry 0 must not create a row. The pause gives any save time to reach the backend before
        // the count is compared again.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        Waits.settle(500);
        assertEquals(before, rows("NewApp", marker).split("objectId").length);

        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        // Choosing entry 2 must add exactly one row whose type is "Watch face".
        Waits.until(() -> rows("NewApp", marker).split("objectId").length == before + 1);
    }

    @Test
    public void rateAndDonateOpenTheStorePages() throws Exception {
        HomeActivity home = Screens.home();
        Screens.show(home, 5);
        Waits.settle(200);
        shadowOf(home).clickMenuItem(R.id.menu_item_rate);
        // Screens.started takes the next recorded intent, so each assertion sees the one produced
        // by the click just before it.
        assertEquals("https://play.google.com/store/apps/details?id=com.calderio.wear.apps", Screens.started().getDataString());
        shadowOf(home).clickMenuItem(R.id.menu_item_donate);
        assertEquals("https://play.google.com/store/apps/details?id=com.calderio.please.donate.now", Screens.started().getDataString());
    }
}
