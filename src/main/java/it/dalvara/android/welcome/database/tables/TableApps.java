/*
 * Holds the apps table name, its column names and the SQL strings built from them for creating,
 * selecting, filtering and inserting rows.
 */
package it.dalvara.android.welcome.database.tables;

public class TableApps {

  public class ColumnName {
    public static final String ID = "_id";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String PACKAGE = "package";
    public static final String GROUP = "gruppo";
    public static final String POSITION = "position";
  }

  public static final String TABLE_NAME = "apps";
  public static final String CREATE_TABLE = "create table " + TABLE_NAME + "(" +
      ColumnName.ID + " INTEGER PRIMARY KEY autoincrement," +
      ColumnName.NAME + " TEXT," +
      ColumnName.DESCRIPTION + " TEXT," +
      ColumnName.PACKAGE + " TEXT," +
      ColumnName.GROUP + " TEXT," +
      ColumnName.POSITION + " TEXT);";

  public static String SELECT_ALL_FIELDS = "select " +
      ColumnName.ID + "," +
      ColumnName.NAME + "," +
      ColumnName.DESCRIPTION + "," +
      ColumnName.PACKAGE + "," +
      ColumnName.GROUP + "," +
      ColumnName.POSITION + " from " + TABLE_NAME + ";";

  /**
   * Strips the trailing semicolon from SELECT_ALL_FIELDS before appending the where clause. This
   * gives "select ... from apps where gruppo = ?;", with the group bound as the only argument.
   */
  public static String SELECT_ALL_FIELDS_BY_GROUP = SELECT_ALL_FIELDS.replace(";", "") +
      " where " + ColumnName.GROUP + " = ?;";

  public static String SELECT_ALL_FIELDS_BY_GROUP_AND_PACKAGE = SELECT_ALL_FIELDS.replace(";", "") +
      " where " + ColumnName.GROUP + " = ? and " + ColumnName.PACKAGE + " = ?;";

  public static String WHERE_PACKAGE_AND_GROUP = ColumnName.PACKAGE + " = ? AND " + ColumnName.GROUP + " = ?;";

  /**
   * Every value sits in single quotes through %s. Callers format five values in the order name,
   * description, package, group, position, and must first double any quote inside a value.
   */
  public static String INSERT_ROW = "INSERT INTO " + TABLE_NAME + "(" +
      ColumnName.NAME + "," +
      ColumnName.DESCRIPTION + "," +
      ColumnName.PACKAGE + "," +
      ColumnName.GROUP + "," +
      ColumnName.POSITION + ")" +
      " VALUES ('%s', '%s', '%s', '%s', '%s');";
}
