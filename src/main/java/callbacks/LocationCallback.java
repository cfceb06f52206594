package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

/** Gets a location lookup's answer (null without a fix); as a Play services task's success listener. */
public interface LocationCallback<T> extends OnSuccessListener<T> {
    void onLocationChanged(T location);

    @Override
    default void onSuccess(T location) {
        onLocationChanged(location);
    }
}
