/*
 * Shows every item of one home row in a grid, taking the row from the fragment's arguments and
 * pushing its title onto the host HomeActivity. initViews sets the adapter and a
 * GridItemClickListener, which calls back into logViewSource and, for schedule items, into
 * loadScheduleDetail. ScheduleDetailCallback handles that request's reply. The grid is filled only
 * when the host is a HomeActivity and the row has a non-empty title; otherwise the fragment shows
 * an empty grid.
 */
package vn.com.mimenix.cliptv.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Calendar;
import java.util.List;

import com.bumptech.glide.Glide;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.customview.CustomImageView;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.model.DataLog;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.HomeRowObject;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.DateUtils;

public class ShowAllDetailFragment extends BaseFragment {
    /**
     * The row being shown; GridItemClickListener reads tapped items from its list by position.
     */
    HomeRowObject row;
    @BindView(R.id.gvAll)
    GridView gvAll;
    GridViewAdapter adapter;

    @Override
    public void onDestroy() {
        // This uses the same test as the push in initViews, so a title is popped only if one was
        // pushed.
        if (getActivity() instanceof HomeActivity && getActivity() != null) {
            if (row != null && row.getTitle() != null && row.getTitle().length() > 0) {
                ((HomeActivity)getActivity()).popTitle();
            }
        }
        super.onDestroy();
    }

    void logViewSource(HomeObject homeObject){
        // Items from a RECOMMENT row set the playback source to REC_WATCHING, and any other row
        // type sets RAND.
        if(homeObject.getRowType() == HomeRowObject.RowType.RECOMMENT) {
            PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.REC_WATCHING);
        }else{
            PlaybackState.getInstance().setSourceRec(DataLog.SourceRec.RAND);
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getArguments() != null) {
            // A missing entry leaves row null and the grid without an adapter.
            row = (HomeRowObject) getArguments().getSerializable("BUNDLE RESULT SEARCH DETAIL");
            if (getActivity() instanceof HomeActivity && getActivity() != null) {
                if (row != null && row.getTitle() != null && row.getTitle().length() > 0) {
                    ((HomeActivity)getActivity()).pushTitle(row.getTitle());
                    adapter = new GridViewAdapter(row.getLists());
                    gvAll.setAdapter(adapter);
                    gvAll.setOnItemClickListener(new GridItemClickListener(this));
                }
            }
        }
    }


    void loadScheduleDetail(HomeObject homeObject) {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setCall(ClipApplication.getEndPoints().tvProgramDetail(homeObject.getId()));
        // The callback keeps the tapped item because the replay branch reuses its id and
        // timestamps.
        request.setCallback(new ScheduleDetailCallback(this, homeObject));
        request.setOwner(this);
        request.setTag("get_schedule_detail");
        request.execute();
    }
    @Override protected int getLayoutId() {
        return R.layout.fragment_view_all;
    }

    /**
     * Grid adapter over the row's list; clicks read the list directly rather than through getItem.
     */
    private class GridViewAdapter extends BaseAdapter {
        private List<HomeObject> items;
        private int[] indexes;

        public GridViewAdapter(List<HomeObject> items) {
            this.items = items;
            indexes = new int[items.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = -1;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are inflated once and their child views are cached in a ViewHolder tag, so
            // recycled cells reuse them.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_item_viewall, null);
                holder = new ViewHolder();
                holder.title = convertView.findViewById(R.id.title_film);
                holder.time = convertView.findViewById(R.id.time_play);
                holder.thumb = convertView.findViewById(R.id.thumb_film);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            bindView(holder, position);

            return convertView;
        }

        private void bindView(ViewHolder holder, int position) {

            HomeObject movie = items.get(position);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(movie.getTitle());
            // A missing or empty thumb URL clears the image.
            if (movie.getThumb() != null && movie.getThumb().length() > 0) {
                Glide.with(getActivity())
                        .load(movie.getThumb())
                        .into(holder.thumb);
            } else {
                Glide.with(getActivity())
                        .load((String) null)
                        .into(holder.thumb);
            }
            //display time in coming tv program
            if (movie.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                // The time label starts hidden and is shown only by the branches that set its
                // text.
                holder.time.setVisibility(View.GONE);
                // current time in seconds
                long system_time = Calendar.getInstance().getTimeInMillis() / 1000L;

                // Timestamps are compared in seconds. Example: with now at 1000, a start of 1300
                // gives a countdown; start 900 with end 1200 hides the label; an end of 950, or a
                // start of exactly 1000, falls to the last branch.
                long start_time = movie.getStart_timestamp();
                long end_time = movie.getEnd_timestamp();
                if (start_time > system_time) {
                    String timeleft = DateUtils.getCountdownText(start_time, end_time);
                    // An empty countdown text is replaced by the few_seconds string.
                    if (timeleft.isEmpty()) {
                        timeleft = holder.thumb.getContext().getString(R.string.few_seconds);
                    }
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setTextColor(holder.time.getContext().getResources().getColor(R.color.app_text_secondary));
                    // The label reads as time_left, the countdown, then more, joined by spaces, in
                    // the secondary text colour.
                    holder.time.setText(holder.thumb.getContext().getString(R.string.time_left) + " " + timeleft + " " + holder.thumb.getContext().getString(R.string.more));
                } else if(start_time < system_time && system_time < end_time) {
                    holder.time.setVisibility(View.GONE);
                } else {
                    //when coming tv program played
                    String time = "";

                    if (DateUtils.isPast(movie.getEnd_timestamp())) {
                        //completed
                        String date = "";
                        // A day value of the form a-b-c is reordered to c/b/a; fewer than three
                        // parts, or no dash, leaves the date part empty.
                        if (movie.getDay()!=null && movie.getDay().length() > 0) {
                            if (movie.getDay().contains("-")) {
                                String[] array = movie.getDay().split("-");
                                if (array.length > 2) {
                                    date += array[2] + "/" + array[1] + "/" + array[0];
                                }
                            }
                        }
                        // The prefix is the start time string when present, then the weekday of
                        // start_timestamp, which is in seconds and so is multiplied by 1000 for
                        // milliseconds.
                        date = (movie.getStart_time() !=null ? movie.getStart_time() + " " : "") + DateUtils.getWeekdayName(movie.getStart_timestamp() * 1000L) + " " + date;
                        time += date;

                    } else {
                        // When DateUtils does not see the end as past, getProgramStatus builds the
                        // text from the two timestamps, starting from an empty string.
                        time = DateUtils.getProgramStatus(time, movie.getStart_timestamp(), movie.getEnd_timestamp(), holder.time.getContext());
                    }
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(time);
                    // Finished or status text is shown in gray, unlike the countdown's secondary
                    // colour.
                    holder.time.setTextColor(holder.time.getContext().getResources().getColor(R.color.gray));
                }
            } else {
                // Non-schedule items never show the time label.
                holder.time.setVisibility(View.GONE);
            }

        }

        /**
         * Caches the three child views of one grid cell.
         */
        private class ViewHolder {
            public CustomImageView thumb;
            public TextView title;
            public TextView time;
        }
    }

}
