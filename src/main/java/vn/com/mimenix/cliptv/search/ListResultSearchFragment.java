/*
 * Lists search results for a query string and runs the search again as the user types, waiting
 * until typing pauses. The TextWatcher cancels any queued refreshTask, stores the new text in
 * query and queues the task again 200 ms later. The watcher is attached in onResume and detached
 * in onPause, and refreshPending lets a refresh cut short by a pause be queued again on resume.
 * Results come back as SearchHeader groups shown through a ChannelAdapter. Taps on results arrive
 * as bus events, which open a detail fragment, a player, a film screen or a program dialog
 * depending on the item's Type.
 */
package vn.com.mimenix.cliptv.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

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
import vn.com.mimenix.cliptv.model.SearchHeader;
import vn.com.mimenix.cliptv.model.SearchObject;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.HomeParse;
import vn.com.mimenix.cliptv.util.Parsers;

public class ListResultSearchFragment extends BaseFragment {
    @BindView(R.id.lisfavorite)
    RecyclerViewWrapper mRecyclerView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.edt_text_query)
    EditText etSearch;
    @BindView(R.id.btn_huy)
    ImageView btn_huy;
    @BindView(R.id.home_title) TextView mTitle;
    @BindView(R.id.relati) RelativeLayout mToolbar;
    /**
     * Created in initViews; until then it is null, which is why onPause and onResume check it
     * before use.
     */
    Handler handler;
    ChannelAdapter adapter;
    /**
     * Latest search text, set from the arguments in initViews and from onTextChanged. refreshTask
     * reads it, and it is passed on to the detail fragment.
     */
    CharSequence query;
    /**
     * Nothing in this class changes it, so every search asks for page 0 with a limit of 24.
     */
    private int page = 0;
    /**
     * True from the moment a refresh is queued until refreshTask starts running, so a pause in
     * between does not lose the search.
     */
    private boolean refreshPending;
    TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Cancelling and then queuing again makes only the last edit in a 200 ms window count.
            // Typing "abc" quickly gives one search for "abc", not three.
            if (null != refreshTask) {
                handler.removeCallbacks(refreshTask);
                query = charSequence;
                refreshPending = true;
                handler.postDelayed(refreshTask, 200);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every change, including a change to empty text, so the clear button shows
            // even when there is nothing to clear.
            btn_huy.setVisibility(View.VISIBLE);
        }
    };
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before loading, so onResume does not queue again a search that
            // has already started.
            refreshPending = false;
            // Empty text still reaches loadSearchResults here, unlike initViews, which skips an
            // empty initial query.
            loadSearchResults(query.toString());
            mTitle.setText(query.toString());
        }
    };
    private Bundle cardBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back and close behave the same way. Clearing the field goes through the attached watcher and
     * can queue a refresh, which onPause later removes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_back:
                    if (etSearch != null) {
                        etSearch.setText("");
                    }
                    getActivity().finish();
                    break;
                case R.id.btn_close:
                    if (etSearch != null) {
                        etSearch.setText("");
                    }
                    getActivity().finish();
                    break;
            }
        }
    }

            ;

    @Override
    public void onPause() {
        super.onPause();
        // Detaching stops text set while paused from queuing searches. Removing the callback keeps
        // refreshPending true, so onResume queues the search again.
        if (etSearch != null) {
            etSearch.removeTextChangedListener(searchWatcher);
        }
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (etSearch != null) {
            etSearch.addTextChangedListener(searchWatcher);
        }
        // Queues a refresh that onPause cancelled, using the query stored before the pause.
        if (refreshPending && handler != null) {
            handler.postDelayed(refreshTask, 200);
        }
    }

    /**
     * Requests the first page of up to 24 results for the query, with an empty second argument.
     * The request is tagged "get_list" and bound to this fragment.
     */
    final void loadSearchResults(String query) {
        EndPoints api = ClipApplication.getEndPoints();

        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(api.searchList(query, "", 24, page));
        request.setCallback(new HttpRequest.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null && !response.isEmpty()) {
                    final List<SearchHeader> listType = HomeParse.parseListSearch(response);
                    // The list is only shown while the fragment still has a context. The empty or
                    // content state below is set in either case.
                    if (getContext() != null) {
                        showResults(listType);
                    }

                    // A null or empty parse result shows the empty state. A null or empty response
                    // body shows the error state instead.
                    if (listType == null || listType.isEmpty()) {
                        showEmpty();
                    } else {
                        showContent();
                    }

                } else {
                    showError();
                }


            }

            @Override
            public void onError(int errorCode) {
                showError();
            }
        });
        request.bindTo(this);
        request.setTag("get_list");
        request.execute();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        handler = new Handler();
        // All four spacing values are zero, so list rows sit directly next to each other.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(
                0,
                0,
                0,
                0
        ));
        mRecyclerView.getRecyclerView().setScrollBarSize(0);
        mRecyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The initial query comes from the "item_result_search" argument. A search is started only
        // when that query is not empty, but the title and the field are filled either way.
        if (getArguments() != null) {
            query = getArguments().getString("item_result_search");
            if (!query.toString().isEmpty()) {
                loadSearchResults(query.toString());
            }
            mTitle.setText(query.toString());
            etSearch.setText(query.toString());
            // Places the cursor after the text. For "star" that is position 4. If that index is
            // rejected, the cursor falls back to 0.
            try{
                etSearch.setSelection(query.length());
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
                etSearch.setSelection(0);
            }

        } else {
            // With no arguments, no adapter is set, so the list stays empty until the user types.
            mRecyclerView.setAdapter(null);
        }
        btnBack.setOnClickListener(clickListener);
        btnClose.setOnClickListener(clickListener);
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Vega TV devices a toolbar tap does nothing. Elsewhere it hides the soft
                // keyboard, and any failure in doing so is ignored.
                if (ClipApplication.getInstance().isVegaTVDevice()) return;
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                } catch (Exception môj) {

                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for other actions lets
                // the EditText handle them itself.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    processSearch();
                    return true;
                }

                return false;

            }
        });

        btn_huy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
    }

    /**
     * Only hides the keyboard when the field has text. The search itself is driven by the
     * TextWatcher, not by this method.
     */
    void processSearch() {

        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            if (mToolbar != null) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mToolbar.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Each result set replaces the adapter. The old one is cleared first, and a fresh
     * ChannelAdapter is built with the new list.
     */
    void showResults(List<SearchHeader> list) {
        if (adapter != null)
            adapter.clear();
        adapter = new ChannelAdapter();
        adapter.setItems(list);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof SuggestEvent) {
            SuggestEvent suggestEvent = (SuggestEvent) event;
            if (suggestEvent == null) return;
            // Opens the detail fragment for one result group. It passes the header and the current
            // query under the two keys that ResultSearachDetailFragment reads back.
            if (suggestEvent != null && suggestEvent.getType() == SuggestEvent.SuggestEventType.SHOW_DETAIL) {
                SearchHeader searchObject = (SearchHeader) suggestEvent.getData();
                if (searchObject != null) {
                    ResultSearachDetailFragment mSearchResultFragment = new ResultSearachDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE RESULT SEARCH DETAIL", searchObject);
                    bundle.putString("8a0dbc0b98e9c0dfe", query.toString());
                    ((SearchActivity) getActivity()).showFragment(mSearchResultFragment, bundle);
                }
            }

            // Routes a tapped result by its Type, and each branch marks the playback source as
            // search. FILM opens the film detail screen by id. SHOW calls AppUtils.shareLink.
            // LIVE_CHANNEL and CLIP wrap the item in a Card for their player.
            // LIVE_CHANNEL_SCHEDULE first fetches program details.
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
                    Card cardKids = new Card();
                    cardKids.setId(object.getId());
                    cardKids.setDataType(object.getType());
                    cardKids.setPayLoad(object);
                    // A clip with a suggestion is marked to continue playback. Any other clip is
                    // marked not to continue.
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
     * Fetches one TV program by the result's id and shows a dialog only for the first parsed
     * entry. An empty response, an empty parse result or an error shows nothing.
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
        // Dialog text is three lines, each ending in a newline: the program time formatted by
        // epgToDate from keyId using FavoriteFragment's pattern, then the description, then the
        // episode description.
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
    protected int getLayoutId() {
        return R.layout.fragment_list_resutl_search;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Marks this screen as one that needs a network connection.
     */
    @Override
    protected boolean isConnectionRequired() {
        return true;
    }
}
