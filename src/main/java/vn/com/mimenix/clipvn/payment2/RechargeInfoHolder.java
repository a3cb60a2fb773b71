/*
 * Shows the account summary block of the recharge screen. On each bind it picks one of two layouts
 * by the SDK manager's platform and does not read the item.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;

public class RechargeInfoHolder extends PaymentViewHolder<RechargeVxuObject> {
    private TextView paymentTypeView;
    private TextView priceCoinView;
    private TextView myCoinView;
    private TextView balanceView;
    private LinearLayout accountTitleLayout,paymentTitleLayout,priceTitleLayout,balanceTitleLayout;
    private TextView headerView,exchangeRateView;

    public RechargeInfoHolder(View itemView) {
        super(itemView);
        paymentTypeView = itemView.findViewById(R.id.tv_type_pay);
        priceCoinView = itemView.findViewById(R.id.tv_price_coin);
        myCoinView = itemView.findViewById(R.id.tv_my_coin);
        balanceView = itemView.findViewById(R.id.tv_soduhientai);
        accountTitleLayout = itemView.findViewById(R.id.tai_khoan_co_title);
        paymentTitleLayout = itemView.findViewById(R.id.thanh_toan_cho_title);
        priceTitleLayout = itemView.findViewById(R.id.gia_tien_title);
        balanceTitleLayout = itemView.findViewById(R.id.so_du_hien_tai_title);
        headerView = itemView.findViewById(R.id.header_of_item_header);
        exchangeRateView = itemView.findViewById(R.id.title_ti_le_quy_doi);
    }

    @Override
    public void bind(RechargeVxuObject item) {
        // On ZENID the exchange-rate line, header, balance title and balance are shown, and the
        // account, payment and price title rows are hidden.
        if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            exchangeRateView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            balanceTitleLayout.setVisibility(View.VISIBLE);
            balanceView.setVisibility(View.VISIBLE);
            accountTitleLayout.setVisibility(View.GONE);
            paymentTitleLayout.setVisibility(View.GONE);
            priceTitleLayout.setVisibility(View.GONE);
            // The rate text puts one unit of the currency resource on the left and the manager's
            // loginStatus value with a VNĐ suffix on the right.
            exchangeRateView.setText("Tỉ lệ quy đổi: 1 " + getContext().getResources().getString(R.string.currency) +" = "+ VegaSdkManager.getInstance().loginStatus +" VNĐ");
            // The manager keeps the balance as a string, which must parse as a double.
            // MiscUtils.formatDouble formats it and the currency name is appended.
            balanceView.setText(MiscUtils.formatDouble(Double.parseDouble(VegaSdkManager.getInstance().balance))+" "+ getContext().getResources().getString(R.string.currency));
        } else {
            // Other platforms keep only the account title row visible. They show the account's
            // mTotal_Pay, widened to double and formatted, with a Vxu suffix in myCoinView.
            exchangeRateView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            balanceTitleLayout.setVisibility(View.GONE);
            balanceView.setVisibility(View.GONE);
            accountTitleLayout.setVisibility(View.VISIBLE);
            paymentTitleLayout.setVisibility(View.GONE);
            priceTitleLayout.setVisibility(View.GONE);
            myCoinView.setText(MiscUtils.formatDouble((double) VegaSdkManager.getInstance().account.mTotal_Pay)+" Vxu");
        }

    }
}
