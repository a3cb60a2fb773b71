/*
 * Shows the replay screen. initViews attaches a ReplayClickListener to the replay icon, and an
 * IMAGE_THUM ClickEvent carrying a TvProgram loads that program's thumbnail into the thumbnail
 * view with Picasso.
 */
package vn.com.mimenix.cliptv.film.player;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.TvProgram;

public class ReplayVideoFragment extends BaseFragment {

    @BindView(R.id.ivReplay)
    ImageView ivReplay;

    @BindView(R.id.img_thum)
    ImageView thum;

    private TvProgram program;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clip_player_replay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ivReplay.setOnClickListener(new ReplayClickListener(this));
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ClickEvent) {
            ClickEvent e = (ClickEvent) event;
            if (e.getType() == ClickEvent.ClickEventType.IMAGE_THUM) {
                program = (TvProgram) e.getData();
                // A null or empty thumb URL leaves the current image in place.
                if (program.getThumb() != null && program.getThumb().length() > 0) {
                    RequestCreator request = Picasso.with(getContext()).load(program.getThumb());
                    // Tagging the request with the context lets Picasso pause or cancel all
                    // requests with that tag together.
                    request.tag(getContext());
                    request.into(thum);
                }
            }
        }
    }
}
