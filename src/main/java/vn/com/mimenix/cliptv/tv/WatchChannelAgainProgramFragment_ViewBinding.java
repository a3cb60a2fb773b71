/*
 * Connects WatchChannelAgainProgramFragment to its layout for ButterKnife. The constructor finds
 * each required view, assigns the fragment's fields, and attaches debounced listeners. Six views
 * are both fields and click targets or click targets only, and each calls one fragment handler.
 * unbind clears the fragment's seven view fields and all six listeners, and a second call throws.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class WatchChannelAgainProgramFragment_ViewBinding implements Unbinder {
  private WatchChannelAgainProgramFragment target;

  /**
   * Each of the six view fields keeps one view that has a listener, so unbind can detach it.
   */
  private View dayOfWeekView;

  private View dateTimeView;

  private View layoutPlayerView;

  private View seasonView;

  private View calendarView;

  private View closeView;

  public WatchChannelAgainProgramFragment_ViewBinding(final WatchChannelAgainProgramFragment target,
      View source) {
    this.target = target;

    View view;
    // day_of_week is found once and used both as the dayOfWeek field and as the dayOfWeekClick
    // target. A missing view makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.day_of_week, "field 'dayOfWeek' and method 'dayOfWeekClick'");
    target.dayOfWeek = Utils.castView(view, R.id.day_of_week, "field 'dayOfWeek'", TextView.class);
    dayOfWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dayOfWeekClick();
      }
    });
    // date_time follows the same pattern and feeds the dateTime field and dateTimeClick.
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTime' and method 'dateTimeClick'");
    target.dateTime = Utils.castView(view, R.id.date_time, "field 'dateTime'", TextView.class);
    dateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateTimeClick();
      }
    });
    // programList and dayList are plain View fields, so no cast is needed, and they get no
    // listener.
    target.programList = Utils.findRequiredView(source, R.id.program_in_day, "field 'programList'");
    target.dayList = Utils.findRequiredView(source, R.id.day_list, "field 'dayList'");
    // Throws if icon_select is missing or is not an ImageView.
    target.icon_select = Utils.findRequiredViewAsType(source, R.id.icon_select, "field 'icon_select'", ImageView.class);
    // The player row must be a LinearLayout. Tapping it calls dateTimeClickLiner.
    view = Utils.findRequiredView(source, R.id.ll_layout_player, "field 'll_layout_player' and method 'dateTimeClickLiner'");
    target.ll_layout_player = Utils.castView(view, R.id.ll_layout_player, "field 'll_layout_player'", LinearLayout.class);
    layoutPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateTimeClickLiner();
      }
    });
    // txt_season must be a TextView, and tapping it calls dateTimeClicktextview.
    view = Utils.findRequiredView(source, R.id.txt_season, "field 'txt_season' and method 'dateTimeClicktextview'");
    target.txt_season = Utils.castView(view, R.id.txt_season, "field 'txt_season'", TextView.class);
    seasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.dateTimeClicktextview();
      }
    });
    // btn_close and btn_calendar are click targets only, so the fragment gets no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calendar, "method 'calendarClick'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.calendarClick();
      }
    });
  }

  @Override
  public void unbind() {
    WatchChannelAgainProgramFragment target = this.target;
    // target is nulled on the first unbind, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven view fields in the fragment are cleared so the fragment no longer holds the
    // layout's views.
    target.dayOfWeek = null;
    target.dateTime = null;
    target.programList = null;
    target.dayList = null;
    target.icon_select = null;
    target.ll_layout_player = null;
    target.txt_season = null;

    // The six listeners are detached before the references are dropped, because each anonymous
    // listener still points at the fragment.
    dayOfWeekView.setOnClickListener(null);
    dayOfWeekView = null;
    dateTimeView.setOnClickListener(null);
    dateTimeView = null;
    layoutPlayerView.setOnClickListener(null);
    layoutPlayerView = null;
    seasonView.setOnClickListener(null);
    seasonView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
