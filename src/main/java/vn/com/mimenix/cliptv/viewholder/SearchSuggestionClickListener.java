/*
 * On click, posts a SELECT_SUGEST SuggestEvent carrying the suggestion item's model, sent through
 * that row's searchSuggestionViewHolder. The model is read when the click happens, so the event
 * reflects the item as it is at that moment.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.SuggestEvent;

class SearchSuggestionClickListener implements View.OnClickListener {
    final SearchSuggestionItemView.searchSuggestionViewHolder holder;
    final SearchSuggestionItemView view;

    SearchSuggestionClickListener(SearchSuggestionItemView searchSuggestionItemView, SearchSuggestionItemView.searchSuggestionViewHolder searchsuggestionviewholder) {
        this.view = searchSuggestionItemView;
        this.holder = searchsuggestionviewholder;
    }

    @Override
    public void onClick(View v) {
        holder.sendEvent(new SuggestEvent(SuggestEvent.SuggestEventType.SELECT_SUGEST, view.model));
    }
}
