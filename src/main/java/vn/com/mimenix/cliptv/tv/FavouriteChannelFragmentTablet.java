/*
 * Tablet version of the favourite live channel list. It loads favourites when the views are set
 * up, again on REFRESH_HOME, and through onMoreAsked when idle. Results arrive through
 * FavouriteChannelTabletCallback and are shown tagged with the tablet row type. Unlike the phone
 * version it keeps the list's layout height and also turns off the vertical scroll bar.
 */
package vn.com.mimenix.cliptv.tv;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

public class FavouriteChannelFragmentTablet extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.txt_season)
    TextView txtSeason;

    boolean loaded = false;
    boolean loading = false;

    private ChannelAdapter adapter;


    @OnClick(R.id.btn_close)
    public void closeClick() {
        postEvent(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favourite_channel_tablet;
    }

    /**
     * Same request as the phone list, with fixed arguments 200 and 0, but answered through the
     * tablet callback.
     */
    private void loadFavourites() {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(apiService.getFavoriteChannels(Type.LIVE_CHANNEL,200, 0));
        apiRequest.setCallback(new FavouriteChannelTabletCallback(this, 0));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }
    @Override
    public void onMoreAsked(int offset, int total, int loadmore) {
        // Loads only when loading and loaded are both false; no code in this class changes either
        // flag.
        if(loading || loaded){
            return;
        }
        loadFavourites();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both the scroll bar size and the vertical scroll bar flag are switched off. Loading
        // starts at once, so the first list arrives without a refresh event.
        mRecycler.addItemDecoration(new SpacingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        loadFavourites();
    }

    /**
     * Positions run from 0 in list order. The first call attaches a new adapter and later calls
     * clear it, so each load replaces the rows instead of adding to them.
     */
    void showChannels(List<Channel> channels) {
        int i = 0;
        for(Channel channel : channels){
            channel.setPosition(i);
            channel.setDisPlayType(Channel.DisplayType.FAVOURITE_CHANNEL_TABLET);
            i++;
        }
        if(adapter == null){
            adapter = new ChannelAdapter();
            mRecycler.setAdapter(adapter);
        }else{
            adapter.clear();
        }
        adapter.addItems((List) channels);
    }

    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if(data instanceof ContentDetailEvent){
            ContentDetailEvent event = (ContentDetailEvent) data;
            // A home refresh reloads regardless of the loading and loaded flags.
            if(event.getType() == ContentDetailEvent.ContentDetailEventType.REFRESH_HOME){
                loadFavourites();
            }
        }
    }
}
