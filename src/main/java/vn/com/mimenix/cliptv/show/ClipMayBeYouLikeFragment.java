/*
 * Shows clips related to the clip whose id arrives in the host activity's intent extras. initViews
 * styles the list, reads the id and, when it is positive, requests related clips with a
 * RelatedClipsCallback. showClips marks each given clip as a related-clip item and replaces the
 * adapter's contents with them. A CLIP_RELATE_CLICK event opens the player with a card for the
 * tapped clip and finishes the host activity.
 */
package vn.com.mimenix.cliptv.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.adapter.multiple.viewtype.binder.ViewBindable;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.vn.vega.net.HttpRequest.ApiRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.ListItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.Type;

public class ClipMayBeYouLikeFragment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;

    boolean loading = false;
    boolean finished = false;
    private ChannelAdapter adapter;
    /**
     * Clip id read from the intent extras under BundleKeys.filmId; it is 0 when the key is absent.
     */
    private int clipId;


    private void loadClipRelate(int clipId) {
        int page = 0;
        if (adapter != null) {
            page = adapter.getItemCount();
        }
        // The request is bound to this fragment's lifecycle. Its result goes to a
        // RelatedClipsCallback built with this fragment and the clip id.
        ApiRequest result = new ApiRequest();
        result.setRequest(apiService.clipRelate(clipId));
        result.setCallback(new RelatedClipsCallback(this, clipId));
        result.bindLifecycle(ClipMayBeYouLikeFragment.this);
        result.execute();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (finished || !loading) {
            return;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        /*
        Add space for list
         */
        mRecycler.addItemDecoration(new ListItemDecoration());
        /*
        Remove scroll bar
         */
        mRecycler.getRecyclerView().setScrollBarSize(0);
        /*
        Set height
         */
        mRecycler.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(getContext())));

        /*
        Init data
         */
        Intent intent = getActivity().getIntent();
        Bundle bundle = null;
        // The intent and its extras may each be null. In either case, and also when the id is 0 or
        // negative, no request is sent.
        if (null != intent) {
            bundle = intent.getExtras();
            if (null != bundle) {
                clipId = bundle.getInt(BundleKeys.filmId, 0);
                if (clipId > 0) {
                    loadClipRelate(clipId);
                }
            }
        }
    }

    void showClips(List<Clip> relatedClips) {
        List<ViewBindable> adapterItems = new ArrayList<>();
        for (Clip clip : relatedClips) {
            clip.setType(Clip.Type.CLIP_RELATE);
            adapterItems.add(clip);
        }
        // The adapter is created on the first call and cleared on later calls, so each call
        // replaces the shown clips instead of appending to them.
        if (adapter == null)
            adapter = new ChannelAdapter();
        else
            adapter.clear();
        adapter.addItems(adapterItems);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ClickEvent) {
            ClickEvent event = (ClickEvent) object;
            if (event.getType() == ClickEvent.ClickEventType.CLIP_RELATE_CLICK) {
                Clip clip = (Clip) event.getData();
                // Click events that carry no clip are ignored.
                if (null == clip) {
                    return;
                }
                Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                /*
                Add clip id
                 */
                Card card = new Card();
                // The card carries the clip id, a continue flag, the CLIP data type and the clip
                // itself. The player receives the card under the "BUNDER_CARD" key.
                card.setId(clip.getId());
                card.setContinue(true);
                card.setDataType(Type.CLIP);
                card.setPayLoad(clip);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                startActivity(intent);
                // The host activity is finished after the player starts, so it is removed from the
                // back stack.
                getActivity().finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_single_maybe_youlike;
    }
}
