/*
 * Program counterpart of the film favourite callback. It turns the server's reply to a favourite
 * toggle into mark or unmark calls on the adapter for the given view and slide.
 */
package vn.com.mimenix.cliptv.slide;

import android.view.View;
import android.widget.Toast;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.model.SlideShow;

class ProgramFavoriteCallback implements HttpRequest.ResponseCallback<VegaObject> {

	final SlideShowAdapter adapter;

	final Program program;

	final View view;

	final SlideShow show;

	ProgramFavoriteCallback(SlideShowAdapter adapter, Program program, View view, SlideShow show) {
		this.adapter = adapter;
		this.program = program;
		this.view = view;
		this.show = show;
	}
	@Override
	public void onStart() {
	}

	@Override
	public void onFinish(VegaObject vo) {
		if (adapter.favouriteButton == null) {
			return;
		}
		// A reply with code 0 inverts the program's flag, so is_favorite 1 leads to unmark. A null
		// or nonzero reply redraws the flag as it was.
		if (vo != null && vo.getCode() == 0) {
			if (program.is_favorite() == 0) {
				adapter.markProgramFavourite(view, show);
			} else {
				adapter.unmarkProgramFavourite(view, show);
			}
		} else {
			if (program.is_favorite() != 0) {
				adapter.markProgramFavourite(view, show);
			} else {
				adapter.unmarkProgramFavourite(view, show);
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		// The toast comes before the null check, so it shows even when no favourite button exists.
		Toast.makeText(adapter.context, adapter.context.getString(R.string.not_connect_to_server), Toast.LENGTH_SHORT).show();
		if (adapter.favouriteButton == null) {
			return;
		}
		if (program.is_favorite() != 0) {
			adapter.markProgramFavourite(view, show);
		} else {
			adapter.unmarkProgramFavourite(view, show);
		}
	}

}
