/*
 * Handles the reply to the favourite add or remove request that LikeClickListener sends from a
 * show's detail header. On a reply with code 0, it flips the program's is_favorite flag between 0
 * and 1. It then sets the like label and icon from the new flag, logs an analytics event and asks
 * the detail screen to refresh. On a null or failed reply, it toasts either the server message or
 * a no-connection text and redraws from the unchanged flag. An EVENT_LIKE content event follows
 * either reply, while a transport error only toasts and redraws.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.widget.Toast;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent.ContentDetailEventType;
import vn.com.mimenix.cliptv.events.ContentEvent;
import vn.com.mimenix.cliptv.events.ContentEvent.ContentEventType;
import vn.com.mimenix.cliptv.model.Film;

class FavoriteCallback implements HttpRequest.ResponseCallback<VegaObject<Film>> {
    /**
     * The listener that sent the request; its holder gives the detail data and header views this
     * callback updates.
     */
    final LikeClickListener holder;

    FavoriteCallback(LikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<Film> result) {
        // A null result falls to the else branch, which is why the toast there chooses between the
        // server message and the no-connection string.
        if (result != null && result.getCode() == 0) {
            // The new state is toggled locally rather than read from the reply, so the flag must
            // still hold the value it had when the click chose the action. Example: flag 1 and a
            // successful remove make it 0, so the label shows like and the plus icon.
            if (this.holder.holder.data.getProgram().is_favorite() == 1) {
                this.holder.holder.data.getProgram().setIs_favorite(0);
            } else {
                this.holder.holder.data.getProgram().setIs_favorite(1);
            }
            // A flag of 1 means the program is now a favourite, so the button offers the opposite
            // action and reads unlike.
            if (this.holder.holder.data.getProgram().is_favorite() == 1) {
                AnalyticsTracker.getInstance(this.holder.holder.header.tvLike.getContext()).trackInfoPage("Click yêu thích", 38, this.holder.holder.data.getProgram().getTitle());
                this.holder.holder.header.tvLike.setText(this.holder.holder.header.tvLike.getContext().getString(R.string.unlike));
                this.holder.holder.header.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            } else {
                AnalyticsTracker.getInstance(this.holder.holder.header.tvLike.getContext()).trackInfoPage("Click bỏ yêu thích", 39, this.holder.holder.data.getProgram().getTitle());
                this.holder.holder.header.tvLike.setText(this.holder.holder.header.tvLike.getContext().getString(R.string.like));
                this.holder.holder.header.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
            }
            // Only sent on success, after the flag has changed, so the refreshed screen sees the
            // new value.
            this.holder.holder.header.sendEvent(new ContentDetailEvent(ContentDetailEventType.REFRESH_SHOW_DETAIL_ACTIVITY));
        } else {
            Toast.makeText(this.holder.holder.header.tvLike.getContext(), result != null ? result.getMessage() : this.holder.holder.header.tvLike.getContext().getString(R.string.not_connect_to_server), Toast.LENGTH_SHORT).show();
            // The flag was not toggled on this path, so the views return to the state from before
            // the click, though the analytics call still fires.
            if (this.holder.holder.data.getProgram().is_favorite() == 1) {
                AnalyticsTracker.getInstance(this.holder.holder.header.tvLike.getContext()).trackInfoPage("Click yêu thích", 38, this.holder.holder.data.getProgram().getTitle());
                this.holder.holder.header.tvLike.setText(this.holder.holder.header.tvLike.getContext().getString(R.string.unlike));
                this.holder.holder.header.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            } else {
                AnalyticsTracker.getInstance(this.holder.holder.header.tvLike.getContext()).trackInfoPage("Click bỏ yêu thích", 39, this.holder.holder.data.getProgram().getTitle());
                this.holder.holder.header.tvLike.setText(this.holder.holder.header.tvLike.getContext().getString(R.string.like));
                this.holder.holder.header.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
            }
        }
        // Sent after both success and failure, carrying the program with whatever flag it now
        // holds.
        this.holder.holder.header.sendEvent(new ContentEvent(ContentEventType.EVENT_LIKE, this.holder.holder.data.getProgram()));
    }

    @Override
    public void onError(Throwable error) {
        // A transport error sends no analytics and no events; it only redraws the label and icon
        // from the unchanged flag.
        Toast.makeText(this.holder.holder.header.tvLike.getContext(), this.holder.holder.header.tvLike.getContext().getString(R.string.not_connect_to_server), Toast.LENGTH_SHORT).show();
        if (this.holder.holder.data.getProgram().is_favorite() == 1) {
            this.holder.holder.header.tvLike.setText(this.holder.holder.header.tvLike.getContext().getString(R.string.unlike));
            this.holder.holder.header.imgFavoriteStatus.setImageResource(R.drawable.icon_dis);
            return;
        }
        this.holder.holder.header.tvLike.setText(this.holder.holder.header.tvLike.getContext().getString(R.string.like));
        this.holder.holder.header.imgFavoriteStatus.setImageResource(R.drawable.ic_plus);
    }
}
