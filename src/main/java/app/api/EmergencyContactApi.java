/*
 * Reads and updates a location's emergency contacts at /v1/emergencycontact/ and mirrors them into
 * EmergencyContactDao. The blocking save sends the contact as an EmergencyContactRequest keyed in
 * the URL by contactId. It writes the contact locally only after the PATCH returns. The blocking
 * fetch passes the returned contacts to the DAO before handing back the list. The async update
 * only sends the request and leaves local storage and the result to the caller's callback.
 */
package app.api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.emergencycontact.EmergencyContact;
import app.emergencycontact.EmergencyContactList;
import app.emergencycontact.EmergencyContactRequest;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.Path;
import retrofit.http.Query;

import services.database.EmergencyContactDao;

public class EmergencyContactApi {
    public interface EmergencyContactService {
        @PATCH("/v1/emergencycontact/{id}/")
        void patchEmergencyContact(@Path("id") int id, @Body EmergencyContactRequest emergencyContact,
                                   Callback<EmergencyContact> callback);

        @PATCH("/v1/emergencycontact/{id}/")
        Void patchEmergencyContactSync(@Path("id") int id, @Body EmergencyContactRequest emergencyContact);

        @GET("/v1/emergencycontact/")
        EmergencyContactList getEmergencyContacts(@Query("location") int location);
    }

    public static Void saveEmergencyContact(Context context, final EmergencyContact emergencyContact) throws RetrofitError {
        EmergencyContactService emergencyContactService =
                RetroFitAdapterFactory.getRestAdapter(true).create(EmergencyContactService.class);

        EmergencyContactRequest request = new EmergencyContactRequest(emergencyContact);

        // If the PATCH fails, RetrofitError is thrown here and the local insert below never runs,
        // so the database changes only after a successful save.
        Void v = emergencyContactService.patchEmergencyContactSync(emergencyContact.contactId, request);

        EmergencyContactDao.insert(context, emergencyContact);

        return v;
    }

    public static void updateEmergencyContactAsync(final EmergencyContact emergencyContact,
                                                   final Callback<EmergencyContact> callback) {
        EmergencyContactService emergencyContactService =
                RetroFitAdapterFactory.getRestAdapter(true).create(EmergencyContactService.class);

        // The id travels in the URL; the request body has no id field.
        final EmergencyContactRequest request = new EmergencyContactRequest(emergencyContact);

        emergencyContactService.patchEmergencyContact(emergencyContact.contactId, request, callback);
    }

    public static EmergencyContactList fetchEmergencyContact(Context context, int location) {
        EmergencyContactList contactList =
                RetroFitAdapterFactory.getRestAdapter(true).create(EmergencyContactService.class).getEmergencyContacts(location);

        // The whole objects list is handed to the DAO in one call before the response is returned.
        EmergencyContactDao.insertAll(context, contactList.objects);

        return contactList;
    }
}
