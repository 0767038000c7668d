/*
 * Holds an ordered list of titled items for spinners, where header items show but cannot be
 * picked. addItem and clear change the list and notify the spinner. The closed view and the
 * drop-down both bind through row, using the platform's one-line spinner layouts.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderio.wear.apps.R;

import java.util.ArrayList;

/**
 * The spinners' adapter: each row shows its item's title.
 */
public class SpinnerAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Insertion order is row order; a position indexes this list and also serves as the item id.
     */
    private final ArrayList<Item> items = new ArrayList<Item>();

    private static class Item {
        final String title;
        final boolean isHeader;

        Item(String title, boolean isHeader) {
            this.title = title;
            this.isHeader = isHeader;
        }
    }

    public SpinnerAdapter(boolean topLevel, Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(String tag, String title, boolean isHeader, int color) {
        items.add(new Item(title, isHeader));
        notifyDataSetChanged();
    }

    public String getTitle(int position) {
        // An out-of-range position gives an empty title instead of throwing, e.g. position 3 of a
        // three-item list gives "".
        return position >= 0 && position < items.size() ? items.get(position).title : "";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers report disabled, so the drop-down does not let them be selected.
        return !items.get(position).isHeader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View row(int position, View convertView, ViewGroup parent, int layout) {
        // Both platform layouts have a TextView as their root, so the cast holds for new and
        // recycled views alike.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        view.setText(getTitle(position));
        // Set on each bind so recycled views get the colour too.
        view.setTextColor(view.getResources().getColor(R.color.new_gray_dark));
        return view;
    }
}
