package queries;

import java.util.List;

/** QueryProductDetailsParams.Builder as the billing lifecycle fills it: the product list. */
public final class ProductQueryBuilder {
    public List productList;
}
