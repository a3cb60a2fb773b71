/*
 * ButterKnife-style binder for HomeActivity. The constructor finds each required view by id and
 * assigns the fifteen activity fields. It wires only the logo, through LogoClickListener, which
 * calls goHome. unbind clears every field and the logo listener and throws on a second call.
 */
package vn.com.mimenix.cliptv.home;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.base.widget.CircularImageView;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept so that unbind can detach the logo's click listener.
   */
  private View logoView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view is of the wrong type, so a
    // layout change fails at binding time.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.navList, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'mLogo' and method 'goHome'");
    target.mLogo = Utils.castView(view, R.id.logo, "field 'mLogo'", ImageView.class);
    logoView = view;
    // LogoClickListener gets this binding and the target, and its doClick calls target.goHome.
    view.setOnClickListener(new LogoClickListener(this, target));
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", TextView.class);
    target.btnFilterFilm = Utils.findRequiredViewAsType(source, R.id.btn_filter_film, "field 'btnFilterFilm'", TextView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'mIvAvatar'", CircularImageView.class);
    target.mIvLogout = Utils.findRequiredViewAsType(source, R.id.ivLogout, "field 'mIvLogout'", ImageView.class);
    target.btnTopMenu = Utils.findRequiredViewAsType(source, R.id.llTopMenu, "field 'btnTopMenu'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.btnSwitchLanguage = Utils.findRequiredViewAsType(source, R.id.btn_switch_language, "field 'btnSwitchLanguage'", ImageView.class);
    // btnCast is bound as a plain View, with no cast to a specific widget type.
    target.btnCast = Utils.findRequiredView(source, R.id.btn_cast, "field 'btnCast'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mDrawerLayout = null;
    target.mLogo = null;
    target.mTitle = null;
    target.btnBack = null;
    target.btnClose = null;
    target.btnFilterFilm = null;
    target.btnFilter = null;
    target.tvUser = null;
    target.mIvAvatar = null;
    target.mIvLogout = null;
    target.btnTopMenu = null;
    target.rootView = null;
    target.btnSwitchLanguage = null;
    target.btnCast = null;

    // Detaching the listener drops LogoClickListener's reference to the activity.
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
