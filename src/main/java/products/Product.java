/*
 * fastjson bean whose int cent prices are formatted as yuan text with BigDecimal, without
 * rounding.
 */
package products;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

/**
 * A VIP product on sale: its id (sent when ordering), name, prices in cents and the discount that
 * shows the original price.
 */
public final class Product {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "price")
    public int price;
    @JSONField(name = "original_price")
    public int originalPrice;
    // greater than 0 when the product is sold below its original price
    @JSONField(name = "discount")
    public int discount;
    @JSONField(name = "corner_text")
    public String cornerText;

    /** The price in yuan, e.g. 1800 cents gives "18", 990 gives "9.9". */
    public String displayPrice() {
        return yuan(price);
    }

    /**
     * This method shares the field's name, which Java allows; it formats originalPrice the same
     * way displayPrice formats price.
     */
    public String originalPrice() {
        return yuan(originalPrice);
    }

    private static String yuan(int cents) {
        // Moving the point two places divides by 100 exactly. toPlainString keeps 1000 cents as
        // "10", where toString of the stripped value would give "1E+1".
        return new BigDecimal(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
