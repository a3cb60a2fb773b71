/*
 * Handles the reply to a favourite add or remove request for a film and brings the like button
 * back in step with the film's favourite flag. The click listener sends the request; this callback
 * flips the flag only when the server answers with code 0, then redraws the label and icon from
 * the flag and records analytics. Views are reached through the listener's header holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.Toast;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.request.ResponseCallback;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class FavoriteFilmCallback implements ResponseCallback<VegaObject> {
    final SingleFilmFavouriteClickListener owner;

    FavoriteFilmCallback(SingleFilmFavouriteClickListener singlefilmfavouriteclicklistener) {
        this.owner = singlefilmfavouriteclicklistener;
    }

    @Override
    public void onError(Throwable throwable) {
        // On error the flag is unchanged, so the button goes back to its state before the click.
        Toast.makeText(owner.holder.viewHolder.tvLike.getContext(), owner.holder.viewHolder.tvLike.getContext().getString(R.string.not_connect_to_server), Toast.LENGTH_SHORT).show();
        // Flag 1 shows the unlike label with the icon_dis image; any other value shows the like
        // label with the plus icon.
        if (owner.holder.item.getFilm().is_favorite() == 1) {
            owner.holder.viewHolder.tvLike.setText(owner.holder.viewHolder.tvLike.getContext().getString(R.string.unlike));
            owner.holder.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            return;
        }
        owner.holder.viewHolder.tvLike.setText(owner.holder.viewHolder.tvLike.getContext().getString(R.string.like));
        owner.holder.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
    }

    @Override
    public void onFinish(VegaObject vegaobject) {
        // A null reply or a non-zero code counts as failure: the flag stays as it was, the view is
        // redrawn from it, analytics is still recorded and no refresh is sent.
        if (vegaobject == null || vegaobject.getCode() != 0) {
            if (owner.holder.item.getFilm().is_favorite() == 1) {
                AnalyticsTracker.getInstance(owner.holder.viewHolder.tvLike.getContext()).trackInfoPage("Click yêu thích", 38, owner.holder.item.getFilm().getTitle());
                owner.holder.viewHolder.tvLike.setText(owner.holder.viewHolder.tvLike.getContext().getString(R.string.unlike));
                owner.holder.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            } else {
                AnalyticsTracker.getInstance(owner.holder.viewHolder.tvLike.getContext()).trackInfoPage("Click bỏ yêu thích", 39, owner.holder.item.getFilm().getTitle());
                owner.holder.viewHolder.tvLike.setText(owner.holder.viewHolder.tvLike.getContext().getString(R.string.like));
                owner.holder.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
            }
        } else {
            // Success toggles the stored flag before it is read again below, so the view shows the
            // new state; e.g. flag 0 becomes 1, giving the unlike label and the icon_dis image.
            if (owner.holder.item.getFilm().is_favorite() == 1) {
                owner.holder.item.getFilm().setIs_favorite(0);
            } else {
                owner.holder.item.getFilm().setIs_favorite(1);
            }
            if (owner.holder.item.getFilm().is_favorite() == 1) {
                AnalyticsTracker.getInstance(owner.holder.viewHolder.tvLike.getContext()).trackInfoPage("Click yêu thích", 38, owner.holder.item.getFilm().getTitle());
                owner.holder.viewHolder.tvLike.setText(owner.holder.viewHolder.tvLike.getContext().getString(R.string.unlike));
                owner.holder.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            } else {
                AnalyticsTracker.getInstance(owner.holder.viewHolder.tvLike.getContext()).trackInfoPage("Click bỏ yêu thích", 39, owner.holder.item.getFilm().getTitle());
                owner.holder.viewHolder.tvLike.setText(owner.holder.viewHolder.tvLike.getContext().getString(R.string.like));
                owner.holder.viewHolder.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
            }
            // Only a successful change asks the film detail screen to refresh.
            owner.holder.viewHolder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.REFRESH_HOME_FILM_DETAIL_ACTIVITY));
        }
        // The like event with the header's item goes out for every reply that reaches onFinish,
        // successful or not, but not from onError.
        owner.holder.viewHolder.sendEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.EVENT_LIKE, owner.holder.item));
    }

    @Override
    public void onStart() {
    }
}
