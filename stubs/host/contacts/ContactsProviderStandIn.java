// Stand-in for the Android system contacts provider (authority com.android.contacts): an in-memory
// SQLite provider with the raw_contacts and data tables and the display photo dimensions.
package host.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * Keeps raw_contacts and data in an in-memory SQLite database, so rows are lost when the process
 * ends, unlike the real contacts provider, which stores them on disk.
 */
public class ContactsProviderStandIn extends ContentProvider {
    private static final String AUTHORITY = "com.android.contacts";
    private static final int PHOTO_DIMENSIONS = 1;
    private static final int RAW_CONTACTS = 2;
    private static final int DATA = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "photo_dimensions", PHOTO_DIMENSIONS);
        MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "data", DATA);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " contact_id INTEGER)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER, mimetype TEXT, is_super_primary INTEGER, data15 BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                return "raw_contacts";
            case DATA:
                return "data";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (MATCHER.match(uri) == PHOTO_DIMENSIONS) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_max_dim"});
            cursor.addRow(new Object[]{Math.max(dm.widthPixels, dm.heightPixels)});
            return cursor;
        }
        return helper.getReadableDatabase()
                .query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and always returns 0, unlike the real provider, which removes the
        // matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, unlike the real provider, which reports MIME types.
        return null;
    }
}
