/*
 * After each edit, when clearing is enabled on the EditTextCustom, puts the close icon in the
 * right drawable slot while text is present and removes it when the text is empty.
 */
package vn.com.mimenix.clipvn.base;

import android.text.Editable;
import android.text.TextWatcher;

import vn.com.mimenix.clipvn.R;

/**
 * Shows the clear icon while the edit text is not empty
 */
class EditTextClearIconWatcher implements TextWatcher {
    final EditTextCustom editText;

    EditTextClearIconWatcher(EditTextCustom editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With clearEnabled false the drawables are left untouched.
        if (editText.clearEnabled) {
            if (s.length() > 0) {
                // Ids are passed in left, top, right, bottom order, each non-positive stored id
                // replaced by 0, which leaves that slot empty.
                editText.setCompoundDrawablesWithIntrinsicBounds(
                        editText.drawableLeft > 0 ? editText.drawableLeft : 0,
                        editText.drawableTop > 0 ? editText.drawableTop : 0,
                        R.drawable.vegaid_close,
                        editText.drawableRight > 0 ? editText.drawableRight : 0);
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(
                        editText.drawableLeft > 0 ? editText.drawableLeft : 0,
                        editText.drawableTop > 0 ? editText.drawableTop : 0,
                        0,
                        editText.drawableRight > 0 ? editText.drawableRight : 0);
            }
        }
    }
}
