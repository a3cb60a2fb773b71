/*
 * Fills the detail header for one film and drives its like and dislike voting. bindViewHolder
 * writes the film's cover, logo or titles, resume progress, info labels, credits and expandable
 * description into the bound views, wires the action buttons, and builds a two-item floating vote
 * menu on the vote button. The vote fields likeState and dislikeState are shared with the
 * view-update and request methods, where 1 means that direction is off. Requests go through
 * ClipApplication's endpoints to callback classes that receive this object. The update methods
 * read the viewHolder field, so they depend on bindViewHolder having run first.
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
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;
import vn.com.mimenix.cliptv.floatingcctioncustom.SubActionButton;
import vn.com.mimenix.cliptv.model.DetailFilmObject;
import vn.com.mimenix.cliptv.util.AppUtils;

public class SingleFilmHeaderViewHolder extends HomeSectionItem<DetailFilmObject> {

    /**
     * A state of 1 means that direction is off: the matching update method hides its icon, and the
     * matching request method sends an empty vote value instead of LIKE or DISLIKE.
     */
    int likeState = 1;
    int dislikeState = 1;
    ViewHolder viewHolder;
    private boolean isLoading = false;
    private final String likeValue = "LIKE";
    private final String dislikeValue = "DISLIKE";
    /**
     * The shortened plain-text description is kept as a field so the description click handler can
     * rebuild the collapsed text after each bind has set it.
     */
    private String briefShort = "";
    /**
     * Both listeners are created once for each instance and attached again on every bind;
     * disVoteClickListener goes on bntDisVote.
     */
    private View.OnClickListener disVoteClickListener = new SingleFilmResetVoteClickListener(this);
    private View.OnClickListener shareClickListener = new SingleFilmShareClickListener(this);

    public SingleFilmHeaderViewHolder(DetailFilmObject object) {
        super(object);
    }

    /**
     * Both layouts are inflated into the same ViewHolder, so each must supply every view id bound
     * there.
     */
    @Override
    public int getLayoutResource() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.viewholder_header_detail_tablet_category;
        }
        return R.layout.viewholder_header_detail_category;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * update like view
     */
    final void updateLikeView() {
        // With likeState 1 the like icon is hidden, and the score text is hidden too once the
        // dislike icon is also gone. Otherwise the like icon is shown, and the dislike icon's
        // visibility is left as it was.
        if (likeState == 1) {
            viewHolder.imageViewVote.setVisibility(View.GONE);
            if (viewHolder.imageViewVote.getVisibility() == View.GONE && viewHolder.imageViewDiaVote.getVisibility() == View.GONE) {
                viewHolder.tvPointVote.setVisibility(View.GONE);
            }
        } else {
            viewHolder.imageViewVote.setVisibility(View.VISIBLE);
            viewHolder.imageViewVote.setImageResource(R.drawable.ic_like);
        }
    }

    /**
     * vote dislike
     */
    final void voteDislike() {
        EndPoints api = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // With dislikeState 1 the request sends an empty vote value, the same one clearVote sends;
        // any other state sends DISLIKE. The response goes to SingleFilmHeaderEmptyCallback.
        request.setEndpoint(api.voteFilm(this.item.getFilm().getId(), "FILM", dislikeState == 1 ? "" : dislikeValue));
        request.setListener(new SingleFilmHeaderEmptyCallback(this));
        request.setOwner(this);
        request.execute();
    }


    /**
     * Sends the same empty-value vote request for this film that voteLike and voteDislike send in
     * state 1, but answered by SingleFilmHeaderIdleCallback.
     */
    final void clearVote() {
        EndPoints api = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setEndpoint(api.voteFilm(this.item.getFilm().getId(), "FILM", ""));
        request.setListener(new SingleFilmHeaderIdleCallback(this));
        request.setOwner(this);
        request.execute();
    }

    final void voteLike() {
        EndPoints api = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // With likeState 1 an empty value is sent, otherwise LIKE. The result is handled by
        // SingleFilmHeaderCallback.
        request.setEndpoint(api.voteFilm(this.item.getFilm().getId(), "FILM", likeState == 1 ? "" : likeValue));
        request.setListener(new SingleFilmHeaderCallback(this));
        request.setOwner(this);
        request.execute();
    }

    final void updateVoteButtons() {
        // With no vote in either direction, the plain vote button is shown with its default label
        // and icon restored. Any active vote shows bntDisVote instead, whose listener resets the
        // vote.
        if (likeState == 1 && dislikeState == 1) {
            viewHolder.bntVote.setVisibility(View.VISIBLE);
            viewHolder.bntDisVote.setVisibility(View.GONE);
            viewHolder.textVote.setText(viewHolder.textVote.getContext().getString(R.string.vote));
            viewHolder.imgNormalVote.setImageResource(R.drawable.ic_normal_vote);
        } else {
            viewHolder.bntDisVote.setVisibility(View.VISIBLE);
            viewHolder.bntVote.setVisibility(View.GONE);
        }
    }

    final void updateDislikeView() {
        if (dislikeState == 1) {
            viewHolder.imageViewDiaVote.setVisibility(View.GONE);
            if (viewHolder.imageViewVote.getVisibility() == View.GONE && viewHolder.imageViewDiaVote.getVisibility() == View.GONE) {
                viewHolder.tvPointVote.setVisibility(View.GONE);
            }
        } else {
            // An active dislike also hides the like icon, so at most the dislike icon shows.
            viewHolder.imageViewVote.setVisibility(View.GONE);
            viewHolder.imageViewDiaVote.setImageResource(R.drawable.ic_disk_like);
            viewHolder.imageViewDiaVote.setVisibility(View.VISIBLE);
        }
    }

    private void loadVoteStatus() {
        EndPoints api = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // Asks the server for this film's current vote. SingleFilmLikeCallback receives the
        // answer, and bindViewHolder calls this on every bind.
        request.setEndpoint(api.checkVote(this.item.getFilm().getId(), "FILM"));
        request.setListener(new SingleFilmLikeCallback(this));
        request.setOwner(this);
        request.execute();
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // Stored so that the vote update methods and the listener classes can reach the bound
        // views later.
        this.viewHolder = (ViewHolder) holder;
        this.viewHolder.btn_back.setOnClickListener(new SingleFilmBackClickListener(SingleFilmHeaderViewHolder.this));
        if (ClipApplication.getInstance().isLargeScreen()) {
            // On large screens the close button appears only when more than one FilmDetailActivity
            // is active. Small screens never show it.
            if (FilmDetailActivity.activeCount > 1) {
                this.viewHolder.btn_close.setVisibility(View.VISIBLE);
            } else {
                this.viewHolder.btn_close.setVisibility(View.GONE);
            }
            this.viewHolder.btn_close.setOnClickListener(new SingleFilmCloseClickListener(SingleFilmHeaderViewHolder.this));
        } else {
            this.viewHolder.btn_close.setVisibility(View.GONE);
        }
        try {
            // The context is unwrapped to its activity and cast to FilmDetailActivity, and btnCast
            // to MediaRouteButton. If either cast fails, the exception is printed and the cast
            // button is never handed to castCallback.
            FilmDetailActivity act = (FilmDetailActivity) AppUtils.unwrapActivity(this.viewHolder.btnCast.getContext());
            act.castCallback.onCastButtonCreated((MediaRouteButton) this.viewHolder.btnCast);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The trailer button needs both a non-zero has_trailer flag and a non-zero trailer id.
        if (this.item.getFilm().getHas_trailer() == 0 || this.item.getFilm().getTrailer_id() == 0) {
            this.viewHolder.btnTrainer.setVisibility(View.GONE);
        } else {
            this.viewHolder.btnTrainer.setVisibility(View.VISIBLE);
        }

        // Only a non-empty cover URL is loaded. The Picasso request is tagged with the view's
        // context so requests can be paused or cancelled by that tag.
        if (this.item.getFilm().getCover() != null && this.item.getFilm().getCover().length() > 0) {
            RequestCreator cover = Picasso.with(this.viewHolder.imgThumb.getContext()).load(this.item.getFilm().getCover());
            cover.tag(this.viewHolder.imgThumb.getContext());
            cover.into(this.viewHolder.imgThumb);
        }
        // The resume bar is filled only when both the total duration and the watched duration are
        // positive.
        if (item != null && this.item.getFilm().getSuggest() != null && this.item.getFilm().getSuggest().getContentTotalDuration() > 0 && this.item.getFilm().getSuggest().getHisDuration() > 0) {
            try {
                // The division is done in float before scaling, then truncated. For example, 1800
                // of 5400 gives 0.333 × 100 = 33.
                long proc = (long) ((float) this.item.getFilm().getSuggest().getHisDuration() / this.item.getFilm().getSuggest().getContentTotalDuration() * 100);
                if (proc > 0) {
                    this.viewHolder.progress_detail_singlef.setProgress((int) proc);
                } else {
                    this.viewHolder.progress_detail_singlef.setProgress(0);
                }

                /*Begin time string*/
                String timeString = "";
                long totalTimeSeconds = this.item.getFilm().getSuggest().getContentTotalDuration();
                long hours = totalTimeSeconds / 3600;
                long minutes = (totalTimeSeconds % 3600) / 60;
                long seconds = (totalTimeSeconds % 60);
                // time counts whole minutes, so the test time >= 60 is the same as hours >= 1.
                long time = (totalTimeSeconds / 60);
                // 60 whole minutes or more uses H:MM:SS, e.g. 5400 s gives "1:30:00".
                // Otherwise MM:SS is used, e.g. 754 s gives "12:34".
                if (time >= 60) {
                    timeString = String.format("%d:%02d:%02d", hours, minutes, seconds);
                    Log.e("timeString", "" + timeString);
                    this.viewHolder.tv_time_end_singlef.setText(timeString);
                } else {
                    timeString = String.format("%02d:%02d", minutes, seconds);
                    this.viewHolder.tv_time_end_singlef.setText(timeString);
                }

                String timeString1 = "";
                // The watched time is formatted by the same rule. For example, 125 s gives 2
                // minutes and 5 seconds, shown as "02:05".
                long totalTimeSeconds1 = this.item.getFilm().getSuggest().getHisDuration();
                long hours1 = totalTimeSeconds1 / 3600;
                long minutes1 = (totalTimeSeconds1 % 3600) / 60;
                long seconds1 = (totalTimeSeconds1 % 60);
                long time1 = (totalTimeSeconds1 / 60);
                if (time1 >= 60) {
                    timeString1 = String.format("%d:%02d:%02d", hours1, minutes1, seconds1);
                    Log.e("timeString", "" + timeString1);
                    this.viewHolder.tv_time_watch_singlef.setText(timeString1);
                } else {
                    timeString1 = String.format("%02d:%02d", minutes1, seconds1);
                    this.viewHolder.tv_time_watch_singlef.setText(timeString1);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // Without resume data the whole progress block is hidden.
            this.viewHolder.relative_prosess_detail_singlef.setVisibility(View.GONE);
        }


        // Without a logo the logo view is made INVISIBLE, which keeps its space. When the title
        // equals the original title, only the original title is shown. Otherwise the original
        // title and the title are shown in separate views.
        if (this.item.getFilm().getLogo().isEmpty() || this.item.getFilm().getLogo().equals("")) {
            this.viewHolder.mLogo.setVisibility(View.INVISIBLE);
            if (this.item.getFilm().getTitle().equals(this.item.getFilm().getTitle_original())) {
                this.viewHolder.tvTitleOriginal.setText(this.item.getFilm().getTitle_original());
                this.viewHolder.tvTitleDetailCategory.setVisibility(View.GONE);
            } else {
                this.viewHolder.tvTitleDetailCategory.setVisibility(View.VISIBLE);
                this.viewHolder.tvTitleOriginal.setText(this.item.getFilm().getTitle_original());
                this.viewHolder.tvTitleDetailCategory.setText(this.item.getFilm().getTitle());
            }
        } else {
            // With a logo the original title is hidden, and the title sits beside the logo image.
            this.viewHolder.mLogo.setVisibility(View.VISIBLE);
            this.viewHolder.tvTitleOriginal.setVisibility(View.GONE);
            this.viewHolder.tvTitleDetailCategory.setText(this.item.getFilm().getTitle());
            if (this.item.getFilm().getLogo() != null && this.item.getFilm().getLogo().length() > 0) {
                RequestCreator cover = Picasso.with(this.viewHolder.mLogo.getContext()).load(this.item.getFilm().getLogo());
                cover.tag(this.viewHolder.mLogo.getContext());
                cover.into(this.viewHolder.mLogo);
            }
        }

        // Nation, year, duration, age, HD, subtitle and speaker views are set on every bind, since
        // the view holder may have shown another film.
        if (!this.item.getFilm().getNation().isEmpty()) {
            this.viewHolder.tvNation.setText(this.item.getFilm().getNation());
            this.viewHolder.tvNation.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.tvNation.setVisibility(View.GONE);
        }
        if (!this.item.getFilm().getPublished_year().isEmpty()) {
            this.viewHolder.tvYear.setText(this.item.getFilm().getPublished_year());
            this.viewHolder.tvYearPoint.setVisibility(View.VISIBLE);
            this.viewHolder.tvYear.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.tvYear.setVisibility(View.GONE);
            this.viewHolder.tvYearPoint.setVisibility(View.GONE);
        }
        if (!this.item.getFilm().getDuration().isEmpty()) {
            this.viewHolder.tvDuration.setText(this.item.getFilm().getDuration());
            this.viewHolder.tvPointDuration.setVisibility(View.VISIBLE);
            this.viewHolder.tvDuration.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.tvDuration.setVisibility(View.GONE);
            this.viewHolder.tvPointDuration.setVisibility(View.GONE);
        }
        // Only ages above 15 get a badge: 16 shows "16+ ", while 15 or lower hides the badge.
        if (this.item.getFilm().getAge() > 15) {
            this.viewHolder.tvAge.setText(this.item.getFilm().getAge() + "+ ");
            this.viewHolder.tvAge.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.tvAge.setVisibility(View.GONE);
        }
        // The mode is compared in upper case, so "hd" or "Hq" also match. Any other value hides
        // the label.
        if ("HD".equals(this.item.getFilm().getHd_mode().toString().toUpperCase())) {
            this.viewHolder.tvHD.setText("HD");
        } else if ("HQ".equals(this.item.getFilm().getHd_mode().toString().toUpperCase())) {
            this.viewHolder.tvHD.setText("HQ");
        } else {
            this.viewHolder.tvHD.setVisibility(View.GONE);
        }
        if (this.item.getFilm().getSub_mode() != null && this.item.getFilm().getSub_mode().size() > 0) {

            // A VI entry fills its own view. EN and every other title share tvSubMode, so the last
            // such entry wins. Other titles are shown unchanged: [en, fr] ends with "fr".
            for (int i = 0; i < this.item.getFilm().getSub_mode().size(); i++) {
                if ("VI".equals(this.item.getFilm().getSub_mode().get(i).getTitle().toString().toUpperCase())) {
                    this.viewHolder.tv_sub_mode_vi.setText("Vi");
                    this.viewHolder.tv_sub_mode_vi.setVisibility(View.VISIBLE);
                } else if ("EN".equals(this.item.getFilm().getSub_mode().get(i).getTitle().toString().toUpperCase())) {
                    this.viewHolder.tvSubMode.setText("En");
                    this.viewHolder.tvSubMode.setVisibility(View.VISIBLE);
                } else {
                    this.viewHolder.tvSubMode.setText(this.item.getFilm().getSub_mode().get(i).getTitle());
                    this.viewHolder.tvSubMode.setVisibility(View.VISIBLE);
                }

            }
        } else {
            this.viewHolder.tvSubMode.setVisibility(View.GONE);
            this.viewHolder.tv_sub_mode_vi.setVisibility(View.GONE);
        }
        if (this.item.getFilm().getIs_present() == 1) {
            this.viewHolder.img_speaker.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.img_speaker.setVisibility(View.GONE);
        }

        // Titles are joined with ", ", so [A, B] becomes "A, B". A leading space is added when the
        // text is shown.
        String directors = "";
        for (int i = 0; i < this.item.getFilm().getDirectors().size(); i++) {
            directors += this.item.getFilm().getDirectors().get(i).getTitle();
            if (i != this.item.getFilm().getDirectors().size() - 1) {
                directors += ", ";
            }
        }
        if (directors.isEmpty()) {
            this.viewHolder.linearDirector.setVisibility(View.GONE);
        } else {
            this.viewHolder.linearDirector.setVisibility(View.VISIBLE);
            this.viewHolder.tvDirector.setText(" " + directors);
        }
        String actors = "";
        // at most five actors are listed
        for (int i = 0; i < this.item.getFilm().getActors().size(); i++) {
            actors += this.item.getFilm().getActors().get(i).getTitle();
            if (i != this.item.getFilm().getActors().size() - 1) {
                if (i == 4)
                    break;
                else actors += ", ";
            }
        }

        if (actors.isEmpty()) {
            this.viewHolder.linearCharacter.setVisibility(View.GONE);
        } else {
            this.viewHolder.linearCharacter.setVisibility(View.VISIBLE);
            this.viewHolder.tvCharacter.setText(" " + actors);
        }

        // The brief is first reduced to plain text by AppUtils, then parsed as HTML for display.
        String htmlBrief = AppUtils.toPlainText(this.item.getFilm().getBrief());

        int maxChar = this.viewHolder.tvDescription.getContext().getResources().getInteger(R.integer.number_charecter);
        Spanned spanned = Html.fromHtml(htmlBrief);
        // The length test uses the raw string, but the cut is taken from the parsed text, which
        // can be shorter. For example, with maxChar 150, a raw brief of 200 chars and parsed text
        // of 140 chars, Math.min keeps all 140 chars instead of running past the end.
        if (htmlBrief.length() > maxChar) {
            briefShort = spanned.toString().substring(0, Math.min(maxChar, spanned.length()));
        } else {
            briefShort = spanned.toString();
        }
        if (htmlBrief.length() > maxChar) {
            // The collapsed form adds "..." and the see_more text in an orange font tag.
            this.viewHolder.tvDescription.setText(Html.fromHtml(briefShort + "..." + "<font color=\"#f79520\">"
                    + this.viewHolder.tvDescription.getContext().getString(R.string.see_more) + "</font>"));
        } else {
            this.viewHolder.tvDescription.setText(Html.fromHtml(htmlBrief));
        }
        // toggles between the full and the shortened description
        this.viewHolder.tvDescription.setOnClickListener(v -> {
            // Collapsed state is recognized only by getMaxLines() returning 3. Expanding shows the
            // full text with a limit of 1000 lines, and collapsing restores 3 lines and the
            // shortened text.
            if (this.viewHolder.tvDescription.getMaxLines() == 3) {
                this.viewHolder.tvDescription.setText(Html.fromHtml(htmlBrief));
                this.viewHolder.tvDescription.setMaxLines(1000);
            } else {
                this.viewHolder.tvDescription.setMaxLines(3);
                this.viewHolder.tvDescription.setText(Html.fromHtml(briefShort + "... " + "<font color=\"#f79520\">"
                        + this.viewHolder.tvDescription.getContext().getString(R.string.see_more) + "</font> "));
            }
        });
        // The share button is always shown and img_share always hidden.
        this.viewHolder.btnShare.setVisibility(View.VISIBLE);
        this.viewHolder.img_share.setVisibility(View.GONE);
        this.viewHolder.btnShare.setOnClickListener(shareClickListener);
        // A favorite flag of 1 shows the remove label and icon. Any other value shows the add
        // label and plus icon.
        if (this.item.getFilm().is_favorite() == 1) {
            this.viewHolder.tvLike.setText(viewHolder.tvLike.getContext().getString(R.string.unlike));
            this.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
        } else {
            this.viewHolder.tvLike.setText(viewHolder.tvLike.getContext().getString(R.string.like));
            this.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
        }
        this.viewHolder.btnLike.setOnClickListener(new SingleFilmFavouriteClickListener(SingleFilmHeaderViewHolder.this));
        this.viewHolder.btnTrainer.setOnClickListener(new SingleFilmTrailerClickListener(SingleFilmHeaderViewHolder.this));
        this.viewHolder.imgPlay.setOnClickListener(new SingleFilmPlayClickListener(SingleFilmHeaderViewHolder.this));

        // The vote state arrives asynchronously, after the views below are set up.
        loadVoteStatus();

        // A new vote menu is built on every bind. The same sub-button builder is reused with its
        // content swapped, so each build() yields a separate button: iconDisk first, then
        // iconVote.
        ImageView iconDisk = new ImageView(viewHolder.bntVote.getContext());
        iconDisk.setImageResource(R.drawable.disk_vote);

        ImageView iconVote = new ImageView(viewHolder.bntVote.getContext());
        iconVote.setImageResource(R.drawable.ic_like_vote);

        FrameLayout.LayoutParams btnLayoutVote = new FrameLayout.LayoutParams(150, 150);

        SubActionButton.SubActionButtonBuilder anVote = new SubActionButton.SubActionButtonBuilder(viewHolder.bntVote.getContext());

        anVote.setLayoutParams(btnLayoutVote);

        int sizeVote = viewHolder.bntVote.getContext().getResources().getDimensionPixelSize(R.dimen.size_vote);
        FloatingActionMenu.ActionMenuBuilder actionMenuBuilder = new FloatingActionMenu.ActionMenuBuilder(viewHolder.bntVote.getContext());

        // The two sub-buttons are laid out over the arc between -70 and -110 degrees around
        // bntVote.
        actionMenuBuilder.setStartAngle(-70);
        actionMenuBuilder.setEndAngle(-110);

        anVote.setContentView(iconDisk);
        actionMenuBuilder.addSubActionView(anVote.build(), sizeVote, sizeVote);

        anVote.setContentView(iconVote);
        actionMenuBuilder.addSubActionView(anVote.build(), sizeVote, sizeVote);

        actionMenuBuilder.attachTo(viewHolder.bntVote);

        FloatingActionMenu floatingActionMenu = actionMenuBuilder.build();

        // iconDisk (disk_vote image) gets SingleFilmVoteClickListener and iconVote (ic_like_vote
        // image) gets SingleFilmDislikeClickListener. Both also receive the menu built for this
        // bind.
        iconDisk.setOnClickListener(new SingleFilmVoteClickListener(SingleFilmHeaderViewHolder.this, floatingActionMenu));
        iconVote.setOnClickListener(new SingleFilmDislikeClickListener(SingleFilmHeaderViewHolder.this, floatingActionMenu));

        // The item's scroll listener is given this bind's menu.
        this.item.setOnScrollListener(new SingleFilmHeaderListener(SingleFilmHeaderViewHolder.this, floatingActionMenu));
        viewHolder.bntDisVote.setOnClickListener(disVoteClickListener);
    }

    /**
     * Each field is filled from the view with the id in its BindView annotation. These ids must
     * exist in both the phone and the tablet header layouts.
     */
    static class ViewHolder extends BindingViewHolder {
        @BindView(R.id.img_favorite)
        ImageView imgFavoriteStatus;
        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.img_vote)
        ImageView imageViewVote;
        @BindView(R.id.img_disk_vote)
        ImageView imageViewDiaVote;
        @BindView(R.id.img_thumb_detail_category)
        ImageView imgThumb;
        @BindView(R.id.btn_share)
        ImageView btnShare;
        @BindView(R.id.ic_logo)
        ImageView mLogo;
        @BindView(R.id.img_speaker)
        ImageView img_speaker;
        @BindView(R.id.btn_close)
        ImageView btn_close;
        @BindView(R.id.btn_back)
        ImageView btn_back;
        @BindView(R.id.tv_sub_mode_vi)
        TextView tv_sub_mode_vi;
        @BindView(R.id.title_detail_category)
        TextView tvTitleDetailCategory;
        @BindView(R.id.title_original)
        TextView tvTitleOriginal;
        @BindView(R.id.description)
        TextView tvDescription;
        @BindView(R.id.tv_point_vote)
        TextView tvPointVote;
        @BindView(R.id.tv_nation)
        TextView tvNation;
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_point_year)
        TextView tvYearPoint;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_point_duration)
        TextView tvPointDuration;
        @BindView(R.id.daodien)
        TextView tvDirector;
        @BindView(R.id.dienvien)
        TextView tvCharacter;
        @BindView(R.id.favorite)
        TextView tvLike;
        @BindView(R.id.vote)
        TextView textVote;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_hd)
        TextView tvHD;
        @BindView(R.id.ll_contai)
        FlexboxLayout ll_contai;
        @BindView(R.id.tv_sub_mode)
        TextView tvSubMode;
        @BindView(R.id.linear_director)
        LinearLayout linearDirector;
        @BindView(R.id.bnt_vote)
        LinearLayout bntVote;
        @BindView(R.id.bnt_dis_vote)
        LinearLayout bntDisVote;
        @BindView(R.id.linear_character)
        LinearLayout linearCharacter;
        @BindView(R.id.btn_like)
        LinearLayout btnLike;
        @BindView(R.id.btn_cast)
        View btnCast;
        @BindView(R.id.btn_trainer)
        LinearLayout btnTrainer;
        @BindView(R.id.img_normal_vote)
        ImageView imgNormalVote;
        @BindView(R.id.relative_prosess_detail_singlef)
        RelativeLayout relative_prosess_detail_singlef;
        @BindView(R.id.progress_detail_singlef)
        ProgressBar progress_detail_singlef;
        @BindView(R.id.tv_time_end_singlef)
        TextView tv_time_end_singlef;
        @BindView(R.id.tv_time_watch_singlef)
        TextView tv_time_watch_singlef;
        @BindView(R.id.relative_play)
        RelativeLayout relative_play;
        @BindView(R.id.linear_info_single_fim)
        LinearLayout linear_info_single_fim;
        @BindView(R.id.layout_header)
        LinearLayout layout_header;
        @BindView(R.id.ll_see_more_detail)
        RelativeLayout ll_see_more_detail;
        @BindView(R.id.img_share)
        LinearLayout img_share;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
