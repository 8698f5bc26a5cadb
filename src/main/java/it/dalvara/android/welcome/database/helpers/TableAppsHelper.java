/*
 * Shares one helper instance over the apps table and maps App objects to and from its rows. Writes
 * go through ContentValues with insertOrThrow or update, so values are bound rather than formatted
 * into the SQL text. Reads query by group and turn each cursor row back into an App. The schema
 * comes from the parent helper, and the database is opened by the first getWritableDatabase or
 * getReadableDatabase call.
 */
package it.dalvara.android.welcome.database.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import it.dalvara.android.welcome.database.WelcomeAppDbHelper;
import it.dalvara.android.welcome.database.tables.TableApps;
import it.dalvara.android.welcome.model.App;
import it.dalvara.android.welcome.model.Apps;

public class TableAppsHelper extends WelcomeAppDbHelper{

  private static TableAppsHelper mInstance = null;

  private TableAppsHelper(Context context) {
    super(context);
  }

  /**
   * Creates the helper on the first call and returns that same object on every later call, so
   * context arguments passed after the first are ignored.
   */
  public static TableAppsHelper getInstance(Context context) {
    if (mInstance == null) {
      mInstance = new TableAppsHelper(context);
    }
    return mInstance;
  }

  public void insert(App app) throws Exception {
    insert(
        app.getId(),
        app.getName(),
        app.getDescription(),
        app.getGroup(),
        app.getPosition()
    );
  }

  private void insert(String pkg, String name, String description, String group, int position) throws Exception {
    try {
      SQLiteDatabase db = getWritableDatabase();
      ContentValues cv = new ContentValues();
      cv.put(TableApps.ColumnName.PACKAGE, pkg);
      cv.put(TableApps.ColumnName.NAME, name);
      cv.put(TableApps.ColumnName.DESCRIPTION, description);
      cv.put(TableApps.ColumnName.GROUP, group);
      cv.put(TableApps.ColumnName.POSITION, position);
      db.insertOrThrow(TableApps.TABLE_NAME, null, cv);
    } catch (Exception e) {
      throw e;
    }
  }

  public void updateByPackageAndGroup(App app) throws Exception {
    updateByPackageAndGroup(
        app.getId(),
        app.getName(),
        app.getDescription(),
        app.getGroup()
    );
  }

  /**
   * Only name and description are changed. Package and group form the match key and fill the two
   * placeholders of WHERE_PACKAGE_AND_GROUP in that order.
   */
  private void updateByPackageAndGroup(String pkg, String name, String description, String group) throws Exception {
    try {
      SQLiteDatabase db = getWritableDatabase();
      ContentValues cv = new ContentValues();
      cv.put(TableApps.ColumnName.NAME, name);
      cv.put(TableApps.ColumnName.DESCRIPTION, description);
      db.update(TableApps.TABLE_NAME,
          cv,
          TableApps.WHERE_PACKAGE_AND_GROUP,
          new String[]{pkg, group});
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Returns an empty Apps when no row matches the group, and null when the query or the cursor
   * walk throws, so callers must tell those two cases apart.
   */
  public Apps getItems(String group) throws Exception {
    Apps list = new Apps();
    try {
      SQLiteDatabase db = getReadableDatabase();
      Cursor cursor = db.rawQuery(TableApps.SELECT_ALL_FIELDS_BY_GROUP, new String[]{group});
      for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
        App app = cursorToApp(cursor);
        if (app != null) {
          list.addItem(app);
        }
      }
      cursor.close();
    } catch (Exception e) {
      return null;
    }
    return list;
  }

  /**
   * Looks up each column by name, so column order in the select does not matter. The fourth
   * constructor argument is passed as an empty string, and a read failure yields null, which
   * getItems skips.
   */
  private App cursorToApp(Cursor cursor) {
    try {
      String name = cursor.getString(cursor.getColumnIndex(TableApps.ColumnName.NAME));
      String description = cursor.getString(cursor.getColumnIndex(TableApps.ColumnName.DESCRIPTION));
      String group = cursor.getString(cursor.getColumnIndex(TableApps.ColumnName.GROUP));
      String pkg = cursor.getString(cursor.getColumnIndex(TableApps.ColumnName.PACKAGE));
      int position = cursor.getInt(cursor.getColumnIndex(TableApps.ColumnName.POSITION));
      return new App(pkg, name, description, "", group, position);
    } catch (Exception e) {
      return null;
    }
  }
}
