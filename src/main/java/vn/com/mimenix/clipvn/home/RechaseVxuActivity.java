/*
 * Screen for recharging the Vxu balance. onCreate hides back navigation and sets the title logo
 * from the manager's platform. It then requests the balance through VxuBalanceListener, and
 * onResume may also place a VxuPaywayFragment.
 */
package vn.com.mimenix.clipvn.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.screen.VxuPaywayFragment;

public class RechaseVxuActivity extends NativeActivityBase {
    @Override
    protected Intent getHomeIntent() {
        // Returning null gives the base class no home intent for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backNavigationView.setVisibility(View.GONE);

        // A platform outside these four keeps the title image already in place.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAID) {
            titleImage.setImageResource(R.drawable.vegaid);
        } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            titleImage.setImageResource(R.drawable.logo_game);
        } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            titleImage.setImageResource(R.drawable.zenid);
        } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.GABAID) {
            titleImage.setImageResource(R.drawable.gaba);
        }

        // Loads the balance; VxuBalanceListener then opens the recharge screen.
        VegaIdSdkApi.getBalance(new VxuBalanceListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // VxuPaywayFragment is placed only when showLog is set, and it is placed again on every
        // resume.
        if (VegaSdkManager.getInstance().showLog) {
            replaceFragment(new VxuPaywayFragment(), null);
        }
    }
}
