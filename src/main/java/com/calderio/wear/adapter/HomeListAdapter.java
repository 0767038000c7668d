/*
 * Shows the apps of one home screen entity as rows. Each row has a cleaned-up title, description,
 * rating, category, price, an Install or Open label and an image loaded with Glide. The entity's
 * app list is copied into a local list once, in the constructor, so later changes to the entity's
 * list do not show here. A tap on the install button reads the row position stored in the button's
 * tag and posts an INSTALL AppSelectedEvent for that app on the event bus.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.listener.AppSelectedEvent;
import com.calderio.wear.listener.BusProvider;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.AppsViewHolder> implements View.OnClickListener {
    private final Context mContext;
    private PrettyTime prettyTime;
    /**
     * A snapshot of the entity's apps taken at construction; getItem and getItemCount read only
     * this list.
     */
    private ArrayList<WearApp> mData;


    public HomeListAdapter(final Context context, HomescreenEntity2 entity) {
        mContext = context;

        prettyTime = new PrettyTime(new Locale("en"));
        mData = new ArrayList<>();


        BusProvider.getInstance().register(this);
        // Copies the apps one by one, so the adapter keeps its own list even if the entity's list
        // is later changed.
        for (int i = 0; i < entity.getData().size(); i++) {
            WearApp wearApp = entity.getData().get(i);
            mData.add(wearApp);
        }
        notifyDataSetChanged();

    }

    @Override
    public AppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_row_apps_yellow, viewGroup, false);
        return new AppsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AppsViewHolder appsViewHolder, int i) {
        WearApp wearApp = getItem(i);

        String title = wearApp.getTitle();
        // Strips the store suffixes from the title, so "Clock - Android Wear" becomes "Clock "
        // with the trailing space kept.
        String name = title.replace("- Android Wear", "").replace("for Android Wear", "");
        appsViewHolder.title.setText(name);
        appsViewHolder.content.setText(wearApp.getDescription());
        appsViewHolder.rating_bar.setRating(wearApp.getRating());
        appsViewHolder.category.setText(wearApp.getCategory());

        float price = wearApp.getPrice();

        // A price of 1.99 shows as "1.99$"; zero or any negative value shows as "FREE".
        if (price > 0) {
            appsViewHolder.price.setText(String.valueOf(price).concat("$"));
        } else {
            appsViewHolder.price.setText("FREE");
        }

        float rating = wearApp.getRating();
        appsViewHolder.rating_bar.setRating(rating);

        // The button label depends on whether the app is already on the device: "Open" if it is,
        // "Install" if not.
        if (wearApp.isInstalled()) {
            appsViewHolder.install.setText("Open");
        } else {
            appsViewHolder.install.setText("Install");
        }

        appsViewHolder.install_ripple.setOnClickListener(this);
        // Holders are recycled, so the tag is reset on every bind to keep onClick pointing at the
        // row now shown.
        appsViewHolder.install.setTag(i);


        String url = wearApp.getImagePath();

        // Shows the placeholder until the image arrives, then cross-fades the loaded image in.
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.accessories_placeholder_listview)
                .crossFade()
                .into(appsViewHolder.image);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public WearApp getItem(int position) {
        return mData.get(position);
    }


    @Override
    public void onClick(View v) {
        // Only clicks on the install button are handled; its tag holds the adapter position stored
        // during binding.
        if (v.getId() == R.id.list_row_app_action_install) {
            int index = (Integer) v.getTag();
            WearApp wearApp = getItem(index);
            BusProvider.getInstance().post(new AppSelectedEvent(wearApp, AppSelectedEvent.TYPE.INSTALL, index));

        }
    }


    /**
     * Its fields are filled by ButterKnife.inject from the row layout when the holder is built,
     * and they are only usable after that call.
     */
    public static class AppsViewHolder extends RecyclerView.ViewHolder {


        public AppsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


        public ImageView image;
        public TextView title;
        public TextView timestamp;
        public TextView content;
        public RatingBar rating_bar;

        public TextView category;

        public TextView price;


        public Button install;

        public MaterialRippleLayout install_ripple;

        public ImageView discuss;
        public ImageView more;

    }

}
