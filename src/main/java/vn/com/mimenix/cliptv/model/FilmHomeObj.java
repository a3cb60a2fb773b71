/*
 * Chooses the home-screen view for a film row from the display type it inherits, returning a
 * slider, a portrait view, or no binder.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;

import vn.com.mimenix.cliptv.model.viewholder.home_film.ImagePortraitView;
import vn.com.mimenix.cliptv.model.viewholder.home_film.SliderView;

public class FilmHomeObj extends HomeRowObject {
    @Override
    public ViewBinder getViewBinder() {

        // A null display type or IMAGE_LANDSCAPE yields null; IMAGE_WITH_SLIDE gets SliderView,
        // and any other value gets ImagePortraitView.
        if (null != getImage_display_type() && getImage_display_type() != ImageDisplayType.IMAGE_LANDSCAPE) {
            if (getImage_display_type() == ImageDisplayType.IMAGE_WITH_SLIDE) {

                return new SliderView(this);
            }
            return new ImagePortraitView(this);
        }
        return null;
    }
}
