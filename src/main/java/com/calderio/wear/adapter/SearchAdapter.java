/*
 * Lists search results as rows with an image, a cleaned-up title and a description. The list
 * starts empty and is replaced as a whole by refreshData, and each change is followed by a full
 * redraw. A tap anywhere on a row reads the position stored in the container's tag and posts an
 * INSTALL AppSelectedEvent on the event bus. When registered on the bus, certain DataLoader states
 * also trigger a redraw.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.listener.AppSelectedEvent;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.DataLoader;
import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.AppsViewHolder>
        implements View.OnClickListener {
    /**
     * Empty until refreshData is called, so getItemCount returns zero at first.
     */
    private ArrayList<WearApp> mList = new ArrayList();

    private final Context mContext;

    public SearchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public AppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_row_search, viewGroup, false);
        return new AppsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppsViewHolder appsViewHolder, int i) {

        WearApp wearApp = getItem(i);

        String title = wearApp.getTitle();
        // Same suffix stripping as the home list: "Clock for Android Wear" becomes "Clock " with
        // the trailing space kept.
        String name = title.replace("- Android Wear", "").replace("for Android Wear", "");
        appsViewHolder.title.setText(name);
        appsViewHolder.content.setText(wearApp.getDescription());

        // The whole row is the click target, and its tag is reset on every bind because holders
        // are recycled.
        appsViewHolder.container.setTag(i);
        appsViewHolder.container.setOnClickListener(this);


        String url = wearApp.getImagePath();

        Glide.with(mContext).load(url)
                .placeholder(R.drawable.accessories_placeholder_listview)
                .crossFade()
                .into(appsViewHolder.image);

    }

    public void refreshData(ArrayList<WearApp> wearApps) {
        // Stores the given list itself, not a copy, so a null argument would make getItemCount
        // fail.
        mList = wearApps;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mList.size();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.list_row_search_container) {
            // The tag holds the row position from the last bind, which onClick uses to find the
            // app.
            int index = (Integer) v.getTag();
            WearApp wearApp = getItem(index);
            BusProvider.getInstance().post(new AppSelectedEvent(wearApp, AppSelectedEvent.TYPE.INSTALL, index));

        }
    }

    public WearApp getItem(int position) {
        return mList.get(position);
    }

    @Subscribe
    public void refresh(DataLoader dataLoader) {
        // Only sync finished, filter changed or cache loaded states cause a redraw; any other
        // state is ignored. The redraw shows the current list, which only refreshData replaces.
        if (dataLoader.dataState == DataLoader.DataState.FINISHED_APPS_SYNC
                || dataLoader.dataState == DataLoader.DataState.FILTER_CHANGED
                || dataLoader.dataState == DataLoader.DataState.FINISHED_CACHE_LOADED) {
            notifyDataSetChanged();
        }
    }

    /**
     * The constructor fills all four fields through ButterKnife before onBindViewHolder uses them.
     */
    public static class AppsViewHolder extends RecyclerView.ViewHolder {

        public AppsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


        public ImageView image;

        public TextView title;

        public TextView content;

        public RelativeLayout container;

    }
}
