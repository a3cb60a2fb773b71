/*
 * Wraps the Cast framework's mini controller fragment so that failures while building it do not
 * reach the caller. View creation falls back to a layout from this app, and inflate errors are
 * only printed.
 */
package vn.com.mimenix.cliptv.cast;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;

import vn.com.mimenix.cliptv.R;

public class MiniControllerFragmentx extends MiniControllerFragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try
        {
            return super.onCreateView(inflater,container,savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
            // The fallback is inflated without attaching to the container, because the returned
            // view is attached by the fragment manager.
            View view = inflater.inflate(R.layout.fragment_vega, container, false);
            return view;
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        try
        {
            super.onInflate(context,attrs,savedInstanceState);
        }catch (Exception e){
            // After a failure the fragment goes on with whatever state the super call reached
            // before throwing.
            e.printStackTrace();
        }
    }
}
