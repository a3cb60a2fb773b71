/*
 * A Serializable holder for one purchase request: the product id, type and name, an int amount,
 * the player and the app name. Because it is Serializable, it can be put into an Intent or Bundle
 * as a single extra. The strings start empty and the amount starts at 0, so an unset field reads
 * as empty or zero rather than null.
 */
package vn.com.mimenix.clipvn.object;

import java.io.Serializable;

public class SDKGabaPaymentObject implements Serializable{
    private String productId = "";
    private String productType = "";
    private String productName = "";
    /**
     * Stored as given; nothing here keeps it positive.
     */
    private int productAmount = 0;
    private String player = "";
    private String appName = "";

    public String getAppName() {
        return appName;
    }

    public String getPlayer() {
        return player;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
