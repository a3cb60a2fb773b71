/*
 * Builds rows of an account options list. The constructors fill either a profile shape (full name,
 * nick name, coin balance and an avatar given as an icon string or as a Bitmap) or a title shape
 * holding only mTitle. Each constructor sets only its own fields and leaves the rest null. The
 * R.string.header view type selects the header layout and OptionAccountHeaderHolder, and any other
 * type gets the content layout and OptionAccountHolder.
 */
package vn.com.mimenix.clipvn.object;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.payment2.OptionAccountHolder;
import vn.com.mimenix.clipvn.payment2.OptionAccountHeaderHolder;
import vn.com.mimenix.clipvn.payment2.PaymentViewHolder;

public class OptionAccountObject extends VegaObjectBase {
    public String mFullName;
    public String mNickName;
    public String mIcon;
    public String mTitle;
    public String mCoin;
    public HandleOnClickHeader mOnClick;
    public Bitmap mAvatarBitmap;

    /**
     * This icon form leaves mAvatarBitmap null, and the Bitmap form below leaves mIcon null, so
     * each object has only one avatar source set.
     */
    public OptionAccountObject(String fullName, String nickName,
                               String icon, String coin,
                               HandleOnClickHeader onClick) {
        this.mFullName = fullName;
        this.mNickName = nickName;
        this.mCoin = coin;
        this.mIcon = icon;
        this.mOnClick = onClick;
    }

    public OptionAccountObject(String fullName, String nickName,
                               Bitmap avatarBitmap, String coin,
                               HandleOnClickHeader onClick) {
        this.mFullName = fullName;
        this.mNickName = nickName;
        this.mCoin = coin;
        this.mAvatarBitmap = avatarBitmap;
        this.mOnClick = onClick;
    }


    /**
     * Leaves every field null, mOnClick included.
     */
    public OptionAccountObject() {
    }

    public OptionAccountObject(String mTitle, HandleOnClickHeader onClick) {
        this.mTitle = mTitle;
        this.mOnClick = onClick;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Only the header view type gets the header layout and OptionAccountHeaderHolder.
        if (viewType == R.string.header)
            return R.layout.native_account_detail_header;
        else
            return R.layout.native_account_content;
    }

    @Override
    public PaymentViewHolder<?> getViewItemViewHolder(int viewType, ViewGroup parent) {
        // Uses the same header check as getItemLayoutId; both methods must change together so the
        // layout matches its holder.
        if (viewType == R.string.header)
            return new OptionAccountHeaderHolder(parent);
        return new OptionAccountHolder(parent);
    }

}
