/*
 * Shows every result of one result group (a SearchHeader) for a query, in a grid that loads more
 * pages as the user scrolls. initViews reads the header and query from the arguments written by
 * the list screen's SHOW_DETAIL handler, sets the title by the group's Type and requests page 0.
 * loadDetailResults asks for 8 items per page. The first page builds a ChannelAdapter, later pages
 * are appended, and page goes up after each successful response. A page shorter than 8 items stops
 * further loading. onMoreAsked, triggered by the list wrapper's load-more callback, loads the next
 * page or hides the progress indicator, and taps on results arrive as bus events routed by Type.
 */
package vn.com.mimenix.cliptv.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.Collection;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.dialog.DialogFragmentFactory;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.SuggestEvent;
import vn.com.mimenix.cliptv.favorite.FavoriteFragment;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Data;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.SearchHeader;
import vn.com.mimenix.cliptv.model.SearchObject;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.HomeParse;
import vn.com.mimenix.cliptv.util.Parsers;

public class ResultSearachDetailFragment extends BaseFragment implements OnMoreListener {
    @BindView(R.id.listresultsearch)
    RecyclerViewWrapper mListFavoriteDetail;
    @BindView(R.id.btn_cast)
    View btnCast;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.home_title)
    TextView mTitle;
    @BindView(R.id.relati)
    RelativeLayout mToolbar;
    ChannelAdapter adapter;
    /**
     * Number of the next page to request. It goes up after every successful response, even one
     * that yields no items.
     */
    int page = 0;
    /**
     * Set to false once a page comes back with fewer than 8 items. Nothing here sets it back to
     * true.
     */
    boolean canLoadMore = true;
    private Bundle cardBundle;
    /**
     * The group being shown, read from the arguments in initViews. onMoreAsked uses it for the
     * type, so it must be set before paging starts.
     */
    private SearchHeader header;
    public ResultSearachDetailFragment() {
    }


    /**
     * Both back and close finish the whole activity rather than popping this fragment.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().finish();
        }
    };
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().finish();
        }
    };
    private String query;


    @Override
    public void onDestroy() {

        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            if (header != null && header.getTitle() != null && header.getTitle().length() > 0) {

            }

        }

        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            if (header != null && header.getTitle() != null && header.getTitle().length() > 0) {

            }
        }

        // These keys must match the ones the list screen puts into the bundle. The group's Type is
        // sent to the server as its string form.
        if (getArguments() != null) {
            header = (SearchHeader) getArguments().getSerializable("BUNDLE RESULT SEARCH DETAIL");
            query = getArguments().getString("8a0dbc0b98e9c0dfe");
            loadDetailResults(query, header.getType() + "");
            // Known types get fixed titles. Any other type shows its own string as the title.
            if (header.getType() == Type.CLIP) {
                mTitle.setText(R.string.title_header_search_video);
            } else
                if (header.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                mTitle.setText(R.string.program_schedure);
            } else
                    if (header.getType() == Type.SHOW) {
                mTitle.setText(R.string.title_header_search_show);
            } else
                        if (header.getType() == Type.FILM) {
                mTitle.setText(R.string.title_header_search_Film);
            } else {
                            mTitle.setText(header.getType() + "");
                        }
            // The request above already holds page as it was when it was built. This reset makes
            // its response take the branch that builds a fresh adapter.
            page = 0;
        }

        int tablePadding = getResources().getDimensionPixelOffset(
                R.dimen.padding_item_recyclerview);
        int tableMargin = getResources().getDimensionPixelOffset(
                R.dimen.margin_between_recyclerviews);
        // Padding on three sides and a larger margin on the fourth, all taken from dimension
        // resources.
        mListFavoriteDetail.addItemDecoration(new SpacingItemDecoration(
                tablePadding,
                tablePadding,
                tableMargin,
                tablePadding

        ));
        mListFavoriteDetail.setLoadMoreEnabled(true);
        // Registers this fragment so the wrapper calls onMoreAsked when the user nears the end of
        // the list.
        mListFavoriteDetail.setupMoreListener(this);
        // Four columns on large screens and two otherwise.
        mListFavoriteDetail.setLayoutManager(new GridLayoutManager(getActivity(), ClipApplication.getInstance().isLargeScreen() ? 4 : 2));
        mListFavoriteDetail.getRecyclerView().setVerticalScrollBarEnabled(false);
        btnBack.setOnClickListener(backClickListener);
        btnClose.setOnClickListener(closeClickListener);
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vega TV devices ignore the tap. Elsewhere the keyboard is hidden using the cast
                // button's window token, and any failure is ignored.
                if (ClipApplication.getInstance().isVegaTVDevice()) return;
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btnCast.getWindowToken(), 0);
                } catch (Exception môj) {

                }
            }
        });
        ((SearchActivity) getActivity()).initCast(savedInstanceState, (MediaRouteButton) btnCast);
    }

    /**
     * Requests up to 8 results of one type for the query at the current page. The request is
     * tagged "get_list" and bound to this fragment.
     */
    private void loadDetailResults(final String query, String type) {
        EndPoints api = ClipApplication.getEndPoints();

        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(api.searchListDetail(query, type, 8, page));
        request.setCallback(new HttpRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null && !response.isEmpty()) {
                    List<SearchHeader> listType = HomeParse.parseListSearch(response);
                    if (listType != null && !listType.isEmpty()) {
                        // Detail cards, as DetailResultCallback marks them.
                        listType.get(0).setTypeScreen(ImageDisplayType.ITEM_RESULT_SREACH_DETAIL);
                        List<SearchObject> searchObjects = listType.get(0).getLists();
                        // Page 0, or any page that arrives before an adapter exists, builds a new
                        // adapter. Later pages append to it.
                        if (page == 0 || adapter == null) {
                            adapter = new ChannelAdapter();
                            adapter.setItems(searchObjects);
                            mListFavoriteDetail.setAdapter(adapter);

                        } else {
                            adapter.addAll((Collection) searchObjects);
                        }

                        // A full page of 8 keeps paging on. A page of 5, an empty page or a null
                        // list stops it. For example, responses of 8 and then 3 items load two
                        // pages and stop.
                        if (searchObjects == null || searchObjects.isEmpty() || searchObjects.size() < 8) {
                            canLoadMore = false;
                        }
                    }

                }
                // Runs for any successful response, including a null or empty body. After the
                // first success, page goes from 0 to 1.
                page++;
            }

            @Override
            public void onError(int errorCode) {
                // page is not advanced on error, so the next onMoreAsked asks for the same page
                // again.
                mListFavoriteDetail.hideMoreProgress();
            }
        });
        request.bindTo(this);
        request.setTag("get_list");
        request.execute();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // A null event is dropped before any type checks.
        if (event == null) return;
        if (event instanceof SuggestEvent) {
            SuggestEvent suggestEvent = (SuggestEvent) event;
            // Opening a group from here stacks another detail fragment. It reuses this fragment's
            // query, taken from its arguments.
            if (suggestEvent.getType() == SuggestEvent.SuggestEventType.SHOW_DETAIL) {
                SearchHeader searchObject = (SearchHeader) suggestEvent.getData();
                if (searchObject != null) {
                    ResultSearachDetailFragment mSearchResultFragment = new ResultSearachDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE RESULT SEARCH DETAIL", searchObject);
                    bundle.putString("8a0dbc0b98e9c0dfe", query.toString());
                    ((SearchActivity) getActivity()).showFragment(mSearchResultFragment, bundle);
                }
            }

            // Routes a tapped result by Type in the same way as the list screen, marking the
            // playback source as search before or after launching.
            if (suggestEvent.getType() == SuggestEvent.SuggestEventType.FAVORITE_CLICK) {
                SearchObject object = (SearchObject) suggestEvent.getData();
                if (object == null) return;
                if (object.getType() == Type.FILM) {
                    Intent intent = new Intent(getActivity(), FilmDetailActivity.class);
                    intent.putExtra("id category detail", object.getId());
                    getActivity().startActivity(intent);
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_SEARCH);
                } else if (object.getType() == Type.SHOW) {
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_SEARCH);
                    AppUtils.shareLink(getActivity(), object.getId());


                } else if (object.getType() == Type.LIVE_CHANNEL) {
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_SEARCH);
                    Card cardKids = new Card();
                    cardKids.setId(object.getId());
                    cardKids.setDataType(object.getType());
                    cardKids.setPayLoad(object);
                    Intent intent = new Intent(getActivity().getBaseContext(), LiveTvPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", cardKids);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (object.getType() == Type.CLIP) {
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_SEARCH);
                    new Card();
                    Card cardKids = new Card();
                    cardKids.setId(object.getId());
                    cardKids.setDataType(object.getType());
                    cardKids.setPayLoad(object);
                    // Clips that have a suggestion are flagged to continue playback in the player.
                    if (object.getSuggest() != null) {
                        cardKids.setContinue(true);
                    } else {
                        cardKids.setContinue(false);
                    }
                    Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                    cardBundle = new Bundle();
                    cardBundle.putSerializable("BUNDER_CARD", cardKids);
                    intent.putExtras(cardBundle);
                    startActivity(intent);

                } else if (object.getType() == Type.SHOW) {
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_SEARCH);
                    AppUtils.shareLink(getActivity(), object.getId());
                } else if (object.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                    PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_SEARCH);
                    if (object != null) {
                        loadProgramDetail(object);
                    }
                }

            }
        }

        if (event instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) event;
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.REFRESH_HOME) {

            }
        }

        if (event instanceof ClickEvent) {
            ClickEvent categoryEvent = (ClickEvent) event;
            if (categoryEvent.getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK) {
                // The retry is acted on only while the search screen hosts this fragment.
                if (!(getActivity() instanceof SearchActivity)) return;
                if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    showContent();
                }
            }
        }
    }


    /**
     * Loads a TV program by the result's id and shows a dialog for the first parsed entry only.
     * Failures and empty results show nothing.
     */
    private void loadProgramDetail(final SearchObject searchObject) {
        EndPoints api = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(api.tvProgramDetail(searchObject.getId()));
        request.setCallback(new HttpRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null && !response.isEmpty()) {
                    List<Data> dataList = Parsers.parProgramTv(response);
                    if (dataList != null && !dataList.isEmpty()) {
                        Data data = dataList.get(0);
                        showProgramDetail(data, searchObject);
                    }

                }


            }

            @Override
            public void onError(int errorCode) {

            }
        });
        request.bindTo(this);
        request.setTag("get_schedule_detail");
        request.execute();
    }

    private void showProgramDetail(Data data, SearchObject searchObject) {
        // Builds three newline-terminated lines: the formatted program time from keyId, the
        // description, then the episode description. The result's id is passed for both id
        // arguments.
        String time = (FavoriteFragment.epgToDate(data.getKeyId() + "", FavoriteFragment.pattern_detai));
        StringBuilder stringBuilder = new StringBuilder(time);
        stringBuilder.append("\n");
        stringBuilder.append(data.getDescription());
        stringBuilder.append("\n");
        stringBuilder.append(data.getEpisodeDes());
        stringBuilder.append("\n");
        DialogFragmentFactory.showEpgIframeDialog(getActivity(), stringBuilder.toString(), searchObject.getId(), searchObject.getId());
    }


    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        if (canLoadMore) {
            loadDetailResults(query, header.getType() + "");
        } else {
            // Once paging has ended, the wrapper's progress indicator is hidden so it does not
            // stay visible.
            mListFavoriteDetail.hideMoreProgress();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result_search_detail;
    }
}
