/*
 * Lists selectable video qualities. When a QUALITY_SELECTED_DATA_TRANFER click event carries a
 * ListVideoTrackQuality, populateQualities rebuilds the list as an auto row followed by one
 * QualityObject per track and marks the selected track. SELECTED_PROFILE events move the selection
 * through selectItem, and QUALITY_CLOSE_CLICK pops the activity's back stack. The adapter is
 * created in initViews: selectItem tolerates its absence, but populateQualities does not.
 */
package vn.com.mimenix.cliptv.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.multiple.viewtype.binder.ViewBindable;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.branovex.android.player.models.VideoTrackQuality;
import com.vn.vega.base.util.CastUtil;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.ListVideoTrackQuality;
import vn.com.mimenix.cliptv.model.QualityObject;

public class QualityConfigFragment extends BaseFragment {

    private ChannelAdapter adapter;

    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    @BindView(R.id.btn_close_phone)
    TextView btn_close_phone;
    @BindView(R.id.btn_close)
    ImageView btn_close;

    View.OnClickListener closeClickListener;

    public QualityConfigFragment() {
        // Created once per fragment and attached to the phone close button in initViews.
        closeClickListener = new QualityCloseClickListener(this);

    }

    /**
     * Marks only item pos selected and redraws the list. The guard returns for a missing or empty
     * adapter or a pos above the count. A pos equal to the count, or a negative pos, passes the
     * guard, matches no item and so clears every selection. With 4 items, pos 4 clears all and pos
     * 5 changes nothing.
     */
    private void selectItem(int pos) {
        if (adapter == null || adapter.getItemCount() == 0 || adapter.getItemCount() < pos) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i != pos) {
                ((QualityObject) adapter.getItem(i)).setSelected(false);
            } else {
                ((QualityObject) adapter.getItem(i)).setSelected(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality_config;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter is attached to the list only on the first populateQualities call.
        adapter = new ChannelAdapter();
        mRecycler.addItemDecoration(new SpacingItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.getRecyclerView().setVerticalScrollBarEnabled(false);
        btn_close_phone.setOnClickListener(closeClickListener);
        btn_close_phone.setVisibility(View.VISIBLE);
        btn_close.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_close)
    public void onClose() {
        // handleEvent answers this event type by popping the back stack.
        postEvent(new ClickEvent(ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK));
    }

    private void populateQualities(ListVideoTrackQuality listQualities) {
        List<VideoTrackQuality> mediaTrackList = listQualities.getMediaTrackList();
        List<ViewBindable> lst = new ArrayList<>();
        // Row 0 is an auto entry with no track; track i goes to row i+1, and each row is given the
        // track count.
        QualityObject auto = new QualityObject(null);
        auto.setPos(0);
        lst.add(auto);
        for (int i = 0; i < mediaTrackList.size(); i++) {

            QualityObject pc = new QualityObject(mediaTrackList.get(i));
            pc.setPos(i + 1);
            pc.setSize(mediaTrackList.size());
            // getSelectedPosition is a track index, not a row. A value of 1 marks the second
            // track, which sits at row 2, and the auto row is never marked here.
            if (listQualities.getSelectedPosition() == i) {
                pc.setSelected(true);
            }
            lst.add(pc);
        }

        // Later updates replace the rows in the existing adapter instead of setting a new one.
        if (adapter.getItemCount() > 0) {
            adapter.clear();
            adapter.addItems(lst);
        } else {
            adapter.addItems(lst);
            mRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void handleEvent(Object event) {
        ClickEvent clickEvent = CastUtil.safeCast(event, ClickEvent.class);
        if (clickEvent != null && clickEvent.getType() == ClickEvent.ClickEventType.QUALITY_SELECTED_DATA_TRANFER) {
            ListVideoTrackQuality listQualities = (ListVideoTrackQuality) clickEvent.getData();
            if (listQualities != null)
                populateQualities(listQualities);
        }
        if (clickEvent != null && clickEvent.getType() == ClickEvent.ClickEventType.QUALITY_CLOSE_CLICK) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        if (event instanceof ContentDetailEvent) {
            ContentDetailEvent contentEvent = (ContentDetailEvent) event;
            if (contentEvent.getType() == ContentDetailEvent.ContentDetailEventType.SELECTED_PROFILE) {
                // The data is cast to Integer and unboxed, so a null or non-Integer payload
                // throws.
                int pos = (int) contentEvent.getData();
                selectItem(pos);
            }
        }
        // Every event, handled here or not, also reaches the base class.
        super.handleEvent(event);
    }
}
