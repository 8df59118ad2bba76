/*
 * Keeps scheduled messages in a SQLite table called schedulefour. Each row holds name, mobile,
 * message, time, a caller-supplied unid and a status. addData writes a row marked "Pending",
 * updateData marks the rows with a given unid as "Send", and deleteContact removes rows by unid.
 * listContacts returns all rows, and getData counts them. The unid, not the autoincrement id, is
 * the key that ties later updates and deletes to a scheduled entry, and nothing here makes it
 * unique.
 */
package org.talleto.roboapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.talleto.roboapp.classes.ScheduleList;

public class DbSchedule extends SQLiteOpenHelper {
    private static final String dbname = "schedulefour";
    private static final String id = "id";
    private static final String name = "name";
    private static final String mobile = "mobile";
    private static final String message = "message";
    private static final String time = "time";
    private static final String unid = "unid";
    private static final String status = "status";

    public DbSchedule(@Nullable Context context) {
        // Schema version 1; onUpgrade runs only if this number is raised.
        super(context, dbname, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + dbname + "(" + id + " INTEGER PRIMARY KEY," +
                name + " TEXT, " +
                mobile + " TEXT, " +
                message + " TEXT, " +
                time + " TEXT, " +
                unid + " TEXT, "+
                status + " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // An upgrade drops the table, so every pending and sent entry is lost.
        db.execSQL("DROP TABLE IF EXISTS " + dbname);
        onCreate(db);
    }

    public void deleteContact(String unid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row that shares this unid; an unknown unid changes nothing.
        db.delete(dbname, "unid = ?", new String[]{String.valueOf(unid)});
    }


    public int getData() {
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is written literally here, so it must stay equal to dbname.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) from schedulefour", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;

    }

    public ArrayList<ScheduleList> listContacts(){

        String selectTable = "select * from " + dbname;
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<ScheduleList>  arrlist = new ArrayList<ScheduleList>();

        Cursor cur = db.rawQuery(selectTable, null);

        // An empty table makes moveToFirst false, and the method returns an empty list.
        if (cur.moveToFirst() ){
            do {
                // Indexes follow the onCreate column order, with status at index 6.
                String id = cur.getString(0);
                String name = cur.getString(1);
                String mobile = cur.getString(2);
                String message = cur.getString(3);
                String time = cur.getString(4);
                String unid = cur.getString(5);
                String status = cur.getString(6);

                arrlist.add(new ScheduleList(id,name,mobile,message,time,unid,status));

            } while (cur.moveToNext());

        }
        cur.close();
        return arrlist;
    }
    public boolean addData(String name, String mobile, String message, long time, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The class-qualified constants are needed because the parameters name, mobile and message
        // shadow the fields.
        values.put(DbSchedule.name, name);
        values.put(DbSchedule.mobile, mobile);
        values.put(DbSchedule.message, message);
        // The long goes into a TEXT column, so SQLite stores it as text and listContacts reads it
        // back as a string of digits.
        values.put(DbSchedule.time, time);
        values.put(DbSchedule.unid, id);
        // Every new row starts as "Pending" until updateData marks it.
        values.put(DbSchedule.status, "Pending");

        // insert returns -1 on failure; any row id means the row was stored.
        if (db.insert(dbname, null, values) == -1) {
            return false;
        } else {
            return true;
        }
    }

    public void updateData(String unids) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(status, "Send");
        // Updates all rows with this unid; with no match, zero rows change and nothing is
        // reported.
        db.update(dbname, values, "unid = ?", new String[]{String.valueOf(unids)});
    }

}
