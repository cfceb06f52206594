package is.torratia.canary.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Room.databaseBuilder(...).fallbackToDestructiveMigration().build() for AppDatabase: Kotlin's
 * compiler in this build cannot read RoomDatabase.Builder, so the chain is written in Java.
 */
public final class AppDatabaseBuilder {
    private AppDatabaseBuilder() {
    }

    public static <T extends RoomDatabase> T build(Context context, Class<T> type, String name) {
        return Room.databaseBuilder(context, type, name)
                .fallbackToDestructiveMigration()
                .build();
    }
}
