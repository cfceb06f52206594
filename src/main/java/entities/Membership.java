package entities;

import com.google.gson.annotations.SerializedName;

/**
 * A location's membership as the server answers it (MembershipApi.getMembership): whether the
 * location has an active (paid) membership.
 */
public class Membership {

    @SerializedName("active")
    public boolean active;
}
