package versions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /v1/client-version/: the app versions the API knows, newest first; forceUpdate asks the user
 * to update.
 */
public class ClientVersionResponse {
    public static class ClientVersion {
        @SerializedName("version")
        public String version;
        @SerializedName("force_update")
        public boolean forceUpdate;
    }

    @SerializedName("objects")
    public List<ClientVersion> objects = new ArrayList<>();
}
