package billing;

/** QueryProductDetailsParams.Product: a subscription product id. */
public final class ProductParams {
    public final String productId;

    public ProductParams(ProductParamsBuilder builder) {
        this.productId = builder.productId;
    }
}
