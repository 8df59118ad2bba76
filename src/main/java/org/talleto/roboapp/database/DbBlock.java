/*
 * Stores blocked numbers as name/mobile rows in a SQLite table called blocklist, in a database
 * file of the same name. addBlock strips whitespace, keeps the last ten characters and inserts
 * only when that value is not stored yet. getData counts the rows for a number, deleteContact
 * removes them, numberOfRows counts all rows and listContacts returns every row as a BlockList.
 * Each method opens the database through the helper itself, so callers need no setup beyond the
 * constructor. Lookups compare the exact stored string, so callers pass the same normalised form
 * that addBlock writes.
 */
package org.talleto.roboapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.talleto.roboapp.classes.BlockList;

public class DbBlock extends SQLiteOpenHelper {
    /**
     * Serves as both the table name and the database file name passed to the superclass.
     */
    private static final String dbblock = "blocklist";
    private static final String id = "id";
    private static final String name = "name";
    private static final String mobile = "mobile";

    public DbBlock(@Nullable Context context) {
        // Schema version 1; raising it runs onUpgrade on existing installs.
        super(context, dbblock, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE " + dbblock + "(" + id + " INTEGER PRIMARY KEY," +
                name + " TEXT, " +
                mobile + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Dropping and recreating the table discards every stored row.
        db.execSQL("DROP TABLE IF EXISTS " + dbblock);
        onCreate(db);
    }

    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, which is narrowed to int here.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, dbblock);
        return numRows;
    }

    public void deleteContact( String mobile) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the stored value exactly, so "+15551234567" will not remove the row that
        // addBlock saved as "5551234567".
        db.delete(dbblock,"mobile = ?",new String[] { String.valueOf(mobile)});
    }

    public int getData(String mobile) {
        int count = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) from "+dbblock+ " where mobile=?",
                new String[]{String.valueOf(mobile)});
        // COUNT(*) with no GROUP BY yields a single row, so the count guard only protects an
        // unexpected empty cursor.
        cursor.moveToFirst();
        if(cursor.getCount()>0) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;

    }

    public ArrayList<BlockList> listContacts(){

        String selectTable = "select * from " + dbblock;
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<BlockList>  arrlist = new ArrayList<BlockList>();

        Cursor cur = db.rawQuery(selectTable, null);

        // An empty table makes moveToFirst false, and the method returns an empty list.
        if (cur.moveToFirst() ){
            do {
                // Column indexes follow the onCreate order: id, name, mobile.
                String id = cur.getString(0);
                String name = cur.getString(1);
                String mobile = cur.getString(2);
                arrlist.add(new BlockList(id,name,mobile));

            } while (cur.moveToNext());

        }
        cur.close();
        return arrlist;
    }

    public boolean addBlock(String name ,String mobile){
        // Inputs of nine characters or fewer, whitespace aside, skip the insert and still return
        // true.
        if(mobile.replaceAll("\\s","").length() >9) {
            SQLiteDatabase db = this.getWritableDatabase();
            // keep only the last ten digits of the number
            String nomobile = mobile.replaceAll("\\s","");
            // Example: "+1 555 123 4567" becomes "+15551234567" (12 characters), and the last ten
            // give "5551234567".
            nomobile = nomobile.substring(nomobile.length() - 10);
            // first we do a query to check if it is not there yet :-)
            Cursor cursor = db.rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", dbblock, DbBlock.mobile),
                    new String[]{nomobile});
            int found = cursor.getCount();
            cursor.close();
            // A number that is already stored skips the insert, and the method still returns true.
            if (found == 0) {
                ContentValues values = new ContentValues();
                values.put(DbBlock.name, name);
                values.put(DbBlock.mobile, nomobile);
                long val = db.insert(dbblock, null, values);
                // insert returns -1 when the row could not be written.
                if (val == -1) {
                    return false;
                }
            }
        }
        return true;
    }
}
