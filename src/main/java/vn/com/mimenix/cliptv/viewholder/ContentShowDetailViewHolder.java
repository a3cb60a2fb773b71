/*
 * Binds a Program to a card in a multi-type list. newHolder wraps the inflated layout in a
 * ShowViewHolder, and bindViewHolder fills it from the model: a Picasso-loaded thumbnail, a title,
 * a watch-progress bar and a duration label. The card's width is fixed from LayoutSizeCalculator
 * when the holder is built, so every later bind reuses that size. A click on the card's root goes
 * to a ContentShowDetailClickListener that gets this item and the holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.Program;

public class ContentShowDetailViewHolder extends HomeSectionItem<Program> {

    public ContentShowDetailViewHolder(Program program) {
        super(program);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ShowViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        ShowViewHolder detailViewHolder = (ShowViewHolder) holder;
        // A null or empty thumb starts no image load; the image view then shows the placeholder.
        if (model.getThumb() != null && model.getThumb().length() > 0) {
            RequestCreator thumb = Picasso.with(detailViewHolder.imgThumb.getContext()).load(model.getThumb());
            // Tagging the request with the view's context lets Picasso pause, resume or cancel
            // every load made for that context as a group.
            thumb.tag(detailViewHolder.imgThumb.getContext());
            // The same drawable serves while loading and when the load fails, so the card never
            // shows an empty image.
            thumb.placeholder(R.drawable.thumb_timor_lanscape);
            thumb.error(R.drawable.thumb_timor_lanscape);
            thumb.into(detailViewHolder.imgThumb);
        } else {
            // A recycled image view may still have a load pending for an earlier program;
            // cancelling it keeps that late result from replacing the placeholder.
            Picasso.with(detailViewHolder.imgThumb.getContext()).cancelRequest(detailViewHolder.imgThumb);
            detailViewHolder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        String title;
        // A non-empty title_display is preferred; otherwise the plain title from getTitle() is
        // shown.
        if (model.getTitle_display() != null && model.getTitle_display().length() > 0) {
            title = model.getTitle_display();
        } else {
            title = model.getTitle();
        }
        detailViewHolder.tvTitle.setText(title);
        float total = 0;
        float totalContent = 0;
        // The bar appears only when a suggest record exists and its watched duration is positive.
        if (model.getSuggest() != null && model.getSuggest().getHisDuration() > 0) {
            detailViewHolder.progressBar_film.setVisibility(View.VISIBLE);
            total = model.getSuggest().getHisDuration();
            totalContent = model.getSuggest().getContentTotalDuration();
            // Percent is watched time over total content time, times 100, truncated. For example,
            // 1200 of 3000 gives 40.
            long percent = (long) ((total / totalContent) * 100);
            // The progress is set only when both durations are non-zero; otherwise the bar is
            // hidden again.
            if (total != 0 && totalContent != 0) {

                detailViewHolder.progressBar_film.setProgress((int) percent);
            } else {
                detailViewHolder.progressBar_film.setVisibility(View.INVISIBLE);
            }
        } else {
            detailViewHolder.progressBar_film.setVisibility(View.INVISIBLE);
        }
        if (model != null) {
            long resultSeconds = 0;
            try {
                // Duration is a string of whole seconds. A null or non-numeric value throws
                // NumberFormatException, which hides both the label and its overlay.
                resultSeconds = Long.parseLong(model.getDuration());
                detailViewHolder.tv_time_detail.setVisibility(View.VISIBLE);
                detailViewHolder.view_blur.setVisibility(View.VISIBLE);
                // Worked example: 3725 seconds gives 1 hour, 2 minutes, 5 seconds, shown as
                // 1:02:05. 125 seconds has no hours and is shown as 02:05.
                long hours = resultSeconds / 3600;
                long minutes = (resultSeconds % 3600) / 60;
                long secs = resultSeconds % 60;
                String time;
                // An hour or more is shown as h:mm:ss, anything shorter as mm:ss
                if (hours > 0) {
                    time = String.format("%d:%02d:%02d", hours, minutes, secs);
                    detailViewHolder.tv_time_detail.setText(time);
                } else {
                    time = String.format("%02d:%02d", minutes, secs);
                    detailViewHolder.tv_time_detail.setText(time);
                }
                // A zero duration is still formatted, as 00:00, and then hidden together with the
                // overlay.
                if (resultSeconds == 0) {
                    detailViewHolder.tv_time_detail.setVisibility(View.GONE);
                    detailViewHolder.view_blur.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                detailViewHolder.tv_time_detail.setVisibility(View.GONE);
                detailViewHolder.view_blur.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
        // A new listener is set on every bind, so a recycled card clicks through to the program it
        // now shows.
        detailViewHolder.rootView.setOnClickListener(new ContentShowDetailClickListener(this, detailViewHolder));
    }


    @Override
    public int getLayoutResource() {
        return R.layout.viewholder_content_detail_show;
    }

    public class ShowViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb)
        ImageView imgThumb;
        @BindView(R.id.title)
        TextView tvTitle;

        @BindView(R.id.root_layout)
        LinearLayout rootView;

        @BindView(R.id.progress_film)
        ProgressBar progressBar_film;

        @BindView(R.id.tv_time_detail)
        TextView tv_time_detail;

        @BindView(R.id.view_blur)
        View view_blur;

        public ShowViewHolder(View view) {
            super(view);
            // The root's width is the calculator's getCardHeight value and its height fills the
            // parent. This is set once per holder rather than per bind.
            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
