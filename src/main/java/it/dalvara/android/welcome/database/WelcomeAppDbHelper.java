/*
 * Creates the SQLite database file at schema version 1. On first creation it builds the apps
 * table, then seeds it with one row per app from Management.AppsInstance, filling each row into a
 * formatted SQL string. Seeding runs only when the create statement succeeds.
 */
package it.dalvara.android.welcome.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.dalvara.android.welcome.database.tables.TableApps;
import it.dalvara.android.welcome.model.App;
import it.dalvara.android.welcome.utils.Management;

public class WelcomeAppDbHelper extends SQLiteOpenHelper {

  public static final String DATABASE_NAME = "welcome.sqlite";
  private Context mContext;

  public WelcomeAppDbHelper(Context context) {
    super(context, DATABASE_NAME, null, 1);

    mContext = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    if (execScript(db, TableApps.CREATE_TABLE)) {
      for (App app : Management.AppsInstance.getApps().getItems()) {
        execScript(db, String.format(TableApps.INSERT_ROW,
            escape(app.getName()),
            escape(app.getDescription()),
            escape(app.getId()),
            escape(app.getGroup()),
            app.getPosition()));
      }
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /**
   * Runs one SQL statement and returns true. Any exception is caught and yields false, which
   * onCreate uses to skip seeding when the table could not be created.
   */
  private boolean execScript(SQLiteDatabase database, String script) {
    try {
      database.execSQL(script);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  // Doubles single quotes so the value can sit inside a quoted SQL literal
  private static String escape(String value) {
    return value == null ? null : value.replace("'", "''");
  }

}
