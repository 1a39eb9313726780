package billing;

/** QueryProductDetailsParams.Product.Builder as the billing lifecycle fills it. */
public final class ProductParamsBuilder {
    public String productId;
}
