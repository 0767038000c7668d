/*
 * Builds the action-bar submenu for one of four menu kinds, rebuilding its items each time the
 * framework prepares it. The constructor stores the kind and one click listener that every
 * selectable item shares. Because hasSubMenu returns true, the framework calls onPrepareSubMenu,
 * which records the checked item id, clears the menu, adds the items for the kind and then
 * re-checks the recorded id. No action view is supplied, so the item appears as a plain menu
 * entry.
 */
package com.calderio.wear.menu;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class GeneralActionProvider extends ActionProvider {

	private Context mContext;
	/**
	 * Picks which item set onPrepareSubMenu builds; a null value leaves the cleared submenu empty.
	 */
	private ACTION_BAR_TYPE mActionBarType;
	private MenuItem.OnMenuItemClickListener mOnMenuListener;
	
	public static enum ACTION_BAR_TYPE {
		APP_MANAGER, GENERAL, CATEGORIES, SORT
	}

	public GeneralActionProvider(Context context, ACTION_BAR_TYPE actionBarType, MenuItem.OnMenuItemClickListener mMenuListener) {
		super(context);
		
		mContext = context;
		mActionBarType = actionBarType;
		mOnMenuListener = mMenuListener;
	}

	@Override
	public View onCreateActionView() {
		return null;
	}

	@Override
	public boolean onPerformDefaultAction() {
		return super.onPerformDefaultAction();
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Remember the checked item so the selection survives rebuilding the menu
		int selectedMenuItemID = -1;
		for (int i=0; i<subMenu.size(); i++){
			MenuItem item = subMenu.getItem(i);
			// If more than one item is checked, the last one in menu order wins.
			if (item != null && item.isChecked()) selectedMenuItemID = item.getItemId();
		}
		
		subMenu.clear();
		if (mActionBarType == null) {	
		} else {
			switch (mActionBarType) {
			case GENERAL:
				subMenu.setHeaderTitle("filter by:");
				// The "All Apps" item is checked by default only when nothing was checked before,
				// which is the case on the first build.
				MenuItem defaultFilterItem = subMenu.add(0, 0, 1, "All Apps").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				if (selectedMenuItemID == -1) defaultFilterItem.setChecked(true);
				// This disabled header uses order 0, so it shows above "All Apps" at order 1 even
				// though it is added later.
				subMenu.add(0, -1, 0, "Filter by:").setCheckable(false).setEnabled(false);
				subMenu.add(0, 1, 2, "Free Apps").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				subMenu.add(0, 2, 3, "Paid Apps").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				subMenu.add(0, 3, 4, "Recently added apps").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				break;
			case CATEGORIES:
				
				break;
			case SORT:
				subMenu.setHeaderTitle("sort by:");
				// SORT items use group 2, and their ids do not follow menu order: "Recently
				// updated" has id 6 at order 2, while "Best rated first" has id 5 at order 3.
				MenuItem defaultSortItem = subMenu.add(2, 4, 1, "Recently Added").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				if (selectedMenuItemID == -1) defaultSortItem.setChecked(true);
				subMenu.add(2, -2, 0, "Sort by:").setCheckable(false).setEnabled(false);
				subMenu.add(2, 6, 2, "Recently updated").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				subMenu.add(2, 5, 3, "Best rated first").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				subMenu.add(2, 7, 4, "Higher price first").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				subMenu.add(2, 8, 5, "Lower price first").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				break;
			case APP_MANAGER:
				subMenu.setHeaderTitle("filter by:");
				MenuItem defaultManagerItem = subMenu.add(0, 0, 1, "All Apps").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				if (selectedMenuItemID == -1) defaultManagerItem.setChecked(true);
				subMenu.add(0, -1, 0, "Filter by:").setCheckable(false).setEnabled(false);
				subMenu.add(0, 9, 2, "Installed Apps").setOnMenuItemClickListener(mOnMenuListener).setCheckable(true);
				break;
			}
			// Restores the earlier choice after the rebuild. For example, if "Paid Apps" (id 2)
			// was checked, "All Apps" stays unchecked and this loop checks id 2 again.
			if (selectedMenuItemID > -1) {
				for (int i=0; i<subMenu.size(); i++) {
					if (subMenu.getItem(i).getItemId() == selectedMenuItemID) subMenu.getItem(i).setChecked(true);
				}
			}
		}
	}
}
