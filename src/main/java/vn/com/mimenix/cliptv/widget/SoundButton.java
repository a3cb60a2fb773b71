/*
 * Compound control for one audio-track choice. It inflates a sound layout into itself, choosing
 * the tablet variant in the context-only constructor when the application reports a large screen,
 * then binds the label, divider and check views. The caller-assigned position and the label text
 * identify which track the button stands for.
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

public class SoundButton extends LinearLayout {

    @BindView(R.id.txtSound)
    TextView sound;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.check)
    View check;

    private int position;

    public SoundButton(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is chosen once, at construction, from the application singleton's screen-size
        // flag.
        if(ClipApplication.getInstance().isLargeScreen()) {
            inflater.inflate(R.layout.view_sound_tablet, this, true);
        } else {
            inflater.inflate(R.layout.view_sound, this, true);
        }
        // Views exist only after inflation, so binding has to follow it; before that the bound
        // fields are null.
        ButterKnife.bind(this);
    }

    public SoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(ClipApplication.getInstance().isLargeScreen()) {
            inflater.inflate(R.layout.view_sound, this, true);
        } else {
            inflater.inflate(R.layout.view_sound, this, true);
        }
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
     * INVISIBLE instead of GONE keeps the check's space, so the label does not shift when
     * selection moves between buttons.
     */
    public void hideCheck() {
        check.setVisibility(INVISIBLE);
    }

    public int getPos() {
        return position;
    }

    /**
     * Returns the same label text as getLabel.
     */
    public String getsound() {
        return sound.getText().toString();
    }

    public void setPos(int position) {
        this.position = position;
    }

    public void setsound(String text) {

        sound.setText(text);
    }

    public String getLabel(){
        return sound.getText().toString();
    }
}
