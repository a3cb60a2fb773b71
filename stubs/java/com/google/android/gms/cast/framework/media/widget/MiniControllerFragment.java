// Stand-in for the Cast framework's mini controller (com.google.android.gms.cast.framework.media.widget.MiniControllerFragment).
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Controls the media of the current cast session; with no session its view stays hidden. */
public class MiniControllerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setVisibility(View.GONE);
        return view;
    }
}
