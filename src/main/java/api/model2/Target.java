/*
 * Holds a customer profile, an invitation, or only a kind number. The customer constructor leaves
 * kind at 0, the invitation constructor sets it to 2, and the changed and deleted flags start
 * false.
 */
package api.model2;

import androidx.annotation.Nullable;

import invitation.Invitation;
import api.model.UserProfile;

public class Target {
    public int kind = 0;
    @Nullable
    public UserProfile customer;
    @Nullable
    public Invitation source;

    public boolean changed;
    public boolean deleted;

    public Target(UserProfile c) {
        customer = c;
    }

    public Target(Invitation invitation) {
        kind = 2;
        source = invitation;
    }

    public Target(int kind) {
        this.kind = kind;
    }
}
