/*
 * Click handler that moves focus to a given text field of the add-card screen and asks the host
 * activity to raise the soft keyboard for it.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;

class FocusAndShowKeyboardClick implements View.OnClickListener {
    final AddCardFragment owner;
    final EditText editText;

    FocusAndShowKeyboardClick(AddCardFragment addCardFragment, EditText editText) {
        owner = addCardFragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View view){
        editText.requestFocus();
        owner.hostActivity.showKeyboard(editText);
    }
}
