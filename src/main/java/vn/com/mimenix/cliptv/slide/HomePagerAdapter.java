/*
 * Supplies the pages of a home screen pager: one fragment per menu entry, plus an optional leading
 * home tab. The home tab exists only while the home row list is non-empty. getCount, getItem and
 * getPageTitle each repeat that check, so all three shift menu indexes by one in the same way.
 * Each page fragment receives its menu, its index in the menu list, the title and, for most types,
 * the favourites flag through a Bundle.
 */
package vn.com.mimenix.cliptv.slide;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.List;

import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.chanel.ChanelFragment;
import vn.com.mimenix.cliptv.chanel.TabFavoriteChannel;
import vn.com.mimenix.cliptv.clip.ClipFragment;
import vn.com.mimenix.cliptv.film.ChannelCategoryFragment;
import vn.com.mimenix.cliptv.film.HomeRowFragment;
import vn.com.mimenix.cliptv.home.mobi.HomeTabFragment;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.show.ShowFragment;

/**
 * The <code>PagerAdapter</code> serves the fragments when paging.
 * 
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

	private List<Menu> menus;

	private String title;

	private List<HomeRowObject> homeRows;

	/**
	 * Passed as the list-with-slide-header flag to every page except film pages and the home tab.
	 * It stays false unless the six-argument constructor sets it.
	 */
	private boolean favoritesEnabled = false;

	Context context;

	/**
	 * Leaves the favourites flag at its default of false.
	 */
	public HomePagerAdapter(FragmentManager fm, List<Menu> menus, List<HomeRowObject> homeRowObjects, String title, Context context) {
		super(fm);
		this.menus = menus;
		this.homeRows = homeRowObjects;
		this.title = title;
		this.context = context;
	}

	public HomePagerAdapter(FragmentManager fm, List<Menu> menus, List<HomeRowObject> homeRowObjects, String title, boolean favoritesEnabled, Context context) {
		super(fm);
		this.menus = menus;
		this.homeRows = homeRowObjects;
		this.title = title;
		this.favoritesEnabled = favoritesEnabled;
		this.context = context;
	}

	/**
	 * Example: 2 home rows and 3 menus give 4 pages. With no home rows the count is just the menu
	 * count. menus must not be null.
	 */
	@Override
	public int getCount() {
		boolean showHomeTab = false;
		if (homeRows != null && homeRows.size() > 0) {
			showHomeTab = true;
		}
		if (showHomeTab) {
			return menus.size() + 1;
		}
		return menus.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		Bundle bundle = new Bundle();
		boolean showHomeTab = false;
		if (homeRows != null && homeRows.size() > 0) {
			showHomeTab = true;
		}
		if (showHomeTab) {
			if (position == 0) {
				// On API level 19 or lower, while the welcome flag is unset, a HomeRowFragment
				// takes the home tab. Otherwise a HomeTabFragment does.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && !ClipApplication.isWelcomeShown) {
					fragment = new HomeRowFragment();
				} else {
					fragment = new HomeTabFragment();
				}
				bundle.putSerializable(BundleKeys.bundleHomeMenuData, (Serializable) homeRows);
				bundle.putString(BundleKeys.bundleHomeMenuTitle, title);
				fragment.setArguments(bundle);
				return fragment;
			} else {
				showHomeTab = true;
			}
		}
		// Maps the pager position to a menu index. With a home tab, position 2 reads menus.get(1),
		// and that shifted index is what goes into the bundle.
		if (showHomeTab) {
			position -= 1;
		}
		// Film pages get no slide-header flag in their bundle.
		if (menus.get(position).getType() == Type.FILM) {
			fragment = new ChannelCategoryFragment();
			bundle.putSerializable("BUNDER_CARD", menus.get(position));
			bundle.putInt(BundleKeys.bundlePosition, position);
			bundle.putString(BundleKeys.bundleHomeMenuTitle, title);
			fragment.setArguments(bundle);
		} else if (menus.get(position).getType() == Type.SHOW) {
			fragment = new ShowFragment();
			bundle.putSerializable("BUNDER_CARD", menus.get(position));
			bundle.putInt(BundleKeys.bundlePosition, position);
			bundle.putBoolean(BundleKeys.bundleListWithSlideHeader, favoritesEnabled);
			bundle.putString(BundleKeys.bundleHomeMenuTitle, title);
			fragment.setArguments(bundle);
		} else if (menus.get(position).getType() == Type.LIVE_CHANNEL || menus.get(position).getType() == Type.LIVE_CHANNEL_SCHEDULE) {
			fragment = new ChanelFragment();
			bundle.putSerializable("BUNDER_CARD", menus.get(position));
			bundle.putInt(BundleKeys.bundlePosition, position);
			bundle.putBoolean(BundleKeys.bundleListWithSlideHeader, favoritesEnabled);
			bundle.putString(BundleKeys.bundleHomeMenuTitle, title);
			fragment.setArguments(bundle);
		} else if (menus.get(position).getType() == Type.MAY_BE_YOU_LIKE_CHANEL) {
			fragment = new TabFavoriteChannel();
			bundle.putSerializable("BUNDER_CARD", menus.get(position));
			bundle.putInt(BundleKeys.bundlePosition, position);
			bundle.putBoolean(BundleKeys.bundleListWithSlideHeader, favoritesEnabled);
			bundle.putString(BundleKeys.bundleHomeMenuTitle, title);
			fragment.setArguments(bundle);
		} else {
			// Any type not matched above falls back to a clip page.
			fragment = new ClipFragment();
			bundle.putSerializable("BUNDER_CARD", menus.get(position));
			bundle.putInt(BundleKeys.bundlePosition, position);
			bundle.putBoolean(BundleKeys.bundleListWithSlideHeader, favoritesEnabled);
			bundle.putString(BundleKeys.bundleHomeMenuTitle, title);
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (homeRows != null && homeRows.size() > 0) {
			if (position == 0) {
				// String.valueOf turns a null title into the text "null" for the home tab.
				return String.valueOf(title);
			} else {
				return menus.get(position - 1).getTitle();
			}
		} else {
			return menus.get(position).getTitle();
		}
	}

}
