/*
 * Runs as a coroutine body that turns a JSON dialog description into a FormSection and shows it
 * through the controller's dialog presenter. invokeSuspend parses the title, the message and an
 * optional button list. On any JSONException it logs the error and stops. It shows the result only
 * while the controller's activity is not finishing. invoke and create each copy the captured JSON
 * string and controller into a new instance, so an instance's fields never change after
 * construction.
 */
package app.viewcontroller;

import ad.content.FormSection;

import app.ads.utility.JsonUtilsKt;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.utility.DraraTixLog;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.draratix.android.sdk.activity.DraraTixBaseViewController$presentDialog$1", f = "DraraTixBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class PresentDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The arity of 2 matches the scope and continuation pair that invoke receives.
    public PresentDialogCoroutine(String jsonString, DraraTixBaseViewController draraTixBaseViewController, Continuation<? super PresentDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.jsonString = jsonString;
        this.controller = draraTixBaseViewController;
    }

    public final String jsonString;
    public final DraraTixBaseViewController controller;

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // This rethrows if the coroutine was resumed with a failure, so parsing never starts on a
        // failed result.
        ResultKt.throwOnFailure(obj);
        DraraTixLog.d("presentDialog");
        FormSection dialog;
        try {
            String jsonString = this.jsonString;
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            // Text that is not a JSON object throws JSONException here, and the catch below turns
            // that into a logged error with no dialog shown.
            JSONObject jSONObject = new JSONObject(jsonString);
            String title = JsonUtilsKt.getStringOrNull(jSONObject, "title");
            String message = JsonUtilsKt.getStringOrNull(jSONObject, "message");
            ArrayList<FormSection.FormItem> buttons;
            // optJSONArray gives null when the key is missing or is not an array, and buttons then
            // stays null. An empty array instead gives an empty list, so the two cases reach
            // FormSection differently.
            JSONArray jSONArray = jSONObject.optJSONArray("buttons");
            if (jSONArray == null) {
                buttons = null;
            } else {
                ArrayList<FormSection.FormItem> buttonList = new ArrayList<>();
                int i = 0;
                int length = jSONArray.length();
                // The loop runs once per element. With two buttons, i goes 0 and then 1, and the
                // loop breaks when next reaches 2. The length check keeps getJSONObject from being
                // called on an empty array.
                if (length > 0) {
                    while (true) {
                        int next = i + 1;
                        // getJSONObject throws JSONException if an element is not an object, and
                        // that aborts the whole dialog, not just that button.
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                        Intrinsics.checkNotNullExpressionValue(jSONObject2, "buttonJson");
                        Intrinsics.checkNotNullParameter(jSONObject2, "jsonObject");
                        FormSection.FormItem formItem = new FormSection.FormItem(JsonUtilsKt.getStringOrNull(jSONObject2, "name"), JsonUtilsKt.getStringOrNull(jSONObject2, "script"));
                        buttonList.add(formItem);
                        if (next >= length) {
                            break;
                        }
                        i = next;
                    }
                }
                buttons = buttonList;
            }
            dialog = new FormSection(title, message, buttons);
        } catch (JSONException e) {
            // Returning here ends the coroutine normally, so a malformed payload is logged and
            // dropped rather than failing the caller.
            DraraTixLog.e(e.getMessage());
            return Unit.INSTANCE;
        }
        // The dialog is built before this check, but it is discarded if the activity is finishing.
        if (!controller.getActivity().isFinishing()) {
            DraraTixBaseViewController draraTixBaseViewController = controller;
            draraTixBaseViewController.getDialogPresenter().show(draraTixBaseViewController.getActivity(), dialog);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // This builds a fresh instance bound to the given continuation and runs it at once with a
        // Unit result, which passes throwOnFailure.
        return new PresentDialogCoroutine(jsonString, controller, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // This starts a new run that carries over only the JSON string and the controller, with no
        // parse state.
        return (Continuation<Unit>) (Continuation) new PresentDialogCoroutine(jsonString, controller, (Continuation) continuation);
    }
}
