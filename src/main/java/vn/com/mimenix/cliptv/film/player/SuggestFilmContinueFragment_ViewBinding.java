/*
 * Binds SuggestFilmContinueFragment's nine view fields from the inflated layout and routes taps.
 * The thumbnail, the choose-episodes button and the top row each get a listener that holds both
 * this binding and the fragment. unbind nulls every field, detaches the three listeners, and may
 * run only once.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class SuggestFilmContinueFragment_ViewBinding implements Unbinder {
  private SuggestFilmContinueFragment target;

  private View thumbView;

  private View chooseEpisodesView;

  private View layoutTopView;

  public SuggestFilmContinueFragment_ViewBinding(final SuggestFilmContinueFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup fill both the typed field and the raw
    // View kept for unbinding. The message text names the field and method in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.thumb, "field 'thumb' and method 'playClick'");
    target.thumb = Utils.castView(view, R.id.thumb, "field 'thumb'", ImageView.class);
    thumbView = view;
    view.setOnClickListener(new PlayClickListener(this, target));
    // These text and image views need no click handling, so findRequiredViewAsType does the lookup
    // and the cast in one step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txt_title_season = Utils.findRequiredViewAsType(source, R.id.txt_title_season, "field 'txt_title_season'", TextView.class);
    target.txtTitleCurrent = Utils.findRequiredViewAsType(source, R.id.txt_title_current, "field 'txtTitleCurrent'", TextView.class);
    target.titleSeasonCurrent = Utils.findRequiredViewAsType(source, R.id.txt_title_season_current, "field 'titleSeasonCurrent'", TextView.class);
    target.thumb_current_film = Utils.findRequiredViewAsType(source, R.id.thumb_current_film, "field 'thumb_current_film'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose_episodes, "field 'btnChooseEpisodes' and method 'onClickChooseEpisodes'");
    target.btnChooseEpisodes = Utils.castView(view, R.id.choose_episodes, "field 'btnChooseEpisodes'", Button.class);
    chooseEpisodesView = view;
    view.setOnClickListener(new ChooseEpisodesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'layoutTop' and method 'playCurrentFilmClick'");
    target.layoutTop = Utils.castView(view, R.id.ll_top, "field 'layoutTop'", LinearLayout.class);
    layoutTopView = view;
    view.setOnClickListener(new PlayCurrentFilmClickListener(this, target));
  }

  @Override
  public void unbind() {
    SuggestFilmContinueFragment target = this.target;
    // Clearing target first makes a second call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.txt_title_season = null;
    target.txtTitleCurrent = null;
    target.titleSeasonCurrent = null;
    target.thumb_current_film = null;
    target.btnChooseEpisodes = null;
    target.layoutTop = null;

    // The three listeners are detached so the views no longer reach the binding or the fragment
    // through them after unbind.
    thumbView.setOnClickListener(null);
    thumbView = null;
    chooseEpisodesView.setOnClickListener(null);
    chooseEpisodesView = null;
    layoutTopView.setOnClickListener(null);
    layoutTopView = null;
  }
}
