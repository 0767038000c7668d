/*
 * Feeds a staggered-grid RecyclerView with accessory cards read live from the singleton's
 * accessories list, plus an optional full-width header with a category spinner and a filters
 * button. The header's spinner and button and each card's button report user actions by posting
 * events on the shared bus rather than changing data here. The spinner's current index is kept in
 * category_filter, which both restores the selection on rebind and decides whether a selection is
 * a real change. Both getBasicItemCount and getItem read the same list, so the list and the
 * adapter must be changed together, followed by a notify call.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.AccessoriesController;
import com.calderio.wear.data.AccessoriesEntity;
import com.calderio.wear.listener.AccessorySelectedEvent;
import com.calderio.wear.listener.AppSelectedEvent;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.CategorySelectedEvent;
import com.calderio.wear.util.HeaderRecyclerViewAdapterV2;
import com.calderio.wear.util.WearConstants;
import com.calderio.wear.util.WearUtilities;
import com.bumptech.glide.Glide;

public class AccessoriesAdapter extends HeaderRecyclerViewAdapterV2 implements View.OnClickListener {
    /**
     * Both paddings start as dp values and are replaced by their pixel equivalents in the
     * constructor.
     */
    private float large_padding = 8f; 
    private float small_padding = 4f; 
    private final Context mContext;
    private boolean mShowFooter = false;
    private boolean mShowHeader = false;

    private SpinnerAdapter mTopLevelSpinnerAdapter;
    private LayoutInflater mInflater;
    /**
     * Sent with every category and filter event so receivers can tell these apart from other app
     * types.
     */
    private WearConstants.WEAR_APP_TYPE mType = WearConstants.WEAR_APP_TYPE.ACCESSORY;
    /**
     * Index of the spinner entry currently selected; 0 until the user picks another category.
     */
    private int category_filter = 0;

    public AccessoriesAdapter(Context context) {
        this.mContext = context;
        large_padding = WearUtilities.convertDpToPixel(large_padding, mContext);
        small_padding = WearUtilities.convertDpToPixel(small_padding, mContext);
        mInflater = LayoutInflater.from(mContext);

        // One spinner entry is added per element of ACCESSORY_CATEGORIES, in array order, so a
        // spinner position is also an index into that array.
        mTopLevelSpinnerAdapter = new SpinnerAdapter(true, mContext);
        mTopLevelSpinnerAdapter.clear();
        for (int i = 0; i < AccessoriesController.ACCESSORY_CATEGORIES.length; i++) {
            mTopLevelSpinnerAdapter.addItem("", AccessoriesController.ACCESSORY_CATEGORIES[i], false, 0);
        }
    }

    /**
     * Notifying the whole data set is needed because turning the header on or off shifts every
     * row.
     */
    public void setShowHeader(boolean header) {
        mShowHeader = header;
        notifyDataSetChanged();
    }

    @Override
    public boolean useHeader() {
        return mShowHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.ui_accessories_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;

        viewHolder.category.setAdapter(mTopLevelSpinnerAdapter);
        // The stored index is applied before any listener is attached, so restoring it on rebind
        // cannot post an event.
        viewHolder.category.setSelection(category_filter, false);
        // Attaching the listener in a posted Runnable delays it until after the current message;
        // together with the position check, a selection equal to category_filter posts nothing.
        viewHolder.category.post(new Runnable() {
            @Override
            public void run() {
                viewHolder.category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only a real change posts a CategorySelectedEvent. For example, with
                        // category_filter at 0, picking entry 2 posts an event for 2 and stores 2,
                        // and a later rebind selects 2 with no new event.
                        if (position != category_filter) {
                            BusProvider.getInstance().post(new CategorySelectedEvent(position, mType));
                            Log.i("WearHQ", "Spinner ONITEMSELECTED called, position" + position);
                        }
                        category_filter = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
        viewHolder.filters.setOnClickListener(this);

        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        // The header spans every column; the cast assumes the RecyclerView uses a
        // StaggeredGridLayoutManager and throws otherwise.
        layoutParams.setFullSpan(true);
    }

    @Override
    public boolean useFooter() {
        return mShowFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns no holder; useFooter reports mShowFooter, which starts false and is only read in
        // this class.
        return null;
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.ui_accesories_view, parent, false);
        AccessoriesViewHolder viewHolder = new AccessoriesViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // The entity is fetched from the singleton list at bind time, so position must lie within
        // that list's current size.
        AccessoriesEntity entity = getItem(position);
        AccessoriesViewHolder viewHolder = (AccessoriesViewHolder) holder;

        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Cards take a single column, unlike the header.
        layoutParams.setFullSpan(false);


        viewHolder.content.setText(entity.getTitle());
        viewHolder.subtitle.setText(entity.getType());


        String url = entity.getImage();
        // The image is shown only for a non-null, non-empty URL; otherwise it is set GONE, so a
        // recycled holder does not show a stale picture.
        if (url != null && url.length() > 0) {
            viewHolder.image.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.accessories_placeholder_listview)
                    .crossFade()
                    .into(viewHolder.image);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }

        viewHolder.button.setText("More info");
        // The bound position is stored as the tag and read back in onClick to find the entity, so
        // it holds the position as of the last bind.
        viewHolder.button.setTag(position);
        viewHolder.button.setOnClickListener(this);

    }

    @Override
    public int getBasicItemCount() {
        // Reads the list size on every call, so a list change is only seen after the adapter is
        // notified.
        return WearSingleton.getInstance().getAccessoriesController().getAllAccessories().size();
    }

    @Override
    public int getBasicItemType(int position) {
        // Every card uses the same view type, 0.
        return 0;
    }

    public AccessoriesEntity getItem(int position) {
        return WearSingleton.getInstance().getAccessoriesController().getAllAccessories().get(position);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.header_accessories_filters)
        public Button filters;

        @InjectView(R.id.header_accessories_category)
        public Spinner category;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static class AccessoriesViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.ui_full_half_element_title_container)
        public RelativeLayout title_container;

        @InjectView(R.id.ui_full_half_content_subtitle)
        public TextView subtitle;

        @InjectView(R.id.ui_full_half_content_title)
        public TextView content;

        @InjectView(R.id.ui_full_half_content_button_ripple)
        public MaterialRippleLayout button_ripple;

        @InjectView(R.id.ui_full_half_content_button)
        public Button button;

        @InjectView(R.id.ui_full_half_content_image)
        public ImageView image;


        public AccessoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The title container is hidden once, when the holder is created, and nothing in this
            // adapter shows it again.
            title_container.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the clicked view's id. The card button posts an OPEN AccessorySelectedEvent
     * carrying the entity at its tagged position; the filters button posts an OPENFILTERS
     * AppSelectedEvent with no app data and mType. Clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_full_half_content_button) {
            int pos = (Integer) v.getTag();
            AccessoriesEntity data = getItem(pos);

            BusProvider.getInstance().post(new AccessorySelectedEvent(data, AccessorySelectedEvent.TYPE.OPEN, pos));

        } else if (v.getId() == R.id.header_accessories_filters) {
            BusProvider.getInstance().post(new AppSelectedEvent(null, AppSelectedEvent.TYPE.OPENFILTERS, mType, 0));
        }
    }
}
