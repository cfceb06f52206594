package mode;

import app.mode.LocationMode;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /v1/modes/: the modes a location can be in.
 */
public class ModeResponse {
    @SerializedName("objects")
    public List<LocationMode> modes = new ArrayList<>();
}
