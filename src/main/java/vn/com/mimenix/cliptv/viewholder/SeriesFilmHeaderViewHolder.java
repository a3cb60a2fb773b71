/*
 * Binds the header of a series film detail screen: cover, logo and titles, a watch-progress row
 * for the suggested episode, info chips, director and actor lines, a collapsible description, and
 * the favourite, trailer, play, share, back, close, cast and vote controls. The item wraps a
 * DetailFilmObject and picks a tablet or phone layout; newHolder wraps the inflated view in
 * ViewHolderHeader, and bindViewHolder stores that holder in a field so the vote helpers can reach
 * it later. Vote state lives in likeState and dislikeState, which the request methods read and the
 * update methods redraw. Share, back, close and vote-button listeners are built once in the
 * constructor and reattached on every bind, while the floating vote menu is rebuilt on each bind.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.support.v7.app.MediaRouteButton;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.net.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;
import vn.com.mimenix.cliptv.floatingcctioncustom.SubActionButton;
import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.model.ObjectTitile;
import vn.com.mimenix.cliptv.util.AppUtils;

public class SeriesFilmHeaderViewHolder extends HomeSectionItem<DetailFilmObject> {

    private final String likeValue = "LIKE";
    private final String dislikeValue = "DISLIKE";
    /**
     * Set only by bindViewHolder; updateLikeView, updateDislikeView and updateVoteButtons
     * dereference it, so they must not run before the first bind.
     */
    ViewHolderHeader holder;
    /**
     * A value of 1 means no vote of this kind: voteLike and voteDislike then send an empty vote
     * type, and updateVoteButtons treats both at 1 as the no-vote state.
     */
    int likeState = 1;
    int dislikeState = 1;
    /**
     * Holds the cut-down description from the latest bind; the description click listener reads it
     * when collapsing the text.
     */
    private String shortDescription = "";
    private View.OnClickListener disVoteListener, shareListener, backListener, closeListener;
    private List<ObjectTitile> titles = new ArrayList<>();
    private boolean voteBusy = false;

    /**
     * The listeners get this item rather than the view holder, so one instance serves every bind
     * of the same item.
     */
    public SeriesFilmHeaderViewHolder(DetailFilmObject dataObject) {
        super(dataObject);
        disVoteListener = new VoteClickListener(this);
        shareListener = new SeriesFilmHeaderShareClickListener(this);
        backListener = new SeriesFilmHeaderBackListener(this);
        closeListener = new SeriesFilmHeaderCloseListener(this);
    }

    @Override
    public int getLayoutResource() {
        // Both layouts must carry the same view ids, because a single ViewHolderHeader binds
        // either of them.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.viewholder_header_tablet_series_film;
        }
        return R.layout.viewholder_header_series_film;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolderHeader(view);
    }

    /**
     * Redraws the like icon from likeState; when the like is cleared and the dislike icon is
     * hidden too, the point text is hidden as well.
     */
    final void updateLikeView() {
        if (likeState == 1) {
            holder.imageViewVote.setVisibility(View.GONE);
            if (holder.imageViewVote.getVisibility() == View.GONE && holder.imageViewDiaVote.getVisibility() == View.GONE) {
                holder.tvPointVote.setVisibility(View.GONE);
            }

        } else {
            holder.imageViewVote.setVisibility(View.VISIBLE);
            holder.imageViewVote.setImageResource(R.drawable.ic_like);
        }

    }

    final void voteDislike() {
        EndPoints service = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        // Sends an empty vote type when dislikeState is 1 and "DISLIKE" otherwise; the result goes
        // to SeriesFilmHeaderRequestCallback, and the request is tagged with this item.
        request.setCall(service.voteFilm(data.getFilm().getId(), "FILM", dislikeState == 1 ? "" : "DISLIKE"));
        request.setCallback(new SeriesFilmHeaderRequestCallback(this));
        request.setTag(this);
        request.execute();
    }

    /**
     * Always sends an empty vote type for the film, whatever the current states are.
     */
    final void clearVote() {
        EndPoints service = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        request.setCall(service.voteFilm(data.getFilm().getId(), "FILM", ""));
        request.setCallback(new RequestCallback(this));
        request.setTag(this);
        request.execute();
    }

    final void voteLike() {
        EndPoints service = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        // Same request shape as voteDislike: an empty vote type when likeState is 1, otherwise
        // "LIKE", with SeriesFilmRequestCallback handling the reply.
        request.setCall(service.voteFilm(data.getFilm().getId(), "FILM", likeState == 1 ? "" : "LIKE"));
        request.setCallback(new SeriesFilmRequestCallback(this));
        request.setTag(this);
        request.execute();
    }

    /**
     * Shows exactly one of the two vote buttons: the plain vote button, reset to its default text
     * and icon, when neither state is set, otherwise the button that holds the cast vote.
     */
    final void updateVoteButtons() {
        if (likeState == 1 && dislikeState == 1) {
            holder.bntVote.setVisibility(View.VISIBLE);
            holder.bntDisVote.setVisibility(View.GONE);
            holder.textVote.setText(holder.textVote.getContext().getString(R.string.vote));
            holder.imgNormalVote.setImageResource(R.drawable.ic_normal_vote);
        } else {
            holder.bntDisVote.setVisibility(View.VISIBLE);
            holder.bntVote.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemHolder, int i) {

        // Must be stored before anything else, since the listeners and vote helpers reach the
        // views only through this field.
        holder = (ViewHolderHeader) itemHolder;
        if (data.getFilm().getSuggest() != null) {
            holder.tv_curren_title_film.setVisibility(View.VISIBLE);
            if (ClipApplication.getInstance().isLargeScreen()) {
                holder.relative_layout_progress.setVisibility(View.VISIBLE);
            }
            // The season display title is preferred when it is non-empty; otherwise the raw season
            // title is used, each joined to the clip title with " - ".
            if (data.getFilm().getSuggest().getSeasonTitleDisplay() != null && data.getFilm().getSuggest().getSeasonTitleDisplay().length() > 0) {
                holder.tv_curren_title_film.setText((data.getFilm().getSuggest().getSeasonTitleDisplay()) + " - " + data.getFilm().getSuggest().getClip_title_display());
            } else {
                holder.tv_curren_title_film.setText(data.getFilm().getSuggest().getSeasonTitle() + " - " + data.getFilm().getSuggest().getClip_title_display());
            }
        } else {
            if (ClipApplication.getInstance().isLargeScreen()) {
                holder.relative_layout_progress.setVisibility(View.GONE);
            }
            holder.tv_curren_title_film.setVisibility(View.GONE);
        }

        // The trailer button needs both a non-zero trailer flag and a non-zero trailer id.
        if (data.getFilm().getHas_trailer() != 0 && data.getFilm().getTrailer_id() != 0)
            holder.btnTrainer.setVisibility(View.VISIBLE);
        else holder.btnTrainer.setVisibility(View.GONE);

        if (data.getFilm().getCover() != null && data.getFilm().getCover().length() > 0) {
            // The request is tagged with the view's context, so Picasso requests can be paused or
            // cancelled per context; one drawable serves as both placeholder and error image.
            RequestCreator requestCreator = Picasso.with(holder.imgThumb.getContext()).load(data.getFilm().getCover());
            requestCreator.tag(holder.imgThumb.getContext());
            requestCreator.error(R.drawable.thumb_timor_lanscape);
            requestCreator.placeholder(R.drawable.thumb_timor_lanscape);
            requestCreator.into(holder.imgThumb);
        }

        // The progress row needs both a positive total length and a positive watched time, which
        // also keeps the division below away from a zero divisor.
        if (data != null && data.getFilm().getSuggest() != null && data.getFilm().getSuggest().getContentTotalDuration() > 00 && data.getFilm().getSuggest().getHisDuration() > 00) {
            holder.tv_curren_title_film.setVisibility(View.VISIBLE);
            if (ClipApplication.getInstance().isLargeScreen()) {
                holder.relative_layout_progress.setVisibility(View.VISIBLE);
            }
            try {
                // The ratio is taken in float and truncated to a whole percent, for example 1800 s
                // watched of 5400 s gives 33.33 and a progress of 33.
                long phantramdaxem = (long) (((float) data.getFilm().getSuggest().getHisDuration() / (float) data.getFilm().getSuggest().getContentTotalDuration()) * 100);
                if (phantramdaxem > 0) {
                    holder.progress_detail.setProgress((int) phantramdaxem);
                } else {
                    holder.progress_detail.setProgress(0);
                }

                long ss = data.getFilm().getSuggest().getContentTotalDuration();
                long hours = ss / 3600;
                long minutes = ss % 3600 / 60;
                long seconds = ss % 60;
                long mm = ss / 60;
                // The hour form is used when the whole minutes reach 60. For example, 5400 s
                // gives "1:30:00" and 3000 s gives "50:00".
                if (mm >= 60) {
                    String timeString = String.format("%d:%02d:%02d", hours, minutes, seconds);
                    Log.e("timeString", timeString + "");
                    holder.tv_time_end.setText(timeString);
                } else {
                    String timeString = String.format("%02d:%02d", minutes, seconds);
                    holder.tv_time_end.setText(timeString);
                }

                // The watched time is formatted with the same rule as the total length above.
                ss = data.getFilm().getSuggest().getHisDuration();
                hours = ss / 3600;
                minutes = ss % 3600 / 60;
                seconds = ss % 60;
                mm = ss / 60;
                if (mm >= 60) {
                    String timeString = String.format("%d:%02d:%02d", hours, minutes, seconds);
                    Log.e("timeString", timeString + "");
                    holder.tv_time_watch.setText(timeString);
                } else {
                    String timeString = String.format("%02d:%02d", minutes, seconds);
                    holder.tv_time_watch.setText(timeString);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else {
            holder.relative_prosess_detail.setVisibility(View.GONE);
            holder.tv_curren_title_film.setVisibility(View.GONE);
            if (ClipApplication.getInstance().isLargeScreen()) {
                holder.relative_layout_progress.setVisibility(View.GONE);
            }

        }

// anh dai dien
        if (data.getFilm().getLogo().isEmpty() || data.getFilm().getLogo().equals("")) {
            // INVISIBLE keeps the logo's space in the layout; the original title then stands in
            // for the logo, and the second title line is shown only when the localized title
            // differs from it.
            holder.mLogo.setVisibility(View.INVISIBLE);
            if (data.getFilm().getTitle().equals(data.getFilm().getTitle_original())) {
                holder.tvTitleOriginal.setText(data.getFilm().getTitle_original());
                holder.tvTitleDetailCategory.setVisibility(View.GONE);
            } else {
                holder.tvTitleDetailCategory.setVisibility(View.VISIBLE);
                holder.tvTitleOriginal.setText(data.getFilm().getTitle_original());
                holder.tvTitleDetailCategory.setText(data.getFilm().getTitle());
            }
        } else {
            // With a logo present, the original title is hidden and only the localized title is
            // shown beside the image.
            holder.mLogo.setVisibility(View.VISIBLE);
            holder.tvTitleOriginal.setVisibility(View.GONE);
            holder.tvTitleDetailCategory.setText(data.getFilm().getTitle());
            if (data.getFilm().getLogo() != null && data.getFilm().getLogo().length() > 0) {
                RequestCreator requestCreator = Picasso.with(holder.mLogo.getContext()).load(data.getFilm().getLogo());
                requestCreator.tag(holder.mLogo.getContext());
                requestCreator.error(R.drawable.thumb_timor_lanscape);
                requestCreator.placeholder(R.drawable.thumb_timor_lanscape);
                requestCreator.into(holder.mLogo);
            }
        }

        // Nation, year, duration, age, quality, subtitle and speaker chips are written on every
        // bind, since the view holder may have shown another item.
        if (!data.getFilm().getNation().isEmpty()) {
            holder.tvNation.setText(data.getFilm().getNation());
            holder.tvNation.setVisibility(View.VISIBLE);
        } else holder.tvNation.setVisibility(View.GONE);
        if (!data.getFilm().getPublished_year().isEmpty()) {
            holder.tvYear.setText(data.getFilm().getPublished_year());
            holder.tvYearPoint.setVisibility(View.VISIBLE);
            holder.tvYear.setVisibility(View.VISIBLE);
        } else {
            holder.tvYear.setVisibility(View.GONE);
            holder.tvYearPoint.setVisibility(View.GONE);
        }
        if (!data.getFilm().getDuration().isEmpty()) {
            holder.tvDuration.setText(data.getFilm().getDuration());
            holder.tvPointDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.VISIBLE);
        } else {
            holder.tvDuration.setVisibility(View.GONE);
            holder.tvPointDuration.setVisibility(View.GONE);
        }
        // The age chip appears only above 15, for example an age of 18 shows "18+ ".
        if (data.getFilm().getAge() > 15) {
            holder.tvAge.setText((data.getFilm().getAge()) + "+ ");
            holder.tvAge.setVisibility(View.VISIBLE);
        } else {
            holder.tvAge.setVisibility(View.GONE);
        }
        // The mode is upper-cased before the check, so "hd" and "Hd" both show the HD chip; any
        // value other than HD or HQ hides it.
        if ("HD".equals(data.getFilm().getHd_mode().toString().toUpperCase())) {
            holder.tvHD.setText("HD");
            holder.tvHD.setVisibility(View.VISIBLE);
        } else if ("HQ".equals(data.getFilm().getHd_mode().toString().toUpperCase())) {
            holder.tvHD.setText("HQ");
            holder.tvHD.setVisibility(View.VISIBLE);
        } else {
            holder.tvHD.setVisibility(View.GONE);
        }

        if (data.getFilm().getSub_mode() != null && data.getFilm().getSub_mode().size() > 0) {
            // A Vietnamese or English entry turns on its own chip; any other title only overwrites
            // the text of the English chip without changing whether it is visible.
            for (int j = 0; j < data.getFilm().getSub_mode().size(); j++) {
                if ("VI".equals((data.getFilm().getSub_mode().get(j)).getTitle().toString().toUpperCase())) {
                    holder.tv_sub_mode_vi.setText("Vi");
                    holder.tv_sub_mode_vi.setVisibility(View.VISIBLE);
                } else if ("EN".equals(data.getFilm().getSub_mode().get(j).getTitle().toString().toUpperCase())) {
                    holder.tvSubMode.setText("En");
                    holder.tvSubMode.setVisibility(View.VISIBLE);
                } else {
                    holder.tvSubMode.setText(data.getFilm().getSub_mode().get(j).getTitle());
                }
            }
        } else {
            holder.tvSubMode.setVisibility(View.GONE);
            holder.tv_sub_mode_vi.setVisibility(View.GONE);
        }

        // Only a value of exactly 1 shows the speaker icon.
        if (data.getFilm().getIs_present() == 1) {
            holder.img_speaker.setVisibility(View.VISIBLE);
        } else {
            holder.img_speaker.setVisibility(View.GONE);
        }


        String director = "";
        // Director titles are joined with ", " and no comma after the last one; an empty list
        // hides the whole director row.
        for (int j = 0; j < data.getFilm().getDirectors().size(); j++) {
            director += data.getFilm().getDirectors().get(j).getTitle();
            if (j != data.getFilm().getDirectors().size() - 1) director += ", ";
        }
        if (director.isEmpty()) {
            holder.linearDirector.setVisibility(View.GONE);
        } else {
            holder.linearDirector.setVisibility(View.VISIBLE);
            holder.tvDirector.setText(" " + director);
        }

        String artist = "";
        // At most five actor names are kept: when more follow, the loop breaks at index 4 before
        // adding a separator, so seven actors give "A, B, C, D, E" with no trailing comma, while
        // exactly five give all five.
        for (int j = 0; j < data.getFilm().getActors().size(); j++) {
            artist += data.getFilm().getActors().get(j).getTitle();
            if (j != data.getFilm().getActors().size() - 1) {
                if (j == 4) {
                    break;
                } else {
                    artist += ", ";
                }
            }
        }

        if (artist.isEmpty()) {
            holder.linearCharacter.setVisibility(View.GONE);
        } else {
            holder.linearCharacter.setVisibility(View.VISIBLE);
            holder.tvCharacter.setText(" " + artist);

        }


        // The length check uses the plain text, but the cut is taken from the HTML-parsed string,
        // so shortDescription holds the first maxLine characters of what the reader sees.
        String plainText = AppUtils.toPlainText(data.getFilm().getBrief());
        // This integer resource is used as a character count, not a line count.
        int maxLine = holder.tvDescription.getContext().getResources().getInteger(R.integer.number_charecter);
        Spanned brief = Html.fromHtml(plainText);

        if (plainText.length() > maxLine) {
            shortDescription = brief.toString().substring(0, maxLine);
        } else {
            shortDescription = brief.toString();
        }

        if (plainText.length() > maxLine) {
            holder.tvDescription.setText(Html.fromHtml(shortDescription + ("...<font color=\"#f79520\">" +
                    holder.tvDescription.getContext().getString(R.string.see_more) + "</font>")));
        } else {
            holder.tvDescription.setText(Html.fromHtml(plainText));
        }

        // A max-lines value of 3 marks the collapsed state: a click there expands to the full text
        // with a 1000-line limit, and any other value collapses back to 3 lines with the short
        // text and a see-more link.
        holder.tvDescription.setOnClickListener(v -> {

            if (holder.tvDescription.getMaxLines() == 3) {
                holder.tvDescription.setText(Html.fromHtml(plainText));
                holder.tvDescription.setMaxLines(1000);

            } else {

                holder.tvDescription.setMaxLines(3);
                holder.tvDescription.setText(Html.fromHtml(shortDescription +
                        "...<font color=\"#f79520\">" + holder.tvDescription.getContext().getString(R.string.see_more) + "</font> "));

            }
        });
        holder.btnShare.setVisibility(View.VISIBLE);
        holder.btnShare.setOnClickListener(shareListener);

        // Fresh image views are created on every bind; they become the content of the floating
        // menu's two sub-buttons.
        ImageView img_disk_vote = new ImageView(holder.bntVote.getContext());
        img_disk_vote.setImageResource(R.drawable.disk_vote);

        ImageView img_like_vote = new ImageView(holder.bntVote.getContext());
        img_like_vote.setImageResource(R.drawable.ic_like_vote);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(150, 150);// 150 width, 150 height
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(holder.bntVote.getContext());
        itemBuilder.setLayoutParams(params);

        int itemSize = holder.bntVote.getContext().getResources().getDimensionPixelSize(R.dimen.size_vote);
        // The menu opens as an arc from -110 to -70 degrees around the vote button.
        FloatingActionMenu.ActionMenuBuilder builder = new FloatingActionMenu.ActionMenuBuilder(holder.bntVote.getContext());
        builder.setEndAngle(-70);
        builder.setStartAngle(-110);

        FloatingActionMenu actionMenu;

        // Order matters: the dislike image is added first and the like image second, and the one
        // builder is reused by swapping its content view between the two builds.
        itemBuilder.setContentView(img_disk_vote);
        builder.addSubActionView(itemBuilder.build(), itemSize, itemSize);
        itemBuilder.setContentView(img_like_vote);
        builder.addSubActionView(itemBuilder.build(), itemSize, itemSize);
        builder.attachTo(holder.bntVote);
        actionMenu = builder.build();
        // Each listener gets the menu so it can act on it after a choice; the data object receives
        // a scroll listener that also holds the menu.
        img_disk_vote.setOnClickListener(new SeriesFilmHeaderToggleListener(this, actionMenu));
        img_like_vote.setOnClickListener(new SeriesFilmHeaderAltToggleListener(this, actionMenu));
        data.setOnScrollListener(new SeriesFilmHeaderCallbackAdapter(this, actionMenu));

        // Only a value of exactly 1 counts as a favourite and shows the remove text and icon; any
        // other value shows the add state.
        if (data.getFilm().is_favorite() == 1) {
            holder.tvLike.setText(holder.tvLike.getContext().getString(R.string.unlike));
            holder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
        } else {
            holder.tvLike.setText(holder.tvLike.getContext().getString(R.string.like));
            holder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
        }
        holder.btnLike.setOnClickListener(new FilmFavouriteClickListener(this));
        holder.btnTrainer.setOnClickListener(new SeriesFilmHeaderTrailerClickListener(this));
        holder.imgPlay.setOnClickListener(new SeriesFilmHeaderPlayClickListener(this));
        // Both states start at 1, so unless the vote-status callback has already changed them by
        // the time this check runs, this bind shows the buttons for no vote.
        loadVoteState();
        // The buttons are reset only when both states still read no vote; if either is set, the
        // existing buttons are left as they are.
        if (dislikeState == 1 && likeState == 1) {
            updateVoteButtons();
        }

        // nut back active
        holder.btn_back.setOnClickListener(backListener);
        holder.btn_close.setOnClickListener(closeListener);
        if (ClipApplication.getInstance().isLargeScreen()) {
            // On large screens the close button appears only when more than one FilmDetailActivity
            // is active; phones never show it.
            if (FilmDetailActivity.activeCount > 1) {
                holder.btn_close.setVisibility(View.VISIBLE);
            } else {
                holder.btn_close.setVisibility(View.GONE);
            }
        } else {
            holder.btn_close.setVisibility(View.GONE);
        }
        // setup button cast

        try {
            ((FilmDetailActivity) AppUtils.unwrapActivity(holder.btnCast.getContext())).castCallback.onCastButtonCreated((MediaRouteButton) holder.btnCast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached last, after the vote buttons have been set up for this bind.
        holder.bntDisVote.setOnClickListener(disVoteListener);

    }

    /**
     * Redraws the dislike icon from dislikeState; setting a dislike hides the like icon so only
     * one vote icon is shown at a time.
     */
    final void updateDislikeView() {

        if (dislikeState == 1) {
            holder.imageViewDiaVote.setVisibility(View.GONE);
            if (holder.imageViewVote.getVisibility() == View.GONE && holder.imageViewDiaVote.getVisibility() == View.GONE) {
                holder.tvPointVote.setVisibility(View.GONE);
            }


        } else {
            holder.imageViewVote.setVisibility(View.GONE);
            holder.imageViewDiaVote.setImageResource(R.drawable.ic_disk_like);
            holder.imageViewDiaVote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server for the current vote on this film; the reply goes to LikeStatusCallback, and
     * the request is tagged with this item like the vote requests.
     */
    private void loadVoteState() {
        final EndPoints service = ClipApplication.getEndPoints();
        ApiRequest request = new ApiRequest();
        request.setCall(service.checkVote(data.getFilm().getId(), "FILM"));
        request.setCallback(new LikeStatusCallback(this));
        request.setTag(this);
        request.execute();
    }

    static class ViewHolderHeader extends BindingViewHolder {
        @BindView(R.id.progress_detail)
        ProgressBar progress_detail;

        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.relati_play)
        RelativeLayout relati_play;

        @BindView(R.id.img_vote)
        ImageView imageViewVote;
        @BindView(R.id.img_speaker)
        ImageView img_speaker;
        @BindView(R.id.img_disk_vote)
        ImageView imageViewDiaVote;

        @BindView(R.id.tv_point_vote)
        TextView tvPointVote;

        @BindView(R.id.img_favorite)
        ImageView imgFavoriteStatus;

        @BindView(R.id.favorite)
        TextView tvLike;

        @BindView(R.id.btn_like)
        LinearLayout btnLike;
        @BindView(R.id.bnt_dis_vote)
        LinearLayout bntDisVote;

        @BindView(R.id.img_normal_vote)
        ImageView imgNormalVote;

        @BindView(R.id.vote)
        TextView textVote;

        @BindView(R.id.bnt_vote)
        LinearLayout bntVote;

        @BindView(R.id.layout_header)
        LinearLayout layout_header;

        @BindView(R.id.description)
        TextView tvDescription;

        @BindView(R.id.dienvien)
        TextView tvCharacter;

        @BindView(R.id.daodien)
        TextView tvDirector;

        @BindView(R.id.linear_infor_series_film)
        LinearLayout linear_infor_series_film;

        @BindView(R.id.linear_character)
        LinearLayout linearCharacter;

        @BindView(R.id.linear_director)
        LinearLayout linearDirector;

        @BindView(R.id.tv_point_duration)
        TextView tvPointDuration;

        @BindView(R.id.tv_duration)
        TextView tvDuration;

        @BindView(R.id.tv_year)
        TextView tvYear;

        @BindView(R.id.tv_point_year)
        TextView tvYearPoint;

        @BindView(R.id.tv_nation)
        TextView tvNation;

        @BindView(R.id.img_thumb_detail_category)
        ImageView imgThumb;

        @BindView(R.id.ic_logo)
        ImageView mLogo;

        @BindView(R.id.title_detail_category)
        TextView tvTitleDetailCategory;

        @BindView(R.id.title_original)
        TextView tvTitleOriginal;

        @BindView(R.id.btn_trainer)
        LinearLayout btnTrainer;

        @BindView(R.id.btn_share)
        ImageView btnShare;

        @BindView(R.id.tv_sub_mode)
        TextView tvSubMode;
        @BindView(R.id.tv_sub_mode_vi)
        TextView tv_sub_mode_vi;

        @BindView(R.id.tv_hd)
        TextView tvHD;
        @BindView(R.id.relative_layout_progress)
        RelativeLayout relative_layout_progress;
        @BindView(R.id.tv_curren_title_film)
        TextView tv_curren_title_film;
        @BindView(R.id.relative_prosess_detail)
        RelativeLayout relative_prosess_detail;
        @BindView(R.id.tv_time_watch)
        TextView tv_time_watch;
        @BindView(R.id.tv_time_end)
        TextView tv_time_end;

        @BindView(R.id.ll_contai)
        FlexboxLayout ll_contai;

        @BindView(R.id.btn_back)
        ImageView btn_back;
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.btn_cast)
        View btnCast;

        @BindView(R.id.ll_see_more)
        RelativeLayout ll_see_more;
        @BindView(R.id.tv_age)
        TextView tvAge;

        /**
         * Any binding of the annotated fields is left to BindingViewHolder's constructor.
         */
        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

}
