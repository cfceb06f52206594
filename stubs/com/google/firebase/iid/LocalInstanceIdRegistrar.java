// Stands in for Play services' instance-ID service, which issues the push token that
// FirebaseMessaging.getToken hands out (firebase-iid plugs it in as FirebaseInstanceIdInternal).
// Without Play services on this host the token request fails (MISSING_INSTANCEID_SERVICE); this
// registrar, named in the manifest's ComponentDiscoveryService, issues one here: the app's Firebase
// installation id and a new random part, kept until deleteToken.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalInstanceIdRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(FirebaseInstallationsApi.class))
                .factory(container -> new LocalInstanceId(container.get(FirebaseInstallationsApi.class)))
                .build());
    }

    static final class LocalInstanceId implements FirebaseInstanceIdInternal {
        private final FirebaseInstallationsApi installations;
        private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();
        private volatile String token;

        LocalInstanceId(FirebaseInstallationsApi installations) {
            this.installations = installations;
        }

        @Override
        public String getId() {
            try {
                return Tasks.await(installations.getId());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String getToken() {
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            String issued = token;
            if (issued != null) return Tasks.forResult(issued);
            return installations.getId().onSuccessTask(Runnable::run, id -> Tasks.forResult(issue(id)));
        }

        private synchronized String issue(String installationId) {
            if (token == null) {
                token = installationId + ":" + UUID.randomUUID();
                for (NewTokenListener listener : listeners) listener.onNewToken(token);
            }
            return token;
        }

        @Override
        public void deleteToken(String senderId, String scope) {
            token = null;
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}
