/*
 * Keeps a local SQLite cache of currencies in one table of code, symbol and value text columns.
 * insertCurrency appends rows and clearTable empties the table. The lookup methods read the value
 * or symbol for one code and fall back to 1.00 and "$" when no row matches. getCurrencyList
 * returns codes and symbols only. The table has no key, so rows for the same code pile up unless
 * clearTable runs before insertCurrency.
 */
package com.privovia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privovia.datamodel.Currency;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "day_night_db";
    private static final String CURRENCY_TABLE = "currency_table";

    /**
     * No primary key or unique constraint is declared, and currency_value is TEXT; it is parsed to
     * a double only when it is read.
     */
    String CREATE_CURRENCY_TABLE = "CREATE TABLE IF NOT EXISTS "
            + CURRENCY_TABLE + " (" + "currency_code" + " TEXT,"
            + "currency_symbol" + " TEXT," + "currency_value"
            + " TEXT" + ")";
    private Context mContext;

    public DatabaseHelper(Context context) {
        // Schema version 1; raising this number makes the next open call onUpgrade.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CURRENCY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + CURRENCY_TABLE);
    }

    public void insertCurrency(List<Currency> currencies) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Each row is inserted on its own with no enclosing transaction, and rows already in the
        // table are left in place.
        for (int currencyCount = 0; currencyCount < currencies.size(); currencyCount++) {
            Currency currency = currencies.get(currencyCount);
            ContentValues values = new ContentValues();
            values.put("currency_code", currency.getCurrencyCode());
            values.put("currency_symbol", currency.getCurrencySymbol());
            values.put("currency_value", currency.getCurrencyValue());
            db.insert(CURRENCY_TABLE, null, values);

        }
        db.close();
    }

    public double getValueByCurrencyCode(String currencyCode){
        double currencyValue = 1.00;
        String displayCurrencyCode = currencyCode;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM currency_table WHERE currency_code=?";
        // String.valueOf turns a null code into the text "null", which is then looked up like any
        // other code instead of being bound as null.
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(displayCurrencyCode)});
        try {
            // Only the first row the query returns is used; a stored value that is not numeric
            // makes parseDouble throw NumberFormatException out of this method.
            if (cursor.moveToFirst()){
                currencyValue = Double.parseDouble(cursor.getString(cursor.getColumnIndex("currency_value")));
                System.out.println("currencyValueFromDb" + cursor.getString(cursor.getColumnIndex("currency_value")));
            }
        } finally {
            cursor.close();
        }
        return currencyValue;
    }

    public String getSymbolByCurrencyCode(String currencyCode){
        String currencySymbol = "$";

        // Any exception inside this block, including a failed open or query, is swallowed and
        // leaves the "$" default in place.
        try {
            String displayCurrencyCode = currencyCode;

            SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT currency_symbol FROM currency_table WHERE currency_code=?";
            Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(displayCurrencyCode)});
            if (db.isOpen()) {

                if (cursor.moveToFirst()) {
                    currencySymbol = cursor.getString(cursor.getColumnIndex("currency_symbol"));
                }
            }
            cursor.close();
        } catch (Exception e) {
        }

        return currencySymbol;
    }

    public void clearTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(CURRENCY_TABLE,null,null);
        db.close();
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    public ArrayList<Currency> getCurrencyList(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT currency_code,currency_symbol FROM currency_table",null);
        // On an empty result getCount is 0, so the loop body never runs and an empty list is
        // returned.
        cursor.moveToFirst();
        ArrayList<Currency> currencyArrayList = new ArrayList<>();
        for (int currencyCount = 0; currencyCount < cursor.getCount(); currencyCount++){
            Currency currency = new Currency();
            currency.setCurrencyCode(cursor.getString(cursor.getColumnIndex("currency_code")));
            currency.setCurrencySymbol(cursor.getString(cursor.getColumnIndex("currency_symbol")));
            currencyArrayList.add(currency);
            cursor.moveToNext();
        }
        cursor.close();
        return currencyArrayList;
    }
}
