package it.dalvara.android.welcome.database.actions;

import android.content.Context;

import it.dalvara.android.welcome.database.helpers.TableAppsHelper;
import it.dalvara.android.welcome.model.App;
import it.dalvara.android.welcome.model.Apps;

public class TableAppsAction {

  public static void save(Context context, App app) throws Exception {
    TableAppsHelper helper = TableAppsHelper.getInstance(context);
    try {
      // A null app is skipped without error.
      if (app != null) {
        helper.insert(app);
      }
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * Restituisce le app salvate per il gruppo indicato
   *
   * @param context context
   * @param group gruppo delle app
   * @return lista delle app, null in caso di errore di lettura
   * @throws Exception eccezione
   */
  public static Apps load(Context context, String group) throws Exception {
    TableAppsHelper helper = TableAppsHelper.getInstance(context);
    try {
      // May return null instead of an empty list when reading fails, so callers must check both.
      return helper.getItems(group);
    } catch (Exception e) {
      throw e;
    }
  }
}
