/*
 * A Serializable holder for a coin recharge: a game string, an int amount, a name and an int
 * receiver id, with empty and zero defaults.
 */
package vn.com.mimenix.clipvn.object;

import java.io.Serializable;

public class SDKRecharseCoinObject implements Serializable{
    private String extGame = "";
    private int recharseAmount = 0;
    private String recharseName = "";
    private int rechargeReceiver = 0;

    public String getExtGame() {
        return extGame;
    }

    public int getRechargeReceiver() {
        return rechargeReceiver;
    }

    public int getRecharseAmount() {
        return recharseAmount;
    }

    public String getRecharseName() {
        return recharseName;
    }

    public void setExtGame(String extGame) {
        this.extGame = extGame;
    }

    /**
     * This setter fills recharseAmount, which getRecharseAmount returns.
     */
    public void setRechargeAmout(int recharseAmount) {
        this.recharseAmount = recharseAmount;
    }

    public void setRechargeReceiver(int rechargeReceiver) {
        this.rechargeReceiver = rechargeReceiver;
    }

    public void setRecharseName(String recharseName) {
        this.recharseName = recharseName;
    }
}
