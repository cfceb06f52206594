/*
 * Wraps the customer endpoints: profile and password updates, sign-up, settings reads and writes,
 * app events and challenge requests. Synchronous helpers block and throw RetrofitError;
 * asynchronous ones return at once and report through a Callback. Two helpers also update local
 * state after the server answers. fetchCustomerSettings stores the first settings entry through
 * CustomerDatabaseService. updateCustomerSettings copies the new sound onto the UserSession user,
 * but only on success. Sign-up and createCustomerSimple use getRestAdapter(false), sendChallenge
 * uses getRestAdapter(true, true, true), and the rest use getRestAdapter(true).
 */
package app.api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import api.model.ActionRequest;
import api.model.ChangePasswordRequest;
import api.model.CustomerSettings;
import api.model.ListResponse;
import api.model.NotificationSoundRequest;
import api.model.ProfileUpdateRequest;
import api.model.ResetPasswordRequest;
import api.model.SafetrekStatus;
import api.model.SignUpRequest;
import api.model.UserProfile;
import api.model.UserSession;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.Path;

import services.database.CustomerDatabaseService;

public class CustomerApi {

    //Interface for building requests for the customer resource
    public interface  CustomerService {
        /**
         * patchCustomer and patchCustomerDetailsSync hit the same URL; only the body type and the
         * sync or async form differ.
         */
        @PATCH("/v1/customers/{id}/")
        void patchCustomer(@Path("id") int id, @Body ProfileUpdateRequest newCustomerRequest, Callback<Void> callback);

        @PATCH("/v1/customers/{id}/")
        Response patchCustomerDetailsSync(@Path("id") int id, @Body ChangePasswordRequest request);

        //Used to get the customers settings information
        @GET("/v1/customers/{id}/customersettings/")
        ListResponse getCustomerSettings(@Path("id") int id);

        //Create a customer
        @POST("/v1/customers/")
        UserProfile postCustomer(@Body SignUpRequest customerRequest);

        //Create a simple customer object
        @POST("/v1/customers/")
        void postCustomerSimple(@Body ResetPasswordRequest customerRequest, Callback<Void> callback);

        //Update a customers settings
        @PATCH("/v1/customers/{id}/")
        void patchCustomerSettings(@Path("id") int id, @Body NotificationSoundRequest soundRequest, Callback<Void> callback);

        // Send an app event
        @POST("/v1/customers/{id}/app_events/")
        Void postAppEvent(@Path("id") int id, @Body ActionRequest action);

        @POST("/v1/customers/{id}/challenge/")
        void postChallenge(@Path("id") int id, @Body ContactChannel request, Callback<Void> callback);

        @PATCH("/v1/customersettings/{id}/")
        void patchCustomerSettingsById(@Path("id") int customerSettingsId, @Body SafetrekStatus safetrekStatus, Callback<Void> callback);

    }


    //Updates the customer synchronously
    public static void updateCustomer(int id, ChangePasswordRequest request) {
        // The Response returned by the PATCH is discarded, so success shows only as the absence of
        // a thrown RetrofitError.
        RetroFitAdapterFactory.getRestAdapter(true).create(CustomerService.class).patchCustomerDetailsSync(id, request);
    }

    //Creates a customer
    public static UserProfile createCustomer(SignUpRequest request) {
        return RetroFitAdapterFactory.getRestAdapter(false).create(CustomerService.class).postCustomer(request);
    }

    //Sends an app event for the customer
    public static Void createAppEvent(int id, String action) throws RetrofitError{
        // Errors reach the caller as RetrofitError, as the throws clause declares.
        return RetroFitAdapterFactory.getRestAdapter(true).create(CustomerService.class).postAppEvent(id, new ActionRequest(action));
    }

    public static void updateCustomerDetails(UserProfile profile, Callback<Void> callback) {
        ProfileUpdateRequest details = new ProfileUpdateRequest(profile);
        // The customer id in the path comes from profile.userId, while the body is the
        // ProfileUpdateRequest built from the same profile.
        RetroFitAdapterFactory.getRestAdapter(true).create(CustomerService.class).patchCustomer(profile.userId, details, callback);
    }

    public static void updateCustomerSettings(final String notificationSound) {
        NotificationSoundRequest request = new NotificationSoundRequest(notificationSound);
        // The id is read from UserSession.getUser() now; success reads UserSession.getUser() again
        // when the response arrives.
        RetroFitAdapterFactory.getRestAdapter(true).create(CustomerService.class).patchCustomerSettings(UserSession.getUser().userId, request, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                // The local value changes only after the server accepts the new sound; failure
                // leaves it untouched.
                UserSession.getUser().notificationSound = notificationSound;
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    public static CustomerSettings fetchCustomerSettings(Context context, int id) {
        ListResponse response = RetroFitAdapterFactory.getRestAdapter(true).create(CustomerService.class).getCustomerSettings(id);

        // An empty list yields null and nothing is written locally, so callers must handle a null
        // result.
        if (response.objects.isEmpty()) {
            return null;
        }
        // Only the first entry is used and saved; any further entries are ignored.
        CustomerSettings customerSettings = response.objects.get(0);
        CustomerDatabaseService.saveCustomerSettings(context, customerSettings);

        return customerSettings;
    }

    public static void createCustomerSimple(String email, Callback<Void> callback) {
        ResetPasswordRequest request = new ResetPasswordRequest(email);

        // Like createCustomer, this uses getRestAdapter(false), unlike the other calls in this
        // class.
        RetroFitAdapterFactory.getRestAdapter(false).create(CustomerService.class).postCustomerSimple(request, callback);
    }

    public static void updateCustomerSettingsEntry(CustomerSettings customerSettings,
                                                   Callback<Void> callback) {
        CustomerService service = RetroFitAdapterFactory.getRestAdapter(true).create(CustomerService.class);

        // The whole settings object is reduced to a SafetrekStatus body.
        SafetrekStatus status = new SafetrekStatus(customerSettings);

        // The value of getCustomerId() is used as the settings id in the path.
        service.patchCustomerSettingsById(customerSettings.getCustomerId(), status, callback);
    }

    public static void sendChallenge(int customerId, Callback<Void> callback) {
        ContactChannel channel = new ContactChannel();

        // The only call in this class that uses the three-argument getRestAdapter overload.
        RetroFitAdapterFactory.getRestAdapter(true, true, true)
                .create(CustomerService.class)
                .postChallenge(customerId, channel, callback);
    }


}
