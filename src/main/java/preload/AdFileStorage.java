package preload;

import android.content.Context;
import java.io.Closeable;
import java.io.InputStream;

/**
 * Its owner must close it. getTotalSize is the only call here that takes no continuation.
 */
public interface AdFileStorage extends Closeable {

    Object writeAdFile(String adId, InputStream inputStream, kotlin.coroutines.Continuation<? super Boolean> continuation);

    Object getAdFilePath(String adId, Context context, kotlin.coroutines.Continuation<? super String> continuation);

    Object getAdSize(String adId, kotlin.coroutines.Continuation<? super Long> continuation);

    Object hasAd(String adId, kotlin.coroutines.Continuation<? super Boolean> continuation);

    Object isAdExpired(String adId, kotlin.coroutines.Continuation<? super Boolean> continuation);

    long getTotalSize();

    Object clearCache(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object isFull(kotlin.coroutines.Continuation<? super Boolean> continuation);
}
