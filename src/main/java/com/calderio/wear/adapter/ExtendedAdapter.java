/*
 * Binds ApplicationData items to manager rows, recycling row views, and formats byte counts as
 * megabytes. The formatter is public and static so other screens show sizes the same way.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.ApplicationData;

import java.util.ArrayList;

/**
 * Rows of the Manager page: icon (when one was loaded), name, package and sizes.
 */
public class ExtendedAdapter extends ArrayAdapter<ApplicationData> {

    public ExtendedAdapter(Context context, ArrayList<ApplicationData> applicationList) {
        super(context, R.layout.list_row_manager, applicationList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's content, so every field below is set on
        // each call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_row_manager, parent, false);
        ApplicationData app = getItem(position);
        ImageView icon = (ImageView) row.findViewById(R.id.manager_row_icon);
        // Any non-Drawable icon, null included, falls back to the launcher icon, which also
        // replaces an icon left in a recycled row.
        if (app.icon instanceof Drawable) {
            icon.setImageDrawable((Drawable) app.icon);
        } else {
            icon.setImageResource(R.drawable.ic_launcher);
        }
        ((TextView) row.findViewById(R.id.manager_row_name)).setText(app.name);
        ((TextView) row.findViewById(R.id.manager_row_package)).setText(app.packageName);
        ((TextView) row.findViewById(R.id.manager_row_sizes)).setText(sizes(app.codeSize, app.dataSize));
        return row;
    }

    /**
     * "Code 1.5 Mb, data 0.3 Mb" from byte counts.
     */
    public static String sizes(long codeSize, long dataSize) {
        // 1048576 is 2^20 bytes per Mb, so 1572864 bytes gives 1.5; Locale.US keeps a dot as the
        // decimal mark on any device.
        return String.format(java.util.Locale.US, "Code %.1f Mb, data %.1f Mb",
                codeSize / 1048576f, dataSize / 1048576f);
    }
}
