/*
 * Wraps a Retrofit interface for a location's subscription endpoints, creating a fresh service
 * from the authenticated adapter on each call. Blocking methods return the parsed body. Methods
 * that take a Callback return at once and report through it. The wrappers build the request bodies
 * from plain arguments. Of these methods, only getSubscription also sets the location id on its
 * result and stores it locally.
 */
package app.api;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import app.billing.CouponRequest;
import app.billing.CouponSubscriptionRequest;
import app.billing.DeviceRegistration;
import app.billing.Invoice;
import app.billing.PurchaseRequest;
import app.billing.Subscription;
import app.billing.Subscription2;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import services.database.SubscriptionDatabaseService;

/**
 * The billing endpoints of a location's subscription (plan, its per-device services, pricing,
 * coupons). Blocking calls throw RetrofitError on failure.
 */
public class SubscriptionApi {

    /**
     * Every path takes the location's numeric id. In Retrofit 1, methods with a Callback parameter
     * run asynchronously, and methods without one block the calling thread.
     */
    public interface SubscriptionService {

        @GET("/v1/locations/{id}/subscription/")
        Subscription2 getSubscription(@Path("id") int locationId);

        @GET("/v1/locations/{id}/subscription/")
        void fetchSubscription(@Path("id") int locationId, Callback<Subscription2> callback);

        @POST("/v1/locations/{id}/subscription/services/")
        Subscription addServices(@Path("id") int locationId, @Body CouponSubscriptionRequest request);

        @PUT("/v1/locations/{id}/subscription/services/")
        void updateServices(@Path("id") int locationId, @Body DeviceRegistration registration, Callback<Subscription> callback);

        /**
         * The arguments become query parameters, for example numDevices=3, and the reply is left
         * as a raw JsonObject for the caller to read.
         */
        @GET("/v1/locations/{id}/subscription/pricing/")
        void fetchPricing(@Path("id") int locationId, @Query("currency") String currency,
                          @Query("recurrence") String recurrence, @Query("numDevices") int deviceCount,
                          Callback<JsonObject> callback);

        @POST("/v1/locations/{id}/subscription/coupon/")
        void redeemCoupon(@Path("id") int locationId, @Body CouponRequest request, Callback<Subscription> callback);

        @POST("/v1/locations/{id}/subscription/preview/")
        Invoice previewSubscription(@Path("id") int locationId, @Body PurchaseRequest request);

        /**
         * The map is serialized as a JSON object, here with the single entry templateId.
         */
        @POST("/v1/locations/{id}/subscription/notify/")
        void sendEmailNotification(@Path("id") int locationId, @Body Map<String, String> body, Callback<Void> callback);
    }

    /**
     * Each call creates a new proxy from the adapter that getAdapter(true) returns.
     */
    private static SubscriptionService service() {
        return RetroFitAdapterFactory.getAdapter(true).create(SubscriptionService.class);
    }

    /** Fetches the location's subscription, stores it, and returns it. */
    public static Subscription2 getSubscription(int locationId) throws RetrofitError {
        // The request blocks, so call this method off the main thread; Android rejects network
        // calls made there.
        Subscription2 subscription = service().getSubscription(locationId);
        // A null body is returned as it is, and nothing is stored.
        if (subscription != null) {
            // The id comes from the path argument and is set before saving, so the stored copy
            // carries the location it was fetched for.
            subscription.setLocationId(locationId);
            SubscriptionDatabaseService.saveSubscriptionDefaultContext(subscription);
        }
        return subscription;
    }

    /**
     * Unlike getSubscription, this path neither sets the location id nor stores the result.
     */
    public static void fetchSubscription(int locationId, Callback<Subscription2> callback) {
        service().fetchSubscription(locationId, callback);
    }

    /** Adds a device's service (type, recurrence) to the location's plan, with an optional coupon. */
    public static Subscription addSubscriptionServices(int locationId, String type, String recurrence,
                                                       String serialNumber, String deviceUuid,
                                                       String couponCode) throws RetrofitError {
        // couponCode may be null when there is no coupon; like the other fields, it is set exactly
        // as given.
        CouponSubscriptionRequest request = new CouponSubscriptionRequest();
        request.setType(type);
        request.setRecurrence(recurrence);
        request.setSerialNumber(serialNumber);
        request.setDeviceUuid(deviceUuid);
        request.setCouponCode(couponCode);
        return service().addServices(locationId, request);
    }

    /** Moves the subscription's service onto the device (serial number, uuid). */
    public static void updateServices(int locationId, String serialNumber, String deviceUuid,
                                      String subscriptionId, Callback<Subscription> callback) {
        // The three identifiers travel in one body, and the location travels only in the path.
        DeviceRegistration registration = new DeviceRegistration();
        registration.setSerialNumber(serialNumber);
        registration.setDeviceUuid(deviceUuid);
        registration.setSubscriptionId(subscriptionId);
        service().updateServices(locationId, registration, callback);
    }

    public static void fetchPricing(int locationId, String currency, String recurrence, int deviceCount,
                                    Callback<JsonObject> callback) {
        service().fetchPricing(locationId, currency, recurrence, deviceCount, callback);
    }

    public static void redeemCoupon(int locationId, String couponCode, String subscriptionId,
                                    Callback<Subscription> callback) {
        // The reply is a Subscription, not the Subscription2 that getSubscription returns.
        CouponRequest request = new CouponRequest();
        request.setCouponCode(couponCode);
        request.setSubscriptionId(subscriptionId);
        service().redeemCoupon(locationId, request, callback);
    }

    /** The invoice a purchase would produce, without buying. */
    public static Invoice previewSubscription(int locationId, String recurrence, String type, int numDevices,
                                              boolean trial, String couponCode) throws RetrofitError {
        // The body carries purchase terms but is posted to the preview path, so the server answers
        // with an Invoice for those terms.
        PurchaseRequest request = new PurchaseRequest();
        request.setRecurrence(recurrence);
        request.setType(type);
        request.setNumDevices(numDevices);
        request.setTrial(trial);
        request.setCouponCode(couponCode);
        return service().previewSubscription(locationId, request);
    }

    /** Asks the server to e-mail the customer the given template (e.g. the cancellation notice). */
    public static void sendEmailNotification(int locationId, String templateId, Callback<Void> callback) {
        // The map holds the single key templateId, whose value is the caller's template id.
        Map<String, String> body = new HashMap<>();
        body.put("templateId", templateId);
        service().sendEmailNotification(locationId, body, callback);
    }
}
