package locations;

import java.util.Date;

/** A location as the plan details read it: which plan it is on and whether that is a free trial. */
public class Location {
    public int id;
    public int planId;
    public boolean inFreeTrial;
    /** The end of the free trial; set when inFreeTrial. */
    public Date trialEndDate;
}
