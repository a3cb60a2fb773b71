/*
 * Represents one row of a recharge history list. Gson fills it from keys such as ServiceID, Amount
 * and CreatedTime, and the same class also builds the header row. The type_header_recharge_history
 * view type selects the header layout and RechargeHistoryHeaderHolder; every other type gets the
 * content layout and RechargeHistoryHolder. Each constructor can attach a load-finished listener,
 * a scroll-tab listener, both, or neither.
 */
package vn.com.mimenix.clipvn.object;

import android.view.ViewGroup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.RechargeHistoryHolder;
import vn.com.mimenix.clipvn.payment2.RechargeHistoryHeaderHolder;
import vn.com.mimenix.projectbase.adapter.ItemViewHolder;
import vn.com.mimenix.projectbase.model.ContentItem;

public class HistoryObject extends ContentItem  implements Serializable {
    @SerializedName("")
    public String mType;
    @SerializedName("ServiceID")
    public String mId;
    @SerializedName("ServiceName")
    public String mService;
    @SerializedName("Amount")
    public String mVxu;
    @SerializedName("CreatedTime")
    public String date;
    @SerializedName("Description")
    public String mDescription;
    @SerializedName("ReferenceID")
    public String mReferenceID;
    /**
     * These two listeners are set only by the constructors below and are public, so callers may
     * also assign them directly.
     */
    public OnLoadFinishedRecyclerViewListener mOnFinish;
    public OnScrollTabListener mOnChangeOrientation;


    @Override
    public int getItemLayoutId(int viewType) {
        // The header type gets the header recharge layout; every other type, content rows
        // included, gets the content layout.
        if(viewType == R.string.type_header_recharge_history)
            return R.layout.native_header_recharge;
        return R.layout.native_content_recharge;
    }

    @Override
    public ItemViewHolder<?> getViewItemViewHolder(int viewType, ViewGroup parent) {
        if(viewType == R.string.type_header_recharge_history)
            return new RechargeHistoryHeaderHolder(parent);
        return new RechargeHistoryHolder(parent);

    }

    /**
     * Leaves both listeners null. Gson uses a no-argument constructor like this one when it
     * creates rows from JSON.
     */
    public HistoryObject() {
    }

    public HistoryObject(OnLoadFinishedRecyclerViewListener onFinish) {
        mOnFinish = onFinish;
    }

    public HistoryObject(OnScrollTabListener onChangeOrientation) {
        this.mOnChangeOrientation = onChangeOrientation;
    }

    public HistoryObject(OnScrollTabListener onChangeOrientation, OnLoadFinishedRecyclerViewListener onFinish) {
        this.mOnChangeOrientation = onChangeOrientation;
        mOnFinish = onFinish;
    }
}
