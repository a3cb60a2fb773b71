/*
 * Binds the account and payment summary row, choosing which labels show from the shared platform,
 * the recharge type and which PaywayObject fields are empty. ZENID shows only the header and the
 * stored balance. Platforms other than ZENID and GABAID also start a balance fetch through
 * AppUrlHelper, PaywayTokenListener and PaywayRequestCallback, which later writes the total into
 * myCoinView. Prices are formatted with MiscUtils and, outside the clip app and GABAID, also shown
 * as a Vxu amount.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.PaywayObject;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class PaywayViewHolder extends PaymentViewHolder<PaywayObject> {

    private TextView typeView;
    private TextView priceView;
    /**
     * Package-visible so PaywayRequestCallback can write the fetched balance into it.
     */
    TextView myCoinView;
    private TextView balanceView;

    private LinearLayout accountLayout;
    private LinearLayout paymentLayout;
    private LinearLayout priceLayout;
    private LinearLayout balanceLayout;

    private TextView headerView;

    /**
     * One callback per holder, shared by the balance request and any token refresh it triggers.
     */
    ObjectCallback tokenListener = new PaywayRequestCallback(this);

    public PaywayViewHolder(View itemView) {
        super(itemView);

        typeView = itemView.findViewById(R.id.tv_type_pay);
        priceView = itemView.findViewById(R.id.tv_price_coin);
        myCoinView = itemView.findViewById(R.id.tv_my_coin);
        balanceView = itemView.findViewById(R.id.tv_soduhientai);
        accountLayout = itemView.findViewById(R.id.tai_khoan_co_title);
        paymentLayout = itemView.findViewById(R.id.thanh_toan_cho_title);
        priceLayout = itemView.findViewById(R.id.gia_tien_title);
        balanceLayout = itemView.findViewById(R.id.so_du_hien_tai_title);

        headerView = itemView.findViewById(R.id.header_of_item_header);
    }

    @Override
    public void bind(PaywayObject paywayObject) {
        /* Nếu choose zenID thì sẽ thay đổi view */
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            // The ZENID branch touches only the header, balance and three title rows; the type,
            // price and coin views keep whatever a previous bind left.
            headerView.setVisibility(View.VISIBLE);

            balanceLayout.setVisibility(View.VISIBLE);
            // Reads mTotal_Pay from the current account, which PaywayRequestCallback updates after
            // a balance fetch.
            balanceView.setText(
                    VegaSdkManager.getInstance().account.mTotal_Pay + " " + getContext().getResources()
                            .getString(R.string.currency));

            accountLayout.setVisibility(View.GONE);
            paymentLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
        } else {
            // The blocks below run in order and may overwrite earlier visibility calls, so for
            // each view the last write that runs decides what shows.
            headerView.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            paymentLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);

            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.GABAID) {
                accountLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                paymentLayout.setVisibility(View.VISIBLE);
            } else {
                // Starts a network balance fetch on every bind; the result arrives later in
                // tokenListener.
                AppUrlHelper.requestTimestamp(getContext(),
                        new PaywayTokenListener(PaywayViewHolder.this));
            }

            if (VegaSdkManager.getInstance().rechargeType.equals("type recharge vxu")) {
                paymentLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                typeView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
            } else {
                paymentLayout.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                typeView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.VISIBLE);
            }

            // Final rule for typeView: shown, with a leading space, only when the payment type is
            // non-empty, whatever the recharge type set just above.
            if (paywayObject.getmTypePayment().isEmpty()) {
                paymentLayout.setVisibility(View.GONE);
                typeView.setVisibility(View.GONE);
            } else {
                paymentLayout.setVisibility(View.VISIBLE);
                typeView.setVisibility(View.VISIBLE);
                typeView.setText(" " + paywayObject.getmTypePayment());
            }

            /* Xét giá tiền VNĐ theo giá trị và kiểu hiển thị **/
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.GABAID) {
                if (paywayObject.getmPriceCoin().isEmpty()) {
                    priceLayout.setVisibility(View.GONE);
                    priceView.setVisibility(View.GONE);
                } else {
                    priceLayout.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);

                    // The GABAID price is the coin count times the rate_recharge integer resource;
                    // for example "10" coins at a rate of 100 gives 1000, shown as
                    // formatDouble(1000) plus VNĐ. The coin string must parse as an int.
                    int priceCoin = Integer.parseInt(paywayObject.getmPriceCoin())
                            * getContext().getResources().getInteger(R.integer.rate_recharge);
                    priceView.setText(MiscUtils.formatDouble(priceCoin) + " VNĐ");
                }
            } else {
                if (paywayObject.getmPriceCoin().isEmpty()) {
                    priceLayout.setVisibility(View.GONE);
                    priceView.setVisibility(View.GONE);
                } else {
                    priceLayout.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                    int money = Integer.parseInt(paywayObject.getmPriceCoin());

                    if (MiscUtils.isClipApp(priceView.getContext())) {
                        priceView.setText(MiscUtils.formatDouble(money) + " VNĐ");
                    } else {
                        // Here the price string is already VND; dividing it by vxuRate adds the
                        // Vxu amount, so "50000" at a rate of 100 shows 50000 VNĐ and 500 Vxu,
                        // each through formatDouble.
                        priceView.setText(MiscUtils.formatDouble(money) + " VNĐ (" + MiscUtils.formatDouble(
                                Double.parseDouble(paywayObject.getmPriceCoin())
                                        / VegaSdkManager.getInstance().vxuRate) + " Vxu)");
                    }
                }
            }

            // myCoin is parsed as a double, so a value such as "1500.0" is accepted.
            if (paywayObject.getmMyCoin().isEmpty()) {
                accountLayout.setVisibility(View.GONE);
                myCoinView.setVisibility(View.GONE);
            } else {
                accountLayout.setVisibility(View.VISIBLE);
                myCoinView.setVisibility(View.VISIBLE);
                myCoinView.setText(MiscUtils.formatDouble(
                        Double.parseDouble(paywayObject.getmMyCoin())) + " " + getContext().getString(
                        R.string.coin));
            }

            // GABAID always ends with the account row hidden and the payment and price rows shown,
            // overriding the empty-field checks above.
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.GABAID) {
                accountLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                paymentLayout.setVisibility(View.VISIBLE);
            }

            // The clip app hides the account row last, after every other rule.
            if (MiscUtils.isClipApp(accountLayout.getContext())) {
                accountLayout.setVisibility(View.GONE);
            }
        }
    }
}
