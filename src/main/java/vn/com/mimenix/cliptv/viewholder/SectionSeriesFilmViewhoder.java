/*
 * Shows the episodes of a series film as a horizontal list with a header that is either a season
 * selector or a plain title. bindViewHolder stores the holder in seriesHolder, sets the header
 * through updateSeasonSpinner and loads the current season's episodes. A tap on the selector opens
 * showSeasonPopup, and picking a season calls selectSeason, which marks that season selected,
 * updates the selector text and loads its episodes. loadSeasonEpisodes chains the episode request
 * with a history-duration request built from the fetched films and passes the result to
 * SuggestCallback. seriesHolder, films and seasonPopup are instance state shared by these methods,
 * so the methods that use seriesHolder depend on bindViewHolder having run first.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.Season;
import vn.com.mimenix.cliptv.model.Suggest;
import vn.com.mimenix.cliptv.util.AppUtils;

/**
 * Class dành riêng cho section phim bộ
 */
public class SectionSeriesFilmViewhoder extends HomeSectionItem<DetailFilmObject> {
    /**
     * Holds the last popup opened, so dismissSeasonPopup can close it from anywhere in this item.
     */
    PopupWindow seasonPopup;
    ChannelAdapter adapter;
    SeriesFilmHoder seriesHolder;
    /**
     * Filled by the episode request in loadSeasonEpisodes and read by the chained history request
     * that follows it.
     */
    List<Film> films;
    /**
     * Selected in the first bind only when the film has more than one season.
     */
    private Season initialSeason;

    public SectionSeriesFilmViewhoder(DetailFilmObject data, Season selectedSeason) {
        super(data);
        initialSeason = selectedSeason;
    }
    /**
     * Cleared on the first bind that has several seasons, so initialSeason is applied once and a
     * rebind does not override a season the user picked.
     */
    private boolean firstLoad = true;

    @Override
    public int getLayoutResource() {
        return R.layout.viewhoder_section_series_film;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new SeriesFilmHoder(view);
    }

    public void updateSeasonSpinner() {
        try {
            // More than one season shows the selector and hides the plain title; zero, one or a
            // null list shows the title instead.
            if (getData() != null && getData().getSeasonList() != null && getData().getSeasonList().size() > 1) {
                // Visibility is changed only when it differs, which avoids needless relayouts on
                // repeated calls.
                if (seriesHolder.spnListSeries.getVisibility() != View.VISIBLE) {
                    seriesHolder.spnListSeries.setVisibility(View.VISIBLE);
                }
                seriesHolder.tv_title_film.setVisibility(View.GONE);
            } else {
                if (seriesHolder.spnListSeries.getVisibility() != View.GONE) {
                    seriesHolder.spnListSeries.setVisibility(View.GONE);
                }
                seriesHolder.tv_title_film.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        // Kept as a field so that updateSeasonSpinner, selectSeason and the listeners can reach
        // the current views.
        seriesHolder = (SeriesFilmHoder) viewHolder;
        // A new horizontal layout manager is installed on every bind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(seriesHolder.tv_title_film.getContext(), LinearLayoutManager.HORIZONTAL, false);
        seriesHolder.recyclerView.setLayoutManager(layoutManager);

        updateSeasonSpinner();
        if (getData() != null && getData().getCurrenSeason() != null) {
            // The current season's episodes load on every bind; on the first bind with several
            // seasons, selectSeason below starts a second load for initialSeason.
            loadSeasonEpisodes(getData().getCurrenSeason().getId());
        }

        if (getData().getSeasonList() != null && getData().getSeasonList().size() > 1) {
            if (firstLoad) {
                firstLoad = false;
                selectSeason(initialSeason);
            }
        } else {
            // With one season or none, the header shows the tap_film string in place of a season
            // name.
            seriesHolder.tv_title_film.setText(seriesHolder.tv_title_film.getContext().getString(R.string.tap_film));
        }

        // These listeners receive this item and reach its state through it.
        seriesHolder.spnListSeries.setOnClickListener(new SeasonClickListener(this));
        seriesHolder.show_all_section.setOnClickListener(new ShowAllSeasonClickListener(this));
    }
    /**
     * Function dùng để show popup select list item
     */
    void showSeasonPopup(View root) {
        LayoutInflater inflater = (LayoutInflater)
                root.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.film_filter_popup, null);
        RecyclerViewWrapper seasonRecyclerView = popupView.findViewById(R.id.list_filter_film_popup);
        seasonRecyclerView.setLayoutManager(new LinearLayoutManager(seasonRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        seasonRecyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        final ChannelAdapter adapter = new ChannelAdapter();
        List<Season> seasonList = getData().getSeasonList();
        int index = 0;
        int selectedIndex = 0;
        // The last season marked selected wins, and if none is marked the list opens at index 0.
        for (Season season : seasonList) {
            if (season.isSelected()) {
                selectedIndex = index;
            }
            index++;
        }
        seasonRecyclerView.setAdapter(adapter);
        adapter.setItems(seasonList);
        seasonRecyclerView.getRecyclerView().setOnClickListener(new DismissOnClickListener(this));
        seasonRecyclerView.getRecyclerView().getLayoutManager().scrollToPosition(selectedIndex);
        // The final true makes the popup focusable when it is created, so it receives keys and
        // touches ahead of the screen behind it.
        seasonPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        seasonPopup.setOutsideTouchable(true);
        seasonPopup.setFocusable(true);
        seasonPopup.setOnDismissListener(new SpinnerDismissListener(this));
        // Set background transparent to allow clicks outside the view registered
        seasonPopup.setBackgroundDrawable(new BitmapDrawable());
        // Height allows at most 6 rows; for example, 10 seasons give 6 × min_height_button pixels
        // and the rest scroll, while 3 seasons give 3 rows.
        int item_number = seasonList.size() < 6 ? seasonList.size() : 6;
        // Width converts the width_popup_filter integer, read as dp, into pixels.
        int w = (int) UIUtil.convertDpToPx(popupView.getContext(),
                popupView.getContext().getResources().getInteger(R.integer.width_popup_filter));
        int h = item_number * root.getContext().getResources().getDimensionPixelSize(R.dimen.min_height_button);
        seasonPopup.setWidth(w);
        seasonPopup.setHeight(h);
        // The popup opens to the right of the anchor, offset by the anchor's width, and 20 px
        // below the anchor's top edge, because the y offset is -height + 20.
        seasonPopup.showAsDropDown(root, root.getWidth(), -root.getHeight() + 20);
    }

    private void loadSeasonEpisodes(int seasonId) {
        // Runs through doOnNext before flatMap, so films holds the new season's episodes when the
        // history request reads them.
        Action1<VegaObject> subscriber = response -> {
            if (response != null && response.getData() != null && response.getData() != null) {
                if (films == null) {
                    films = new ArrayList<>();
                } else {
                    films.clear();
                }
                // The list from the response replaces films, and each entry is marked as a section
                // item in a series so the adapter draws it as an episode.
                films = ((DetailFilmObject) response.getData()).getLists();
                for (int i = 0; i < films.size(); i++) {
                    films.get(i).setTypeShowView(Film.TypeShowView.SECTION_CONTEN);
                    films.get(i).setIs_series(1);
                }
            }
        };
        EndPoints service = ClipApplication.getEndPoints();
        // The episode request asks for 20 items from offset 0, so at most the first 20 episodes of
        // the season are requested.
        rx.Observable request = service.filmSeriesFilmInSeasonOnlyId(seasonId, 20, 0)
                .doOnNext(subscriber).flatMap((rx.functions.Func1) (rx.functions.Func1<VegaObject, rx.Observable>) vegaObject -> service.getHisDuration(AppUtils.idsToJson(films)));
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setRequest(request);
        apiRequest.setCallback(new SuggestCallback(this));
        // The request is tied to this item through setOwner.
        apiRequest.setOwner(this);
        apiRequest.execute();
    }

    public class SeriesFilmHoder extends BindingViewHolder {
        @BindView(R.id.lis_section_series_film)
        RecyclerViewWrapper recyclerView;
        @BindView(R.id.listSeries)
        TextView spnListSeries;
        @BindView(R.id.tv_show_all_section)
        TextView show_all_section;
        @BindView(R.id.tv_title_film)
        TextView tv_title_film;

        public SeriesFilmHoder(View itemView) {
            super(itemView);
            // The list height uses the 16:9 list height so that episode thumbnails fit in one row.
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) LayoutSizeCalculator.getInstance().getListHeight16x9(itemView.getContext())));
            int sizePadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_mini);
            int sizePadding1 = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
            // margin_mini is applied on all four sides of each episode item.
            recyclerView.addItemDecoration(new SpacingItemDecoration(sizePadding, sizePadding, sizePadding, sizePadding));
            recyclerView.getRecyclerView().setHorizontalScrollBarEnabled(false);
        }
    }

    /**
     * Each film gets the first suggest whose clip id equals the film id, and the break stops the
     * search at that match, so for duplicate ids the earlier suggest wins. Films with no match
     * keep their current suggest.
     */
    final void attachSuggests(List<Film> filmListLocal, ArrayList<Suggest> suggests) {
        for (int i = 0; i < filmListLocal.size(); i++) {
            for (int j = 0; j < suggests.size(); j++) {
                int idFilm = filmListLocal.get(i).getId();
                int idSuggest = suggests.get(j).getClipId();
                // Logs every film–suggest pair it compares, so a list of n films and m suggests
                // can log up to n × m lines.
                Log.e("ID : Film + Suggest",
                        "Film : " + idFilm + " + Suggest : " + idSuggest);
                if (idFilm == idSuggest) {
                    filmListLocal.get(i).setSuggest(suggests.get(j));
                    break;
                }
            }
        }
    }

    /**
     * Whether the episode list shown now holds the film, the very object its rows send.
     */
    public boolean shows(Film film) {
        return adapter != null && adapter.getItems().contains(film);
    }

    public void dismissSeasonPopup() {
        // Safe to call when no popup has been opened yet or when it is already closed.
        if(seasonPopup != null && seasonPopup.isShowing()) {
            seasonPopup.dismiss();
        }
    }



    public void selectSeason(Season season) {
        // The popup closes first, even when season is null, in which case nothing else happens.
        dismissSeasonPopup();
        if (season != null) {
            // The season is matched by id, not by reference, so only the entries with the same id
            // are marked selected and all the rest are cleared.
            for (Season extra : getData().getSeasonList()) {
                if (extra.getId() != season.getId()) {
                    extra.setIsSelected(false);
                } else {
                    extra.setIsSelected(true);
                }
            }
            // seriesHolder must have been set by bindViewHolder before this runs.
            seriesHolder.spnListSeries.setText(season.getTitle());
            loadSeasonEpisodes(season.getId());
        }
    }
}
