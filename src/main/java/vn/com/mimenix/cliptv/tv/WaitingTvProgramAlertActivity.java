/*
 * Tells the user about a TV program carried in the launching intent's card. If the intent's
 * PROGRAM_END flag is set, it hides the play button and says the program has ended. Otherwise it
 * shows a countdown built from the program's start and end. Back closes the screen, and play opens
 * LiveTvPlayerActivity with the same card and closes this one.
 */
package vn.com.mimenix.cliptv.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.DateUtils;

public class WaitingTvProgramAlertActivity extends BaseActivity {
    @BindView(R.id.message)
    TextView txtMessage;
    @BindView(R.id.play)
    Button btnPlay;

    private Card card;
    private TvProgram program;
    private boolean programEnded;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without extras, the message keeps its layout text and play does nothing, because program
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            card = (Card) bundle.getSerializable("BUNDER_CARD");
            programEnded = bundle.getBoolean("PROGRAM_END", false);
            if (card != null) {
                // The card's payload is cast to TvProgram, so a card with another payload type
                // fails here.
                program = (TvProgram) card.getPayLoad();
            }
            if (program != null) {
                if (programEnded) {
                    btnPlay.setVisibility(View.GONE);
                    // The ended message is formatted with title, then channel name, and its
                    // placeholders must follow that order.
                    String message = String.format(getResources().getString(R.string.tv_waiting_tvprogram_end_message), program.getTitle(), program.getLive_channel_name());
                    txtMessage.setText(message);
                } else {
                    String watingMessage = DateUtils.getCountdownTextWithHours(program.getStart_timestamp(), program.getEnd_timestamp());
                    // An empty countdown is replaced by the few_seconds text, so the message
                    // always has a wait value.
                    if (watingMessage.isEmpty()) {
                        watingMessage = getResources().getString(R.string.few_seconds);
                    }
                    // Arguments go in the order wait text, title, channel name, which must match
                    // the placeholders of tv_waiting_tvprogram_message.
                    String message = String.format(getResources().getString(R.string.tv_waiting_tvprogram_message), watingMessage, program.getTitle(), program.getLive_channel_name());
                    txtMessage.setText( message);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Large screens get the tablet layout. Both layouts must contain the message, play and
        // turn_back views that the binding looks up.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.activity_tv_program_waiting_tablet;
        } else {
            return R.layout.activity_tv_program_waiting;
        }

    }

    @OnClick(R.id.turn_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.play)
    public void play() {
        // Does nothing without a program. Otherwise it forwards the card under the same
        // BUNDER_CARD key and finishes, so back from the player skips this alert.
        if (program != null) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", card);
            Intent intent = new Intent(this, LiveTvPlayerActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

    }
}
