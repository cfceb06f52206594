/*
 * Adapts the query generation callback to the app's AdCallback: a failure passes the error text on
 * unchanged, and a success reports the stored ad unit with the query string and the full
 * QueryInfo.
 */
package ads;

import app.signals.AdCallback;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryCallback extends QueryInfoGenerationCallback {
    public String adUnit;
    public AdCallback listener;

    public QueryCallback(String adUnit, AdCallback listener) {
        this.adUnit = adUnit;
        this.listener = listener;
    }

    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(adUnit, queryInfo.getQuery(), queryInfo);
    }
}
