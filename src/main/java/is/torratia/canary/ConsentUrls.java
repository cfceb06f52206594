package is.torratia.canary;

import android.content.Context;

import app.api.model.LocationModel;
import app.dialogs.OfferUtil;

/** The membership's web pages: activation of a location's membership and the legal terms it links to. */
public class ConsentUrls {

    /** The membership page of the location (as the other membership offers open it). */
    public static String getActivateMembershipUrl(LocationModel location, Context context) {
        return OfferUtil.buildMembershipUrl(location, context, null);
    }

    /** The extended warranty's terms, on the API host beside the other legal pages. */
    public static String getExtendedWarrantyUrl() {
        return "https://" + OfferUtil.getHost() + "/legal/extended-warranty/";
    }

    /** The deductible's terms, on the API host beside the other legal pages. */
    public static String getDeductibleUrl() {
        return "https://" + OfferUtil.getHost() + "/legal/deductible/";
    }
}
