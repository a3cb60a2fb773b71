/*
 * Supplies the pages of a home-screen banner pager: each page is inflated from a phone or tablet
 * layout and shows the slide's thumbnail. On tablets it also shows a title, description, logo,
 * watch button and favourite button, filled from the slide's item. The slide list is counted a
 * thousand times over and mapped back with a modulo, so the pager can keep scrolling. Item details
 * arrive as an untyped schedule-data object and are turned into Film, Program, Clip, Channel,
 * ListObject or ScheduleData by a Gson round trip. Each page gets listener objects that hold this
 * adapter and the slide. onBannerClick opens the activity for the item's type, and the favourite
 * methods send an add or remove request, then update the stored item and the shared button.
 */
package vn.com.mimenix.cliptv.slide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.list.ListActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Clip;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.ListObject;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.ScheduleData;
import vn.com.mimenix.cliptv.model.SlideShow;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.DateUtils;

/**
 * Pages are plain inflated views, and instantiateItem returns each view itself as the page key.
 */
public class SlideShowAdapter extends PagerAdapter {

    Context context;
    /**
     * Views of a tablet slide, looked up by bindViews. Every tablet instantiateItem overwrites
     * them, so they point at the most recently created page, which the pager may create ahead of
     * the visible one.
     */
    Button favouriteButton;
    TextView originalTitleView;
    TextView detailTitleView;
    TextView descriptionView;
    ImageView logoView;
    LinearLayout watchFilmButton;
    private List<SlideShow> slides;
    /**
     * Overwritten by every page, phone or tablet; only used as the Picasso target for the page
     * being built.
     */
    private ImageView thumbnail;
    /**
     * Read by the mark and unmark methods, but nothing in this class assigns them, so they must be
     * set before those methods run or the setIs_favorite calls throw NullPointerException.
     */
    Film film;
    Program program;
    /**
     * Hold 0 or 1, the last favourite state written by the mark and unmark methods; they do not
     * track any particular slide.
     */
    private int filmFavourite = 0,programFavourite =0;

    /**
     * The list reference itself is stored, so later changes to it change getCount; the pager only
     * picks them up after notifyDataSetChanged.
     */
    public SlideShowAdapter(Context context, List<SlideShow> slides) {
        this.context = context;
        this.slides = slides;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position is a virtual index up to slides.size() * 1000; getSlide folds it back onto the
        // real list.
        final SlideShow slide = getSlide(position);

        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View view = inflater.inflate(layoutId(), container, false);

        view.setOnClickListener(new SlideShowClickListener(this, slide));
        // Only the tablet layout has the text views and buttons, so all binding and button
        // listeners are skipped on phones.
        if (ClipApplication.getInstance().isTablet()) {
            // Must run before any bind method, since they all write through the shared view fields
            // set here.
            bindViews(view);
            // Each type binds from schedule data when present. Otherwise it falls back to the
            // slide's own title in originalTitleView, except LIVE_CHANNEL, which then gets no text
            // at all.
            if (slide.getItem().getType() == Type.FILM || slide.getItem().getType() == Type.SHOW) {
                if (slide.getItem().getType() == Type.FILM) {
                    if (slide.getItem().getScheduleData() != null) {
                        bindFilm(slide);
                    } else if (slide.getTitle() != null && slide.getTitle().length() > 0) {
                        originalTitleView.setText(slide.getTitle());

                    }
                } else {
                    if (slide.getItem().getScheduleData() != null) {
                        bindProgram(slide);
                    } else if (slide.getTitle() != null && slide.getTitle().length() > 0) {
                        originalTitleView.setText(slide.getTitle());

                    }
                }
            } else if (slide.getItem().getType() == Type.CLIP) {
                if (slide.getItem().getScheduleData() != null) {
                    bindClip(slide);
                } else if (slide.getTitle() != null && slide.getTitle().length() > 0) {
                    originalTitleView.setText(slide.getTitle());
                }
            } else if (slide.getItem().getType() == Type.LIVE_CHANNEL) {
                if (slide.getItem().getScheduleData() != null) {
                    bindChannel(slide);
                }
            } else if (slide.getItem().getType() == Type.LIST) {
                if (slide.getItem().getScheduleData() != null) {
                    bindListObject(slide);
                } else if (slide.getTitle() != null && slide.getTitle().length() > 0) {
                    originalTitleView.setText(slide.getTitle());
                }
            } else if (slide.getItem().getType() == Type.COLLECTION) {
                if (slide.getItem().getScheduleData() != null) {
                    bindListObject(slide);
                } else if (slide.getTitle() != null && slide.getTitle().length() > 0) {
                    originalTitleView.setText(slide.getTitle());
                }
            } else {
                // Any type not matched above, for example LIVE_CHANNEL_SCHEDULE, is read as
                // ScheduleData.
                if (slide.getItem().getScheduleData() != null) {
                    bindScheduleData(slide);
                } else if (!TextUtils.isEmpty(slide.getTitle()) && slide.getTitle().length() > 0) {
                    detailTitleView.setVisibility(View.VISIBLE);
                    originalTitleView.setText(slide.getTitle());
                }
            }

            // Items other than films and shows have no favourite button
            if (slide.getItem().getType() != Type.FILM && slide.getItem().getType() != Type.SHOW) {
                watchFilmButton.setVisibility(View.VISIBLE);
                favouriteButton.setVisibility(View.GONE);
                detailTitleView.setVisibility(View.INVISIBLE);
            }

            watchFilmButton.setOnClickListener(new SlideShowItemClickListener(this, slide));
            // The whole page view is handed over, so the listener can find this page's favourite
            // button even after the shared field points at another page.
            favouriteButton.setOnClickListener(new FavoriteClickListener(this, slide, view));
        }

        thumbnail = view.findViewById(R.id.iv_thumbnai);

        // With a null or empty thumb URL nothing is loaded and the thumbnail keeps whatever the
        // layout gives it; a failed load shows the same drawable as the placeholder.
        if (slide.getThumb() != null && slide.getThumb().length() > 0) {
            RequestCreator creator = Picasso.with(context).load(slide.getThumb());
            creator.error(R.drawable.thumb_timor_lanscape);
            creator.placeholder(R.drawable.thumb_timor_lanscape);
            creator.into(thumbnail);
        }

        // The pager requires the page to be added to the container here, before it is returned.
        container.addView(view);

        return view;
    }

    private int layoutId() {

        if (ClipApplication.getInstance().isTablet()) {
            return R.layout.cnew_home_slide_tablet;
        }
        return R.layout.cnew_home_slide;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of both slide layouts to be a RelativeLayout, or a
        // ClassCastException is thrown when a page is removed.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == o;
    }

    // The slides are repeated so that the pager can be swiped seemingly without end
    @Override
    public int getCount() {
        // With 3 slides this reports 3000 pages. An empty list gives 0, so the pager never calls
        // getSlide. The product overflows int once the list exceeds 2,147,483 slides.
        return this.slides.size() * 1000;
    }

    /**
     * Opens the screen for a slide's item type. Every navigation passes data as a Serializable
     * Card under "BUNDER_CARD", except FILM detail, COLLECTION and LIST, which use their own keys.
     * Types not listed below do nothing beyond the analytics event.
     */
    final void onBannerClick(SlideShow slide) {
        // An item id of 0 is treated as no target: the click is ignored and not even tracked.
        if (slide.getItem().getId() == 0) {
            return;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(context);
        tracker.trackHome("Click banner", 2, "");
        if (slide.getItem().getType() == Type.LIVE_CHANNEL_SCHEDULE) {
            // The Gson round trip turns whatever object the schedule data holds into a
            // ScheduleData by matching JSON field names. It runs before the null check below.
            String scheduleJsonData = new Gson().toJson(slide.getItem().getScheduleData());
            ScheduleData scheduleData = new Gson().fromJson(scheduleJsonData, ScheduleData.class);
            if (slide.getItem().getScheduleData() != null) {

                TvProgram tvProgram = new TvProgram();
                // A program whose end time is past opens the player for the schedule entry itself:
                // the card keeps the item id and the LIVE_CHANNEL_SCHEDULE type.
                if (DateUtils.isPast(scheduleData.getEnd_time())) {
                    Card card = new Card();
                    card.setId(slide.getItem().getId());
                    card.setDataType(Type.LIVE_CHANNEL_SCHEDULE);
                    tvProgram.setTitle(scheduleData.getTitle());
                    tvProgram.setLive_channel_id(scheduleData.getLive_channel_id());
                    tvProgram.setStart_timestamp(scheduleData.getStart_time());
                    tvProgram.setEnd_timestamp(scheduleData.getEnd_time());
                    card.setPayLoad(tvProgram);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDER_CARD", card);
                    Intent intent = new Intent(context, FilmPlayerActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    tvProgram.setEnd_timestamp(scheduleData.getEnd_time());
                    tvProgram.setStart_timestamp(scheduleData.getStart_time());
                    tvProgram.setLive_channel_id(scheduleData.getLive_channel_id());
                    tvProgram.setLive_channel_name(scheduleData.getChannel_name());
                    tvProgram.setTitle(scheduleData.getTitle());

                    Card card = new Card();
                    // For a current or upcoming program the card is keyed by the channel id with
                    // type LIVE_CHANNEL, not by the slide item id.
                    card.setId(tvProgram.getLive_channel_id());
                    card.setDataType(Type.LIVE_CHANNEL);
                    card.setPayLoad(tvProgram);

                    // When DateUtils.isAfter holds for the program times, a waiting alert is shown
                    // instead of the live player. PROGRAM_END carries the result of
                    // DateUtils.isBefore on the same times.
                    if (DateUtils.isAfter(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                        Bundle bundle = new Bundle();
                        if (DateUtils.isBefore(tvProgram.getStart_timestamp(), tvProgram.getEnd_timestamp(), tvProgram.getSystem_time())) {
                            bundle.putBoolean("PROGRAM_END", true);
                        } else {
                            bundle.putBoolean("PROGRAM_END", false);
                        }

                        bundle.putSerializable("BUNDER_CARD", card);
                        Intent intent = new Intent(context, WaitingTvProgramAlertActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BUNDER_CARD", card);
                        Intent intent = new Intent(context, LiveTvPlayerActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        } else if (slide.getItem().getType() == Type.SHOW) {
            // Action 0 opens the detail screen; any other action value goes straight to the player
            // with an empty payload, so the player has only the id and type.
            if (slide.getItem().getAction() == 0) {
                AppUtils.openShowDetail(context, slide.getItem().getId());
            } else {
                Card card = new Card();
                card.setId(slide.getItem().getId());
                card.setDataType(slide.getItem().getType());
                card.setPayLoad(null);
                Intent intent = new Intent(context, FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if (slide.getItem().getType() == Type.FILM) {
            if (slide.getItem().getAction() == 0) {
                Intent intent = new Intent(context, FilmDetailActivity.class);
                // This screen receives the id as a plain extra under the key "id category detail",
                // not as a Card.
                intent.putExtra("id category detail", slide.getItem().getId());
                context.startActivity(intent);
            } else {
                Card card = new Card();
                card.setId(slide.getItem().getId());
                card.setDataType(slide.getItem().getType());
                card.setPayLoad(null);
                Intent intent = new Intent(context, FilmPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", card);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if (slide.getItem().getType() == Type.CLIP) {

            Card card = new Card();
            card.setId(slide.getItem().getId());
            card.setDataType(slide.getItem().getType());
            // Clips and live channels pass the slide item itself as the card payload. For clips,
            // setContinue(false) is also called on the card.
            card.setPayLoad(slide.getItem());
            card.setContinue(false);
            Intent intent = new Intent(context, FilmPlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (slide.getItem().getType() == Type.LIVE_CHANNEL) {
            Card card = new Card();
            card.setId(slide.getItem().getId());
            card.setDataType(slide.getItem().getType());
            card.setPayLoad(slide.getItem());

            Intent intent = new Intent(context, LiveTvPlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (slide.getItem().getType() == Type.COLLECTION) {
            Bundle bundle = new Bundle();
            // The collection id and menu title go into an inner Bundle, which is stored as one
            // extra; the receiving activity must read that extra first.
            bundle.putInt(BundleKeys.bundleCollectionListId, slide.getItem().getId());
            bundle.putString(BundleKeys.bundleHomeMenuTitle, slide.getTitle());
            Intent intent = new Intent(context, CollectionActivity.class);
            intent.putExtra(BundleKeys.bundleCollectionDataPassing, bundle);
            context.startActivity(intent);
        } else if (slide.getItem().getType() == Type.LIST) {
            Bundle bundle = new Bundle();
            // As with collections, the list id travels inside an inner Bundle rather than as a
            // top-level extra.
            bundle.putInt(BundleKeys.typeListId, slide.getItem().getId());
            Intent intent = new Intent(context, ListActivity.class);
            intent.putExtra(BundleKeys.bundleListSubCollection, bundle);
            context.startActivity(intent);
        }

    }

    /**
     * Points the shared view fields at the views of the given tablet page; the phone layout is
     * never passed here.
     */
    private void bindViews(View slideItemView) {
        watchFilmButton = slideItemView.findViewById(R.id.btn_watchfilm);
        favouriteButton = slideItemView.findViewById(R.id.btn_favorite);
        originalTitleView = slideItemView.findViewById(R.id.title_original_slide);
        detailTitleView = slideItemView.findViewById(R.id.title_detail_category_slide);
        descriptionView = slideItemView.findViewById(R.id.text_conten_slide);
        logoView = slideItemView.findViewById(R.id.ic_logo_slide);
    }

    /**
     * Used for LIST and COLLECTION items: the favourite button is hidden and the title comes from
     * the slide, not from the list object.
     */
    private void bindListObject(SlideShow slide) {
        String filmJson = new Gson().toJson(slide.getItem().getScheduleData());
        ListObject listObject = new Gson().fromJson(filmJson, ListObject.class);
        favouriteButton.setVisibility(View.GONE);
        watchFilmButton.setVisibility(View.VISIBLE);
        originalTitleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(slide.getTitle()) && slide.getTitle().length() > 0) {
            originalTitleView.setText(slide.getTitle());
        }


if(listObject.getDescription() !=null && listObject.getDescription().length()>0){
    // String.valueOf turns the parsed HTML into plain text, dropping any styling spans. The film
    // and program binders keep the styled result instead.
    descriptionView.setText(String.valueOf(Html.fromHtml(listObject.getDescription())));

}

    }

    /**
     * Fallback binder for item types without a dedicated one; same layout rules as the list
     * binder, but reads the description from ScheduleData.
     */
    private void bindScheduleData(SlideShow slide) {
        String filmJson = new Gson().toJson(slide.getItem().getScheduleData());
        ScheduleData scheduleData = new Gson().fromJson(filmJson, ScheduleData.class);
        favouriteButton.setVisibility(View.GONE);
        watchFilmButton.setVisibility(View.VISIBLE);
        originalTitleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(slide.getTitle()) && slide.getTitle().length() > 0) {
            // Logs the schedule-data title at error level under the tag "Tile1"; the view still
            // shows the slide's title.
            Log.e("Tile1", "" + scheduleData.getTitle());
            originalTitleView.setText(slide.getTitle());
        }

        if (!TextUtils.isEmpty(scheduleData.getDescription()) && scheduleData.getDescription().length() > 0) {
            descriptionView.setText(String.valueOf(Html.fromHtml(scheduleData.getDescription())));
        }

    }

    /**
     * Each call converts the current schedule data into a new Film, so edits to the result do not
     * reach the slide until it is stored back with setScheduleData.
     */
    Film getFilm(SlideShow slide) {
        String filmJson = new Gson().toJson(slide.getItem().getScheduleData());
        Film filmData = new Gson().fromJson(filmJson, Film.class);
        return filmData;
    }

    /**
     * Same conversion as getFilm, but into a Program; each call returns a new object.
     */
    Program getProgram(SlideShow slide) {
        String filmJson = new Gson().toJson(slide.getItem().getScheduleData());
        Program programData = new Gson().fromJson(filmJson, Program.class);
        return programData;
    }

    /**
     * Does nothing at all when the converted film has no title, leaving the views as inflated.
     * That check also means the title is non-null when equals is called on it below.
     */
    private void bindFilm(SlideShow slide) {
        String filmJson = new Gson().toJson(slide.getItem().getScheduleData());
        Film filmData = new Gson().fromJson(filmJson, Film.class);
        if (filmData.getTitle() != null && !filmData.getTitle().isEmpty()) {
        // is_favorite 1 shows the "unlike" text with the uncheck icon; any other value shows
        // "like" with the plus icon.
        if (filmData.is_favorite() == 1) {
            favouriteButton.setText(context.getString(R.string.unlike));
            favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_uncheck, 0, 0, 0);

        } else {
            favouriteButton.setText(context.getString(R.string.like));
            favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus, 0, 0, 0);
        }

        if (filmData.getBrief() !=null && filmData.getBrief().length()>0) {
            // Unlike the list, clip and channel binders, the brief is set as the parsed Spanned,
            // so its HTML styling is kept.
            descriptionView.setText(Html.fromHtml(filmData.getBrief()));
        }


        // Without a logo the titles are shown as text. When the localised and original titles are
        // equal only the original is shown, and the detail line stays invisible but still takes up
        // space.
        if (filmData.getLogo() == null || filmData.getLogo().isEmpty() || filmData.getLogo().equals("")) {
            logoView.setVisibility(View.GONE);
            if (filmData.getTitle().equals(filmData.getTitle_original())) {
                originalTitleView.setText(filmData.getTitle_original());
                detailTitleView.setVisibility(View.INVISIBLE);
            } else {
                detailTitleView.setVisibility(View.VISIBLE);
                originalTitleView.setText(filmData.getTitle_original());
                detailTitleView.setText(filmData.getTitle());
            }
        } else {

            // With a logo the image replaces the original title, and the detail line carries the
            // film title.
            logoView.setVisibility(View.VISIBLE);
            originalTitleView.setVisibility(View.GONE);
            detailTitleView.setText(filmData.getTitle());
            if (filmData.getLogo() != null && filmData.getLogo().length() > 0) {
                RequestCreator creator = Picasso.with(logoView.getContext()).load(filmData.getLogo());
                // Tagging the request with the context lets Picasso pause or cancel all logo loads
                // for that context by tag.
                creator.tag(context);
                creator.error(R.drawable.thumb_timor_lanscape);
                creator.placeholder(R.drawable.thumb_timor_lanscape);
                creator.into(logoView);
            }

        }

        favouriteButton.setVisibility(View.VISIBLE);
        watchFilmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike bindFilm, this runs even when the program has no title; TextUtils.equals below treats
     * two null titles as equal.
     */
    private void bindProgram(SlideShow slide) {
        String filmJson = new Gson().toJson(slide.getItem().getScheduleData());
        Program programData = new Gson().fromJson(filmJson, Program.class);
        if (programData.is_favorite() == 1) {
            favouriteButton.setText(context.getString(R.string.unlike));
            favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_uncheck, 0, 0, 0);
        } else {
            favouriteButton.setText(context.getString(R.string.like));
            favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus, 0, 0, 0);
        }
        if (programData.getDescription() !=null && programData.getDescription().length()>0) {
            descriptionView.setText(Html.fromHtml(programData.getDescription()));
        }

        // When both titles match, only one is shown.
        if (TextUtils.equals(programData.getTitle(), programData.getTitle_original())) {
            detailTitleView.setText(programData.getTitle());
            originalTitleView.setVisibility(View.GONE);
        } else {
            originalTitleView.setVisibility(View.VISIBLE);
            detailTitleView.setText(programData.getTitle());
            originalTitleView.setText(programData.getTitle_original());
        }


        favouriteButton.setVisibility(View.VISIBLE);
        watchFilmButton.setVisibility(View.VISIBLE);
    }

    /**
     * The slide title, not the clip's own title, is shown. The clip title only goes to the log
     * under "Tile1".
     */
    private void bindClip(SlideShow slide) {
        String filmJson = new Gson().toJson(slide.getItem().getScheduleData());
        Clip clipData = new Gson().fromJson(filmJson, Clip.class);
        favouriteButton.setVisibility(View.GONE);
        watchFilmButton.setVisibility(View.VISIBLE);
        originalTitleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        if (slide.getTitle() != null && slide.getTitle().length() > 0) {
            Log.e("Tile1", "" + clipData.getTitle());
            originalTitleView.setText(slide.getTitle());
        }

        if (clipData.getDescription() != null && clipData.getDescription().length() > 0) {
            descriptionView.setText(String.valueOf(Html.fromHtml(clipData.getDescription())));
        }

    }

    /**
     * The channel description is only set when the slide has a non-empty title; otherwise both
     * text views keep their inflated content.
     */
    private void bindChannel(SlideShow slide) {
        String channelJson = new Gson().toJson(slide.getItem().getScheduleData());
        Channel chanelData = new Gson().fromJson(channelJson, Channel.class);
        favouriteButton.setVisibility(View.GONE);
        watchFilmButton.setVisibility(View.VISIBLE);
        originalTitleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(slide.getTitle()) && slide.getTitle().length() > 0) {
            originalTitleView.setText(slide.getTitle());
            // A null description is skipped, but an empty one is still parsed and set as an empty
            // string.
            if (chanelData.getDescription() != null) {
                descriptionView.setText(String.valueOf(Html.fromHtml(chanelData.getDescription())));
            }
        }


    }

    /**
     * Records the film as a favourite. The film with is_favorite 1 is stored back as the slide's
     * schedule data, so a page rebuilt later by bindFilm shows the new state.
     */
    final void markFilmFavourite(View favouriteButton, SlideShow slide) {
        filmFavourite = 1;
        film.setIs_favorite(filmFavourite);
        slide.getItem().setScheduleData(film);

        // These calls change the shared favouriteButton field, not the View parameter; the
        // parameter goes unused in the film variants.
        this.favouriteButton.setText(context.getString(R.string.unlike));
        this.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_uncheck, 0, 0, 0);
    }

    /**
     * Same as markFilmFavourite but for the program field. Afterwards it re-points the shared
     * button field at the btn_favorite found in the passed view.
     */
    final void markProgramFavourite(View favouriteButton, SlideShow slide) {
        programFavourite = 1;
        program.setIs_favorite(programFavourite);
        slide.getItem().setScheduleData(program);
       this.favouriteButton.setText(context.getString(R.string.unlike));
       this.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_uncheck, 0, 0, 0);
       // Runs after the text change, so the new label goes to the button the field pointed at
       // before; only later calls use the button found here.
       bindFavouriteButton(favouriteButton);
    }

    /**
     * Reverse of markFilmFavourite: stores is_favorite 0 on the film, saves it into the slide, and
     * restores the "like" label and plus icon.
     */
    final void unmarkFilmFavourite(View favouriteButton, SlideShow slide) {
        filmFavourite =0;
        film.setIs_favorite(filmFavourite);
        slide.getItem().setScheduleData(film);
        this.favouriteButton.setText(context.getString(R.string.like));
        this.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus, 0, 0, 0);
    }

    /**
     * Reverse of markProgramFavourite, with the same order: relabel the current shared button,
     * then re-point the field at the passed view's button.
     */
    final void unmarkProgramFavourite(View favouriteButton, SlideShow slide) {
        programFavourite = 0;
        program.setIs_favorite(programFavourite);
        slide.getItem().setScheduleData(program);
        this.favouriteButton.setText(context.getString(R.string.like));
       this.favouriteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus, 0, 0, 0);
        bindFavouriteButton(favouriteButton);
    }


    /**
     * View.findViewById also matches the view itself, so either a page view or the favourite
     * button itself can be passed.
     */
    void bindFavouriteButton(View slideItemView) {
        favouriteButton = slideItemView.findViewById(R.id.btn_favorite);
    }

    /**
     * Sends "remove" when the film is currently a favourite (is_favorite 1) and "add" otherwise,
     * keyed by the film's own id. The outcome is handled by FilmFavoriteCallback, which receives
     * this adapter, the film, the page view and the slide.
     */
    void toggleFilmFavourite(SlideShow slide, View slideItemView, Film film) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        req.setRequest(endPoints.favourite(film.getId(), Type.FILM, film.is_favorite() == 1 ? "remove" : "add"));
        req.setCallback(new FilmFavoriteCallback(this, film, slideItemView, slide));
        req.setContext(context);
        req.execute();
    }

    void toggleProgramFavourite(SlideShow slide, View slideItemView, Program program) {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest req = new HttpRequest.ApiRequest();
        // Keyed by the slide item id rather than an id from the program object, and always sent
        // with Type.SHOW.
        req.setRequest(endPoints.favourite(slide.getItem().getId(), Type.SHOW, program.is_favorite() == 1 ? "remove" : "add"));
        req.setCallback(new ProgramFavoriteCallback(this, program, slideItemView, slide));
        req.setContext(context);
        req.execute();
    }

    /**
     * Requires a non-empty list, since the modulo by zero would throw ArithmeticException. With 3
     * slides, position 3001 gives index 3001 % 3 = 1, the second slide.
     */
    public SlideShow getSlide(int position) {
        int index = position % this.slides.size();
        return this.slides.get(index);
    }


}
