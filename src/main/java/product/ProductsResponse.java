/*
 * fastjson bean of the products list; it starts empty, so a missing key gives no products.
 */
package product;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

import products.Product;

/**
 * The VIP products on sale.
 */
public final class ProductsResponse {
    @JSONField(name = "products")
    public List<Product> products = Collections.emptyList();
}
