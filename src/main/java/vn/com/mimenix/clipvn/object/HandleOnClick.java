/*
 * Callback that receives the recharge type object the user picked.
 */
package vn.com.mimenix.clipvn.object;

public interface HandleOnClick {
    void onClickCallback(RechargeTypeObject rechargeType);
}
