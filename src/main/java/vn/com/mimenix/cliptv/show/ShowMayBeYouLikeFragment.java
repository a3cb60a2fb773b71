/*
 * Shows up to six suggested programs for the film id found in the hosting activity's intent
 * extras, and opens a program's detail when one is clicked. initViews gives the list a 16:9 row
 * height, reads BundleKeys.filmId and, when it is positive, requests programSuggest.
 * ProgramListCallback receives the reply, and showPrograms puts the programs into the adapter. The
 * canLoadMore and loading flags gate onMoreAsked.
 */
package vn.com.mimenix.cliptv.show;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.DefaultItemDecoration;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.util.AppUtils;

import com.malinskiy.superrecyclerview.OnMoreListener;

public class ShowMayBeYouLikeFragment extends BaseFragment implements OnMoreListener {
    boolean canLoadMore = false;
    boolean loading = false;
    private int programId;
    @BindView(R.id.list)
    RecyclerViewWrapper mRecycler;
    private ChannelAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_single_maybe_youlike;
    }

    /**
     * Always asks for 6 suggestions starting at offset 0 for the given program.
     */
    private void loadSuggestions(int programId) {
        if (adapter != null) adapter.getItemCount();
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(endPoints.programSuggest(programId, 6, 0));

        apiRequest.setCallback(new ProgramListCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (loading || !canLoadMore) {
            return;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRecycler.addItemDecoration(new DefaultItemDecoration());
        mRecycler.getRecyclerView().setScrollBarSize(0);
        mRecycler.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) LayoutSizeCalculator.getInstance().getListHeight16x9(
                        getContext())));

        if (getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                programId = bundle.getInt(BundleKeys.filmId, 0);
                // The default 0 stands for an absent id. In that case no request is made and the
                // list stays without an adapter.
                if (programId > 0) {
                    loadSuggestions(programId);
                }

            }
        }

    }


    /**
     * Marks every program with MAY_BE_YOU_LIKE_WATCH_COMPLETE_SHOW before adding it. The first
     * call creates the adapter and attaches it to the list, and later calls clear it, so the list
     * shows only the latest response. A null list throws in the loop.
     */
    void showPrograms(List<Program> programs) {
        for (Program program : programs) {
            program.setShowType(Program.ShowType.MAY_BE_YOU_LIKE_WATCH_COMPLETE_SHOW);
        }
        if (adapter == null) {
            adapter = new ChannelAdapter();
            mRecycler.setAdapter(adapter);
        } else {
            adapter.clear();
        }
        adapter.addItems((List) programs);
    }


    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            // Opens the detail screen of the clicked program and ignores clicks that carry no
            // program.
            if (clickEvent.getType() == ClickEvent.ClickEventType.FILM_SINGLE_MAYBE_YOULIKE_PLAY_COMPLETED_CLICK) {
                Program program = (Program) clickEvent.getData();
                if (program == null) return;
                AppUtils.loadProgramDetail(getActivity(), program.getId());

            }
        }
    }
}
