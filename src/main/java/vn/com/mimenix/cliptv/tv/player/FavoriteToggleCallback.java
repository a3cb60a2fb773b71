/*
 * Handles the response to a favourite add or remove request. On success it flips the channel's
 * favourite flag locally and updates the icon. It then posts refresh events for the all-channels
 * list and the home screen and shows a toast matching the new state. Only an API error produces a
 * toast on failure.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.widget.Toast;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;

class FavoriteToggleCallback implements HttpRequest.ResponseCallback<VegaObject> {

    final LiveTvPlayerFragment fragment;

    FavoriteToggleCallback(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        // Only a response code of 0 counts as success; any other code or a null response leaves
        // the flag, icon and lists unchanged with no message.
        if (vegaObject != null && vegaObject.getCode() == 0) {
            if (fragment.channel != null) {
                // The flag is flipped locally rather than re-read from the server. A value of 1
                // becomes 0, and any other value (0 or otherwise) becomes 1.
                if (fragment.channel.is_favorite() == 1) {
                    fragment.channel.setIs_favorite(0);
                } else {
                    fragment.channel.setIs_favorite(1);
                }
                fragment.controllerView.setFavouriteIcon(fragment.channel.is_favorite());
            }
            fragment.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.REFRESH_ALL_CHANNEL));
            fragment.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.REFRESH_HOME));
            // Reads the flag just flipped. A channel that was 0 before the request is now 1, so
            // the fav_success message is shown.
            if (fragment.channel.is_favorite() == 1) {
                Toast.makeText(fragment.getActivity(),
                        fragment.getActivity().getResources().getString(R.string.fav_success),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.getActivity(),
                        fragment.getActivity().getResources().getString(R.string.un_fav_success),
                        Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Network failures show the generic API error message and leave the favourite state as it
        // was.
        fragment.showToast(fragment.getActivity().getResources().getString(R.string.api_error));
    }
}
