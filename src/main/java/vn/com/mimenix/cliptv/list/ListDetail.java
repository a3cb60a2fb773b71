/*
 * Shows one list's items in a grid and opens the matching player or detail screen when an item is
 * clicked. initViews reads the list id from the host activity's intent, sets up the grid, and
 * starts the request. ListDetailLoadCallback then feeds the results back through showItems. Item
 * clicks arrive as DetailEvent objects in handleEvent and are routed by item type.
 */
package vn.com.mimenix.cliptv.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.DetailEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ListItemDetail;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;

public class ListDetail extends BaseFragment implements OnMoreListener {

    private ChannelAdapter adapter;

    private RecyclerViewWrapper recyclerView;
    /**
     * Stays 0 when the intent has no list bundle or no id, and that 0 is still sent to the server.
     */
    private int selectedId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_detail;
    }

    /**
     * Adds equal spacing on all four sides and hides the scroll bar. It uses 4 grid columns on
     * large screens and 2 on others.
     */
    private void setupRecyclerView() {
        this.recyclerView = rootView.findViewById(R.id.list_detail);

        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(padding,padding,padding,padding));

        recyclerView.getRecyclerView().setScrollBarSize(0);
        final int spanCount = ClipApplication.getInstance().isLargeScreen() ? 4 : 2;
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));

    }

    /**
     * Builds the list-detail request for the given id, with this fragment as host and a callback
     * that fills the grid.
     */
    private void loadDetail(int idlist){
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.Builder apiRequest = new HttpRequest.Builder();
        apiRequest.setRequest(endPoints.getListDetail(idlist));
        apiRequest.setCallback(new ListDetailLoadCallback(this));
        apiRequest.setHost(this);
        apiRequest.execute();
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);

        // The bundle must be in the host intent under bundleListSubCollection, or an API error
        // toast is shown.
        if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getBundleExtra(BundleKeys.bundleListSubCollection) != null){
            Bundle data = getActivity().getIntent().getBundleExtra(BundleKeys.bundleListSubCollection);

            selectedId = data.getInt(BundleKeys.typeListId,0);
        }else{
            showToast(getString(R.string.api_error));
        }

        this.setupRecyclerView();

        // Runs whether or not an id was found, so a missing bundle loads list 0.
        loadDetail(selectedId);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {

    }

    /**
     * The adapter is created on the first call and attached to the grid; later calls clear it, so
     * each load replaces the items rather than adding to them.
     */
    void showItems(List<ListItemDetail> values) {
        if (adapter == null) {
            adapter = new ChannelAdapter();
            this.recyclerView.setAdapter(adapter);

        } else {
            adapter.clear();

        }

        this.adapter.addAll(values);
    }

    private boolean firstLoad = true;
    /**
     * Keeps the bundle from the last live-channel click.
     */
    private Bundle cardBundle;

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);

        if (event instanceof DetailEvent) {
            DetailEvent detailEvent = (DetailEvent) event;
            if (detailEvent == null) {
                return;
            }

            // Only DETAIL_CLICK events with a non-null item are handled; other event types fall
            // through.
            if (detailEvent != null && detailEvent.getType() == DetailEvent.DetailEventType.DETAIL_CLICK) {
                ListItemDetail header = (ListItemDetail) detailEvent.getData();
                if (header == null)
                    return;
                // FILM, SHOW and LIVE_CHANNEL are exclusive branches, and CLIP is checked in its
                // own if below. SHOW returns early.
                if (header.getType() == Type.FILM) {
                    Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                    // The film id is passed under the key "id category detail", which the film
                    // detail screen has to read with the same key.
                    intent.putExtra("id category detail",header.getId());
                    getActivity().startActivity(intent);
                } else if (header.getType() == Type.SHOW) {
                    // Program details are loaded through AppUtils instead of starting an activity
                    // here.
                    AppUtils.loadProgramDetail(getActivity(), header.getId());
                    return;
                } else if (header.getType() == Type.LIVE_CHANNEL) {

                    // Live channels and clips are both wrapped in a Card that carries the item as
                    // payload, passed under the key "BUNDER_CARD".
                    Card card = new Card();

                    card.setDataType(header.getType());
                    card.setId(header.getId());
                    card.setPayLoad(header);

                    Intent intent = new Intent(getActivity().getBaseContext(), LiveTvPlayerActivity.class);
                    cardBundle = new Bundle();
                    cardBundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(cardBundle);
                    getActivity().startActivity(intent);
                }
                // A clip opens the film player, not the live TV player.
                if(header.getType()==Type.CLIP){
                    Card card = new Card();

                    card.setId(header.getId());
                    card.setDataType(header.getType());
                    card.setPayLoad(header);
                    // The card is marked as not continuing, unlike the live channel card, which
                    // leaves this flag unset.
                    card.setContinue(false);

                    Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);

                    Bundle bundler = new Bundle();
                    bundler.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundler);
                    getActivity().startActivity(intent);
                }
            }
        }
    }
}
