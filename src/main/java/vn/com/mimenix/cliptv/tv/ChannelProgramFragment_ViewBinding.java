/*
 * Connects ChannelProgramFragment's fields and click methods to views in its inflated layout, and
 * undoes that on unbind. The constructor looks up each id in source and stores typed views in the
 * fragment's fields. It keeps the clickable views in its own fields so unbind can detach their
 * listeners. Each listener is a ButterKnife DebouncingOnClickListener that forwards to one
 * fragment method; btn_close, btn_calendar and txt_season get listeners but no fragment field.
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

public class ChannelProgramFragment_ViewBinding implements Unbinder {
  private ChannelProgramFragment target;

  private View viewDayOfWeek;

  private View viewDateTime;

  private View viewLayoutPlayer;

  private View viewClose;

  private View viewCalendar;

  private View viewSeason;

  public ChannelProgramFragment_ViewBinding(final ChannelProgramFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout lacking any of these
    // ids fails at bind time; the description string is what the error message names.
    view = Utils.findRequiredView(source, R.id.day_of_week, "field 'dayOfWeek' and method 'dayOfWeekClick'");
    // castView checks that the found view is a TextView before assigning it, so one lookup serves
    // both the field and the listener.
    target.dayOfWeek = Utils.castView(view, R.id.day_of_week, "field 'dayOfWeek'", TextView.class);
    viewDayOfWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dayOfWeekClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTime' and method 'dateTimeClick'");
    target.dateTime = Utils.castView(view, R.id.date_time, "field 'dateTime'", TextView.class);
    viewDateTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dateTimeClick();
      }
    });
    // These three are bound as fields only and get no listener.
    target.programList = Utils.findRequiredView(source, R.id.program_in_day, "field 'programList'");
    target.dayList = Utils.findRequiredView(source, R.id.day_list, "field 'dayList'");
    target.icon_select = Utils.findRequiredViewAsType(source, R.id.icon_select, "field 'icon_select'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.ll_layout_player, "field 'll_layout_player' and method 'dateTimeClickLiner'");
    target.ll_layout_player= Utils.castView(view, R.id.ll_layout_player, "field 'll_layout_player'", LinearLayout.class);
    viewLayoutPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dateTimeClickLiner();
      }
    });



    // Views that have only a click method are not stored in the fragment; the binding's own field
    // keeps them so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_close,"method 'closeClick'");

    viewClose=view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_calendar,"method 'calendarClick'");
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calendarClick();
      }
    });


    view = Utils.findRequiredView(source, R.id.txt_season,"method 'dateTimeClicktextview'");
    viewSeason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dateTimeClicktextview();
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException before touching the
   * already-nulled fields. It then nulls the fragment's view fields and detaches each listener,
   * which drops the anonymous listeners' reference to the fragment.
   */
  @Override
  public void unbind() {
    ChannelProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayOfWeek = null;
    target.dateTime = null;
    target.programList = null;
    target.dayList = null;
    target.icon_select = null;
    target.ll_layout_player = null;

    viewDayOfWeek.setOnClickListener(null);
    viewDayOfWeek = null;

    viewDateTime.setOnClickListener(null);
    viewDateTime = null;
    
    viewLayoutPlayer.setOnClickListener(null);
    viewLayoutPlayer = null;
    
    viewClose.setOnClickListener(null);
    viewClose = null;
    
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    
    viewSeason.setOnClickListener(null);
    viewSeason = null;
  }
}
