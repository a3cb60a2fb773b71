/*
 * Receives the card type list for a CardPaymentHolder. onStart shows the holder's progress dialog,
 * and both outcomes dismiss it. When the result's data parses as a JSON array, it becomes
 * CardTypeObj entries that fill the holder's two lists and the spinner. An error or a parse
 * failure loads the fixed list from resources instead.
 */
package vn.com.mimenix.clipvn.payment2;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.CardTypeObj;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CardTypeCallback extends ObjectCallback {
	final CardPaymentHolder owner;

	CardTypeCallback(CardPaymentHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.progressDialog.show();
	}

	@Override
	public void onError(String error) {
		owner.progressDialog.dismiss();
		if (owner.cardSpinner != null) {
			ArrayAdapter<CharSequence> spnAdapter = ArrayAdapter.createFromResource(owner.cardSpinner.getContext(),
					R.array.list_item_face_card,
					R.layout.spinner_item);
			owner.cardSpinner.setAdapter(spnAdapter);
		}
	}

	@Override
	public void onResult2(boolean status, ApiError error, ApiResponse data) {
		Log.e("Card Type", data.toString());
		owner.progressDialog.dismiss();
		try {
			// Each element is turned back into a string and mapped by Gson, then appended to both
			// lists together, so spinner positions keep matching cardTypes indexes.
			JSONArray arrItemCard = new JSONArray(data.data);
			for (int i = 0; i < arrItemCard.length(); i++) {
				String objItemCard = arrItemCard.get(i).toString();
				CardTypeObj cardObj = new Gson().fromJson(objItemCard, CardTypeObj.class);
				Log.e("Recharge Card","name of card : " + cardObj.CardName);
				owner.cardTypes.add(cardObj);
				owner.cardTypeNames.add(cardObj.CardName);
			}
			if(owner.cardSpinner != null){
				ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(owner.cardSpinner.getContext(), R.layout.spinner_item,
						owner.cardTypeNames);
				owner.cardSpinner.setAdapter(spnAdapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The resource list is shown when data.data does not parse as a JSON array.
			if (owner.cardSpinner != null) {
				ArrayAdapter<CharSequence> spnAdapter = ArrayAdapter.createFromResource(owner.cardSpinner.getContext(),
						R.array.list_item_face_card,
						R.layout.spinner_item);
				owner.cardSpinner.setAdapter(spnAdapter);
			}
		}
	}
}
