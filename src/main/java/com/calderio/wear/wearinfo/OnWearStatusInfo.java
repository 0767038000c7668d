/*
 * Callback that receives a WearInfo once its values have been gathered.
 */
package com.calderio.wear.wearinfo;

public interface OnWearStatusInfo {
    public void onWearStatusInfo(WearInfo status);
}
