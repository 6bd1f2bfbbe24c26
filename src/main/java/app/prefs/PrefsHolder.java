package app.prefs;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

/**
 * Billing request parameters. For a details query, type is the product type ("inapp" or "subs")
 * and data the list of product ids. For a purchase, setDetails names the product and data may
 * carry the offer token that build passes on.
 */
public final class PrefsHolder {
    public String type;
    public Object data;
    public ProductDetails details;

    public void setDetails(ProductDetails details) {
        this.details = details;
    }

    /**
     * The product entry of a billing flow. The library refuses a product without details, and a
     * subscription without an offer token.
     */
    public BillingFlowParams.ProductDetailsParams build() {
        BillingFlowParams.ProductDetailsParams.Builder builder =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        if (data instanceof String) {
            builder.setOfferToken((String) data);
        }
        return builder.build();
    }
}
