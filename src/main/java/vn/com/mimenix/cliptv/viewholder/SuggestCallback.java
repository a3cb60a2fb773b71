/*
 * Fills a series section's recycler view once the suggestion request ends. On a code-0 reply with
 * suggestions and a non-null films list, it passes films and the suggestions to attachSuggests and
 * then shows films. When a new ChannelAdapter is built, it is stored in the holder before being
 * set on the view.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.model.Suggest;

class SuggestCallback implements HttpRequest.ResponseCallback<VegaObject<ArrayList<Suggest>>> {
    final SectionSeriesFilmViewhoder viewHolder;

    SuggestCallback(SectionSeriesFilmViewhoder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<ArrayList<Suggest>> result) {
        // A null result, like onError, shows films without checking its size.
        if (result != null) {
            List items;
            if (this.viewHolder.films != null && result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
                this.viewHolder.attachSuggests(this.viewHolder.films, result.getData());
                items = this.viewHolder.films;
                this.viewHolder.adapter = new ChannelAdapter();
                this.viewHolder.adapter.setItems(items);
                this.viewHolder.seriesHolder.recyclerView.setAdapter(this.viewHolder.adapter);
            } else if (this.viewHolder.films != null && this.viewHolder.films.size() > 0) {
                items = this.viewHolder.films;
                this.viewHolder.adapter = new ChannelAdapter();
                this.viewHolder.adapter.setItems(items);
                this.viewHolder.seriesHolder.recyclerView.setAdapter(this.viewHolder.adapter);
            }
        } else {
            List items = this.viewHolder.films;
            this.viewHolder.adapter = new ChannelAdapter();
            this.viewHolder.adapter.setItems(items);
            this.viewHolder.seriesHolder.recyclerView.setAdapter(this.viewHolder.adapter);
        }
    }

    @Override
    public void onError(Throwable error) {
        List items = this.viewHolder.films;
        this.viewHolder.adapter = new ChannelAdapter();
        this.viewHolder.adapter.setItems(items);
        this.viewHolder.seriesHolder.recyclerView.setAdapter(this.viewHolder.adapter);
    }
}
