/*
 * Shows a homescreen entry as a full-width banner whose whole card is the tap target. initialize
 * fills an ElementHolder from a HomescreenEntity2, hides the dismiss area and attaches the entity
 * to the card view as its tag. onClick posts the tapped view itself on the bus, leaving any
 * reaction to subscribers, which can read the entity from that tag. onDestroy detaches button
 * listeners from the holder.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.CardSettings;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;
import com.bumptech.glide.Glide;

public class CardLongPreviewMore extends Card implements View.OnClickListener {


    CardSettings cardSettings;

    public CardLongPreviewMore(Context context) {
        super(context);
        cardSettings = new CardSettings(context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup parent) {
        View v = setContentView(R.layout.ui_full_banner, parent);
        return new ElementHolder(v);
    }

    @Override
    public void initialize(HomescreenEntity2 data, RecyclerView.ViewHolder vh) {
        super.initialize(data, vh);
        ElementHolder holder = (ElementHolder) vh;
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // The cast requires a StaggeredGridLayoutManager; full span makes the banner cover every
        // column.
        layoutParams.setFullSpan(true);

        // The dismiss area is hidden, so this variant shows no dismiss control.
        holder.textViewDismiss.setVisibility(View.GONE);
        // This fixed drawable is replaced once the Glide call at the end of this method shows its
        // placeholder and then the loaded image.
        holder.mImage.setImageResource(R.drawable.big_accesory);

        holder.cardView.setOnClickListener(this);
        // Unlike CardLongPreview, the tag is the entity itself, which is what a bus subscriber
        // gets from the posted view.
        holder.cardView.setTag(data);
        holder.mTopTitle.setText(data.getTitle());

        holder.mTitle.setText(data.getTitle_content());

        holder.mContent.setText(Html.fromHtml(data.getContent()));
        // The "more" button gets the holder as tag and is shown only for a non-empty data list,
        // but no click listener is set on it here.
        holder.mBtnMore.setTag(vh);
        if (data.getData() != null && data.getData().size() > 0) {
            holder.mBtnMore.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnMore.setVisibility(View.GONE);
        }
        if (data.getSubtitle() != null && data.getSubtitle().length() > 0) {
            holder.mSubtitle.setVisibility(View.VISIBLE);
            holder.mSubtitle.setText(data.getSubtitle());
        } else {
            holder.mSubtitle.setVisibility(View.GONE);
        }
        // The main button gets its label only; no listener is attached to it in this method.
        holder.mBtn.setText(data.getButton_text());
        String path = data.getImage();
        Glide.with(getContext()).load(path).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(holder.mImage);

    }

    @Override
    public void onDestroy(RecyclerView.ViewHolder vh) {
        super.onDestroy(vh);
        ElementHolder holder = (ElementHolder) vh;
        holder.cardView.removeCallbacks(null);
        holder.mBtnMore.setOnClickListener(null);
        holder.mBtn.setOnClickListener(null);
        holder.buttonReplace.setOnClickListener(null);
    }


    @Override
    public void onClick(View v) {
        // The View is posted as the event object; the card view's tag is the HomescreenEntity2 set
        // in initialize.
        BusProvider.getInstance().post(v);
    }

    /**
     * ButterKnife.inject in the constructor binds all twelve public fields to views of the
     * inflated banner layout.
     */
    public static class ElementHolder extends RecyclerView.ViewHolder {
        public LinearLayout textViewDismiss;
        public Button buttonDismiss;
        public Button buttonReplace;
        public LinearLayout linearLayoutCardOption;
        public CardView cardView;
        public TextView mTopTitle;
        public TextView mTitle;
        public TextView mSubtitle;
        public TextView mContent;
        public ImageView mImage;
        public Button mBtn;
        public Button mBtnMore;

        public ElementHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
        }
    }
}
