/*
 * Logs messages in a SQLite table called smslistthree. Each row holds mobile, message, type, sim,
 * a millisecond timestamp and an entrydate day string. addSMS stamps each row with the current
 * time and today's date. listContacts returns only the rows whose entrydate equals today's date,
 * so it gives a per-day view. The other methods count all rows, or count and delete rows by exact
 * mobile value.
 */
package org.talleto.roboapp.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.talleto.roboapp.classes.SmsList;

public class DbSms extends SQLiteOpenHelper {
    private static final String dbname = "smslistthree";
    private static final String id = "id";
    private static final String mobile = "mobile";
    private static final String message = "message";
    private static final String type = "type";
    private static final String time = "time";
    private static final String sim = "sim";
    /**
     * Holds a yyyy-MM-dd day string, which listContacts uses to filter rows.
     */
    private static final String entrydate = "entrydate";



    public DbSms(@Nullable Context context) {
        // Schema version 1; onUpgrade drops all logged rows if the version is raised.
        super(context, dbname, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + dbname + "(" + id + " INTEGER PRIMARY KEY," +
                mobile + " TEXT, " +
                message + " TEXT, " +
                type + " TEXT, " +
                time + " TEXT, " +
                sim + " TEXT, " +
                entrydate + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS " + dbname);
        onCreate(db);
    }

    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        int numRows = (int) DatabaseUtils.queryNumEntries(db, dbname);
        return numRows;
    }

    public void deleteContact(String mobiles) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose mobile equals the argument exactly.
        db.delete(dbname, "mobile = ?", new String[]{String.valueOf(mobiles)});
    }

    public int getData(String mobiles) {
        int count = 0;
        // Only reads, but opens the writable database, which also serves queries.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) from " + dbname + " where mobile=?",
                new String[]{String.valueOf(mobiles)});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;

    }


    @SuppressLint("SimpleDateFormat")
    public ArrayList<SmsList> listContacts() {
        // Must use the same pattern and locale as addSMS, or no stored entrydate will match
        // today's string.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The date comes from the formatter above, not from caller input, and is inlined as a
        // quoted literal.
        String selectTable = "select * from " + dbname +" where entrydate='"+date+"'";
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<SmsList> arrlist = new ArrayList<SmsList>();

        Cursor cur = db.rawQuery(selectTable, null);

        // With no rows for today, moveToFirst is false and an empty list is returned.
        if (cur.moveToFirst()) {
            do {
                // Reads indexes 0 to 4 in table order; sim and entrydate are not passed into
                // SmsList.
                String id = cur.getString(0);
                String mobile = cur.getString(1);
                String message = cur.getString(2);
                String type = cur.getString(3);
                String time = cur.getString(4);


                arrlist.add(new SmsList(id, mobile, message, type, time));

            } while (cur.moveToNext());

        }
        cur.close();
        return arrlist;
    }

    @SuppressLint("SimpleDateFormat")
    public boolean addSMS(String mobiles, String messages, String types, String sims) {
        Calendar calendar = Calendar.getInstance();
        // The time is in epoch milliseconds; stored in a TEXT column, it comes back as a digit
        // string.
        long time = calendar.getTimeInMillis();
        // The day is read from a second clock call, so right at midnight it can differ from the
        // day of the millisecond time.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(mobile, mobiles);
        values.put(message, messages);
        values.put(type, types);
        values.put(sim, sims);
        // DbSms.time names the column because the local variable time shadows the field.
        values.put(DbSms.time, time);
        values.put(entrydate, date);

        // insert returns -1 on failure, which becomes false.
        if (db.insert(dbname, null, values) == -1) {
            return false;
        } else {
            return true;
        }
    }
}
