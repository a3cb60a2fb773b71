/*
 * Opens a player or waiting screen when a TV program cell is clicked. It first reports any pending
 * tab title to analytics and clears it, then branches on time. A program whose end is past opens
 * LiveTvPlayerActivity with a LIVE_CHANNEL_SCHEDULE card. Otherwise a LIVE_CHANNEL card opens
 * WaitingTvProgramAlertActivity or LiveTvPlayerActivity, depending on DateUtils.isAfter. All three
 * paths pass the card under the "BUNDER_CARD" extra.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.cliptv.model.Card;
import vn.com.mimenix.cliptv.model.ManagerTabNameTitleObject;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.tv.WaitingTvProgramAlertActivity;
import vn.com.mimenix.cliptv.tv.player.LiveTvPlayerActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.DateUtils;

class ProgramClickListener implements View.OnClickListener {
    final ProgramViewHolder owner;
    final ProgramViewHolder.programViewHolder holder;

    ProgramClickListener(ProgramViewHolder owner, ProgramViewHolder.programViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The title held by the ManagerTabNameTitleObject singleton is tracked only when non-empty
        // and is then set to "", so later clicks skip tracking until a new title is stored.
        if (!ManagerTabNameTitleObject.getInstant(holder.rootView.getContext()).getTitle().isEmpty()) {
            AnalyticsTracker.getInstance(holder.rootView.getContext()).trackLiveTv("Click " + ManagerTabNameTitleObject.getInstant(holder.rootView.getContext()).getTitle(), 25, owner.data.getTitle());
            ManagerTabNameTitleObject.getInstant(holder.rootView.getContext()).setTitle("");
        }

        // When isPast holds for the end timestamp, the card id is the program's own id. The
        // payload is a new TvProgram holding only the title, channel id, start, end and system
        // time.
        if (DateUtils.isPast(owner.data.getEnd_timestamp())) {
            TvProgram program = new TvProgram();

            Card currentCard = new Card();
            currentCard.setId(owner.data.getId());
            currentCard.setDataType(Type.LIVE_CHANNEL_SCHEDULE);

            program.setTitle(owner.data.getTitle());
            program.setLive_channel_id(owner.data.getLive_channel_id());
            program.setStart_timestamp(owner.data.getStart_timestamp());
            program.setEnd_timestamp(owner.data.getEnd_timestamp());
            program.setSystem_time(owner.data.getSystem_time());

            currentCard.setPayLoad(program);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDER_CARD", currentCard);
            // Starts the activity from the rootView's context; the other two branches use
            // imgThumbFilm's context instead.
            Intent mIntent = new Intent(holder.rootView.getContext(), LiveTvPlayerActivity.class);
            mIntent.putExtras(bundle);
            holder.rootView.getContext().startActivity(mIntent);
        } else {
            Card currentCard = new Card();
            // In this branch the card is keyed by the live channel id rather than the program id,
            // and it carries the original data object as its payload.
            currentCard.setId(owner.data.getLive_channel_id());
            currentCard.setDataType(Type.LIVE_CHANNEL);
            currentCard.setPayLoad(owner.data);

            // When isAfter holds for the start, end and system time, the waiting screen opens
            // instead of the player.
            if (DateUtils.isAfter(owner.data.getStart_timestamp(), owner.data.getEnd_timestamp(), owner.data.getSystem_time())) {
                Bundle bundle = new Bundle();

                // PROGRAM_END is set in both outcomes, true when isBefore holds for the same three
                // times and false otherwise, so the waiting screen always receives it.
                if (DateUtils.isBefore(owner.data.getStart_timestamp(), owner.data.getEnd_timestamp(), owner.data.getSystem_time())) {
                    bundle.putBoolean("PROGRAM_END", true);
                } else {
                    bundle.putBoolean("PROGRAM_END", false);
                }

                bundle.putSerializable("BUNDER_CARD", currentCard);
                Intent intent = new Intent(holder.imgThumbFilm.getContext(), WaitingTvProgramAlertActivity.class);
                intent.putExtras(bundle);
                holder.imgThumbFilm.getContext().startActivity(intent);
            } else {
                // Otherwise the LIVE_CHANNEL card goes straight to LiveTvPlayerActivity without a
                // PROGRAM_END extra.
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDER_CARD", currentCard);
                Intent intent = new Intent(holder.imgThumbFilm.getContext(), LiveTvPlayerActivity.class);
                intent.putExtras(bundle);
                holder.imgThumbFilm.getContext().startActivity(intent);
            }

        }

    }
}
