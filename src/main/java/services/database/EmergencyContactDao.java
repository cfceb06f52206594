/*
 * Maps EmergencyContact objects to and from rows of the emergency-contacts provider, and groups a
 * location's contacts by type. insertAll calls insert once per contact. findByLocationId reads
 * every row for a location through fromCursor, and mapByContactType builds on it using the
 * application context. The location is stored as a numeric id and rebuilt into a resource URI on
 * read.
 */
package services.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import is.torratia.canary.base.BaseApplication;
import is.torratia.canary.contentproviders.CanaryEmergencyContactsContentProvider;
import is.torratia.canary.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.emergencycontact.EmergencyContact;

public class EmergencyContactDao extends AppScope {

    private static EmergencyContact fromCursor(Cursor cursor) {
        EmergencyContact emergencyContact = new EmergencyContact();

        // The phone number lives in the customer_id column, and toContentValues writes it there
        // too, so the two mappings must change together.
        emergencyContact.phoneNumber = cursor.getString(cursor.getColumnIndex("customer_id"));
        emergencyContact.contactType = cursor.getString(cursor.getColumnIndex("contact_type"));
        emergencyContact.contactId = cursor.getInt(cursor.getColumnIndex("id"));
        // The stored numeric location_id becomes a "/v1/locations/" resource URI, the inverse of
        // the extractId call in toContentValues.
        emergencyContact.location = AppUtils.buildResourceUri("/v1/locations/",
                cursor.getInt(cursor.getColumnIndex("location_id")));

        return emergencyContact;
    }

    private static ContentValues toContentValues(EmergencyContact emergencyContact) {
        ContentValues values = new ContentValues();

        values.put("id", emergencyContact.contactId);
        values.put("customer_id", emergencyContact.phoneNumber);
        values.put("contact_type", emergencyContact.contactType);
        values.put("location_id", AppUtils.extractId(emergencyContact.location));

        return values;
    }

    public static void insert(Context c, EmergencyContact em) {
        c.getContentResolver().insert(CanaryEmergencyContactsContentProvider.CONTENT_URI, EmergencyContactDao.toContentValues(em));
    }

    public static void insertAll(Context c, List<EmergencyContact> emergencyContacts) {
        for (EmergencyContact eC : emergencyContacts) {
            insert(c, eC);
        }
    }

    public static List<EmergencyContact> findByLocationId(Context c, int locationId) {
        Uri queryUri = CanaryEmergencyContactsContentProvider.CONTENT_URI;

        final String selection = "location_id == ?";

        final String[] selectionArgs = new String[]{
                String.valueOf(locationId)
        };

        Cursor cursor = c.getContentResolver().query(queryUri, null,
                selection, selectionArgs, null);

        List<EmergencyContact> emL = new ArrayList<>();

        // A null cursor or a query with no rows yields an empty list rather than null.
        if (cursor != null && cursor.moveToFirst()) {

            do {
                emL.add(fromCursor(cursor));
            } while (cursor.moveToNext());

        }

        if (cursor != null) {
            cursor.close();
        }

        return emL;
    }

    /**
     * Contacts whose type is none of ems, police or fire are dropped, so the map has at most three
     * entries. If two rows share a type, the later row read replaces the earlier one.
     */
    public static Map<EmergencyContact.ContactType, EmergencyContact> mapByContactType(int locationId) {
        List<EmergencyContact> emL = findByLocationId(BaseApplication.getContext(), locationId);
        Map<EmergencyContact.ContactType, EmergencyContact> map = new HashMap<>();
        for (EmergencyContact emergencyContact : emL){
            if (EmergencyContact.ContactType.ems.equalsName(emergencyContact.contactType)){
                map.put(EmergencyContact.ContactType.ems,emergencyContact);
            }
            if (EmergencyContact.ContactType.police.equalsName(emergencyContact.contactType)){
                map.put(EmergencyContact.ContactType.police,emergencyContact);
            }
            if (EmergencyContact.ContactType.fire.equalsName(emergencyContact.contactType)){
                map.put(EmergencyContact.ContactType.fire,emergencyContact);
            }
        }
        return map;
    }
}
