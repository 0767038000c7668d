/*
 * Stand-in for the Amazon Associates affiliate link service: asks for a product's page.
 */
package com.amazon.device.associates;

public class OpenProductPageRequest {

    private final String productId;

    public OpenProductPageRequest(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
