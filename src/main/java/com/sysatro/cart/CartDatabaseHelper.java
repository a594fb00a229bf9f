/*
 * Creates the local shopcart.db database with its single carts table and, separately, provides a
 * copy of a bundled regions database on external storage. SQLiteOpenHelper calls onCreate the
 * first time the database is opened and onUpgrade when the version passed to super is raised.
 * openRegionsDatabase copies the raw resource to external storage once, then opens that file
 * directly, apart from the helper's own database.
 */
package com.sysatro.cart;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.sysatro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CartDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept to reach the app resources in openRegionsDatabase.
     */
    private Activity activity;
    /**
     * Resolved when the helper is built; the regions file lives here, outside the app's private
     * storage.
     */
    private final String regionsDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/regions";
    private final String regionsDbName = "regions.db";

    public CartDatabaseHelper(Context context){
        // Version 1; raising it makes SQLiteOpenHelper run onUpgrade on devices that already have
        // the file.
        super(context, "shopcart.db", null, 1);
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order is the order that addCart's INSERT relies on; SQLite accepts LONG,
        // VARCHAR and FLOAT through type affinity.
        db.execSQL("CREATE TABLE IF NOT EXISTS carts(" +
                "ItemId LONG ," +
                "UserId VARCHAR ," +
                "ItemType INTEGER ," +
                "ProductId INTEGER ," +
                "CategoryId VARCHAR," +
                "Name VARCHAR," +
                "ThumbnailsUrl VARCHAR," +
                "SellPrice FLOAT," +
                "CostPrice FLOAT," +
                "Quantity INTEGER," +
                "DisCount FLOAT," +
                "TaxRate FLOAT," +
                "SkuId INTEGER," +
                "Attributes VARCHAR," +
                "Weight FLOAT," +
                "IsShipFree INTEGER," +
                "SelectedStatus INTEGER," +
                "StockQuantity INTEGER)");
    }

    // 首次使用时把地区数据库从raw资源复制到外部存储，然后打开
    public SQLiteDatabase openRegionsDatabase() {
        String realPath;

        SQLiteDatabase db = null;
        try {
            realPath = regionsDir + "/" + regionsDbName;

            File outDir = new File(regionsDir);
            if (!outDir.exists()) {
                // mkdir creates only the last directory and its result is not checked, so a
                // failure shows up when the output file is opened.
                outDir.mkdir();
            }

            File dbFile = new File(realPath);
            // The raw resource is copied only when no file exists. The copy goes to a temporary
            // file that takes the final name only once complete, so an interrupted copy is redone.
            if (!dbFile.exists()) {
                File tmpFile = new File(realPath + ".tmp");
                try (InputStream is = activity.getResources().openRawResource(
                        R.raw.regions);
                     FileOutputStream fos = new FileOutputStream(tmpFile)) {
                    // Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends
                    // the loop.
                    byte[] buffer = new byte[8192];
                    int count = 0;

                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                }
                // renameTo reports failure by returning false, so it is turned into an exception
                // here.
                if (!tmpFile.renameTo(dbFile)) {
                    throw new IOException("cannot rename " + tmpFile);
                }
            }
            // Opens the copied file by path; the helper's shopcart.db is not involved.
            db = SQLiteDatabase.openOrCreateDatabase(realPath, null);

        } catch (Exception err) {

            // Any failure, from copying to opening, is printed and the method returns null, so
            // callers must check for null.
            System.out.println(err.getMessage());
        }
        return db;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Adds a column named other, which getCarts never reads.
        db.execSQL("ALTER TABLE carts ADD COLUMN other STRING");
    }


}
