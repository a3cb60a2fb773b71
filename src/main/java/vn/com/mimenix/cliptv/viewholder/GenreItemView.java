/*
 * Binds a Genre to a filter header cell and opens a dropdown of its GenreItem choices on request.
 * bindViewHolder colors the cell by isTextWhite and shows the chosen text or the genre title. It
 * also wires a GenreItemClickListener carrying the position and the choice list. showFilterPopup
 * inflates the dropdown and gives every choice the callback. It then scrolls to the selected
 * choice, shows the window over the cell and posts a PositionEvent for that position. The latest
 * popup is kept in popupWindow, and a GenreDismissListener is told when it closes.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.events.PositionEvent;
import vn.com.mimenix.cliptv.model.Genre;
import vn.com.mimenix.cliptv.model.GenreItem;

public class GenreItemView extends HomeSectionItem<Genre> {

    /**
     * The most recent popup opened by showFilterPopup. It is replaced on each call and is null
     * before the first.
     */
    PopupWindow popupWindow;

    public GenreItemView(Genre genre) {
        super(genre);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new GenreViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {

        GenreViewHolder viewHolder = (GenreViewHolder) holder;
        if (viewHolder != null) {

            // White text on the filter_selected background marks an active filter; the other
            // branch restores the unselected colors for recycled cells.
            if (model.isTextWhite()) {
                viewHolder.mContent.setTextColor(viewHolder.mContent.getContext().getResources().getColor(R.color.white));
                viewHolder.view.setBackgroundColor(viewHolder.mContent.getContext().getResources().getColor(R.color.filter_selected));

            } else {
                viewHolder.mContent.setTextColor(viewHolder.mContent.getContext().getResources().getColor(R.color.filter_text_unselected));
                viewHolder.view.setBackgroundColor(viewHolder.mContent.getContext().getResources().getColor(R.color.filter_unselect));
            }

            String textSelected = model.getTextSelected();
            // A non-empty textSelected replaces the genre title, so the cell shows the current
            // choice.
            if (textSelected != null && !textSelected.isEmpty()) {
                viewHolder.mContent.setText(textSelected);
            } else {
                viewHolder.mContent.setText(model.getTitle());
            }
            final List<GenreItem> list = model.getList();

            // The position and list captured here are what the popup later uses, so a rebind is
            // needed to refresh them.
            viewHolder.rlGenre.setOnClickListener(new GenreItemClickListener(this, viewHolder, position, list));

        }
    }

    /**
     * Requires the inflated film_filter_popup layout to contain list_filter_film_popup. If that
     * view is absent, no popup is shown and no PositionEvent is sent.
     */
    final void showFilterPopup(GenreViewHolder viewHolder, int position, View view, List<GenreItem> list, GenreItemCallback callback) {
        LayoutInflater layoutInflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.film_filter_popup, null);

        RecyclerViewWrapper filterPopup = popupView.findViewById(R.id.list_filter_film_popup);
        if (filterPopup != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(filterPopup.getContext(), OrientationHelper.VERTICAL, false);
            filterPopup.setLayoutManager(linearLayoutManager);

            int selectedIndex = 0;
            ChannelAdapter channelAdapter = new ChannelAdapter();


            int i = 0;
            // Every item gets the callback. The last item marked selected becomes the scroll
            // target, and with none selected the list starts at index 0. For example, with five
            // items where index 3 is selected, the list scrolls to 3.
            for (GenreItem item : list) {
                item.setCallBack(callback);

                if (item.isSelected()) {
                    selectedIndex = i;
                }
                i++;
            }

            filterPopup.setAdapter(channelAdapter);
            channelAdapter.addItems((List) list, true);
            filterPopup.getRecyclerView().getLayoutManager().scrollToPosition(selectedIndex);
            // The background drawable, together with outside-touchable and focusable, lets a touch
            // outside the window or the back key dismiss it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new GenreDismissListener(this, viewHolder));

            // The popup is tall enough for at most six rows
            int min = 6;
            if (list.size() < 6) {
                min = list.size();
            }
            int popupWidth = (int) UIUtil.convertDpToPx(popupView.getContext(), popupView.getContext().getResources().getInteger(R.integer.width_popup_filter));
            // The height is the row count times the height_item_popup dp. For example, 3 choices
            // give 3 rows of height, while 10 choices are capped at 6 rows and scroll.
            int popupHeight = (int) (min * UIUtil.convertDpToPx(popupView.getContext(), popupView.getContext().getResources().getInteger(R.integer.height_item_popup)));
            popupWindow.setWidth(popupWidth);
            popupWindow.setHeight(popupHeight);
            // showAsDropDown anchors below the cell's left edge. The x offset of cell width minus
            // popup width lines the popup's right edge up with the cell's right edge. The negative
            // cell height lifts the popup so its top meets the cell's top.
            popupWindow.showAsDropDown(viewHolder.rlGenre, viewHolder.rlGenre.getWidth() - popupWidth, -viewHolder.rlGenre.getHeight());
            // The event is posted only after the popup is shown.
            viewHolder.sendEvent(new PositionEvent(position));
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.genre_view;
    }

    public class GenreViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_genre_content)
        TextView mContent;

        @BindView(R.id.ivRight)
        ImageView ivRight;

        @BindView(R.id.view)
        View view;

        @BindView(R.id.rl_genre)
        RelativeLayout rlGenre;


        public GenreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Set on each GenreItem by showFilterPopup. Implementers are handed a GenreItem through
     * onItemSelected.
     */
    public interface GenreItemCallback {
        void onItemSelected(GenreItem item);
    }

}
