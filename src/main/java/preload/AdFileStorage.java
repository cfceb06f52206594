package preload;

import android.content.Context;
import java.io.Closeable;
import java.io.InputStream;

/**
 * Its owner must close it. getTotalSize is the only call here that takes no continuation.
 */
public interface AdFileStorage extends Closeable {

    Object writeAdFile(String adId, InputStream inputStream, qg.d<? super Boolean> continuation);

    Object getAdFilePath(String adId, Context context, qg.d<? super String> continuation);

    Object getAdSize(String adId, qg.d<? super Long> continuation);

    Object hasAd(String adId, qg.d<? super Boolean> continuation);

    Object isAdExpired(String adId, qg.d<? super Boolean> continuation);

    long getTotalSize();

    Object clearCache(qg.d<? super ng.u> continuation);

    Object isFull(qg.d<? super Boolean> continuation);
}
