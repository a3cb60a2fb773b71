/*
 * Response callback for a program request: when the response code is 0 and data is present, it
 * builds a Card for the program and starts FilmPlayerActivity with it under the BUNDER_CARD key. A
 * null response, a non-zero code or null data does nothing, and request errors are only logged.
 */
package vn.com.mimenix.cliptv.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import timber.log.Timber;
import vn.com.mimenix.cliptv.film.player.FilmPlayerActivity;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.Type;

final class PlayProgramCallback implements HttpRequest.ResponseCallback<VegaObject<Program>> {

    final Context context;

    PlayProgramCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable throwable) {
        Timber.d("error" + throwable.toString());
    }

    @Override
    public void onFinish(VegaObject<Program> obj) {
        if (obj == null) {
            return;
        }

        if (obj.getCode() == 0) {
            Program program = obj.getData();
            if (program == null) {
                return;
            }
            if (program == null) {
                return;
            }

            Intent intent = new Intent(context, FilmPlayerActivity.class);
            Card card = new Card();
            // A program id of 0 leaves the card's film id unset.
            if (program.getId() != 0) {
                card.setIDFilm(program.getId());
            }

            // The default clip is used unless the program carries a suggestion, whose clip id then
            // replaces it below.
            card.setId(program.getDefault_clip_id());
            card.setContinue(true);

            if (program.getSuggest() != null) {
                // đang có suggest về việc xem tiếp
                card.setId(program.getSuggest().getClipId());
                card.setContinue(true);
            }

            card.setDataType(Type.SHOW);
            card.setPayLoad(program);

            Bundle bundle = new Bundle();
            // The card travels as a Serializable extra, so everything it references, including the
            // Program payload, must serialize when the intent is delivered.
            bundle.putSerializable("BUNDER_CARD", card);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
