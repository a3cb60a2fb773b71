/*
 * An EditText whose clear-text behaviour is switched on by setClearText, which attaches a text
 * watcher and a touch listener built on this view. It also stores the drawable resource ids passed
 * through setCompoundDrawablesWithIntrinsicBounds in package-visible fields before making the
 * normal call.
 */
package vn.com.mimenix.clipvn.base;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class EditTextCustom extends EditText {

    boolean clearEnabled = true;
    private TextWatcher textWatcher = new EditTextClearIconWatcher(this);
    private View.OnTouchListener touchListener = new ClearTextTouchListener(this);
    int drawableLeft;
    int drawableTop;
    int drawableRight;

    public void setClearText(boolean activeClear){

        // Only true attaches the listeners. False, including a later call with false, only updates
        // clearEnabled and leaves any listeners attached earlier in place.
        if(activeClear){
            this.addTextChangedListener(textWatcher);
            this.setOnTouchListener(touchListener);
        }
        this.clearEnabled = activeClear;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        this.drawableLeft = left;
        this.drawableTop = top;
        this.drawableRight = bottom;
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public EditTextCustom(Context context) {
        super(context);
    }

    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
