/*
 * Shows the items of one favourite group in a grid, loading them 9 at a time and handing each
 * response to FavoriteDetailCallback. That callback updates this fragment's package-visible
 * offset, hasMore and adapter fields. initViews reads the FavoriteObject argument, pushes its
 * title, sets up the grid and requests the first page. onMoreAsked asks for further pages while
 * hasMore holds. Bus events open a film, share a show or play a live channel, and a delete event
 * marks the favourites list for reload.
 */
package vn.com.mimenix.cliptv.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ContentEvent;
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

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

public class FavoriteDetailFragment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.lisfavoritedetail)
    RecyclerViewWrapper mListFavoriteDetail;

    /**
     * Number of items already loaded, sent as the request offset; FavoriteDetailCallback sets it
     * after each page.
     */
    int offset =0;
    /**
     * FavoriteDetailCallback clears this on an empty or short page; onMoreAsked then stops
     * requesting.
     */
    boolean hasMore = true;
    private FavoriteObject favorite;
    ChannelAdapter adapter;

    @Override
    public void onDestroy() {
        // A title is popped only under the same condition that pushed it in initViews, which keeps
        // the activity's title stack balanced.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {

            //pop title
            if (favorite!=null && favorite.getTitle()!=null && favorite.getTitle().length()>0){
                ((HomeActivity) getActivity()).popTitle();
                // The back icon is chosen by whether there are pending notifications.
                if(ClipApplication.notifyCount>0){
                    ((HomeActivity) getActivity()).setBackIcon(R.drawable.ic_menu_left);

                }else {
                    ((HomeActivity) getActivity()).setBackIcon(R.drawable.ic_menu_left_no_notify);

                }
            }
        }
        super.onDestroy();
    }

    private void loadDetail(String id_category_favorites){
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        EndPoints endPoints= ClipApplication.getEndPoints();
        // The page size of 9 is matched by the callback's check for a page of fewer than 9 items;
        // changing one needs the other.
        request.setRequest(endPoints.getListFavoDetail(id_category_favorites,9,offset));
        request.setCallback(new FavoriteDetailCallback(this));
        request.bindTo(this);
        request.execute();



    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The favourite must be in the arguments, since its type is read below to build the first
        // request.
        favorite= (FavoriteObject) getArguments().getSerializable(BundleKeys.bundleFavorite);
        if (getActivity() != null && getActivity() instanceof HomeActivity) {

            //push title
            if (favorite!=null && favorite.getTitle()!=null && favorite.getTitle().length()>0){
                ((HomeActivity) getActivity()).pushTitle(favorite.getTitle());
            }



        }

        int padding_item_recyclerview = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        mListFavoriteDetail.addItemDecoration(new SpacingItemDecoration(padding_item_recyclerview, padding_item_recyclerview, padding_item_recyclerview, padding_item_recyclerview));

        // The grid has 2 columns, or 4 on large screens.
        int spanCount = 2;
        if (ClipApplication.getInstance().isLargeScreen()) spanCount = 4;

        GridLayoutManager mgr = new GridLayoutManager(getActivity(), spanCount);
        mListFavoriteDetail.setLayoutManager(mgr);
        mListFavoriteDetail.getRecyclerView().setVerticalScrollBarEnabled(false);
        mListFavoriteDetail.showProgress(true);// show progress bar

        mListFavoriteDetail.setOnMoreListener(this);

        // The group's type, turned into text, is the id sent to the detail endpoint.
        loadDetail(""+favorite.getType());


    }



@Override
public void handleEvent(Object event) {
        super.handleEvent(event);


        if (event instanceof FavoriteEvent) {
        FavoriteEvent evt = (FavoriteEvent) event;

        if (evt == null) {
        return;
        }
        HomeObject data = (HomeObject) evt.getData();
        if (data == null) {
        return;
        }

        // Films open FilmDetailActivity with the id under "id category detail", shows share their
        // link, and live channels start the player.
        if (evt.getType() == FavoriteEvent.FavoriteEventType.FAVORITE_CLICK_SHOW_DETAIL) {


            if (data.getType()  == Type.FILM) {
                Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                intent.putExtra("id category detail", data.getId());
                getActivity().startActivity(intent);
            } else if (data.getType() == Type.SHOW) {
                AppUtils.shareLink(getActivity(), data.getId());
            }else  if (data.getType() == Type.LIVE_CHANNEL) {
                // The Card carries the id, the type and the whole HomeObject as payload, and is
                // passed serialized under "BUNDER_CARD".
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
        if (event instanceof ContentEvent) {

            ContentEvent evt = (ContentEvent) event;

            if (evt.getType() == ContentEvent.ContentEventType.DELETE_ITEM) {
                // The static flag makes FavoriteFragment reload its list on its next onResume.
                FavoriteFragment.needsRefresh=true;
            }
        }


        }    @Override
        protected boolean useEventBus() {
        return true;
        }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_favorite_detail;
    }
    @Override
    public void onMoreAsked(int i, int i1, int i2) {

        // When hasMore is false, only the spinner the list showed for loading more is hidden.
        if (hasMore){
            loadDetail(""+favorite.getType());
        }else {
            mListFavoriteDetail.hideMoreProgress();
        }
    }

}
