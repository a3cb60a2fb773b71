/*
 * A Serializable description of a product to buy: its id, type, name and a requested price held as
 * an int. The fields start as empty strings and 0.
 */
package vn.com.mimenix.clipvn.object;

import java.io.Serializable;

import vn.com.mimenix.clipvn.VegaSdkManager;

public class SDKProductObject implements Serializable{
    private String productId = "";
    private String productType = "";
    private String productName = "";
    private int productRequestPrice = 0;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductRequestPrice() {
        return productRequestPrice;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * This does not store into the object. It writes the value into the errorMessage field of the
     * shared VegaSdkManager singleton, so the latest call on any product wins, and this class has
     * no matching getter.
     */
    public void setExtGame(String extGame) {
        VegaSdkManager.getInstance().errorMessage = extGame;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRequestPrice(int productRequestPrice) {
        this.productRequestPrice = productRequestPrice;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
