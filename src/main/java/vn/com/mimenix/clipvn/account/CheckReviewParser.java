/*
 * Picks the response class for the checkReview call by deferring wholly to ResponseTypeResolver,
 * keeping the request that created it.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class CheckReviewParser extends ResponseTypeResolver {

    final CheckReviewRequest request;

    CheckReviewParser(CheckReviewRequest request) {

        this.request = request;
    }

    @Override
    public Class parseClass(JSONObject response) {

        return super.parseClass(response);
    }
}
