/*
 * Supplies the user tabs of a ViewPager, taking the tab count and titles from the
 * list_user_tabs_controller string array and building a new fragment for each position in getItem.
 * Creating the history page also switches the global base URL that later requests read.
 */
package vn.com.mimenix.clipvn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.HistoryFragment;
import vn.com.mimenix.clipvn.screen.RechargeHistoryFragment;
import vn.com.mimenix.clipvn.screen.UserDetailFragment;
import vn.com.mimenix.projectbase.ApplicationBase;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
	private String tabTitles[];
	private Context context;
	public MainPagerAdapter(FragmentManager fm, FragmentActivity context) {
		super(fm);
		tabTitles = context.getResources().getStringArray(R.array.list_user_tabs_controller);
		this.context = context;
	}
	@Override
	public int getCount() {
		// The tab count follows the array length, so any position past 2 reaches the default
		// branch and gets another UserDetailFragment.
		return tabTitles.length;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new UserDetailFragment();
			break;
		case 1:
			// ApplicationBase.baseUrl is global, so building this page points later requests that
			// read it at the billing URL for the account platform; the pager also creates
			// neighbouring pages ahead of time, so this can happen before the tab is shown.
			if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
				ApplicationBase.baseUrl = context.getString(R.string.base_url_billing_zenid);
			} else {
				ApplicationBase.baseUrl = context.getString(R.string.base_url_billing);
			}
			fragment = new HistoryFragment();
			break;
		case 2:
			fragment = new RechargeHistoryFragment();
			break;
		default:
			fragment = new UserDetailFragment();
			break;
		}
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
}
