/*
 * Shows one homescreen entry as a full-width banner card in a RecyclerView and routes taps on it.
 * onSetViewHolder inflates the banner layout into an ElementHolder; initialize fills it from a
 * HomescreenEntity2 and stores the holder as the tag of each clickable view. onClick reads that
 * tag back to find the position, then opens a popup menu, posts a link event on the bus, or
 * navigates. onMenuItemClick handles the remove and replace entries of that popup. onDestroy
 * detaches the listeners that initialize set.
 */
package com.calderio.wear.cardhelper;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.HomescreenEntity2;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.HomeSelectedEvent;
import com.bumptech.glide.Glide;

public class CardLongPreview extends Card implements View.OnClickListener,PopupMenu.OnMenuItemClickListener {

    public CardLongPreview(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onSetViewHolder(ViewGroup parent) {
        View v = setContentView(R.layout.ui_full_banner,parent);
        return new ElementHolder(v);
    }

    @Override
    public void initialize(HomescreenEntity2 data, RecyclerView.ViewHolder vh) {
        super.initialize(data, vh);
        ElementHolder holder = (ElementHolder) vh;
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; setFullSpan then
        // stretches the card across every column.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);

        // Storing the holder, not the entity, lets onClick ask for the current position at tap
        // time; textViewDismiss also gets it because it anchors the popup.
        holder.imageButtonMenu.setTag(vh);
        holder.imageButtonMenu.setOnClickListener(this);
        holder.textViewDismiss.setTag(vh);
        holder.mTopTitle.setText(data.getTitle());

        holder.mTitle.setText(data.getTitle_content());

        // The content is treated as HTML, so for example "<b>Sale</b>" shows as bold "Sale".
        holder.mContent.setText(Html.fromHtml(data.getContent()));
        holder.mBtnMore.setTag(vh);
        // The "more" button is shown only when the entity has at least one data item; GONE, rather
        // than INVISIBLE, frees its space.
        if(data.getData() != null && data.getData().size() > 0) {
            holder.mBtnMore.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnMore.setVisibility(View.GONE);
        }
        if(data.getSubtitle() != null && data.getSubtitle().length() > 0) {
            holder.mSubtitle.setVisibility(View.VISIBLE);
            holder.mSubtitle.setText(data.getSubtitle());
        }else {
            holder.mSubtitle.setVisibility(View.GONE);
        }
        holder.mBtnMore.setOnClickListener(this);
        holder.mBtn.setTag(vh);
        holder.mBtn.setText(data.getButton_text());
        holder.mBtn.setOnClickListener(this);
        String path=data.getImage();
        // Glide shows the placeholder until the image at path has loaded, then cross-fades to it.
        Glide.with(getContext()).load(path).placeholder(R.drawable.accessories_placeholder_listview).crossFade().into(holder.mImage);
    }

    @Override
    public void onDestroy(RecyclerView.ViewHolder vh) {
        super.onDestroy(vh);
        ElementHolder holder = (ElementHolder) vh;
        holder.cardView.removeCallbacks(null);
        holder.mBtnMore.setOnClickListener(null);
        holder.mBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Every view that reaches this method carries its ElementHolder as its tag from
        // initialize.
        ElementHolder holder = (ElementHolder)v.getTag();
        int pos = holder.getPosition();

        // Edit mode is cleared on all homescreen elements before any branch runs, whichever view
        // was tapped.
        for(HomescreenEntity2 element:WearSingleton.getInstance().getHomeController().getHomescreenElements()){
            element.isInEditMode=false;
        }
        if(v == holder.imageButtonMenu) {
            holder.textViewDismiss.setTag(holder);
            // The popup is anchored to the dismiss area, not to the menu icon that was tapped.
            PopupMenu popup = new PopupMenu(getContext(), holder.textViewDismiss);
            popup.setOnMenuItemClickListener(this);
            popup.inflate(R.menu.card_menu);
            popup.show();

            // The holder is carried to onMenuItemClick through each item's action view tag
            MenuItem remove = popup.getMenu().findItem(R.id.item_remove);
            remove.setActionView(new View(getContext()));
            remove.getActionView().setTag(holder);
            MenuItem replace = popup.getMenu().findItem(R.id.item_replace);
            replace.setActionView(new View(getContext()));
            replace.getActionView().setTag(holder);
        } else if (v == holder.mBtn) {
            // Nothing happens for a null or empty link; a link type matching neither the Play nor
            // the web constant also posts nothing.
            if(getHomescreenEntity(pos).getLink() != null && getHomescreenEntity(pos).getLink().length() > 0) {
                if (getHomescreenEntity(pos).getLinkType().compareTo(HomescreenEntity2.LINK_TYPE_PLAY) == 0) {
                    BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.GOOGLE_PLAY_LINK, getHomescreenEntity(pos).getLink()));
                } else if (getHomescreenEntity(pos).getLinkType().compareTo(HomescreenEntity2.LINK_TYPE_WEB) == 0) {
                    BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.WEB_LINK,getHomescreenEntity(pos).getLink()));
                }
            }
        } else if (v == holder.mBtnMore) {
            // The entity at the holder's current position goes to navigate.
            navigate(getHomescreenEntity(pos));
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The holder comes from the action view tag that onClick attached to both menu items
        // before this can run.
        ElementHolder holder  = (ElementHolder) item.getActionView().getTag();
        int pos = holder.getPosition();
        switch (item.getItemId()){
            case R.id.item_remove:
                // Remove disables the card by the identity of the entity at this position.
                disableCard(getHomescreenEntity(pos).getIdentity(), holder);
                return true;
            case R.id.item_replace:
                // Replace posts a SELECT_CARD event carrying both the identity and the position.
                BusProvider.getInstance().post(new HomeSelectedEvent(HomeSelectedEvent.TYPE.SELECT_CARD, getHomescreenEntity(pos).getIdentity(), pos));
                return true;
            default:
                // Any other item is reported as unhandled.
                return false;

        }
    }

    /**
     * ButterKnife.inject in the constructor fills all ten public fields from the view, so they are
     * set as soon as the holder exists.
     */
    public static class ElementHolder extends RecyclerView.ViewHolder {
        public ImageView imageButtonMenu;
        public LinearLayout textViewDismiss;
        public CardView cardView;
        public TextView mTopTitle;
        public TextView mTitle;
        public TextView mSubtitle;
        public TextView mContent;
        public ImageView mImage;
        public Button mBtn;
        public Button mBtnMore;
        public ElementHolder(View v){
            super(v);
            ButterKnife.inject(this, v);
        }
    }




}
