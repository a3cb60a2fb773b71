/*
 * Response-type resolver for card_addcoin: parseResponse only delegates to ResponseTypeResolver,
 * and the stored owner is never read.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class CardCoinParser extends ResponseTypeResolver {
    final CardCoinListener owner;

    CardCoinParser(CardCoinListener owner) {
        this.owner = owner;
    }

    @Override
    public Class parseResponse(JSONObject response) {
        return super.parseResponse(response);
    }
}
