/*
 * Connects a PortraitFilmsSubHomeViewholder$itemViewHolder to its views, following ButterKnife's
 * generated-binding pattern. The constructor finds each required view by id in the source view and
 * stores it in the matching field on the target. unbind() nulls every one of those fields and
 * forgets the target, so a holder can be unbound only once.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class PortraitFilmsSubHomeViewholder$itemViewHolder_ViewBinding implements Unbinder {
    private PortraitFilmsSubHomeViewholder$itemViewHolder target;

    public PortraitFilmsSubHomeViewholder$itemViewHolder_ViewBinding(PortraitFilmsSubHomeViewholder$itemViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the source view or
        // the view has a different type. The description string names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.thumb_film, "field 'imgThumb'", ImageView.class);
        target.titleFilm = Utils.findRequiredViewAsType(source, R.id.title_film, "field 'titleFilm'", TextView.class);
        target.nameChanel = Utils.findRequiredViewAsType(source, R.id.name_chanel, "field 'nameChanel'", TextView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'imgPlay'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.timePlay = Utils.findRequiredViewAsType(source, R.id.time_play, "field 'timePlay'", TextView.class);
        // viewBlur is declared as a plain View, so only the lookup is needed and no type check is
        // made.
        target.viewBlur = Utils.findRequiredView(source, R.id.view_blur, "field 'viewBlur'");
        target.so_tap_phim = Utils.findRequiredViewAsType(source, R.id.so_tap_phim, "field 'so_tap_phim'", TextView.class);
    }

    @Override
    public void unbind() {
        PortraitFilmsSubHomeViewholder$itemViewHolder target = this.target;
        // A second unbind call finds the target already gone and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call is
        // rejected by the check above.
        this.target = null;

        target.rootView = null;
        target.imgThumb = null;
        target.titleFilm = null;
        target.nameChanel = null;
        target.imgPlay = null;
        target.progress = null;
        target.timePlay = null;
        target.viewBlur = null;
        target.so_tap_phim = null;
    }
}
