/*
 * Copies the bundled address database out of the app's assets into the databases folder, then
 * opens that copy read-only. It also runs a query and turns each result row into an AddressBean.
 * Call openDatabase first and pass its database to cursorToList; the caller owns the returned
 * database and closes it.
 */
package com.norranor.core.util.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norranor.core.bean.AddressBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled address database (assets/DB_PATH/DB_NAME): copied out of the assets on first use
 * and opened from the app's databases folder.
 */
public class CopydbHelper {

    public SQLiteDatabase openDatabase(Context context) {
        File file = context.getDatabasePath(Configuration.DB_NAME);
        // The copy happens only when no file is there yet; an existing file is opened as it is.
        if (!file.exists()) {
            // On a fresh install the databases folder may not exist yet, and FileOutputStream
            // cannot create it.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(Configuration.DB_PATH + "/" + Configuration.DB_NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // Removes the partly written file so that the next call copies again rather than
                // opening a cut-off database.
                file.delete();
                throw new IllegalStateException("cannot copy " + Configuration.DB_NAME, e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * The query must return the columns id_, name_ and parent_id_, or getColumnIndexOrThrow throws
     * IllegalArgumentException; no rows give an empty list.
     */
    public List<AddressBean> cursorToList(SQLiteDatabase db, String sql, String[] args) {
        List<AddressBean> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                AddressBean bean = new AddressBean();
                bean.setId(cursor.getString(cursor.getColumnIndexOrThrow("id_")));
                bean.setName(cursor.getString(cursor.getColumnIndexOrThrow("name_")));
                bean.setParentId(cursor.getString(cursor.getColumnIndexOrThrow("parent_id_")));
                list.add(bean);
            }
        } finally {
            // Closed in finally, so the cursor is released even when a column is missing.
            cursor.close();
        }
        return list;
    }
}
