/*
 * Adapts Google Mobile Ads query-info generation to an AdCallback. A success is tagged with the
 * placement id given to the constructor, so one AdCallback can tell results for different
 * placements apart.
 */
package gma;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.signals.AdCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
    public String placementId;
    public AdCallback adCallback;

    public QueryInfoCallback(String placementId, AdCallback adCallback) {
        this.placementId = placementId;
        this.adCallback = adCallback;
    }

    @Override
    public void onFailure(String s) {
        adCallback.onFailure(s);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // Passes both the query string and the whole QueryInfo to the callback.
        adCallback.onQueryInfo(placementId, queryInfo.getQuery(), queryInfo);
    }
}
