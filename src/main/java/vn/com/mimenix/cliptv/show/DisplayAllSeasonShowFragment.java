/*
 * Lists every season of a show section along with that season's programs. initViews reads the
 * section and season ids from the arguments, sets up the grid and the back button, and requests
 * the season list through SeasonListCallback. loadSeasonPrograms fetches up to 10 programs of the
 * current seasonId and keeps them in programs. It then chains a watch-history request built from
 * their ids, whose result goes to SeasonSuggestCallback. Clicking the title opens a popup of
 * seasons. A CHANGE_FILM_SEASON event updates the selection flags, title and tick, reloads
 * programs and closes the popup. Tapping a program opens the player for clips, or the program's
 * detail screen for other types.
 */
package vn.com.mimenix.cliptv.show;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest.ApiRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ContentHisDuration;
import vn.com.mimenix.cliptv.model.DetailShowObject;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.Season;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.AppUtils;

public class DisplayAllSeasonShowFragment extends BaseFragment {
    StringBuilder builder = new StringBuilder();
    @BindView(R.id.list_section_show)
    RecyclerViewWrapper recyclerView;
    /*
    Header
     */
    @BindView(R.id.relative_title)
    FrameLayout relative_title;
    @BindView(R.id.listSeries)
    TextView spnListSeries;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.btn_cast)
    View btnCast;
    /**
     * Popup created by showFilterPopup. It is kept in a field so that event handling can dismiss
     * it later.
     */
    PopupWindow filterPopup;
    // adapter apdapter cho season
    ChannelAdapter seasonAdapter;
    /*
    Danh sach season
     */
    List<Season> seasons;
    /*
    List program moi
    */
    List<Program> programs;
    @BindView(R.id.img_tick)
    ImageView img_tick;

    private Dialog loadingDialog;
    private int sectionId;
    private List<DetailShowObject> detailItems;
    private ArrayList<Program> programList;

    private int pendingCount = 0;
    /**
     * Paging offset sent with each program request. It is reset to 0 whenever the season adapter
     * is missing or empty.
     */
    private int offset = 0;
    /**
     * Season whose programs loadSeasonPrograms fetches. It is first read from the arguments and
     * then replaced by the season events.
     */
    int seasonId = 0;

    private void dismissFilterPopup() {
        if (null != filterPopup) {
            filterPopup.dismiss();
        }
    }

    /*--ham thuc hien recyclerview--*/
    private void setupRecycler() {
        // The grid has 4 columns on large screens and 2 otherwise.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                ClipApplication.getInstance().isLargeScreen() ? 4 : 2, LinearLayoutManager.VERTICAL, false);
        // set layoutManager
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        //khoang cach cac item
        int pading_recyclerview = getResources().getDimensionPixelSize(R.dimen.padding_item_recyclerview);
        int margin_between_recyclerviews = getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
        recyclerView.addItemDecoration(new SpacingItemDecoration(pading_recyclerview, pading_recyclerview, margin_between_recyclerviews, pading_recyclerview));
        //set adapter
        seasonAdapter = new ChannelAdapter();
        // Selecting the title text view lets a marquee ellipsis, if the layout sets one, scroll
        // the long season title.
        spnListSeries.setSelected(true);
        //btn back
        btn_back.setOnClickListener(new BackButtonListener(this));
    }

    /*
    Ham load list tap
     */
    final void loadSeasonPrograms() {
        // A missing or empty season adapter is treated as the first page, so paging restarts from
        // offset 0.
        if (null == seasonAdapter || seasonAdapter.getDataSize() == 0) {
            offset = 0;
        }
        // Runs on each season response before the flatMap and keeps the fetched program list for
        // the history request. A null response or null data leaves programs as it was.
        Action1<VegaObject> actionNext = object -> {
            if (object != null && object.getData() != null) {
                if (programs == null) {
                    programs = new ArrayList<>();
                } else {
                    programs.clear();
                }
                programs = ((DetailShowObject) object.getData()).getLists();
            }
        };
        /*
        Get history position
         */
        vn.com.mimenix.cliptv.api.EndPoints service = ClipApplication.getEndPoints();
        // doOnNext has to come before flatMap, because the history JSON is built from the programs
        // that actionNext has just stored. The first call asks for 10 programs starting at offset.
        Observable request = service.programSeasonOnlyId(seasonId, 10, offset).doOnNext(actionNext).flatMap((Func1) (Func1<VegaObject, Observable>) loadprogramsSuggest -> service.getHisDuration(buildHistoryDurationJson(programs)));
        ApiRequest result = new ApiRequest();
        result.setRequest(request);
        result.setCallback(new SeasonSuggestCallback(this));
        result.bindLifecycle(DisplayAllSeasonShowFragment.this);
        result.execute();
    }

    /*
    Load season
     */
    private void loadSeasons() {
        /*
        Init call back
         */
        EndPoints service = ClipApplication.getEndPoints();
        ApiRequest result = new ApiRequest();
        // Requests the seasons of the section whose id came in the arguments; SeasonListCallback
        // receives the result.
        result.setRequest(service.programSeason(sectionId));
        result.setCallback(new SeasonListCallback(this));
        result.bindLifecycle(this);
        result.execute();
    }

    /*hàm gắn sự kiện click để hiển thị popup  season */
    final void setupTitleClick() {
        // Clicks anywhere on the title area go to a SeasonClickListener that holds this fragment.
        relative_title.setOnClickListener(new SeasonClickListener(this));
    }

    @Override
    public void onDestroy() {
        Log.e("onDestroy", "3");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.e("onDestroyView", "2");
        super.onDestroyView();
    }

    /**
     * Builds a JSON array with one Gson-serialized ContentHisDuration per program, each made from
     * the program's id. Two programs give "[item1,item2]". A null or empty list returns an empty
     * string.
     */
    private String buildHistoryDurationJson(List<Program> programs) {
        String json = "";
        if (null != programs && programs.size() != 0 && programs.size() > 0) {
            for (Program program : programs) {
                ContentHisDuration hisDuration = new ContentHisDuration(String.valueOf(program.getId()));
                Gson gson = new Gson();
                String dataItem = gson.toJson(hisDuration);
                // Each item is followed by a comma, so the final comma is cut off before the
                // brackets are added. If no items were written, the result stays empty.
                if (dataItem.length() > 0) {
                    json += (dataItem + ",");
                }
            }
            if (json.length() > 0) {
                json = json.substring(0, json.length() - 1);
                json = "[" + json + "]";
            }
        }
        return json;
    }

    /*hàm khởi tạo dữ liệu ban đầu của các đối tượng*/
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //tao ra ID SEASON
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Missing keys read as 0 from the bundle, so both ids are 0 when they are not passed.
            sectionId = bundle.getInt("BUNDLE_SHOW_ALL_SECSION_FILM");
            seasonId = bundle.getInt("BUNDLE_ID_SEASON_SHOW");
        }
        // The cast expects the host to be ShowDetailActivity. Any failure, such as a different
        // host, is caught and logged so that the rest of the setup still runs.
        try {
            ((ShowDetailActivity) getContext()).setupCastButton(null, (MediaRouteButton) btnCast);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lists are created before setupRecycler and loadSeasons, so the popup and the
        // callbacks start from empty lists rather than null.
        programs = new ArrayList<>();
        seasons = new ArrayList<>();
        detailItems = new ArrayList<>();
        programList = new ArrayList<>();
        setupRecycler();
        loadSeasons();
        Log.e("initView", "1");
    }

    /* Cập nhật tiêu đề của season */
    private void showSeasonTitle(Season season) {
        spnListSeries.setText(season.getTitle());
    }

    /*hàm tạo ra popup toàn bộ tập*/
    void showFilterPopup(View anchor) {
        LayoutInflater inflater = (LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.film_filter_popup, null);

        RecyclerViewWrapper listFilter = popupView.findViewById(R.id.list_filter_film_popup);
        LinearLayoutManager layoutManager = new LinearLayoutManager(listFilter.getContext(), LinearLayoutManager.VERTICAL, false);

        listFilter.setLayoutManager(layoutManager);
        // This adapter is local to the popup and shadows the seasonAdapter field, which it leaves
        // untouched.
        ChannelAdapter seasonAdapter = new ChannelAdapter();

        int selected = 0;
        List<Season> items = seasons;
        // Finds the index of the selected season so the popup can scroll to it. If several are
        // marked, the last one wins; if none is marked, the index stays 0.
        for (int index = 0; index < items.size(); index++) {
            Season season = items.get(index);
            if (season.isSelected()) {
                selected = index;
            }
        }
        // thực hiện set adapter popup cho recyclerview
        listFilter.setAdapter(seasonAdapter);
        seasonAdapter.addItems((List) items);
        listFilter.getRecyclerView().getLayoutManager().scrollToPosition(selected);

        // Because the popup is focusable and has a background drawable, a touch outside it closes
        // it.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());

        // The popup is at most 6 rows tall. For example, 3 seasons give a height of 3 item
        // heights, and 9 seasons give 6 item heights with the rest reached by scrolling.
        int height = items.size() < 6 ? items.size() : 6;

        // The width and the per-item height come from integer dp resources, which are converted to
        // pixels for this context.
        int widthPopup = (int) UIUtil.convertDpToPx(popupView.getContext(), popupView.getContext().getResources().getInteger(R.integer.width_popup_filter));
        int heightPopup = (int) (height * UIUtil.convertDpToPx(popupView.getContext(), popupView.getContext().getResources().getInteger(R.integer.height_item_popup)));
        filterPopup.setWidth(widthPopup);
        filterPopup.setHeight(heightPopup);
        // The popup opens to the right of the anchor, with the x offset equal to the anchor's
        // width. The y offset is minus half the anchor's height plus 20 px; for example, a 60 px
        // anchor gives -10.
        filterPopup.showAsDropDown(anchor, anchor.getWidth(), -(anchor.getHeight() / 2)  + 20);
    }

    /*
    Chon season
     */
    public void selectSeason(Season season) {
        // A showing loading dialog is closed first, even when season is null.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (null == season) {
            return;
        }
        // Only entries whose id matches season end up selected, and every other entry is cleared.
        for (Season item : seasons) {
            if (item.getId() != season.getId()) {
                item.setIsSelected(false);
            } else {
                item.setIsSelected(true);
            }
        }
        updateFilterTick(seasons);
        showSeasonTitle(season);
    }

    /*----hiển thị vòng tròn đỏ nếu có season - hàm thực hiện cập nhật dấu chon*/
    public void updateFilterTick(List<Season> seasons) {
        // The tick is shown only when there are at least two seasons to choose from. A null, empty
        // or single-season list hides it.
        if (null != seasons && seasons.size() > 1) {
            img_tick.setVisibility(View.VISIBLE);
        } else {
            img_tick.setVisibility(View.GONE);
        }
    }
    /*sự kiện onclick event bus, pass data khi click sang fragment ShowDetail*/
    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);

        if (event instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) event;
            // DISPLAY_ALL_SEASON loads the event's season without changing the selection flags,
            // the title or the popup.
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.DISPLAY_ALL_SEASON) {
                Season season = (Season) contentDetailEvent.getData();
                seasonId = season.getId();
                loadSeasonPrograms();
            } else if (contentDetailEvent != null && contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.CHANGE_FILM_SEASON) {
                Season season = (Season) contentDetailEvent.getData();
                // Picking a null season, or the season that is already selected, only closes the
                // popup and skips the reload.
                if (null == season || season.isSelected()) {
                    dismissFilterPopup();
                    return;
                }
                // seasonId is assigned before loadSeasonPrograms because that method reads it to
                // build the request.
                seasonId = season.getId();
                selectSeason(season);
                loadSeasonPrograms();
                dismissFilterPopup();
            }
        }
        if (event instanceof ContentEvent) {
            ContentEvent contentEvent = (ContentEvent) event;
            Program program = (Program) contentEvent.getData();
            if (contentEvent != null && contentEvent.getType() == ContentEvent.ContentEventType.CLICK_CONTENT_DETAIL_SHOW) {
                if (null == program) {
                    return;
                }
                if (program.getType() == Program.Type.CLIP) {
                    Intent intent = new Intent(getActivity(), FilmPlayerActivity.class);
                            /*
                            Add clip id
                             */
                    Card card = new Card();
                    // The card uses the program's default clip id, and falls back to the program
                    // id when that value is 0.
                    card.setId(program.getDefault_clip_id());
                    if (program.getDefault_clip_id() == 0) {
                        card.setId(program.getId());
                    }
                    // The section id is stored on the card as its film id.
                    card.setIDFilm(sectionId);
                    card.setContinue(true);
                    card.setDataType(Type.CLIP);
                    card.setPayLoad(program);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Programs that are not clips open their detail screen. In this branch, unlike
                    // the clip branch, the host activity is finished.
                    AppUtils.loadProgramDetail(getActivity(), program.getId());
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_display_all_season_show;
    }
}
