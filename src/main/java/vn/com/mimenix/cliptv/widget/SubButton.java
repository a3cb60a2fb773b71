/*
 * Compound control for one subtitle choice, laid out like SoundButton. The context-only
 * constructor picks the tablet layout on large screens, while the attribute constructor always
 * inflates view_sub. Its check mark and caller-assigned position identify the selected subtitle.
 */
package vn.com.mimenix.cliptv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;

public class SubButton extends LinearLayout {

    /**
     * Bound to the txtSound id in the subtitle layouts; it holds the subtitle label.
     */
    @BindView(R.id.txtSound)
    TextView sound;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.check)
    View check;

    private int position;

    public SubButton(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Like SoundButton, the layout is picked once from the application's screen-size flag.
        if(ClipApplication.getInstance().isLargeScreen()) {
            inflater.inflate(R.layout.view_sub_tablet, this, true);
        } else {
            inflater.inflate(R.layout.view_sub, this, true);
        }
        ButterKnife.bind(this);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_sub, this, true);
        ButterKnife.bind(this);
    }

    public void setLineVisible(boolean visible) {
        if(visible) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(GONE);
        }
    }

    public void showCheck() {
        check.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the check's space, so labels stay aligned across selected and unselected
     * buttons.
     */
    public void hideCheck() {
        check.setVisibility(INVISIBLE);
    }

    public int getPos() {
        return position;
    }

    /**
     * Reads the label text back from the bound view.
     */
    public String getsub() {
        return sound.getText().toString();
    }

    public void setPos(int position) {
        this.position = position;
    }

    public void setsub(String text) {

        sound.setText(text);
    }
}
