/*
 * Half-width card that shows a homescreen entity's title, its first data item's title and image, a
 * button and a menu, and routes clicks to navigation, bus events or card removal. onSetViewHolder
 * inflates the layout into a HalfElementHolder, and initialize binds an entity into it. initialize
 * stores the holder as each clickable view's tag, which onClick reads back to find the current
 * adapter position and so the entity. The menu button opens a PopupMenu whose remove and replace
 * items carry the holder on a blank action view for onMenuItemClick, and onDestroy drops the click
 * listeners.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.calderio.wear.util.WearUtilities;
import com.bumptech.glide.Glide;

public class CardShortPreview extends Card implements View.OnClickListener, PopupMenu.OnMenuItemClickListener{

    /**
     * Start as 8 and 4 dp; the constructor overwrites them with pixel values for its context, so
     * any read after construction gets pixels, truncated to int where used as margins.
     */
    private float large_padding = 8;
    private float small_padding = 4;
    public CardShortPreview(Context context) {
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
        half.imageButtonMenu.setTag(half);
        half.imageButtonMenu.setOnClickListener(this);

        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager;
        // setFullSpan(false) keeps this card to one column, with the small margin on the left and
        // the large one on top, right and bottom.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) half.itemView.getLayoutParams();
        layoutParams.setFullSpan(false);
        layoutParams.setMargins((int)small_padding, (int)large_padding, (int)large_padding, (int)large_padding);

        half.mTopTitle.setText(entity.getTitle());

        // Only the first data item is shown. Null or empty data hides the more button and shows
        // "-".
        if(entity.getData() != null && entity.getData().size()>0) {
            half.mBtnMore.setVisibility(View.VISIBLE);
            half.mContent.setText(entity.getData().get(0).getTitle());
        }
        else {
            half.mBtnMore.setVisibility(View.GONE);
            half.mContent.setText("-");
        }

        // The subtitle is hidden on every bind, whatever the data.
        half.mSubtitle.setVisibility(View.GONE);

        // Tagging with the holder lets onClick look up the position at click time, which stays
        // correct after the holder is rebound to another item.
        half.mBtnMore.setTag(holder);
        half.mBtnMore.setOnClickListener(this);

        half.mBtn.setTag(holder);
        half.mBtn.setText(entity.getButton_text());
        half.mBtn.setOnClickListener(this);

        // Without data the placeholder is set directly, after cancelling an earlier bind's image
        // load, so a recycled holder does not keep the previous card's image.
        if(entity.getData() != null && entity.getData().size()>0) {
            String image_url = entity.getData().get(0).getImagePath();
            // Loads the first data item's image path into mImage, showing the placeholder while
            // loading and cross-fading to the result.
            Glide.with(getContext())
                    .load(image_url)
                    .placeholder(R.drawable.accessories_placeholder_listview)
                    .crossFade()
                    .into(half.mImage);
        }
        else {
           Glide.clear(half.mImage);
           half.mImage.setImageResource(R.drawable.accessories_placeholder_listview);
        }
    }

    @Override
    public void onClick(View v) {
       // Each view wired to this listener in initialize carries the holder as its tag.
       HalfElementHolder holder = (HalfElementHolder)v.getTag();
       // getPosition gives the holder's current adapter position, which every branch below passes
       // to getHomescreenEntity.
       final int position = holder.getPosition();

       // Any click first clears edit mode on every homescreen element held by the shared home
       // controller, whichever view was clicked.
       for(HomescreenEntity2 entity : WearSingleton.getInstance().getHomeController().getHomescreenElements())
           entity.isInEditMode = false;

       if(v == holder.mBtnMore) {
           navigate(getHomescreenEntity(position));
       }
       else if(v == holder.mBtn) {
           // The link type must match exactly. A Play link posts the first data item's package
           // name (the entity's link when it has no data), a web link posts the entity's link, and
           // any other type posts nothing.
           if(getHomescreenEntity(position).getLinkType().compareTo(HomescreenEntity2.LINK_TYPE_PLAY)==0)
               BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.GOOGLE_PLAY_LINK, getHomescreenEntity(position).getData() != null && getHomescreenEntity(position).getData().size() > 0
                       ? getHomescreenEntity(position).getData().get(0).getPackageName() : getHomescreenEntity(position).getLink()));
           else if(getHomescreenEntity(position).getLinkType().compareTo(HomescreenEntity2.LINK_TYPE_WEB)==0)
               BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.WEB_LINK, getHomescreenEntity(position).getLink()));
       }
       else if(v == holder.imageButtonMenu) {

           // The popup anchors on textViewDismiss, which is also tagged with the holder.
           holder.textViewDismiss.setTag(holder);
           PopupMenu popup = new PopupMenu(this.getContext(), holder.textViewDismiss);
           popup.setOnMenuItemClickListener(this);

           popup.inflate(R.menu.card_menu);
           popup.show();

           // onMenuItemClick receives only the MenuItem, so each item gets an empty View as action
           // view just to carry the holder; show() returns without waiting for a choice, so these
           // tags are in place before any item can be clicked.
           MenuItem option_remove = popup.getMenu().findItem(R.id.item_remove);
           option_remove.setActionView(new View(this.getContext()));
           option_remove.getActionView().setTag(holder);

           MenuItem option_replace = popup.getMenu().findItem(R.id.item_replace);
           option_replace.setActionView(new View(this.getContext()));
           option_replace.getActionView().setTag(holder);
       }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // The return value tells the PopupMenu whether the click was handled: true for remove and
        // replace, false for any other item.
        boolean status = true;
        HalfElementHolder halfHolder = (HalfElementHolder) item.getActionView().getTag();
        final int position = halfHolder.getPosition();

        switch(item.getItemId()){
            case R.id.item_remove:
                // Remove passes the entity's identity and the holder to disableCard; replace only
                // posts a SELECT_CARD event with the identity and the position.
                disableCard(getHomescreenEntity(position).getIdentity(),halfHolder);
               break;
            case R.id.item_replace:
                BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.SELECT_CARD, getHomescreenEntity(position).getIdentity(), position));
                break;

            default:
                status =  false;
                break;
        }

        return status;
    }

    @Override
    public void onDestroy(RecyclerView.ViewHolder holder) {
        // Listeners are cleared after the base teardown so the views no longer refer to this card;
        // tags and the loaded image are left as they are.
        super.onDestroy(holder);
        ((HalfElementHolder)holder).mBtnMore.setOnClickListener(null);
        ((HalfElementHolder)holder).mBtn.setOnClickListener(null);
        ((HalfElementHolder)holder).imageButtonMenu.setOnClickListener(null);
    }

    /**
     * The constructor injects all nine annotated fields from itemView, so the inflated layout must
     * contain every one of these ids or construction fails.
     */
    public static class HalfElementHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageButtonMenu)
        public ImageView imageButtonMenu;
        @InjectView(R.id.textViewDismiss)
        public LinearLayout textViewDismiss;
        @InjectView(R.id.cardViewFullBanner)
        public CardView cardView;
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
