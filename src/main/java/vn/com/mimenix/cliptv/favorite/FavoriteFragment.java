/*
 * Lists the user's favourite groups, fetching up to 20 through FavoriteListCallback, which hands
 * them to showItems. The static needsRefresh flag is set by FavoriteDetailFragment when an item is
 * deleted. It makes onResume reload from page 0, and the callback and onDestroyView clear it.
 * Tapping a group opens FavoriteDetailFragment with that group in its arguments. Item clicks open
 * a film, share a show or start a live channel, and a no-network retry reloads only when this
 * fragment is the current one. A static helper formats EPG times given as epoch seconds.
 */
package vn.com.mimenix.cliptv.favorite;

import android.content.Intent;
import android.os.Bundle;

import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.FavoriteObject;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.util.AppUtils;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

public class FavoriteFragment extends BaseFragment {
    /**
     * Static, so the flag is shared by every instance and survives this fragment being rebuilt.
     */
    public static boolean needsRefresh  = false;
    /** Date pattern of a programme's detail line. */
    public static final String pattern_detai = "HH:mm dd/MM/yyyy";

    /** An EPG time given as epoch seconds in text, formatted with the pattern; "" when it is not a number. */
    public static String epgToDate(String seconds, String pattern) {
        try {
            // The text is trimmed and seconds become milliseconds, so " 60 " gives 60000. Only
            // NumberFormatException is caught, so a null argument is not turned into "".
            return vn.com.mimenix.cliptv.util.DateUtils.formatDate(Long.parseLong(seconds.trim()) * 1000L, pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }
    /**
     * Sent as the request offset; onResume resets it to 0 before a refresh.
     */
    private int page = 0;
    RecyclerViewWrapper list;
    private ChannelAdapter adapter;
    private void initList() {
        list = rootView.findViewById(R.id.lisfavorite);
        int padding_item_recyclerview = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        // Items in this list get no spacing.
        list.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0));
        list.getRecyclerView().setScrollBarSize(0);
        list.getRecyclerView().setVerticalScrollBarEnabled(false);
    }

    @Override
    protected boolean isConnectionRequired() {
        return true;
    }

    private void loadFavorites(){
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        EndPoints endPoints= ClipApplication.getEndPoints();
        // This asks for up to 20 groups starting at page.
        request.setRequest(endPoints.getListFavourite("",20,page));
        request.setCallback(new FavoriteListCallback(this));
        request.bindTo(this);
        request.execute();
    }
    @Override
    public void onDestroy() {
        // Pops the title that initViews pushed under the same HomeActivity check.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
// pop title
            ((HomeActivity) getActivity()).popTitle();
}
        super.onDestroy();
}

    @Override
    public void onDestroyView() {
        // A pending refresh is dropped with the view, since a new view runs initViews, which loads
        // the list anyway.
        needsRefresh = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        // The reload is started before super.onResume.
        if (needsRefresh) {
            page = 0;
            loadFavorites();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pushTitle(getString(R.string.favorite_1));
        }
        initList();
        loadFavorites();

    }

    /**
     * The first call creates the adapter; later calls clear it and set the new list. It is set on
     * the list each time, as the list is made again when the view is (Back from a group).
     * The raw List cast lets FavoriteObject items into the adapter.
     */
    void showItems(List<FavoriteObject> items){

           if (adapter == null) {
                adapter=new ChannelAdapter();
            } else {
                adapter.clear();
            }
        list.setAdapter(adapter);
        adapter.setItems((List) items);

        }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_list_favorite;
    }
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);

        if (event instanceof FavoriteEvent) {
            FavoriteEvent evt = (FavoriteEvent) event;

            if (evt == null) {
                return;
            }
            // SHOW_DETAIL carries a FavoriteObject, stored under the key that
            // FavoriteDetailFragment.initViews reads back.
            if (evt != null &&  evt.getType() == FavoriteEvent.FavoriteEventType.SHOW_DETAIL){
                FavoriteObject favoriteObject = (FavoriteObject) evt.getData();

                if (favoriteObject != null) {
                    Bundle b = new Bundle();
                    b.putSerializable(BundleKeys.bundleFavorite, favoriteObject);
                    ((HomeActivity) getActivity()).showFragment(new FavoriteDetailFragment(), b);

                }
            }

            // FAVORITE_CLICK carries a HomeObject and is dispatched by type, as in
            // FavoriteDetailFragment.
            if (evt.getType() == FavoriteEvent.FavoriteEventType.FAVORITE_CLICK) {
                HomeObject data = (HomeObject) evt.getData();
                if (data == null) {
                    return;
                }

                if (data.getType()  == Type.FILM) {
                        Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                        intent.putExtra("id category detail", data.getId());
                        getActivity().startActivity(intent);
                } else if (data.getType() == Type.SHOW) {
                    AppUtils.shareLink(getActivity(), data.getId());
                }else  if (data.getType() == Type.LIVE_CHANNEL) {

                    Card card = new Card();
                    card.setId(data.getId());
                    card.setDataType(data.getType());
                    card.setPayLoad(data);
                    Intent i = new Intent(getActivity().getBaseContext(), LiveTvPlayerActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("BUNDER_CARD", card);
                    i.putExtras(b);
                    startActivity(i);
                }
            }
        }

        if (event instanceof ClickEvent) {

            ClickEvent clickEvt = (ClickEvent) event;

            if (clickEvt.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {

                // Every subscribed fragment may get the retry click, so only the one currently
                // shown reacts.
                if (!(((HomeActivity) getActivity()).getCurrentFragment() instanceof FavoriteFragment)) {
                    return;
                }

                // The content is shown and reloaded only if the network is now available.
                if (NetworkUtil.checkNetwork(getActivity())) {
                    showContent();
                    loadFavorites();
                }
            }
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }


}
