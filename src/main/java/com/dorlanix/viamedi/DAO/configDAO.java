/*
 * Stores and reads rows of the TAB_CONFIG table, which holds a server address (IP) and a password
 * (SENHA) per row, mapping each row to and from a configDTO. Every public method first calls
 * reopen, so each operation runs on a freshly opened writable handle from the db helper rather
 * than on the one opened in the constructor. Writes return true only when SQLite reports at least
 * one affected row or a positive new row id.
 */
package com.dorlanix.viamedi.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlanix.viamedi.DTO.configDTO;

import java.util.ArrayList;
import java.util.List;

public class configDAO {

    /**
     * Must match the table name created in db.onCreate; all queries here build their SQL from it.
     */
    private String table_name = "TAB_CONFIG";
    private SQLiteDatabase db;
    private Context ctx;

    /**
     * Opens a handle at construction; the first call to any other method closes it and opens
     * another through reopen.
     */
    public configDAO(Context ctx) {
        this.ctx = ctx;
        db = new db(ctx).getWritableDatabase();
    }

    /**
     * Closing before reopening keeps at most one handle per DAO instance open, and is why db must
     * never be cached outside this class.
     */
    public void reopen(){
        db.close();
        db = new db(ctx).getWritableDatabase();
    }

    /**
     * Only IP is written, so SENHA is left to the column default; db.insert returns -1 on failure,
     * so the result is false then.
     */
    public boolean insert(configDTO obj) {
        reopen();
        ContentValues values = new ContentValues();
        values.put("IP", obj.getIP());
        return (db.insert(table_name, "_ID", values) > 0);
    }

    /**
     * Matches the row by _ID, turned into a string bind argument (e.g. 3 becomes "3"); false if no
     * row has that id.
     */
    public boolean update(configDTO obj) {
        reopen();
        ContentValues values = new ContentValues();
        values.put("IP", obj.getIP());
        values.put("SENHA", obj.getSENHA());
      
        return (db.update(table_name, values, "_ID=?", new String[]{obj.get_ID() + ""}) > 0);
    }

    public boolean delete(configDTO obj) {
        reopen();
        return (db.delete(table_name, "_ID=?", new String[]{obj.get_ID() + ""}) > 0);
    }

    /**
     * Returns null when no row has the given id; cursor columns 0, 1 and 2 follow the SELECT order
     * _ID, IP, SENHA.
     */
    public configDTO getById(int _ID) {
        reopen();
        Cursor cursor = db.rawQuery(
                "SELECT _ID, IP, SENHA " +
                        "FROM " + table_name +
                        " WHERE _ID = ? ", new String[]{_ID + ""});

        configDTO obj = null;

        if (cursor.moveToFirst()) {
            obj = new configDTO();
            obj.set_ID(cursor.getInt(0));
            obj.setIP(cursor.getString(1));
            obj.setSENHA(cursor.getString(2));

        }
        cursor.close();
        return obj;
    }



    /**
     * Returns an empty list, never null, when the table has no rows.
     */
    public List<configDTO> getAll() {
        reopen();
        Cursor cursor = db.rawQuery(
                "SELECT _ID, IP,SENHA " +
                        " FROM " + table_name, null);

        List<configDTO> lista = new ArrayList<configDTO>();

        while (cursor.moveToNext()) {
            configDTO obj = new configDTO();
            obj.set_ID(cursor.getInt(0));
            obj.setIP(cursor.getString(1));
            obj.setSENHA(cursor.getString(2));
           lista.add(obj);
        }
        cursor.close();
        return lista;
    }
}
