/*
 * Compound control for one video-quality choice. It inflates view_quality into itself and binds
 * the child views with ButterKnife. It forwards clicks to an inner main view, whose focus toggles
 * the activated state of the quality label. A check mark marks the current choice, and the int
 * position lets callers map the button back to its entry.
 */
package vn.com.mimenix.cliptv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.mimenix.cliptv.R;

public class QualityButton extends RelativeLayout {

    @BindView(R.id.quality)
    TextView quality;
    @BindView(R.id.check)
    View check;
    @BindView(R.id.view)
    View line;
    /**
     * Set by callers through setPos; it is never derived from the layout.
     */
    private int position;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.main)
    View mainBtn;

    public QualityButton(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_quality, this, true);
        // Must come after inflate and before initFocusListener, because the bound fields, mainBtn
        // included, are null until then.
        ButterKnife.bind(this);
        initFocusListener();
    }

    public QualityButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_quality, this, true);
        ButterKnife.bind(this);

        initFocusListener();
    }

    /**
     * Focus is tracked on mainBtn rather than on this layout, so it matches the view that
     * setOnClickListener wires up.
     */
    private void initFocusListener() {
        mainBtn.setOnFocusChangeListener(new QualityButtonFocusListener(this));
    }

    public void hideCheck() {
        check.setVisibility(GONE);
    }

    /**
     * Requesting focus first makes the focus listener mark the label activated along with the
     * check.
     */
    public void showCheck() {
        mainBtn.requestFocus();
        check.setVisibility(VISIBLE);
    }

    public int getPos() {
        return position;
    }

    public String getQuality() {
        return quality.getText().toString();
    }

    /**
     * Sends clicks to the inner main view, so a listener set on this button fires when mainBtn is
     * clicked.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mainBtn.setOnClickListener(l);
    }


    public void setPos(int position) {
        this.position = position;
    }

    public void setQuality(String text) {
        quality.setText(text);
        // Any label containing "2160", such as "2160p", shows the extra 4K tag; every other label
        // hides the tag.
        if (text.contains("2160")) {
            type.setText("4K");
            type.setVisibility(VISIBLE);
        } else {
            type.setVisibility(GONE);
        }

    }

}
