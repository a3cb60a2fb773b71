/*
 * Describes one row of a welcome list. Its Type picks the row view, and arrString carries a list
 * of strings for that row. HEADER, TABS and BOTTOM each have their own view, the three BODY
 * variants share WelcomeView, and an unset type falls back to the header view.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.viewholder.WelcomeHeaderView;
import vn.com.mimenix.cliptv.viewholder.WelcomeItem;
import vn.com.mimenix.cliptv.viewholder.WelcomeTabView;
import vn.com.mimenix.cliptv.viewholder.WelcomeView;

public class Welcome implements ViewBindable {

    private Type mType;
    /**
     * Starts at 0 and is read and written only through getIndex and setIndex in this class.
     */
    private int index = 0;

    public enum Type {HEADER, BODY, TABS, BODY1, BODY2, BOTTOM}

    public Welcome() {
    }

    public Welcome(ArrayList<String> arrString) {
        this.arrString = arrString;
    }

    /**
     * Public as well as exposed through accessors, so callers can replace it directly. The
     * constructor and setter store the list reference as passed.
     */
    public ArrayList<String> arrString;

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public ArrayList<String> getArrString() {
        return arrString;
    }

    public void setArrString(ArrayList<String> arrString) {
        this.arrString = arrString;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public ViewBinder getViewBinder() {
        if (mType == Type.HEADER) {
            return new WelcomeHeaderView(this);
        } else if (mType == Type.TABS) {
            return new WelcomeTabView(this);
        } else if (mType == Type.BODY || mType == Type.BODY1 || mType == Type.BODY2) {
            return new WelcomeView(this);
        }else if (mType == Type.BOTTOM){
            return new WelcomeItem(this);
        }
        // Reached only when mType is null, since every enum value is handled above.
        return new WelcomeHeaderView(this);
    }
}
