/*
 * Shows the user's favourite live channels in a list whose height comes from the shared
 * placeholder height. The list is requested when the views are set up, again on a REFRESH_HOME
 * ContentDetailEvent, and through onMoreAsked when neither loading nor loaded is set.
 * FavouriteChannelCallback receives the result, and showChannels fills the adapter. The close
 * button posts RELATE_CLOSE_CLICK.
 */
package vn.com.mimenix.cliptv.tv;

import android.os.Bundle;
import android.widget.LinearLayout;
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
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

public class FavouriteChannelFragment extends BaseFragment implements OnMoreListener {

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
        return R.layout.fragment_favourite_channel;
    }

    /**
     * Requests live-channel favourites with the fixed arguments 200 and 0; the callback is built
     * with this fragment and 0.
     */
    private void loadFavourites() {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(apiService.getFavoriteChannels(Type.LIVE_CHANNEL,200, 0));
        apiRequest.setCallback(new FavouriteChannelCallback(this, 0));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }
    /**
     * Loads only when loading and loaded are both false. These flags are package-private, and no
     * code in this class changes them.
     */
    @Override
    public void onMoreAsked(int offset, int total, int loadmore) {
        if(loading || loaded){
            return;
        }
        loadFavourites();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRecycler.addItemDecoration(new SpacingItemDecoration());
        // The height is the placeholder height plus 20, truncated to whole pixels: 180.6 becomes
        // 200.6 and then 200.
        mRecycler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (LayoutSizeCalculator.getInstance().getPlaceholderHeight(getContext()) + 20.0)));
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.setHapticFeedbackEnabled(false);
        // Loading starts right away, so the first list arrives without waiting for a refresh
        // event.
        loadFavourites();
    }

    /**
     * Numbers the channels 0, 1, 2 and so on in list order and tags them for the favourite row
     * layout. The first call creates and attaches the adapter; later calls clear it first, so a
     * reload replaces the rows. The raw List cast lets the Channel list pass to addItems.
     */
    void showChannels(List<Channel> channels) {
        int i = 0;
        for(Channel channel : channels){
            channel.setPosition(i);
            channel.setDisPlayType(Channel.DisplayType.FAVOURITE_CHANNEL);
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
