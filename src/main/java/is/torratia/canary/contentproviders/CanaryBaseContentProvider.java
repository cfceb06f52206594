/*
 * Opens the app's shared SQLite database for content providers and defines its whole schema. Each
 * provider subclass runs onCreate, which gets the single process-wide DatabaseHelper, opens the
 * database writable and switches on foreign keys so the ON DELETE CASCADE links take effect. If
 * opening fails, onCreate returns false. DatabaseHelper creates every table and trigger on first
 * open. On any schema version change, up or down, it drops all tables and rebuilds them empty.
 */
package is.torratia.canary.contentproviders;

import android.content.ContentProvider;
import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class CanaryBaseContentProvider extends ContentProvider {
    /**
     * Builds a plain SQLiteCursor for every query from the driver, edit table and query the
     * framework passes in. The lambda's second parameter is the cursor driver, whatever its name.
     */
    public SQLiteDatabase.CursorFactory cursorFactory = (db, masterQuery, editTable, query) -> new SQLiteCursor(masterQuery, editTable, query);
    public SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // The file name, factory and version 113 take effect only on the first call in the
        // process, because later calls get the existing helper back. Raising or lowering 113 sends
        // existing installs through onUpgrade or onDowngrade, which delete all local rows.
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(getContext(), "canary_base.sqlite", this.cursorFactory, 113);
        boolean success = true;
        try {
            this.database = dbHelper.getWritableDatabase();
            // SQLite leaves foreign keys off per connection by default, so without this call the
            // ON DELETE CASCADE clauses would not run. A read-only database is left as is.
            if (!this.database.isReadOnly()) {
                this.database.setForeignKeyConstraintsEnabled(true);
            }
        } catch (SQLiteException e) {
            this.database = null;
            Log.d("BaseContentProvider", "Database Opening exception");
            e.printStackTrace();
        }
        if (this.database == null) {
            success = false;
        }
        return success;
    }

    /**
     * Each subclass implements this for its own URI types; nothing in this class calls it.
     */
    protected abstract void checkProjection(String[] projection, int uriType);

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public static DatabaseHelper instance;

        public DatabaseHelper(Context context, String filename, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            super(context, filename, cursorFactory, version);
        }

        public static DatabaseHelper getInstance(Context context, String filename, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            return obtainInstance(context, filename, cursorFactory, version);
        }

        /**
         * Synchronized on the class, so providers starting at the same moment cannot build two
         * helpers. The first caller's arguments win, and arguments from later calls are ignored.
         */
        private static synchronized DatabaseHelper obtainInstance(Context context, String filename, SQLiteDatabase.CursorFactory cursorFactory, int version) {
            if (instance == null) {
                instance = new DatabaseHelper(context, filename, cursorFactory, version);
            }
            return instance;
        }

        /**
         * Runs once, when the database file has no schema yet, inside the transaction
         * getWritableDatabase opens.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Child tables point at parents through natural ids such as location_id, not _id, so
            // those ids are declared UNIQUE. With ON CONFLICT REPLACE, inserting location_id 42 a
            // second time deletes the old row and stores the new one instead of failing.
            db.execSQL(" CREATE TABLE location_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, address_two TEXT, city TEXT, countryCode TEXT, created LONG, current_mode TEXT, geofence_radius INTEGER, location_id BIGINT UNIQUE ON CONFLICT REPLACE, lat DOUBLE, lng DOUBLE, last_modified DATETIME DEFAULT CURRENT_TIMESTAMP, name TEXT, owner TEXT, privacy BOOLEAN, night_mode_enabled BOOLEAN, state TEXT, zip TEXT, has_entry_flagged_total BOOLEAN,has_entry_total BOOLEAN, has_armed_total BOOLEAN, customer_present TEXT, auto_mode_enabled BOOLEAN, trial_expired BOOLEAN, verified BOOLEAN, address_verified BOOLEAN );");
            // Both device_id and device_uuid are unique with REPLACE. A new row repeating either
            // value therefore replaces the earlier device row, even if the other value differs.
            db.execSQL(" CREATE TABLE device_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, serial_number TEXT NOT NULL , location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, application_version TEXT, device_activated BOOLEAN, activation_status TEXT, device_type INTEGER, device_type_name TEXT, device_id BIGINT UNIQUE ON CONFLICT REPLACE, image_url TEXT, mode INTEGER, name TEXT, online BOOLEAN, device_uuid TEXT NOT NULL UNIQUE ON CONFLICT REPLACE, siren_active BOOLEAN, uploader_active BOOLEAN, video_recording BOOLEAN, watch_live BOOLEAN, ota_status TEXT );");
            db.execSQL(" CREATE TABLE customer_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, active_alarm BOOLEAN , created TEXT , email TEXT NOT NULL, first_name TEXT NOT NULL, customer_id BIGINT UNIQUE ON CONFLICT REPLACE, last_location_change TEXT , language_preference TEXT, last_name TEXT NOT NULL, notifications_sound TEXT, phone TEXT NOT NULL, resource_uri TEXT , username TEXT NOT NULL, celsius BOOLEAN, pending_delete BOOLEAN, phone_verified BOOLEAN, email_verified BOOLEAN, has_seen_data_share_prompt BOOLEAN, dial_code TEXT);");
            // Links customers and locations many-to-many, one row per pair. Only location_id has a
            // foreign key, so deleting a customer row leaves that customer's links in place.
            db.execSQL(" CREATE TABLE customer_location_link_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, customer_id BIGINT , UNIQUE (customer_id,location_id) ON CONFLICT REPLACE );");
            db.execSQL(" CREATE TABLE avatar_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, id BIGINT UNIQUE ON CONFLICT REPLACE, image TEXT NOT NULL, customer_id BIGINT UNIQUE ON CONFLICT REPLACE REFERENCES customer_table(customer_id) ON DELETE CASCADE, thumbnail_url TEXT NOT NULL);");
            db.execSQL(" CREATE TABLE entry_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, duration TEXT NOT NULL, end_time LONG, entry_description TEXT NOT NULL, entry_type TEXT NOT NULL, entry_id TEXT NOT NULL UNIQUE ON CONFLICT REPLACE, label_string TEXT, call_type INTEGER, last_modified LONG, location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, location_mode TEXT, is_private BOOLEAN, starred BOOLEAN, start_time LONG, thumbnail_count INTEGER, device_mode TEXT ,devices TEXT ,customer INTEGER ,exported BOOLEAN );");
            // Allows at most one thumbnail per device per entry; deleting an entry removes its
            // thumbnails through entry_id.
            db.execSQL(" CREATE TABLE thumbnail_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, thumbnail_id BIGINT , device_uuid TEXT NOT NULL, device_id BIGINT, image_url TEXT, location_id BIGINT, entry_date BIGINT, entry_upsell BOOLEAN, entry_id TEXT REFERENCES entry_table (entry_id) ON DELETE CASCADE,  UNIQUE(device_uuid,entry_id) ON CONFLICT REPLACE );");
            db.execSQL(" CREATE TABLE video_export_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, processing BOOLEAN, device_uuid TEXT NOT NULL, video_size INTEGER, video_length INTEGER, download_id BIGINT, request_at LONG, entryId TEXT  REFERENCES entry_table (entry_id) ON DELETE CASCADE);");
            // Has no _id column: location_id is the key, giving each location at most one
            // subscription row.
            db.execSQL(" CREATE TABLE subscription_table(location_id BIGINT UNIQUE ON CONFLICT REPLACE  REFERENCES location_table (location_id) ON DELETE CASCADE , timeline_length INTEGER, download_and_share BOOLEAN,extended_warranty BOOLEAN, full_video BOOLEAN, membership BOOLEAN, incident_support BOOLEAN, safety_button BOOLEAN, two_way_talk BOOLEAN, activated_on LONG, unlimited_devices BOOLEAN, video_upload BOOLEAN, video_history BOOLEAN, device_masks BOOLEAN, cvf_person_detection BOOLEAN, app_emergency_calls BOOLEAN, record_in_home_mode BOOLEAN, web_app BOOLEAN, current_service_profiles TEXT, queued_service_profiles TEXT );");
            // Not linked to any other table. Because the date text is unique, two records with the
            // same date string keep only the later one.
            db.execSQL(" CREATE TABLE cache_geofence_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, accuracy DOUBLE, battery DOUBLE, date TEXT UNIQUE ON CONFLICT REPLACE, location_date TEXT, lat DOUBLE, lng DOUBLE, transition_type TEXT NOT NULL, gps BOOLEAN, wifi BOOLEAN, uuid TEXT NOT NULL);");
            // UNIQUE(device_id) allows one settings row per device. The trigger below replaces
            // last_modified with epoch milliseconds after each update.
            db.execSQL(" CREATE TABLE device_settings_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, air_quality_threshold REAL, created LONG, humidity_max REAL, detection_threshold REAL, device_id BIGINT  REFERENCES device_table(device_id) ON DELETE CASCADE, humidity_min BOOLEAN, last_modified DATETIME DEFAULT CURRENT_TIMESTAMP, connectivity_notifications BOOLEAN, home_health_notifications BOOLEAN, send_humidity_max_notifications BOOLEAN, send_humidity_min_notifications BOOLEAN, send_temp_max_notifications BOOLEAN, send_temp_min_notifications BOOLEAN, send_air_quality_notifications BOOLEAN, send_power_source_notifications BOOLEAN, send_battery_full_notifications BOOLEAN, battery_saver_use BOOLEAN, temp_max REAL, temp_min REAL, pir_recording_range INTEGER, updated LONG, video_rotation INT, status_led_level TEXT,mute_microphone BOOLEAN,siren BOOLEAN,chirp BOOLEAN, UNIQUE (device_id) ON CONFLICT REPLACE );");
            // Unique on (contact_type, location_id), so a location keeps one contact of each type.
            db.execSQL(" CREATE TABLE emergency_contacts_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, id BIGINT UNIQUE ON CONFLICT REPLACE, contact_type TEXT, customer_id TEXT, location_id BIGINT REFERENCES location_table(location_id) ON DELETE CASCADE,  UNIQUE(contact_type,location_id) ON CONFLICT REPLACE );");
            // device_token is unique without a conflict clause, so inserting a token that is
            // already stored fails instead of replacing it.
            db.execSQL(" CREATE TABLE device_token_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, build_number INTEGER, device_token TEXT UNIQUE );");
            // After any update of a location row, this sets last_modified to the UTC text from
            // datetime(). SQLite's recursive triggers are off by default, so the trigger's own
            // UPDATE does not fire it again.
            db.execSQL("CREATE TRIGGER update_time_trigger  AFTER UPDATE ON location_table FOR EACH ROW  BEGIN UPDATE location_table  SET last_modified = datetime()  WHERE _id = old._id;  END");
            // strftime('%s','now') yields whole seconds, so 1000 seconds is stored as 1000000
            // milliseconds and the millisecond part is always zero. The row is matched by
            // device_id, which is unique in this table.
            db.execSQL("CREATE TRIGGER update_device_settings_trigger  AFTER UPDATE ON device_settings_table FOR EACH ROW  BEGIN UPDATE device_settings_table  SET last_modified = CAST(strftime('%s','now') AS INTEGER) * 1000  WHERE device_id = old.device_id;  END");
            db.execSQL(" CREATE TABLE night_mode_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, night_mode_id BIGINT UNIQUE ON CONFLICT REPLACE, day INTEGER, location_id BIGINT  REFERENCES location_table(location_id) ON DELETE CASCADE, end_time TEXT, start_time TEXT );");
            db.execSQL(" CREATE TABLE membership_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, location_id BIGINT  REFERENCES location_table (location_id) ON DELETE CASCADE, customer_id BIGINT, presence_notifications BOOLEAN,  UNIQUE(location_id,customer_id) ON CONFLICT REPLACE );");
            // Holds one row per device and mode. Rows follow device_table through device_uuid, so
            // deleting a device removes its mode settings.
            db.execSQL(" CREATE TABLE device_mode_settings_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, mode_setting_id LONG, watch_live BOOLEAN, video_recording BOOLEAN, mode TEXT, mode_name TEXT, device_uuid TEXT  REFERENCES device_table(device_uuid) ON DELETE CASCADE, last_modified LONG, last_updated LONG, person_notifications BOOLEAN, record_people BOOLEAN, record_all_motion BOOLEAN, all_motion BOOLEAN,  UNIQUE (device_uuid,mode) ON CONFLICT REPLACE );");
            // Uses the same millisecond stamp as the settings trigger, but writes it to
            // last_updated and matches rows by _id. last_modified keeps whatever value was
            // supplied.
            db.execSQL("CREATE TRIGGER update_device_mode_settings_trigger  AFTER UPDATE ON device_mode_settings_table FOR EACH ROW  BEGIN UPDATE device_mode_settings_table  SET last_updated = CAST(strftime('%s','now') AS INTEGER) * 1000  WHERE _id = old._id;  END");
            db.execSQL(" CREATE TABLE customer_settings_table(customer_id BIGINT UNIQUE ON CONFLICT REPLACE REFERENCES customer_table(customer_id) ON DELETE CASCADE, safe_track_enabled BOOLEAN ,customer_new_timeline BOOLEAN ,seen_safe_track_experience BOOLEAN );");
            // The plan types and service plans, with the columns CanaryPlanTypeContentProvider and
            // CanaryServicePlanContentProvider read.
            db.execSQL(" CREATE TABLE plan_type_tables(_id INTEGER PRIMARY KEY AUTOINCREMENT, base_price DOUBLE, isdefault BOOLEAN, id BIGINT, max_exported_videos INTEGER, max_starred_entries INTEGER, name TEXT, past_entry_days INTEGER, watch_live_seconds INTEGER, max_plan BOOLEAN, code TEXT );");
            // Has no unique column or foreign key, so inserting the same plan twice stores two
            // rows.
            db.execSQL(" CREATE TABLE service_plan_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, created TEXT, expiration TEXT, id BIGINT, plan_type TEXT, trial BOOLEAN, num_exported_videos INTEGER, owner TEXT );");
        }

        /**
         * A downgrade takes the same path as an upgrade. This avoids the exception
         * SQLiteOpenHelper raises by default on a downgrade.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS location_table");
            db.execSQL("DROP TABLE IF EXISTS device_table");
            db.execSQL("DROP TABLE IF EXISTS customer_table");
            db.execSQL("DROP TABLE IF EXISTS customer_location_link_table");
            db.execSQL("DROP TABLE IF EXISTS avatar_table");
            db.execSQL("DROP TABLE IF EXISTS entry_table");
            db.execSQL("DROP TABLE IF EXISTS thumbnail_table");
            // IF EXISTS keeps this drop harmless, because onCreate never creates label_table.
            db.execSQL("DROP TABLE IF EXISTS label_table");
            db.execSQL("DROP TABLE IF EXISTS video_export_table");
            db.execSQL("DROP TABLE IF EXISTS cache_geofence_table");
            db.execSQL("DROP TABLE IF EXISTS device_settings_table");
            db.execSQL("DROP TABLE IF EXISTS emergency_contacts_table");
            db.execSQL("DROP TABLE IF EXISTS device_token_table");
            db.execSQL("DROP TABLE IF EXISTS night_mode_table");
            db.execSQL("DROP TABLE IF EXISTS subscription_table");
            db.execSQL("DROP TABLE IF EXISTS membership_table");
            db.execSQL("DROP TABLE IF EXISTS device_mode_settings_table");
            db.execSQL("DROP TABLE IF EXISTS customer_settings_table");
            db.execSQL("DROP TABLE IF EXISTS plan_type_tables");
            db.execSQL("DROP TABLE IF EXISTS service_plan_table");
            onCreate(db);
        }
    }
}
