/*
 * Receives the card type request started by CardRechargeHolder and shows the holder's progress
 * dialog when it starts. On success it parses the response data as a JSON array of CardTypeObj,
 * appending each entry to holder.cardTypes and its CardName to holder.cardTypeNames. It then gives
 * the spinner an adapter over those names. On an error or a parse failure the spinner gets the
 * fixed list_item_face_card resource instead. In that case cardTypes keeps whatever was already
 * appended, which after onError is nothing.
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

class CardTypeLoadCallback extends ObjectCallback {
    final CardRechargeHolder holder;

    CardTypeLoadCallback(CardRechargeHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onStart() {
        holder.progressDialog.show();
    }

    @Override
    public void onError(String error) {
        holder.progressDialog.dismiss();
        // The null check skips the adapter when the holder's spinner view was not found.
        if (holder.cardTypeSpinner != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(holder.cardTypeSpinner.getContext(), R.array.list_item_face_card, R.layout.spinner_item);
            holder.cardTypeSpinner.setAdapter(adapter);
        }
    }

    @Override
    public void onResult2(boolean b, ApiError apiError, ApiResponse response) {
        Log.e("Card Type", response.toString());
        holder.progressDialog.dismiss();
        try {
            // Each element is turned back into a string and parsed by a new Gson instance. A
            // JSONException from the array or from any element jumps to the resource fallback.
            JSONArray jsonArray = new JSONArray(response.data);
            for (int i = 0; i < jsonArray.length(); i++) {
                CardTypeObj item = new Gson().fromJson(jsonArray.get(i).toString(), CardTypeObj.class);
                holder.cardTypes.add(item);
                holder.cardTypeNames.add(item.CardName);
            }
            if (holder.cardTypeSpinner != null) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(holder.cardTypeSpinner.getContext(), R.layout.spinner_item, holder.cardTypeNames);
                holder.cardTypeSpinner.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (holder.cardTypeSpinner != null) {
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(holder.cardTypeSpinner.getContext(), R.array.list_item_face_card, R.layout.spinner_item);
                holder.cardTypeSpinner.setAdapter(adapter);
            }
        }
    }
}
