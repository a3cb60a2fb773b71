/*
 * Receives the response of a like or unlike request started from a FilmFavouriteClickListener and
 * updates the like button of that listener's holder. It reaches the film through
 * owner.holder.data.getFilm() and the views through owner.holder.holder, so both must still be set
 * when the response arrives. A successful response flips the film's is_favorite flag before
 * redrawing. A null or failed response only redraws from the existing flag, and a thrown error
 * also shows a toast.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.Toast;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest.ResponseCallback;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class FilmLikeRequestCallback implements ResponseCallback<VegaObject> {
    /**
     * Listener whose holder supplies both the film data and the views that every callback updates.
     */
    final FilmFavouriteClickListener owner;

    FilmLikeRequestCallback(FilmFavouriteClickListener listener) {
        this.owner = listener;
    }

    /**
     * Nothing is shown while the request runs.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject o) {
        // A null body or any nonzero code counts as a failure; only code 0 is treated as success.
        if (o == null || o.getCode() != 0) {
            // Request failed: show the unchanged favourite state
            if (this.owner.holder.data.getFilm().is_favorite() == 1) {
                AnalyticsTracker.getInstance(this.owner.holder.holder.tvLike.getContext()).trackInfoPage("Click yêu thích", 38, this.owner.holder.data.getFilm().getTitle());
                this.owner.holder.holder.tvLike.setText(this.owner.holder.holder.tvLike.getContext().getString(R.string.unlike));
                this.owner.holder.holder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            } else {
                AnalyticsTracker.getInstance(this.owner.holder.holder.tvLike.getContext()).trackInfoPage("Click bỏ yêu thích", 39, this.owner.holder.data.getFilm().getTitle());
                this.owner.holder.holder.tvLike.setText(this.owner.holder.holder.tvLike.getContext().getString(R.string.like));
                this.owner.holder.holder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
            }
        } else {
            // Success flips the flag: 1 becomes 0 and any other value becomes 1. The button is
            // then redrawn from the new value, so a film that is now a favourite shows the unlike
            // label with icon_dis.
            if (this.owner.holder.data.getFilm().is_favorite() == 1) {
                this.owner.holder.data.getFilm().setIs_favorite(0);
            } else {
                this.owner.holder.data.getFilm().setIs_favorite(1);
            }
            if (this.owner.holder.data.getFilm().is_favorite() == 1) {
                AnalyticsTracker.getInstance(this.owner.holder.holder.tvLike.getContext()).trackInfoPage("Click yêu thích", 38, this.owner.holder.data.getFilm().getTitle());
                this.owner.holder.holder.tvLike.setText(this.owner.holder.holder.tvLike.getContext().getString(R.string.unlike));
                this.owner.holder.holder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            } else {
                AnalyticsTracker.getInstance(this.owner.holder.holder.tvLike.getContext()).trackInfoPage("Click bỏ yêu thích", 39, this.owner.holder.data.getFilm().getTitle());
                this.owner.holder.holder.tvLike.setText(this.owner.holder.holder.tvLike.getContext().getString(R.string.like));
                this.owner.holder.holder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
            }
            // Only the success path sends the refresh event.
            this.owner.holder.holder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.REFRESH_HOME_FILM_DETAIL_ACTIVITY));
        }
        // Sent on both the failure and success paths, carrying the film with its current flag.
        this.owner.holder.holder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_LIKE, this.owner.holder.data.getFilm()));
    }

    @Override
    public void onError(Throwable e) {
        // On a network error, show a short toast and restore the button
        // from the unchanged flag. No analytics or events are sent on this path.
        Toast.makeText(this.owner.holder.holder.tvLike.getContext(), this.owner.holder.holder.tvLike.getContext().getString(R.string.not_connect_to_server), Toast.LENGTH_SHORT).show();
        // Any value other than 1 falls through to the like label and ic_plus.
        if (this.owner.holder.data.getFilm().is_favorite() == 1) {
            this.owner.holder.holder.tvLike.setText(this.owner.holder.holder.tvLike.getContext().getString(R.string.unlike));
            this.owner.holder.holder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            return;
        }
        this.owner.holder.holder.tvLike.setText(this.owner.holder.holder.tvLike.getContext().getString(R.string.like));
        this.owner.holder.holder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
    }
}
