package events;

/**
 * Posted when the user asks to manage a location's plan (the plan details' "manage plan" row).
 */
public class ManagePlanEvent {
    /** True to go straight to an upgrade; the plan details pass false (manage the current plan). */
    public final boolean upgrade;
    public final int locationId;

    public ManagePlanEvent(boolean upgrade, int locationId) {
        this.upgrade = upgrade;
        this.locationId = locationId;
    }
}
