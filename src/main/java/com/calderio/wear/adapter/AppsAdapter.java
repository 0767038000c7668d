/*
 * Feeds a RecyclerView with the WearApp list for one app type, reading it on demand from the
 * shared WearController2 data map instead of keeping a copy. An optional header holds a category
 * spinner, a filters button and two toggle buttons for phone or watch apps. Choices made there are
 * written into that type's AppFilter and announced on the Otto bus rather than acted on here. Row
 * install taps are reported on the bus too, and an AppsLoader event reporting LOADED for the same
 * type makes the adapter redraw everything.
 */
package com.calderio.wear.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calderio.wear.WearSingleton;
import com.calderio.wear.apps.R;
import com.calderio.wear.data.AppFilter;
import com.calderio.wear.data.WearApp;
import com.calderio.wear.data.WearController2;
import com.calderio.wear.listener.AppSelectedEvent;
import com.calderio.wear.listener.AppsLoader;
import com.calderio.wear.listener.BusProvider;
import com.calderio.wear.listener.CategorySelectedEvent;
import com.calderio.wear.ui.CircularProgressDrawable;
import com.calderio.wear.util.HeaderRecyclerViewAdapterV2;
import com.calderio.wear.util.WearConstants;
import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;

import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class AppsAdapter extends HeaderRecyclerViewAdapterV2 implements View.OnClickListener {

    private PrettyTime prettyTime;
    private Context mContext;
    private boolean mShowFooter = false;
    private boolean mShowHeader = false;
    private int category_filter = 0;
    /**
     * Spinner entries: position 0 is "All Categories", followed by the categories in order, so
     * spinner position i of 1 or more maps to categories[i - 1].
     */
    private SpinnerAdapter mTopLevelSpinnerAdapter;
   

    /**
     * Backgrounds swapped between the two header toggle buttons to mark which mode is active.
     */
    private Drawable selectedBackground;
    private Drawable unselectedBackground;

    
    private WearConstants.WEAR_APP_TYPE type;
    private LayoutInflater mInflater;
	private CircularProgressDrawable mCircleDrawable;
	private int selectedColor;
	private int unselectedColor;
	/**
	 * Game categories from the string array resource when type is GAME, otherwise the controller's
	 * shared category list.
	 */
	String[] categories;

    public AppsAdapter(Context context,WearConstants.WEAR_APP_TYPE _type) {
        super();

        mContext = context;
        prettyTime = new PrettyTime(new Locale("en"));
        // Registers this instance on the shared bus so that refresh receives AppsLoader events.
        BusProvider.getInstance().register(this);
        type = _type;
        mTopLevelSpinnerAdapter = new SpinnerAdapter(true, mContext);
        mTopLevelSpinnerAdapter.clear();
		 // Adds the entry for position 0, which onItemSelected turns into an empty category
		 // instead of posting this title.
		 mTopLevelSpinnerAdapter.addItem("", "All Categories", false, 0);
		 
	     // Context.getDrawable(int) is available from API 21; earlier releases fetch the same
	     // drawable through Resources.
	     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    	 selectedBackground = mContext.getDrawable(R.drawable.button_shadow_yellow);
	     } else {
	    	 selectedBackground = mContext.getResources().getDrawable(R.drawable.button_shadow_yellow);
	     }

	     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    	 unselectedBackground = mContext.getDrawable(R.drawable.button_shadow_white);
	     } else {
	    	 unselectedBackground = mContext.getResources().getDrawable(R.drawable.button_shadow_white);
	     }
	     
	     if(this.type == WearConstants.WEAR_APP_TYPE.GAME){
	    	 categories = mContext.getResources().getStringArray(R.array.games_category);
	     }else{
	    	 categories = WearController2.WEAR_APP_CATEGORIES;
	     }
	     
	     this.mInflater = LayoutInflater.from(mContext); 
	     
	     selectedColor = mContext.getResources().getColor(R.color.white);
	     unselectedColor = mContext.getResources().getColor(R.color.new_blue_light);
		 
		 // Appends after the "All" entry; with three categories the spinner holds four entries and
		 // position 2 shows categories[1].
		 for(int i=0;i<categories.length;i++){
			 mTopLevelSpinnerAdapter.addItem("", categories[i], false, 0);
		 }
		 
		 mCircleDrawable = new CircularProgressDrawable(mContext.getResources().getColor(R.color.new_blue_light), 13f);
		 
     }

    /**
     * Notifies the whole set because showing or hiding the header shifts every row position by
     * one.
     */
    public void setShowHeader(boolean header) {
        mShowHeader = header;
        notifyDataSetChanged();
    }

	/**
	 * The filter lives in the singleton controller's per-type map, not in this adapter, so the
	 * category and native type it holds are shared with other readers of that map.
	 */
	private AppFilter getAppFilter(){
		return WearSingleton.getInstance().getWearController2().getWearAppFilters().get(type);
	}
  
    // region inflation
    @Override
    public boolean useHeader() {
        return mShowHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ui_apps_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
	public void onBindHeaderView(RecyclerView.ViewHolder holder, final int position) {
        final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.category.setAdapter(mTopLevelSpinnerAdapter);
        // The selection listener is attached from a posted Runnable, so it is in place only after
        // this bind, including the setSelection call below, has run.
        viewHolder.category.post(new Runnable() {
      	  @Override
      	  public void run() {
      		viewHolder.category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      			  @Override
      			  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      				  // Posts an event only when the chosen position differs from the stored one;
      				  // for example, stored 0 and picking 3 posts the title at 3 and stores 3,
      				  // while re-selecting the stored position posts nothing.
      				  if(position!= getAppFilter().getCategoryPos()){
	      				  	String category = mTopLevelSpinnerAdapter.getTitle(position);
	      				  	if(position == 0){
	      				  		category="";
	      				  	}
	      				  	BusProvider.getInstance().post(new CategorySelectedEvent(category,type));
	      				  	Log.i("WearHQ", "Spinner ONITEMSELECTED called, position"+ position );
      				  }
      				  // Stored in every case, so the next header bind restores the same spinner
      				  // position.
      				  getAppFilter().setCategoryPos(position);
      				
      			  }

      			  @Override
      			  public void onNothingSelected(AdapterView<?> adapterView) {
      			  }
      		});
      	  }
        });
     
       
      
      // Restores the spinner to the filter's saved position each time the header is bound.
      viewHolder.category.setSelection(getAppFilter().getCategoryPos(),true);
       
       // The adapter itself is the click listener; onClick tells the buttons apart by view id.
       viewHolder.leftbutton.setOnClickListener(this);
       viewHolder.rightbutton.setOnClickListener(this);
       viewHolder.filters.setOnClickListener(this);
       
       // In watch mode the right button gets the selected colour and background, otherwise the
       // left one does.
       if(getAppFilter().getNativeType() == AppFilter.NATIVE_TYPE.WATCHAPPS){
			  viewHolder.leftbutton.setTextColor(unselectedColor);
			  viewHolder.rightbutton.setTextColor(selectedColor);
			  // View.setBackground exists from API 16; older releases use setBackgroundDrawable.
			  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				  viewHolder.rightbutton.setBackground(selectedBackground);
				  viewHolder.leftbutton.setBackground(unselectedBackground);  
			  }else{
				  viewHolder.rightbutton.setBackgroundDrawable(selectedBackground);
				  viewHolder.leftbutton.setBackgroundDrawable(unselectedBackground);
			  }
		  }else{
			  viewHolder.rightbutton.setTextColor(unselectedColor);
			  viewHolder.leftbutton.setTextColor(selectedColor);
			  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				  viewHolder.rightbutton.setBackground(unselectedBackground);
				  viewHolder.leftbutton.setBackground(selectedBackground);  
			  }else{
				  viewHolder.rightbutton.setBackgroundDrawable(unselectedBackground);
				  viewHolder.leftbutton.setBackgroundDrawable(selectedBackground);
			  }
		  }
    }

    @Override
    public boolean useFooter() {
        return mShowFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
	public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
    }
    // endregion

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.list_row_apps, parent, false);
        return new AppsViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // Reads the app from the shared map at bind time, so the row reflects the list as it is
        // now.
        final WearApp app = getItem(position); 
        AppsViewHolder viewHolder = (AppsViewHolder) holder;
        viewHolder.title.setText(app.getTitle());
        viewHolder.content.setText(app.getDescription());
        viewHolder.rating_bar.setRating(app.getRating());
        viewHolder.category.setText(app.getCategory());
        float price = app.getPrice();
        // A positive price is printed as the float's string plus "$", e.g. 1.99f becomes "1.99$";
        // zero or a negative price shows "FREE".
        if(price > 0){
        	viewHolder.price.setText(String.valueOf(price).concat("$"));	
        }else{
        	viewHolder.price.setText("FREE");
        }
		viewHolder.rating_bar.setRating(app.getRating());
		
		// The button's label follows the app's install state, "Open" for installed apps and
		// "Install" otherwise.
		if(app.isInstalled()){
			viewHolder.install.setText("Open");
		}else{
			viewHolder.install.setText("Install");
		}
		viewHolder.install_ripple.setOnClickListener(this);
		// The row position is kept as the install button's tag so that onClick can look the app
		// up; it is rewritten on every bind because holders are reused for other positions.
		viewHolder.install.setTag(position);
		
		String url = app.getImagePath();

    	// Glide shows the placeholder while the image at url loads, then cross-fades to it.
    	Glide.with(mContext)
    		    .load(url)
    		    .placeholder(R.drawable.accessories_placeholder_listview)
    		    .crossFade()
    		    .into(viewHolder.image);
    }

    @Override
    public int getBasicItemCount() {
        // Returns 0 while the controller holds no list for this type, for example before the first
        // load.
        return WearSingleton.getInstance().getWearController2().getWearAppsData().get(type)!=null?WearSingleton.getInstance().getWearController2().getWearAppsData().get(type).size():0;
    }

    @Override
    public int getBasicItemType(int position) {
        // All app rows share one view type.
        return 0;
    }

    // region Viewholders
    public static class AppsViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TextView title;

        public TextView timestamp;

        public TextView content;
        
        public RatingBar rating_bar;
        
        public TextView category;
        
        public TextView price;
        
        public Button install;
        
        public MaterialRippleLayout install_ripple;
        
        public ImageView  discuss;

        public ImageView  more;

        public AppsViewHolder(View view) {
            super(view);
            // Fills the public fields through the matching view injector, by resource id.
            ButterKnife.inject(this, view);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public Button leftbutton;
        public Button rightbutton;
        public Button filters;
        public Spinner category;
        
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar footer;

        protected FooterViewHolder() {
            super(null);
        }
    }
    // endregion

    // region Data

    public WearApp getItem(int position) {
		// Callers pass positions below getBasicItemCount, which is nonzero only once the list for
		// type exists.
		return WearSingleton.getInstance().getWearController2().getWearAppsData().get(type).get(position);
    }
    
    // endregion

    
    @Subscribe public void refresh(AppsLoader loader) {
    	// Events for other app types, or in any state besides LOADED, are ignored.
    	if (loader.dataState == AppsLoader.DataState.LOADED && loader.mAppType == this.type) {
    		Log.i("WearHQ","Data changed in AppsAdapter, notifyingDataSetChanged!type:"+type);
    		notifyDataSetChanged();
    	}
    }

    @Override
    public void onClick(View view) {
    	int ID = view.getId();
    	
    	if(ID==R.id.list_row_app_action_install){
    		// The position comes from the tag set in onBindBasicItemView and is sent along with
    		// the app in the INSTALL event.
    		int pos = (Integer) view.getTag();
    		WearApp entity = getItem(pos);
            BusProvider.getInstance().post(new AppSelectedEvent(entity, AppSelectedEvent.TYPE.INSTALL,pos));
    	}else if(ID==R.id.header_apps_left_button){
    		// Acts only when switching away from watch mode; tapping the already-active left
    		// button does nothing.
    		if(getAppFilter().getNativeType() == AppFilter.NATIVE_TYPE.WATCHAPPS){
    			getAppFilter().setNativeType(AppFilter.NATIVE_TYPE.PHONEAPPS);
    			// Position 0 is the header row, redrawn so the button colours and backgrounds
    			// follow the new native type.
    			notifyItemChanged(0);
    			BusProvider.getInstance().post(new AppSelectedEvent(null, AppSelectedEvent.TYPE.PHONEMODE,type,0));
    		}
    	}else if(ID==R.id.header_apps_right_button){
    		// Mirror of the left button: only a switch from phone mode to watch mode updates the
    		// filter, posts WATCHMODE and redraws the header.
    		if(getAppFilter().getNativeType() == AppFilter.NATIVE_TYPE.PHONEAPPS){
    			getAppFilter().setNativeType(AppFilter.NATIVE_TYPE.WATCHAPPS);
    			BusProvider.getInstance().post(new AppSelectedEvent(null, AppSelectedEvent.TYPE.WATCHMODE,type,0));
    			notifyItemChanged(0);
    		}
    	}else if(ID==R.id.header_apps_filters){
    		// Opening the filters is left to whoever receives the OPENFILTERS event on the bus.
    		BusProvider.getInstance().post(new AppSelectedEvent(null, AppSelectedEvent.TYPE.OPENFILTERS,type,0));
    	}
    }
}
