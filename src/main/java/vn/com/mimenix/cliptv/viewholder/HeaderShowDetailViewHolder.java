/*
 * Binds a show's detail header: cover art, titles, a metadata row, credits, a collapsible
 * description, watch progress of the suggested clip, favorite, trailer, play, share, season
 * picker, close and back buttons, and a like/dislike vote menu. bindViewHolder stores the bound
 * ViewHolderHeader in the header field, which the view-updating methods read, so those must not
 * run before the first bind. Vote state lives in likeVoteState and dislikeVoteState: the send
 * methods read them to choose the vote value, and the update methods redraw the icons and buttons
 * from them. The listener and callback classes are each built with this holder, so they can reach
 * its package-private fields and methods. Season selection is kept as flags on the Season objects
 * and shown through the season popup.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.floatingcctioncustom.FloatingActionMenu;
import vn.com.mimenix.cliptv.floatingcctioncustom.SubActionButton;
import vn.com.mimenix.cliptv.model.DetailShowObject;
import vn.com.mimenix.cliptv.model.Season;
import vn.com.mimenix.cliptv.show.ShowDetailActivity;
import vn.com.mimenix.cliptv.util.AppUtils;

/**
 * Section item whose data is a DetailShowObject; the data field and getData() come from the base
 * class, and the layout chosen in getLayoutResource is paired with the holder made in newHolder.
 */
public class HeaderShowDetailViewHolder extends HomeSectionItem<DetailShowObject> {

    //  like vote value
    private final String likeVoteValue = "LIKE";
    // dislike vote value
    private final String dislikeVoteValue = "DISLIKE";
    private boolean voteInProgress = false;

    /**
     * Vote state where 1 means no like: sendLikeVote then sends an empty vote value,
     * updateLikeVoteView hides the like icon, and updateVoteButtons counts it as not voted. No
     * other value is told apart.
     */
    int likeVoteState = 1;
    /**
     * Same convention on the dislike side: 1 sends an empty value and hides the dislike icon, and
     * any other value sends "DISLIKE" and shows that icon.
     */
    int dislikeVoteState = 1;

    /**
     * Rendered description cut to the character limit. It is kept from bind for the description's
     * click toggle, so the collapsed form can be rebuilt.
     */
    private String briefText = "";
    /**
     * True until the first bind with more than one season, which selects the first season once;
     * later binds keep whatever season is marked selected.
     */
    private boolean seasonAutoSelected = true;
    /**
     * Holder from the latest bind. It is null until bindViewHolder runs.
     */
    ViewHolderHeader header;
    /**
     * Last season popup created; dismissPopup closes it, and selectSeason dismisses it before
     * applying a choice.
     */
    PopupWindow filterPopup;


    /**
     * Created once per item and reattached on each bind, so rebinding does not allocate a new
     * share listener.
     */
    private View.OnClickListener shareClickListener = new ShareClickListener(this);

    /**
     * Listener for bntDisVote, the button updateVoteButtons shows while either vote state is not
     * 1.
     */
    private View.OnClickListener disVoteClickListener = new VoteResetClickListener(this);

    public HeaderShowDetailViewHolder(DetailShowObject data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        // Tablet layout on large screens. Both layouts must contain every id bound in
        // ViewHolderHeader, since ButterKnife's required bindings fail on a missing view.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.viewholder_header_show_detail_tablet;
        } else return R.layout.viewholder_header_show_detail;

    }

    @Override
    public ItemViewHolder newHolder(View view) {
        // bindViewHolder casts the holder back to ViewHolderHeader, so this must keep returning
        // that type.
        return new ViewHolderHeader(view);
    }

    /**
     * Redraws the dislike icon from dislikeVoteState. For 1 it hides that icon, and it hides the
     * vote dot only when the like icon is also gone. Otherwise it hides the like icon and shows
     * the dislike icon in its place.
     */
    final void updateDiskVoteView() {
        if (dislikeVoteState == 1) {
            header.imageViewDiaVote.setVisibility(View.GONE);
            if (header.imageViewVote.getVisibility() == View.GONE && header.imageViewDiaVote.getVisibility() == View.GONE) {
                header.tvPointVote.setVisibility(View.GONE);
            }
        } else {
            header.imageViewVote.setVisibility(View.GONE);
            header.imageViewDiaVote.setImageResource(R.drawable.ic_disk_like);
            header.imageViewDiaVote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the like icon from likeVoteState. For 1 it hides the icon, and it hides the vote dot
     * if the dislike icon is also gone. For any other value it shows the like icon and leaves the
     * dislike icon as it is.
     */
    final void updateLikeVoteView() {
        if (likeVoteState == 1) {
            header.imageViewVote.setVisibility(View.GONE);
            if (header.imageViewVote.getVisibility() == View.GONE && header.imageViewDiaVote.getVisibility() == View.GONE) {
                header.tvPointVote.setVisibility(View.GONE);
            }
        } else {
            header.imageViewVote.setVisibility(View.VISIBLE);
            header.imageViewVote.setImageResource(R.drawable.ic_like);
        }
    }

    //like phim disk
    final void sendDislikeVote() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // With dislikeVoteState 1 the value sent is empty, and any other state sends "DISLIKE".
        // The request is bound to this item and answered by HeaderShowDetailErrorCallback.
        request.setCall(endPoints.voteFilm(data.getProgram().getId(), "SHOW", dislikeVoteState == 1 ? "" : dislikeVoteValue));
        request.setCallback(new HeaderShowDetailErrorCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * Sends an empty vote value whatever the local states hold; HeaderShowDetailLoadCallback
     * handles the reply.
     */
    final void cancelVote() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(endPoints.voteFilm(data.getProgram().getId(), "SHOW", ""));
        request.setCallback(new HeaderShowDetailLoadCallback(this));
        request.bindTo(this);
        request.execute();
    }

    //like phim show
    final void sendLikeVote() {
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // Mirrors sendDislikeVote: state 1 sends an empty value, any other state sends "LIKE", and
        // HeaderLikeCallback handles the reply.
        request.setCall(endPoints.voteFilm(data.getProgram().getId(), "SHOW", likeVoteState == 1 ? "" : likeVoteValue));
        request.setCallback(new HeaderLikeCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * With neither vote set, shows the plain vote button and resets its label and icon to the
     * defaults. With either vote set, it swaps in bntDisVote, whose clicks go to
     * disVoteClickListener.
     */
    final void updateVoteButtons() {
        if (likeVoteState == 1 && dislikeVoteState == 1) {
            header.bntVote.setVisibility(View.VISIBLE);
            header.bntDisVote.setVisibility(View.GONE);
            header.textVote.setText(header.textVote.getContext().getString(R.string.vote));
            header.imgNormalVote.setImageResource(R.drawable.ic_normal_vote);
        } else {
            header.bntDisVote.setVisibility(View.VISIBLE);
            header.bntVote.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // Kept in the field so that methods called after binding act on this bound holder.
        header = (ViewHolderHeader) holder;
        // Title of the suggested clip: the display title if it is non-empty, else the clip title,
        // else the view is hidden.
        if (this.data.getProgram().getSuggest() != null) {
            header.tv_curren_title_film.setVisibility(View.VISIBLE);
            if (!this.data.getProgram().getSuggest().getClip_title_display().isEmpty()) {
                header.tv_curren_title_film.setText(this.data.getProgram().getSuggest().getClip_title_display());

            } else if (!this.data.getProgram().getSuggest().getClipTitle().isEmpty()) {
                header.tv_curren_title_film.setText(this.data.getProgram().getSuggest().getClipTitle());

            } else {
                header.tv_curren_title_film.setVisibility(View.GONE);
            }
        }
        DisplayMetrics displayMetrics = header.imgThumb.getContext().getResources().getDisplayMetrics();
        int dW = (LayoutSizeCalculator.getInstance().getDisplayWidth() * 9) / 16;
        int dH = displayMetrics.densityDpi;

        // Cover is loaded only when it is non-empty. The Picasso request is tagged with the view's
        // context, so requests can be grouped by that tag.
        if (this.data.getProgram().getCover() != null && this.data.getProgram().getCover().length() > 0) {
            RequestCreator requestCreator = Picasso.with(header.imgThumb.getContext()).load(this.data.getProgram().getCover());
            requestCreator.tag(header.imgThumb.getContext());
            requestCreator.into(header.imgThumb);
        }

        // Progress row appears only when the suggested clip has both a positive total length and a
        // positive watched time. Otherwise both the progress row and the clip title are hidden.
        if (this.data != null && this.data.getProgram().getSuggest() != null && this.data.getProgram().getSuggest().getContentTotalDuration() > 0 && this.data.getProgram().getSuggest().getHisDuration() > 0) {

            // The title keeps the visibility set above, hidden when both titles are empty.
            header.relative_prosess_detail_show.setVisibility(View.VISIBLE);

            try {
                // Watched percentage is computed in float and truncated: 300 s watched of 1200 s
                // gives 0.25 * 100 = 25.
                long timerPorsess = (long) ((float) this.data.getProgram().getSuggest().getHisDuration() / this.data.getProgram().getSuggest().getContentTotalDuration() * 100.0F);
                if (timerPorsess > 0) {
                    header.progress_detail_show.setProgress((int) timerPorsess);

                } else {
                    header.progress_detail_show.setProgress(0);
                }

                try {
                    header.tv_time_end_show.setVisibility(View.VISIBLE);
                    long time = this.data.getProgram().getSuggest().getContentTotalDuration();

                    // Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, and
                    // the text "1:02:05". Under an hour the hour part is left out, so 125 gives
                    // "02:05".
                    long h = time / 3600;
                    long m = (time % 3600) / 60;
                    long s = time % 60;
                    if (h > 0) {
                        String timerFinish = String.format("%d:%02d:%02d", h, m, s);
                        header.tv_time_end_show.setText(timerFinish);
                    } else {
                        String timerFinish = String.format("%02d:%02d", m, s);
                        header.tv_time_end_show.setText(timerFinish);
                    }
                    if (time == 0) {
                        header.tv_time_end_show.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    header.tv_time_end_show.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Watched time uses the same formatting as the total, so 59 seconds shows "00:59".
                long hisDuration = this.data.getProgram().getSuggest().getHisDuration();

                long h = hisDuration / 3600;
                long m = (hisDuration % 3600) / 60;
                long s = hisDuration % 60;
                if (h > 0) {
                    String timerWatch = String.format("%d:%02d:%02d", h, m, s);
                    header.tv_time_watch_show.setText(timerWatch);

                } else {
                    String timerWatch = String.format("%02d:%02d", m, s);
                    header.tv_time_watch_show.setText(timerWatch);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            header.tv_curren_title_film.setVisibility(View.GONE);
            header.relative_prosess_detail_show.setVisibility(View.GONE);

        }


        // Titles are compared with equals, so a title that differs from the original only in case
        // still shows the original-title line.
        if (this.data.getProgram().getTitle().equals(this.data.getProgram().getTitle_original())) {
            // khi tiêu đề và tiêu đề gốc giống nhau thì ẩn title gốc đi và set value cho title
            header.tvTitleDetailCategory.setText(this.data.getProgram().getTitle());// header title
            //ẩn title gốc khi title giống với title gốc
            header.tvTitleOriginal.setVisibility(View.GONE);
        } else {
            // khi tiêu đề và tiêu đề gốc khác nhau thì hiển thị cả 2
            header.tvTitleOriginal.setVisibility(View.VISIBLE);
            header.tvTitleDetailCategory.setText(this.data.getProgram().getTitle());// header title
            header.tvTitleOriginal.setText(this.data.getProgram().getTitle_original());//title original
        }


        // The nation, year, duration, age, quality and subtitle row is filled on every bind, as the
        // views may have shown another item or the layout's defaults.
        if (!this.data.getProgram().getNation().isEmpty()) {// nquoc gia
            header.tvNation.setText(this.data.getProgram().getNation());
            header.tvNation.setVisibility(View.VISIBLE);

        } else {
            header.tvNation.setVisibility(View.GONE);
        }
        if (!this.data.getProgram().getPublished_year().isEmpty()) {// nam sx
            header.tvYear.setText(this.data.getProgram().getPublished_year());
            header.tvYearPoint.setVisibility(View.VISIBLE);
            header.tvYear.setVisibility(View.VISIBLE);
        } else {
            header.tvYear.setVisibility(View.GONE);
            header.tvYearPoint.setVisibility(View.GONE);

        }
        if (!this.data.getProgram().getDuration().isEmpty()) {// thoi luong
            header.tvDuration.setText(this.data.getProgram().getDuration());
            header.tvPointDuration.setVisibility(View.VISIBLE);
            header.tvDuration.setVisibility(View.VISIBLE);

        } else {
            header.tvDuration.setVisibility(View.GONE);
            header.tvPointDuration.setVisibility(View.GONE);


        }
        // Age label shows only above 15, so 16 becomes "16+ "; 15 and below hide it.
        if (this.data.getProgram().getAge() > 15) { // de tuoi
            header.tvAge.setText(this.data.getProgram().getAge() + "+ ");
            header.tvAge.setVisibility(View.VISIBLE);
        } else {
            header.tvAge.setVisibility(View.GONE);
        }


        // hd_mode is matched case-insensitively, and only "HD" and "HQ" are displayed; any other
        // value hides the label.
        if (!this.data.getProgram().getHd_mode().isEmpty()) {// HD / HQ
            if ("HD".equals(this.data.getProgram().getHd_mode().toString().toUpperCase())) {
                header.tvHD.setText("HD");

            } else if ("HQ".equals(this.data.getProgram().getHd_mode().toString().toUpperCase())) {
                header.tvHD.setText("HQ");
            } else {
                header.tvHD.setVisibility(View.GONE);
            }
        } else header.tvHD.setVisibility(View.GONE);

        // Each subtitle entry overwrites the label, so only the last entry is shown. "VI" and "EN"
        // in any case become "Vi" and "En", and any other title is shown as it is.
        if (this.data.getProgram().getSub_mode() != null && this.data.getProgram().getSub_mode().size() > 0) {// phu de
            for (int i = 0; i < this.data.getProgram().getSub_mode().size(); i++) {
                if ("VI".equals(this.data.getProgram().getSub_mode().get(i).getTitle().toString().toUpperCase())) {
                    header.tvSubMode.setText("Vi");
                } else if ("EN".equals(this.data.getProgram().getSub_mode().get(i).getTitle().toString().toUpperCase())) {
                    header.tvSubMode.setText("En");
                } else header.tvSubMode.setText(this.data.getProgram().getSub_mode().get(i).getTitle());
            }
        } else header.tvSubMode.setVisibility(View.GONE);


        // Director titles are joined with ", ", so A and B give "A, B". A null or empty list
        // leaves the text empty and hides the director row.
        String abc = "";
        if (this.data.getProgram().getDirector() != null) {
            for (int i = 0; i < this.data.getProgram().getDirector().size(); i++) {
                abc += this.data.getProgram().getDirector().get(i).getTitle();
                if (i != this.data.getProgram().getDirector().size() - 1) abc += ", ";
            }
        }
        if (abc.isEmpty()) {
            header.linearDirector.setVisibility(View.GONE);

        } else {
            header.linearDirector.setVisibility(View.VISIBLE);
            header.tvDirector.setText(" " + abc);

        }

        // Actors are joined the same way but capped at five names. With seven actors the loop
        // appends names 0 to 4 and breaks at index 4 before adding a separator, giving "A, B, C,
        // D, E".
        abc = "";
        if (this.data.getProgram().getActor() != null) {
            for (int i = 0; i < this.data.getProgram().getActor().size(); i++) {
                abc += this.data.getProgram().getActor().get(i).getTitle();
                if (i != this.data.getProgram().getActor().size() - 1) {
                    if (i == 4) break;
                    abc += ", ";
                }

            }
        }

        if (abc.isEmpty()) {
            header.linearCharacter.setVisibility(View.GONE);

        } else {
            header.linearCharacter.setVisibility(View.VISIBLE);
            header.tvCharacter.setText(" " + abc);

        }

        final String brief;//mo ta show
        // The brief goes through AppUtils.toPlainText first. The length test below uses this text,
        // while briefText is cut from its Html rendering.
        brief = AppUtils.toPlainText(this.data.getProgram().getBrief());


        // Character limit is a resource integer. With a limit of 200, a 500-character brief keeps
        // its first 200 rendered characters followed by the see-more label.
        int charLimitSize = header.tvDescription.getContext().getResources().getInteger(R.integer.number_charecter);

        Spanned s = Html.fromHtml(brief);
        if (s.length() > charLimitSize) {
            briefText = s.toString().substring(0, charLimitSize);
        } else {
            briefText = s.toString();
        }

        if (brief.length() > charLimitSize) {
            // Collapsed text adds "..." and a colored see-more string. A brief within the limit is
            // shown whole, without the label.
            header.tvDescription.setText(Html.fromHtml(briefText + "...<font color=\"#f79520\">" + header.tvDescription.getContext().getString(R.string.see_more) + "</font>"));
        } else {
            header.tvDescription.setText(Html.fromHtml(brief));
        }


        // Toggles on maxLines. At 3 it expands to the full brief with a 1000-line cap; otherwise
        // it restores 3 lines and the truncated text with the see-more label. The first tap
        // therefore depends on the maxLines the layout gives the view.
        header.tvDescription.setOnClickListener(v -> {
            if (header.tvDescription.getMaxLines() == 3) {
                header.tvDescription.setText(Html.fromHtml(brief));
                header.tvDescription.setMaxLines(1000);
            } else {
                header.tvDescription.setMaxLines(3);
                header.tvDescription.setText(Html.fromHtml(briefText + "...<font color=\"#f79520\">" + header.tvDescription.getContext().getString(R.string.see_more) + "</font> "));
            }
        });
        //share to friends
        header.btnShare.setVisibility(View.VISIBLE);
        // A click logs an analytics event and posts a share event carrying the program.
        header.btnShare.setOnClickListener(shareClickListener);


        // favorite
        if (this.data.getProgram().is_favorite() == 1) {
            // is_favorite 1 shows the unlike label and the icon_dis image; any other value shows
            // the like label and the plus icon.
            header.tvLike.setText(header.tvLike.getContext().getString(R.string.unlike));
            header.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);

        } else {
            header.tvLike.setText(header.tvLike.getContext().getString(R.string.like));
            header.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
        }

        // A new listener is built on each bind and wired to this item.
        header.tvLike.setOnClickListener(new LikeClickListener(this));

        // trailer
        header.btnTrainer.setOnClickListener(new TrailerClickListener(this));

        // play show
        header.imgPlay.setOnClickListener(new PlayClickListener(this));

        // season show
        if (data.getSeasonList() != null && data.getSeasonList().size() > 1) {
            // With one season or none, the else branch hides the picker. setSeasonListVisible
            // ignores such lists, so the picker stays hidden for this item.
            if (seasonAutoSelected) {
                seasonAutoSelected = false;
                selectSeason(data.getSeasonList().get(0));
            }
        } else header.spnListSeries.setVisibility(View.GONE);
        // The click listener is attached even when the picker is hidden.
        header.spnListSeries.setOnClickListener(new HeaderShowDetailClickListener(this));

        //close
        if (ClipApplication.getInstance().isLargeScreen()) {
            // Close button shows only on large screens while ShowDetailActivity counts more than
            // one instance; on other screens it is always hidden.
            if (ShowDetailActivity.instanceCount > 1) header.btn_close.setVisibility(View.VISIBLE); else
                header.btn_close.setVisibility(View.GONE);
            header.btn_close.setOnClickListener(new CloseClickListener(this));
        } else header.btn_close.setVisibility(View.GONE);

        header.btn_back.setOnClickListener(new HeaderShowDetailBackListener(this));

        // Vote status is requested again on every bind.
        requestVoteStatus();

        ImageView icon = new ImageView(header.bntVote.getContext()); // Create an icon
        icon.setImageResource(R.drawable.disk_vote);

        ImageView likeIcon = new ImageView(header.bntVote.getContext()); // Create an icon
        likeIcon.setImageResource(R.drawable.ic_like_vote);

        // Layout params of 150 by 150 pixels go on the item builder, while each sub-action is
        // added at the size_vote dimension in pixels.
        FrameLayout.LayoutParams paramsfile = new FrameLayout.LayoutParams(150, 150);

        SubActionButton.SubActionButtonBuilder itemBuilder
                = new SubActionButton.SubActionButtonBuilder(header.bntVote.getContext());
        itemBuilder.setLayoutParams(paramsfile);
        int size_vote = header.bntVote.getContext().getResources().getDimensionPixelSize(R.dimen.size_vote);
        FloatingActionMenu.ActionMenuBuilder builder = new FloatingActionMenu.ActionMenuBuilder(header.bntVote.getContext());
        // The two sub-actions fan out between -70 and -110 degrees around bntVote.
        builder.setStartAngle(-70);
        builder.setEndAngle(-110);

        // One builder is reused, with its content view swapped before each build, so the dislike
        // icon is added first and the like icon second.
        itemBuilder.setContentView(icon);
        builder.addSubActionView(itemBuilder.build(), size_vote, size_vote);

        itemBuilder.setContentView(likeIcon);
        builder.addSubActionView(itemBuilder.build(), size_vote, size_vote);

        builder.attachTo(header.bntVote);
        FloatingActionMenu floatingActionMenu = builder.build();

        // Both icon listeners receive the menu: the dislike icon gets
        // HeaderShowDetailToggleListener and the like icon gets HeaderShowDetailLikeClickListener.
        icon.setOnClickListener(new HeaderShowDetailToggleListener(this, floatingActionMenu));
        likeIcon.setOnClickListener(new HeaderShowDetailLikeClickListener(this, floatingActionMenu));

        // The scroll listener registered on the data also receives the menu, through
        // HeaderFloatingListener.
        this.data.setOnScrollListener(new HeaderFloatingListener(this, floatingActionMenu));

        // The cast button is set up through the hosting ShowDetailActivity. If the unwrapped
        // context is not that activity, or btnCast is not a MediaRouteButton, the
        // ClassCastException is caught and only printed.
        try {
            ((ShowDetailActivity) AppUtils.unwrapActivity(header.btnCast.getContext())).setupCastButton(null, (MediaRouteButton) header.btnCast);//chuc nang cast----
        } catch (Exception e) {
            e.printStackTrace();
        }
        // updateVoteButtons decides when this button is visible.
        header.bntDisVote.setOnClickListener(disVoteClickListener);
    }

    /**
     * request vote status, like/disk
     */
    private void requestVoteStatus() {

        // Checks this show's vote status through the checkVote endpoint. The request is bound to
        // this item, and ShowDetailCallback receives the reply.
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(endPoints.checkVote(data.getProgram().getId(), "SHOW"));
        request.setCallback(new ShowDetailCallback(this));
        request.bindTo(this);
        request.execute();
    }

    //chọn season
    public void selectSeason(Season item) {
        // Any open season popup is closed first, even when item is null.
        dismissPopup();
        if (item != null) {
            for (Season season : data.getSeasonList()) {
                // Every season with a different id is deselected; the chosen one is then marked
                // and its title shown on the picker. showSeasonPopup later scrolls to the last
                // marked season.
                if (season.getId() != item.getId()) {
                    season.setIsSelected(false);
                }
            }
            header.spnListSeries.setText(item.getTitle());
            item.setIsSelected(true);
        }
    }


    /**
     * Acts only when there is more than one season. Hiding uses INVISIBLE so the picker keeps its
     * space, and each branch changes visibility only when it differs. Exceptions, including a null
     * header before the first bind, are caught and printed.
     */
    public void setSeasonListVisible(boolean visible) {
        try {
            if (data.getSeasonList() != null && data.getSeasonList().size() > 1) {
                if (visible) {
                    if (header.spnListSeries.getVisibility() != View.VISIBLE) {
                        header.spnListSeries.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (header.spnListSeries.getVisibility() != View.INVISIBLE) {
                        header.spnListSeries.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing before the first popup is created.
     */
    public void dismissPopup() {
        if (filterPopup != null)
            filterPopup.dismiss();
    }

    // season list popup, scrolled to the selected season and at most 6 rows tall
    void showSeasonPopup(View view) {
        View popupView = ((LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.film_filter_popup, null);
        RecyclerViewWrapper wrapper = popupView.findViewById(R.id.list_filter_film_popup);
        // Starts at 0, so with no season marked the list opens at the top; if several are marked,
        // the last one wins.
        int selectedPosition = 0;
        wrapper.setLayoutManager(new LinearLayoutManager(wrapper.getContext(), LinearLayoutManager.VERTICAL, false));
        ChannelAdapter adapter = new ChannelAdapter();
        List<Season> seasonList = getData().getSeasonList();
        int index = 0;
        for (Season season : seasonList) {
            if (season.isSelected()) {
                selectedPosition = index;
            }
            index++;
        }
        wrapper.setAdapter(adapter);
        adapter.setItems(seasonList);
        // The click listener goes on the inner RecyclerView itself, not on its rows.
        wrapper.getRecyclerView().setOnClickListener(new DismissClickListener(this));
        wrapper.getRecyclerView().getLayoutManager().scrollToPosition(selectedPosition);
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setFocusable(true);
        // A background drawable is set because a PopupWindow needs one for outside touches to
        // dismiss it on older Android versions.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        // Height covers up to six rows of 50 dp each, so 8 seasons give 6 rows and 300 dp, and 3
        // seasons give 150 dp. Width is fixed at 160 dp.
        int visibleRows = seasonList.size() < 6 ? seasonList.size() : 6;
        int popupWidth = (int) UIUtil.convertDpToPx(popupView.getContext(), 160.0F);
        int popupHeight = (int) (visibleRows * UIUtil.convertDpToPx(popupView.getContext(), 50.0F));
        filterPopup.setWidth(popupWidth);
        filterPopup.setHeight(popupHeight);
        // Anchored at the picker's right edge and raised by half the picker's height.
        filterPopup.showAsDropDown(view, view.getWidth(), -(view.getHeight() / 2));
    }

    /**
     * View references that ButterKnife fills from the ids in either header layout; the item class
     * reaches them through its header field.
     */
    static class ViewHolderHeader extends BindingViewHolder {

        @BindView(R.id.layout_header)
        LinearLayout layout_header;

        @BindView(R.id.img_thumb_detail_category)
        ImageView imgThumb;

        @BindView(R.id.btn_share)
        ImageView btnShare;


        @BindView(R.id.btn_close)
        ImageView btn_close;

        @BindView(R.id.btn_back)
        ImageView btn_back;

        @BindView(R.id.title_detail_category)
        TextView tvTitleDetailCategory;// title show

        @BindView(R.id.title_original)
        TextView tvTitleOriginal;//title gốc

        @BindView(R.id.tv_nation)
        TextView tvNation;//quoc gia

        @BindView(R.id.tv_year)
        TextView tvYear;//nam sx

        @BindView(R.id.tv_duration)
        TextView tvDuration;//time lenght

        @BindView(R.id.tv_point_year)
        TextView tvYearPoint;//dau cham(gach')

        @BindView(R.id.tv_point_duration)
        TextView tvPointDuration;//dau cham(gach')

        /**
         * The vote update methods hide this dot once both vote icons are gone.
         */
        @BindView(R.id.tv_point_vote)
        TextView tvPointVote;// dấu chấm vote

        @BindView(R.id.tv_age)
        TextView tvAge;//tuoi > 15

        @BindView(R.id.tv_hd)
        TextView tvHD;// hd

        @BindView(R.id.tv_sub_mode)
        TextView tvSubMode;//phụ đề

        @BindView(R.id.daodien)
        TextView tvDirector;//đạo diễn

        @BindView(R.id.linear_director)
        LinearLayout linearDirector;//ds đạo diễn

        @BindView(R.id.linear_character)
        LinearLayout linearCharacter;//ds diễn viên

        @BindView(R.id.dienvien)
        TextView tvCharacter;//diển viên

        @BindView(R.id.description)
        TextView tvDescription;//mo ta

        @BindView(R.id.favorite)
        TextView tvLike;// like fav

        @BindView(R.id.vote)
        TextView textVote;

        @BindView(R.id.play)
        ImageView imgPlay;//play

        @BindView(R.id.btn_trainer)
        LinearLayout btnTrainer;

        @BindView(R.id.btn_like)
        LinearLayout btnLike;

        @BindView(R.id.btn_cast)
        View btnCast;

        @BindView(R.id.ll_see_more_show)
        RelativeLayout ll_see_more_show;

        @BindView(R.id.Linea_infor_show)
        LinearLayout linea_infor_show;

        @BindView(R.id.bnt_vote)
        LinearLayout bntVote;

        @BindView(R.id.bnt_dis_vote)
        LinearLayout bntDisVote;


        @BindView(R.id.img_vote)
        ImageView imageViewVote;

        @BindView(R.id.img_disk_vote)
        ImageView imageViewDiaVote;

        @BindView(R.id.img_normal_vote)
        ImageView imgNormalVote;

        /**
         * Season picker, whose text selectSeason sets to the chosen season's title.
         */
        @BindView(R.id.listSeries)
        TextView spnListSeries;

        @BindView(R.id.ll_contai)
        FlexboxLayout ll_contai;

        @BindView(R.id.relative_show_play)
        RelativeLayout relative_show_play;


        @BindView(R.id.img_favorite)
        ImageView imgFavoriteStatus;


        @BindView(R.id.relative_prosess_detail_show)
        RelativeLayout relative_prosess_detail_show;

        @BindView(R.id.progress_detail_show)
        ProgressBar progress_detail_show;

        @BindView(R.id.tv_curren_title_film)
        TextView tv_curren_title_film;

        @BindView(R.id.tv_time_end_show)
        TextView tv_time_end_show;

        @BindView(R.id.tv_time_watch_show)
        TextView tv_time_watch_show;


        public ViewHolderHeader(View view) {
            super(view);
        }
    }
}
