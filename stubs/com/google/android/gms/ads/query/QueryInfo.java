// Stand-in for Google Mobile Ads' com.google.android.gms.ads.query.QueryInfo (play-services-ads is not served by the
// registry here). No ad network is reached: generate answers at once with an opaque local query string.
package com.google.android.gms.ads.query;

import android.content.Context;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        if (context == null || format == null) {
            callback.onFailure("Invalid query info request");
            return;
        }
        callback.onSuccess(new QueryInfo(format.name().toLowerCase() + ":" + UUID.randomUUID()));
    }
}
