/*
 * Builds a full-width card in a staggered grid with a title, a "more" button, a menu button and
 * three app slots, each showing an icon and a title from the first three entries of the bound
 * data. onSetViewHolder inflates the layout into a GoogleCardHolder, initialize fills it and
 * registers this card as click listener, and onDestroy detaches the app-row listeners. Every
 * clickable view carries the holder as its tag. onClick and onMenuItemClick read that tag to get
 * the holder's position, which getHomescreenEntity turns into the current data. Clicks lead to
 * navigate, a popup menu, disableCard, or a HomeSelectedEvent posted on the BusProvider bus.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.bumptech.glide.Glide;

public class CardGoogleStyle extends Card implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public CardGoogleStyle(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup itemView) {
        // CardGoogleStyleMore inflates this same layout, so the layout must hold every id that
        // either holder requires; findRequiredView fails for any id that is missing.
        View v = setContentView(R.layout.ui_google_style_banner, itemView);
        return new GoogleCardHolder(v);
    }

    @Override
    public void initialize(HomescreenEntity2 data, RecyclerView.ViewHolder holder) {
        super.initialize(data, holder);

        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager and throws
        // ClassCastException otherwise; setFullSpan(true) stretches the card across all columns
        // instead of one.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        String url = "";
        GoogleCardHolder googleCardHolder = (GoogleCardHolder) holder;
        // onClick casts this tag to GoogleCardHolder, so any view wired to this listener must
        // carry the holder; googleCardHolder and holder are the same object, so the menu and more
        // buttons get the same tag.
        googleCardHolder.imageButtonMenu.setTag(googleCardHolder);
        googleCardHolder.imageButtonMenu.setOnClickListener(this);

        googleCardHolder.title.setText(data.getTitle());

        googleCardHolder.buttonMore.setText(data.getButton_text());
        googleCardHolder.buttonMore.setTag(holder);
        googleCardHolder.buttonMore.setOnClickListener(this);

        // the card shows three apps, so all three entries must be present
        if (data.getData().size() >= 3) {
            googleCardHolder.linearLayoutApp00.setTag(holder);
            googleCardHolder.linearLayoutApp01.setTag(holder);
            googleCardHolder.linearLayoutApp02.setTag(holder);

            googleCardHolder.linearLayoutApp00.setOnClickListener(this);
            googleCardHolder.linearLayoutApp01.setOnClickListener(this);
            googleCardHolder.linearLayoutApp02.setOnClickListener(this);

            // Only indices 0 to 2 are read, so later entries are ignored; with five entries, two
            // are never shown.
            googleCardHolder.textViewTitle00.setText(data.getData().get(0).getTitle());
            googleCardHolder.textViewTitle01.setText(data.getData().get(1).getTitle());
            googleCardHolder.textViewTitle02.setText(data.getData().get(2).getTitle());

            url = data.getData().get(0).getImagePath();
            // Glide shows the placeholder until the image at url arrives, then cross-fades to it;
            // a new load into the same ImageView replaces any load left over from an earlier bind
            // of a recycled holder.
            Glide.with(getContext()).load(url).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(googleCardHolder.image00);

            url = data.getData().get(1).getImagePath();
            Glide.with(getContext()).load(url).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(googleCardHolder.image01);

            url = data.getData().get(2).getImagePath();
            Glide.with(getContext()).load(url).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(googleCardHolder.image02);

        } else {
            // With fewer than three entries, placeholders and "-" are shown, and image loads
            // from an earlier bind are cancelled. The app rows get no new tag or listener, so a
            // recycled holder keeps whatever it had from an earlier bind.
            Glide.clear(googleCardHolder.image00);
            Glide.clear(googleCardHolder.image01);
            Glide.clear(googleCardHolder.image02);
            googleCardHolder.image00.setImageResource(R.drawable.accessories_placeholder_listview);
            googleCardHolder.image01.setImageResource(R.drawable.accessories_placeholder_listview);
            googleCardHolder.image02.setImageResource(R.drawable.accessories_placeholder_listview);

            googleCardHolder.textViewTitle00.setText("-");
            googleCardHolder.textViewTitle01.setText("-");
            googleCardHolder.textViewTitle02.setText("-");
        }
    }

    @Override
    public void onDestroy(RecyclerView.ViewHolder holder) {
        super.onDestroy(holder);

        GoogleCardHolder googleCardHolder = (GoogleCardHolder) holder;

        googleCardHolder.linearLayoutApp00.setOnClickListener(null);
        googleCardHolder.linearLayoutApp01.setOnClickListener(null);
        googleCardHolder.linearLayoutApp02.setOnClickListener(null);
    }


    /**
     * Returns true, so a view this listener is set on treats the long press as consumed and
     * performs no regular click for it.
     */
    View.OnLongClickListener listener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    @Override
    public void onClick(View v) {

        GoogleCardHolder holder = (GoogleCardHolder) v.getTag();

        int position = holder.getPosition();

        if (v == holder.buttonMore) {
            navigate(getHomescreenEntity(position));

        } else if (v == holder.imageButtonMenu) {

            holder.textViewDismiss.setTag(holder);

            // The dismiss layout is the popup's anchor, so the menu opens beside it; it also gets
            // the holder as its tag, like the other clickable views.
            PopupMenu popupMenu = new PopupMenu(getContext(), holder.textViewDismiss);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.inflate(R.menu.card_menu);
            popupMenu.show();

            // the holder is carried on each item's action view so onMenuItemClick can find the card
            MenuItem menuItem = popupMenu.getMenu().findItem(R.id.item_remove);
            // findItem returns null when card_menu lacks the id, and this call would then throw
            // NullPointerException.
            menuItem.setActionView(new View(getContext()));
            menuItem.getActionView().setTag(holder);

            menuItem = popupMenu.getMenu().findItem(R.id.item_replace);
            menuItem.setActionView(new View(getContext()));
            menuItem.getActionView().setTag(holder);

        } else if (v == holder.linearLayoutApp00) {
            // The size is checked again at click time because, for data with fewer than three
            // entries, initialize leaves a recycled holder's earlier tags and listeners in place;
            // without this check the get call could throw IndexOutOfBoundsException. The event
            // carries the package name of entry 0.
            if (getHomescreenEntity(position).getData().size() >= 3) {
                BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.GOOGLE_PLAY_LINK, getHomescreenEntity(position).getData().get(0).getPackageName()));
            }

        } else if (v == holder.linearLayoutApp01) {
            // Same guard as the first row; the event carries entry 1's package name.
            if (getHomescreenEntity(position).getData().size() >= 3) {
                BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.GOOGLE_PLAY_LINK, getHomescreenEntity(position).getData().get(1).getPackageName()));
            }

        } else if (v == holder.linearLayoutApp02) {
            if (getHomescreenEntity(position).getData().size() >= 3) {
                BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.GOOGLE_PLAY_LINK, getHomescreenEntity(position).getData().get(2).getPackageName()));
            }
        }
    }

    /**
     * Holds the fourteen required views of the banner layout; the constructor fills them through
     * ButterKnife.inject, so a layout missing any of the ids fails when the holder is created.
     */
    public static class GoogleCardHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.imageButtonMenu) public ImageView imageButtonMenu;
        @InjectView(R.id.textViewDismiss) public LinearLayout textViewDismiss;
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

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        GoogleCardHolder googleCardHolder = (GoogleCardHolder) item.getActionView().getTag();
        int position = googleCardHolder.getPosition();

        boolean handle = true;

        switch (item.getItemId()) {
            case R.id.item_replace:
                BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.SELECT_CARD,getHomescreenEntity(position).getIdentity(), position ));
                break;
            case R.id.item_remove:
                disableCard(getHomescreenEntity(position).getIdentity(), googleCardHolder);
                break;
            default:
                handle = false;
                break;
        }
        return handle;
    }
}
