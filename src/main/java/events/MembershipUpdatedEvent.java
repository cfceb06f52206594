package events;

import android.content.Context;

/**
 * Posted when a member's presence notifications at a location were changed.
 */
public class MembershipUpdatedEvent {
    public final Context context;
    public final int locationId;
    public final int customerId;
    public final boolean notificationEnabled;

    public MembershipUpdatedEvent(Context context, int locationId, int customerId, boolean notificationEnabled) {
        this.context = context;
        this.locationId = locationId;
        this.customerId = customerId;
        this.notificationEnabled = notificationEnabled;
    }
}
