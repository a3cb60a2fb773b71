/*
 * Opens the right screen when a tile in the show-all grid is tapped, choosing by the tapped item's
 * type. The item is read straight from the fragment's row list at the tapped position, so that
 * list and the adapter's list must stay the same. Film, channel and clip taps start activities,
 * show taps share a link, and schedule taps ask the fragment to fetch the programme first. Every
 * handled branch also records the view source through logViewSource, and types not listed do
 * nothing.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import vn.com.mimenix.cliptv.film.FilmDetailActivity;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AppUtils;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ShowAllDetailFragment fragment;

    GridItemClickListener(ShowAllDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeObject homeObject = fragment.row.getLists().get(position);
        switch (homeObject.getType()) {
            // Film taps hand the detail screen only the id, while the other screens get a whole
            // serialized Card.
            case FILM: //FilmType
                Intent intent_new = new Intent(fragment.getActivity(), FilmDetailActivity.class);
                intent_new.putExtra("id category detail",homeObject.getId());
                fragment.getActivity().startActivity(intent_new);
                fragment.logViewSource(homeObject);
                break;
            case LIVE_CHANNEL:
                // Channels go to the live player as a Card whose payload is the tapped item
                // itself.
                Card channelCard = new Card();
                channelCard.setId(homeObject.getId());
                channelCard.setDataType(homeObject.getType());
                channelCard.setPayLoad(homeObject);
                Intent intent = new Intent(fragment.getActivity().getBaseContext(), LiveTvPlayerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", channelCard);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
                fragment.logViewSource(homeObject);
                break;
            case CLIP:
                Card card = new Card();
                card.setId(homeObject.getId());
                card.setDataType(homeObject.getType());
                card.setPayLoad(homeObject);
                // The card's continue flag is set from whether the item carries a suggestion.
                if (homeObject.getSuggest() != null) {
                    card.setContinue(true);
                } else {
                    card.setContinue(false);
                }

                Intent clipIntent = new Intent(fragment.getActivity(), FilmPlayerActivity.class);
                Bundle clipBundle = new Bundle();
                clipBundle.putSerializable("BUNDER_CARD", card);
                clipIntent.putExtras(clipBundle);
                fragment.logViewSource(homeObject);
                fragment.startActivity(clipIntent);

                break;
            case SHOW:
                AppUtils.shareLink(fragment.getActivity(), homeObject.getId());
                fragment.logViewSource(homeObject);
                break;
            // Schedule items need their programme fetched before a screen can be picked, and
            // ScheduleDetailCallback makes that choice when the reply arrives.
            case LIVE_CHANNEL_SCHEDULE:
                if(homeObject != null){
                    fragment.loadScheduleDetail(homeObject);
                }
                fragment.logViewSource(homeObject);
                break;
        }
    }
}
