package modes;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.mode.LocationMode;
import services.database.ModeDatabaseService;

/** The modes the app knows, as last stored in the database; refresh re-reads them. */
public class ModeRegistry {
    private static final ModeRegistry INSTANCE = new ModeRegistry();
    private volatile List<LocationMode> modes = new ArrayList<>();

    public static ModeRegistry getInstance() {
        return INSTANCE;
    }

    public void refresh(Context context) {
        modes = new ArrayList<>(ModeDatabaseService.INSTANCE.getModes(context));
    }

    public List<LocationMode> getModes() {
        return modes;
    }
}
