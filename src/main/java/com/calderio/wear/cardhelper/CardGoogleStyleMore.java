/*
 * Builds a second variant of the full-width three-app banner, using the same layout as
 * CardGoogleStyle. initialize hides the dismiss area, resets the three icons to a default
 * drawable, and fills the title, the button text and up to three app slots. It makes only the card
 * view clickable, with the bound data as that view's tag. A click posts the clicked view itself on
 * the BusProvider bus, and subscribers decide what happens next.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.listener.BusProvider;
import com.bumptech.glide.Glide;

public class CardGoogleStyleMore extends Card implements View.OnClickListener {

    public CardGoogleStyleMore(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup itemView) {
        // CardGoogleStyle inflates this same layout, so the layout must also contain this holder's
        // extra ids, ui_full_element_button_dismiss and linearLayoutCardOptions, or holder
        // creation fails.
        View v = setContentView(R.layout.ui_google_style_banner, itemView);
        return new GoogleCardHolder(v);
    }

    @Override
    public void initialize(HomescreenEntity2 data, RecyclerView.ViewHolder holder) {
        super.initialize(data, holder);

        // Assumes a StaggeredGridLayoutManager, since the cast throws otherwise; setFullSpan(true)
        // stretches the card across every column.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);

        GoogleCardHolder googleCardHolder = (GoogleCardHolder) holder;

        // the card menu is hidden on this card
        googleCardHolder.textViewDismiss.setVisibility(View.GONE);

        // big_accesory is set first, after cancelling image loads from an earlier bind, so it
        // stays visible when there are fewer than three entries. With three entries, Glide
        // replaces it with the placeholder and then the loaded image.
        Glide.clear(googleCardHolder.image00);
        Glide.clear(googleCardHolder.image01);
        Glide.clear(googleCardHolder.image02);
        googleCardHolder.image00.setImageResource(R.drawable.big_accesory);
        googleCardHolder.image01.setImageResource(R.drawable.big_accesory);
        googleCardHolder.image02.setImageResource(R.drawable.big_accesory);

        // The tag here is the HomescreenEntity2 itself, not the holder as in CardGoogleStyle, so a
        // subscriber that receives the posted view can read the data from its tag without looking
        // up a position.
        googleCardHolder.cardView.setTag(data);
        googleCardHolder.cardView.setOnClickListener(this);

        googleCardHolder.title.setText(data.getTitle());

        googleCardHolder.buttonMore.setText(data.getButton_text());
        googleCardHolder.buttonMore.setTag(holder);

        // the card shows three apps, so all three entries must be present
        if (data.getData().size() >= 3) {

            googleCardHolder.linearLayoutApp00.setTag(holder);
            googleCardHolder.linearLayoutApp01.setTag(holder);
            googleCardHolder.linearLayoutApp02.setTag(holder);

            // Only entries 0 to 2 are shown; with four entries, the fourth is never displayed.
            googleCardHolder.textViewTitle00.setText(data.getData().get(0).getTitle());
            googleCardHolder.textViewTitle01.setText(data.getData().get(1).getTitle());
            googleCardHolder.textViewTitle02.setText(data.getData().get(2).getTitle());

            String url = data.getData().get(0).getImagePath();
            Glide.with(getContext()).load(url).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(googleCardHolder.image00);

            url = data.getData().get(1).getImagePath();
            Glide.with(getContext()).load(url).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(googleCardHolder.image01);

            url = data.getData().get(2).getImagePath();
            Glide.with(getContext()).load(url).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(googleCardHolder.image02);
        } else {
            // With zero to two entries, every slot shows "-" and keeps the big_accesory icon, even
            // when some entries exist; with two entries, neither of them is displayed.
            googleCardHolder.textViewTitle00.setText("-");
            googleCardHolder.textViewTitle01.setText("-");
            googleCardHolder.textViewTitle02.setText("-");
        }

    }


    @Override
    public void onClick(View v) {
        BusProvider.getInstance().post(v);
    }

    /**
     * Holds the fifteen required views of the shared banner layout, filled by ButterKnife.inject
     * in the constructor; a missing id fails here, when the holder is built.
     */
    public static class GoogleCardHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.textViewDismiss) public LinearLayout textViewDismiss;
        @InjectView(R.id.ui_full_element_button_dismiss) public Button buttonDismiss;
        @InjectView(R.id.linearLayoutCardOptions) public LinearLayout linearLayoutCardOption;
        @InjectView(R.id.cardViewFullBanner) public CardView cardView;
        @InjectView(R.id.ui_full_element_title) public TextView title;
        @InjectView(R.id.ui_full_element_button_more) public Button buttonMore;
        @InjectView(R.id.imageViewGoogleStyleCardApp00) public ImageView image00;
        @InjectView(R.id.imageViewGoogleStyleCardApp01) public ImageView image01;
        @InjectView(R.id.imageViewGoogleStyleCardApp02) public ImageView image02;
        @InjectView(R.id.textViewGoogleStyleCardApp00) public TextView textViewTitle00;
        @InjectView(R.id.textViewGoogleStyleCardApp01) public TextView textViewTitle01;
        @InjectView(R.id.textViewGoogleStyleCardApp02) public TextView textViewTitle02;
        @InjectView(R.id.linearLayoutApp00) public LinearLayout linearLayoutApp00;
        @InjectView(R.id.linearLayoutApp01) public LinearLayout linearLayoutApp01;
        @InjectView(R.id.linearLayoutApp02) public LinearLayout linearLayoutApp02;

        public GoogleCardHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
