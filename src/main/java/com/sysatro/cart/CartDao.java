/*
 * Stores shopping-cart rows in the local carts table and reads them back for the signed-in user.
 * The constructor opens one writable database that every method shares until close is called.
 * addCart inserts a row, incrementQuantity raises the quantity of an existing row, removeCart
 * deletes by user and product, and getCarts turns the cursor from queryCurrentUserCarts into
 * objects. Reads take the user from the ISLOGIN and USERID preferences, while writes use the
 * UserId carried by the cart or passed in.
 */
package com.sysatro.cart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sysatro.entity.NewShoppingCart;
import com.sysatro.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class CartDao {
	/**
	 * Overwritten on every queryCurrentUserCarts call, so it holds only the user id of the last
	 * read.
	 */
	String[] selectionArgs = null;
	private CartDatabaseHelper dbHelper;
	private SQLiteDatabase database;
    private Context context;

	/**
	 * The context must be an Activity, because CartDatabaseHelper casts it.
	 */
	public CartDao(Context context){
        this.context = context;
		dbHelper = new CartDatabaseHelper(context);
		// Opening here makes the helper run onCreate or onUpgrade when needed; the handle then
		// stays open for the life of the DAO.
		database = dbHelper.getWritableDatabase();
	}
	
	public void addCart(NewShoppingCart cart){
		database.beginTransaction();
		try {
			// No column list is given, so the 18 values must follow the column order of the CREATE
			// TABLE in CartDatabaseHelper. Nothing checks for an existing row, so adding the same
			// product twice stores two rows.
			database.execSQL("INSERT INTO carts VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            cart.ItemId,
                            cart.UserId,
                            cart.ItemType,
                            cart.ProductId,
                            cart.CategoryId,
                            cart.Name,
                            cart.ThumbnailsUrl,
                            cart.SellPrice,
                            cart.CostPrice,
                            cart.Quantity,
                            cart.DisCount,
                            cart.TaxRate,
                            cart.SkuId,
                            cart.Attributes,
                            cart.Weight,
                            cart.IsShipFree,
                            cart.SelectedStatus,
                            cart.StockQuantity});
			database.setTransactionSuccessful();
			Log.i("ADD","加入购物车成功");
		}finally{
			// Without the success mark set above, ending the transaction rolls it back, so a
			// failed insert leaves the table as it was while the exception still reaches the
			// caller.
			database.endTransaction();
		}
		
	}

    //更新产品数量
    public void  incrementQuantity(NewShoppingCart cart){

        // Rows match by ProductId and the cart's UserId, so other users' rows stay as they are.
        String[] columns = { "Quantity" };
        Cursor cursor = database.query("carts",
                columns,
                "ProductId=? AND UserId=?",
                new String[] { "" + cart.ProductId, cart.UserId },
                null,
                null,
                null);
        // Stays 0 when no row matches; the update below then matches no row either, so the call
        // changes nothing.
        int dbQuantity = 0;
        // If several rows match, the value from the last row read is the one used.
        while (cursor.moveToNext()) {
            int quantityIdx = cursor.getColumnIndex("Quantity");
            dbQuantity = cursor.getInt(quantityIdx);
        }

        cursor.close();

        ContentValues values = new ContentValues();
        // ItemId is also overwritten with the value from the passed cart.
        values.put("ItemId",
                cart.ItemId);


        // Example: a stored Quantity of 3 is written back as 4.
        values.put("Quantity", (dbQuantity + 1));

        database.update(
                "carts",
                values,
                "ProductId=? AND UserId=?",
                new String[] { "" + cart.ProductId, cart.UserId });

    }

	//根据用户ID和产品ID删除购物车
	public void removeCart(String userId, int productId){
		// Removes every matching row, including duplicates from repeated addCart calls; nothing is
		// returned, so the caller cannot tell whether a row existed.
		database.delete("carts", " UserId = ? and ProductId= ?", new String[]{userId, String.valueOf(productId)});
	}
	
	//查询当前用户的购物车信息
	public List<NewShoppingCart> getCarts(){
		// Comes back empty when the cursor has no rows.
		List<NewShoppingCart> list = new ArrayList<NewShoppingCart>();
		Cursor c = queryCurrentUserCarts();
		while (c.moveToNext()) {
			NewShoppingCart cart = new NewShoppingCart();
			// Columns are looked up by name, so this loop does not depend on table column order;
			// the list keeps the cursor's ItemId-descending order.
			cart.ItemId = c.getLong(c.getColumnIndex("ItemId"));
            cart.UserId = c.getString(c.getColumnIndex("UserId"));
			cart.ItemType = c.getInt(c.getColumnIndex("ItemType"));
			cart.ProductId = c.getInt(c.getColumnIndex("ProductId"));
			cart.CategoryId = c.getString(c.getColumnIndex("CategoryId"));
			cart.Name = c.getString(c.getColumnIndex("Name"));
			cart.ThumbnailsUrl = c.getString(c.getColumnIndex("ThumbnailsUrl"));
			cart.SellPrice = c.getFloat(c.getColumnIndex("SellPrice"));
			cart.CostPrice = c.getFloat(c.getColumnIndex("CostPrice"));
			cart.Quantity = c.getInt(c.getColumnIndex("Quantity"));
			cart.DisCount = c.getFloat(c.getColumnIndex("DisCount"));
			cart.TaxRate = c.getFloat(c.getColumnIndex("TaxRate"));
            cart.SkuId = c.getInt(c.getColumnIndex("SkuId"));
			cart.Attributes = c.getString(c.getColumnIndex("Attributes"));
			cart.Weight = c.getFloat(c.getColumnIndex("Weight"));
			cart.IsShipFree = c.getInt(c.getColumnIndex("IsShipFree"));
			cart.SelectedStatus = c.getInt(c.getColumnIndex("SelectedStatus"));
            cart.StockQuantity = c.getInt(c.getColumnIndex("StockQuantity"));

			list.add(cart);
		}
		// The cursor is fully consumed here, so getCarts closes it itself.
		c.close();
		return list;
	}

    // 当前登录用户购物车信息
    public  Cursor queryCurrentUserCarts(){
        selectionArgs = new String[1];
        // When logged in, the stored USERID is used, which itself falls back to an empty string
        // when unset. When not logged in, only rows saved with an empty UserId match.
        if (PreferenceUtil.getBoolean(context, "ISLOGIN", false)){
             selectionArgs[0] = PreferenceUtil.getString(context, "USERID", "");
        }else {
            selectionArgs[0]="";
        }
        // The caller owns the returned cursor and must close it, as getCarts does.
        return  database.rawQuery(
                "SELECT * FROM carts where UserId=? ORDER BY ItemId DESC",
                selectionArgs);
    }
	//关闭数据库
	public void close(){
		// Any later call on this DAO throws because the shared database is closed.
		database.close();
	}
}
