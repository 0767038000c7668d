/*
 * Half-width card that shows a homescreen entity's title, its first data item's title and image,
 * and a button text, with an options row shown only in edit mode. onSetViewHolder inflates the
 * same half-banner layout as CardShortPreview into this class's own holder, and initialize binds
 * the entity, tagging the card view with the entity itself. Clicks are not handled here: onClick
 * posts the clicked view, whose tag is the entity, to the bus.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.util.WearUtilities;
import com.bumptech.glide.Glide;

public class CardShortPreviewMore extends Card implements View.OnClickListener {

    /**
     * Start as 8 and 4 dp and hold pixels once the constructor has converted them for its context.
     */
    private float large_padding = 8;
    private float small_padding = 4;
    public CardShortPreviewMore(Context context) {
        super(context);

        large_padding = WearUtilities.convertDpToPixel(large_padding, context);
        small_padding = WearUtilities.convertDpToPixel(small_padding, context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup parent) {
        View view = setContentView(R.layout.ui_half_banner_large_image, parent);
        return new HalfElementHolder(view);
    }

    @Override
    public void initialize(HomescreenEntity2 entity, RecyclerView.ViewHolder holder) {
        super.initialize(entity, holder);

        HalfElementHolder half = (HalfElementHolder)holder;


        // The cast requires a StaggeredGridLayoutManager; the card takes one column, with a small
        // left margin and large top, right and bottom margins.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) half.itemView.getLayoutParams();
        layoutParams.setFullSpan(false);
        layoutParams.setMargins((int)small_padding, (int)large_padding, (int)large_padding, (int)large_padding);

        // The dismiss row is hidden on every bind of this card.
        half.textViewDismiss.setVisibility(View.GONE);

        // This image stays only when there is no data (an earlier bind's image load is cancelled).
        // Otherwise Glide replaces it below.
        Glide.clear(half.mImage);
        // Cancelling an earlier bind's image load first keeps a recycled holder from showing the
        // previous card's image; this image stays only when there is no data.
        half.mImage.setImageResource(R.drawable.big_accesory);

        // The flag is read at bind time, so a change in edit mode shows only after the item is
        // bound again.
        if(entity.isInEditMode)
            half.linearLayoutCardOption.setVisibility(View.VISIBLE);
        else
            half.linearLayoutCardOption.setVisibility(View.GONE);

        // Only the card view gets this listener; mBtn and mBtnMore get text and visibility here
        // but no listener.
        half.cardView.setOnClickListener(this);
        half.cardView.setTag(entity);

        half.mTopTitle.setText(entity.getTitle());

        // Only the first data item is used; with null or empty data the more button is hidden and
        // the content reads "-".
        if(entity.getData() != null && entity.getData().size()>0) {
            half.mBtnMore.setVisibility(View.VISIBLE);
            half.mContent.setText(entity.getData().get(0).getTitle());
        }
        else {
            half.mBtnMore.setVisibility(View.GONE);
            half.mContent.setText("-");
        }

        half.mSubtitle.setVisibility(View.GONE);

        half.mBtn.setText(entity.getButton_text());

        // With data, Glide replaces the image set above, showing the placeholder while loading.
        if(entity.getData() != null && entity.getData().size()>0) {
            String image_url = entity.getData().get(0).getImagePath();
            Glide.with(getContext())
                    .load(image_url)
                    .placeholder(R.drawable.accessories_placeholder_listview)
                    .crossFade()
                    .into(half.mImage);
        }
    }

    @Override
    public void onClick(View v) {
       // The view itself is the posted object, so a subscriber receives a View and can take the
       // entity from the card view's tag.
       BusProvider.getInstance().post(v);
    }

    @Override
    public void onDestroy(RecyclerView.ViewHolder holder) {
        // Only the base teardown runs; the card view keeps this listener.
        super.onDestroy(holder);
    }

    /**
     * The layout is the same as CardShortPreview's, so it must contain the ids of both holders;
     * the constructor injects all ten fields from itemView.
     */
    public static class HalfElementHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.textViewDismiss)
        public LinearLayout textViewDismiss;
        @InjectView(R.id.cardViewFullBanner)
        public CardView cardView;
        @InjectView(R.id.ui_full_element_button_dismiss)
        public Button buttonDismiss;
        @InjectView(R.id.linearLayoutCardOptions)
        public LinearLayout linearLayoutCardOption;
        @InjectView(R.id.ui_full_half_element_title)
        public TextView mTopTitle;
        @InjectView(R.id.ui_full_half_content_subtitle)
        public TextView mSubtitle;
        @InjectView(R.id.ui_full_half_content_title)
        public TextView mContent;
        @InjectView(R.id.ui_full_half_content_image)
        public ImageView mImage;
        @InjectView(R.id.ui_full_half_content_button)
        public Button mBtn;
        @InjectView(R.id.ui_full_half_element_button_more)
        public ImageButton mBtnMore;

        public HalfElementHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
