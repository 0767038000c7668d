/*
 * Stand-in for the Amazon Associates affiliate link service: opens a product's page with
 * ACTION_VIEW.
 */
package com.amazon.device.associates;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkService {

    private static final String PRODUCT_PAGE = "https://www.amazon.com/dp/";

    private final Context context;

    LinkService(Context context) {
        this.context = context;
    }

    public void openRetailPage(OpenProductPageRequest request) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRODUCT_PAGE + request.getProductId()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
