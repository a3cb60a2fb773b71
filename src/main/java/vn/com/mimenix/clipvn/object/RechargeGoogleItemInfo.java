/*
 * Holds one store product entry that Gson fills from snake_case keys such as product_id and
 * price_vnd. It has an int id, a product name and product id, float prices in two currencies and
 * an int price_gg value. The fields are package-private, so other classes in this package can
 * reach them without the getters and setters.
 */
package vn.com.mimenix.clipvn.object;

import com.google.gson.annotations.SerializedName;

public class RechargeGoogleItemInfo {

    @SerializedName("product_name")
    String productName;
    @SerializedName("product_id")
    String productId;
    /**
     * Prices are floats, so a JSON value of 20000 arrives as 20000.0, and large or fractional
     * amounts may not be stored exactly.
     */
    @SerializedName("price_usa")
    float priceUsa;
    @SerializedName("price_vnd")
    float priceVnd;
    @SerializedName("price_gg")
    int priceGg;
    @SerializedName("id")
    int id;

    public int getId() {
        return id;
    }

    public int getPriceGg() {
        return priceGg;
    }

    public float getPriceUsa() {
        return priceUsa;
    }

    public float getPriceVnd() {
        return priceVnd;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPriceGg(int priceGg) {
        this.priceGg = priceGg;
    }

    public void setPriceUsa(float priceUsa) {
        this.priceUsa = priceUsa;
    }

    public void setPriceVnd(float priceVnd) {
        this.priceVnd = priceVnd;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
