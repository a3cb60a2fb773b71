/*
 * Handles clicks on portrait category items by opening the screen for the item's type. A film
 * opens film detail with its id, and a show goes to program detail. A live channel or clip opens
 * its player with the item wrapped in a serialized Card. There is no collection branch, so a
 * collection click only does the analytics step. That step reports a pending tab title once and
 * then empties it. Each handled type also posts a ContentDetailEvent carrying the item through the
 * item holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.AppUtils;

class PortraitCategoryClickListener implements View.OnClickListener {
    /**
     * The item holder gives the data and sends events, and the category holder gives the root
     * layout used as the context for starting activities.
     */
    final ItemPortraitOfCategoryViewHolder holder;
    final ItemPortraitOfCategoryViewHolder.ViewHolderCategory category;

    PortraitCategoryClickListener(ItemPortraitOfCategoryViewHolder holder, ItemPortraitOfCategoryViewHolder.ViewHolderCategory category) {
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // The tab title object is shared and looked up by context. Clearing it after tracking
        // means later clicks are not reported until some other code sets a title again.
        if (!ManagerTabNameTitleObject.getInstant(category.mRootLayout.getContext()).getTitle().isEmpty()) {
            AnalyticsTracker.getInstance(category.mRootLayout.getContext()).trackLiveTv("Click " + ManagerTabNameTitleObject.getInstant(category.mRootLayout.getContext()).getTitle(), 25, holder.data.getTitle());
            ManagerTabNameTitleObject.getInstant(category.mRootLayout.getContext()).setTitle("");
        }
        // Only FILM, SHOW, LIVE_CHANNEL and CLIP are handled; any other type falls through
        // silently.
        if (holder.data.getType() == Type.FILM) {
            Intent intent = new Intent(category.mRootLayout.getContext(), FilmDetailActivity.class);
            // The detail activity must read the id back under the same "id category detail" key.
            intent.putExtra("id category detail", holder.data.getId());
            category.mRootLayout.getContext().startActivity(intent);
            ContentDetailEvent event = new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.FILM_DETAIL);
            event.setData(holder.data);
            holder.sendEvent(event);
        } else if (holder.data.getType() == Type.SHOW) {
            // For shows, AppUtils.loadProgramDetail is given the context and id, and no intent is
            // built here.
            AppUtils.loadProgramDetail(category.mRootLayout.getContext(), holder.data.getId());
            ContentDetailEvent event = new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.SHOW_DETAIL);
            event.setData(holder.data);
            holder.sendEvent(event);
        } else if (holder.data.getType() == Type.LIVE_CHANNEL) {
            ContentDetailEvent event = new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CHANNEL_DETAIL);
            event.setData(holder.data);
            holder.sendEvent(event);
            if (holder.data == null) {
                return;
            }

            // The card is marked LIVE_CHANNEL and carries the item as payload. It travels in the
            // bundle through putSerializable, which requires Serializable types.
            Card card = new Card();
            card.setDataType(Type.LIVE_CHANNEL);
            card.setId(holder.data.getId());
            card.setPayLoad(holder.data);

            // Copying the intent keeps the live player as its target.
            final Intent intent = new Intent(new Intent(category.mRootLayout.getContext(), LiveTvPlayerActivity.class));
            final Bundle extras = new Bundle();
            extras.putSerializable("BUNDER_CARD", card);
            intent.putExtras(extras);
            category.mRootLayout.getContext().startActivity(intent);
        } else if (holder.data.getType() == Type.CLIP) {
            // A clip card takes its type from the item and is sent to the film player under the
            // same bundle key the live player uses. The detail event follows the activity start.
            Card card = new Card();
            card.setId(holder.data.getId());
            card.setDataType(holder.data.getType());
            card.setPayLoad(holder.data);
            final Intent intent = new Intent(category.mRootLayout.getContext(), FilmPlayerActivity.class);
            final Bundle extras = new Bundle();
            extras.putSerializable("BUNDER_CARD", card);
            intent.putExtras(extras);
            category.mRootLayout.getContext().startActivity(intent);
            ContentDetailEvent event = new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CLIP_DETAIL);
            event.setData(holder.data);
            holder.sendEvent(event);
        }
    }
}
