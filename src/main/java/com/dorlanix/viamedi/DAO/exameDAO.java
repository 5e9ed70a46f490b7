/*
 * Reads and writes exam-and-laboratory rows in SQLite through a writable handle obtained from db,
 * using TAB_EXAME through table_name and TAB_EXAMETMP through names written inline. Every data
 * method first calls reopen, so it runs on a freshly opened handle. It then maps the thirteen
 * exameDTO fields to columns by name when writing and by position when reading. Writes report
 * success as a boolean, and reads return one exameDTO, null, or a list sorted by description or by
 * price.
 */
package com.dorlanix.viamedi.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlanix.viamedi.DTO.exameDTO;

import java.util.ArrayList;
import java.util.List;

public class exameDAO {
    /**
     * Used by insert, update, delete, deleteALL, getById, getAll and getAllExamesCons; the tmp
     * methods and getAllExames name TAB_EXAMETMP directly.
     */
    private String table_name = "TAB_EXAME";
    private SQLiteDatabase db;
    private Context ctx;

    /**
     * Opens a handle at once, but the first data call still closes it and opens another through
     * reopen.
     */
    public exameDAO(Context ctx) {
        this.ctx = ctx;
        this.db = new db(ctx).getWritableDatabase();
    }

    /**
     * Every data method calls this first, and each of them reads and closes its cursor before
     * returning, so no result depends on a handle that a later call replaces.
     */
    public void reopen(){

        db.close();
        db = new db(ctx).getWritableDatabase();


    }



    /**
     * Writes all thirteen fields, _ID included, into TAB_EXAMETMP rather than table_name, so the
     * row keeps the DTO's key and deletetmp can later find it by that _ID.
     */
    public boolean inserttmp(exameDTO  exame) {

        reopen();

        ContentValues values = new ContentValues();
        values.put("_ID", exame.get_ID());
        values.put("LAB_CODIGO", exame.getLAB_CODIGO());
        values.put("EXM_CODIGO", exame.getEXM_CODIGO());
        values.put("PRMD_PREC", exame.getPRMD_PREC());
        values.put("PRMD_PREC_CONV", exame.getPRMD_PREC_CONV());
        values.put("EXM_DESCRICAO",  exame.getEXM_DESCRICAO());
        values.put("LAB_NOME",exame.getLAB_NOME());
        values.put("LAB_ENDERECO", exame.getLAB_ENDERECO());
        values.put("LAB_FONE1", exame.getLAB_FONE1());
        values.put("LAB_FONE2", exame.getLAB_FONE2());
        values.put("LAB_BAIRRO", exame.getLAB_BAIRRO());
        values.put("CIDADE", exame.getCIDADE());
        values.put("LAB_OBS", exame.getLAB_OBS());



        // insert returns the new row id, or -1 when the row could not be written, so false means a
        // failure or a row id not above zero.
        boolean result = db.insert("TAB_EXAMETMP","_ID", values) > 0;


        return result;
    }


    /**
     * Same mapping as inserttmp, but into table_name; _ID is sent explicitly, so the DTO must
     * carry the key the row should get.
     */
    public boolean insert(exameDTO exame) {

        reopen();

        ContentValues values = new ContentValues();
        values.put("_ID", exame.get_ID());
        values.put("LAB_CODIGO", exame.getLAB_CODIGO());
        values.put("EXM_CODIGO", exame.getEXM_CODIGO());
        values.put("PRMD_PREC", exame.getPRMD_PREC());
        values.put("PRMD_PREC_CONV", exame.getPRMD_PREC_CONV());
        values.put("EXM_DESCRICAO", exame.getEXM_DESCRICAO());
        values.put("LAB_NOME", exame.getLAB_NOME());
        values.put("LAB_ENDERECO", exame.getLAB_ENDERECO());
        values.put("LAB_FONE1", exame.getLAB_FONE1());
        values.put("LAB_FONE2", exame.getLAB_FONE2());
        values.put("LAB_BAIRRO", exame.getLAB_BAIRRO());
        values.put("CIDADE", exame.getCIDADE());
        values.put("LAB_OBS", exame.getLAB_OBS());



        boolean result = db.insert(table_name,"_ID", values) > 0;


        return result;
    }





    /**
     * Overwrites every column of the row whose _ID equals the DTO's _ID, _ID itself with the same
     * value. It returns false when no row matched: _ID 7 with no row 7 gives false.
     */
    public boolean update(exameDTO exame) {

        reopen();

        ContentValues values = new ContentValues();
        values.put("_ID", exame.get_ID());
        values.put("LAB_CODIGO", exame.getLAB_CODIGO());
        values.put("EXM_CODIGO", exame.getEXM_CODIGO());
        values.put("PRMD_PREC", exame.getPRMD_PREC());
        values.put("PRMD_PREC_CONV", exame.getPRMD_PREC_CONV());
        values.put("EXM_DESCRICAO", exame.getEXM_DESCRICAO());
        values.put("LAB_NOME", exame.getLAB_NOME());
        values.put("LAB_ENDERECO", exame.getLAB_ENDERECO());
        values.put("LAB_FONE1", exame.getLAB_FONE1());
        values.put("LAB_FONE2", exame.getLAB_FONE2());
        values.put("LAB_BAIRRO", exame.getLAB_BAIRRO());
        values.put("CIDADE", exame.getCIDADE());
        values.put("LAB_OBS", exame.getLAB_OBS());


        boolean result = db.update(table_name, values,"_ID=?",new String[]{String.valueOf(exame.get_ID())}) > 0;



        return result;
    }

    /**
     * Only the DTO's _ID is used as the key and the other fields are ignored; true when at least
     * one row was removed.
     */
    public boolean delete(exameDTO exame) {
        reopen();

        boolean result = db.delete(table_name,"_ID=?",new String[]{String.valueOf(exame.get_ID())}) > 0;



        return result;
    }


    public boolean deletetmp(exameDTO exame) {
        reopen();

        boolean result = db.delete("TAB_EXAMETMP","_ID=?",new String[]{String.valueOf(exame.get_ID())}) > 0;



        return result;
    }




    /**
     * Returns null when no row has that _ID.
     */
    public exameDTO getById(int id)  {


        reopen();

        exameDTO vo = null;

        Cursor cursor = db.rawQuery("SELECT * FROM " + table_name + " WHERE _ID = ?", new String[] { String.valueOf(id)});
        if (cursor.moveToFirst()) {

            vo = new exameDTO();
            // Columns are read by position from SELECT *, so this relies on the table order
            // running _ID, LAB_CODIGO, EXM_CODIGO, PRMD_PREC, PRMD_PREC_CONV, EXM_DESCRICAO and
            // then the lab fields through LAB_OBS at 12; reordering columns shifts every index.
            vo.set_ID(cursor.getInt(0));
            vo.setLAB_CODIGO(cursor.getInt(1));
            vo.setEXM_CODIGO(cursor.getInt(2));
            vo.setPRMD_PREC(cursor.getDouble(3));
            vo.setPRMD_PREC_CONV(cursor.getDouble(4));
            vo.setEXM_DESCRICAO(cursor.getString(5));
            vo.setLAB_NOME(cursor.getString(6));
            vo.setLAB_ENDERECO(cursor.getString(7));
            vo.setLAB_FONE1(cursor.getString(8));
            vo.setLAB_FONE2(cursor.getString(9));
            vo.setLAB_BAIRRO(cursor.getString(10));
            vo.setCIDADE(cursor.getString(11));
            vo.setLAB_OBS(cursor.getString(12));

        }
        cursor.close();
        return vo;
    }

    /**
     * Removes only rows with _ID above zero, so rows with _ID 0 or below stay; false when no such
     * rows existed.
     */
    public boolean deleteALL() {

        reopen();
        boolean result = db.delete(table_name,"_ID > ?",new String[]{"0"}) > 0;


        return result;
    }

    public List<exameDTO> getAll(String busca) {

        reopen();

        // busca is wrapped in % and bound as a parameter, so raio matches any description
        // containing it, ignoring case for ASCII letters; a null busca becomes the text null
        // through string concatenation.
        Cursor cursor = db.rawQuery("SELECT * FROM " + table_name + " where EXM_DESCRICAO like ?  order by exm_descricao", new String[] {"%"+busca+"%"});
        List<exameDTO> list = new ArrayList<exameDTO>();
        // moveToNext starts before the first row, so an empty result gives an empty list, never
        // null.
        while (cursor.moveToNext()) {

            exameDTO vo = new exameDTO();
            vo.set_ID(cursor.getInt(0));
            vo.setLAB_CODIGO(cursor.getInt(1));
            vo.setEXM_CODIGO(cursor.getInt(2));
            vo.setPRMD_PREC(cursor.getDouble(3));
            vo.setPRMD_PREC_CONV(cursor.getDouble(4));
            vo.setEXM_DESCRICAO(cursor.getString(5));
            vo.setLAB_NOME(cursor.getString(6));
            vo.setLAB_ENDERECO(cursor.getString(7));
            vo.setLAB_FONE1(cursor.getString(8));
            vo.setLAB_FONE2(cursor.getString(9));
            vo.setLAB_BAIRRO(cursor.getString(10));
            vo.setCIDADE(cursor.getString(11));
            vo.setLAB_OBS(cursor.getString(12));
            list.add(vo);
        }
        cursor.close();
        return list;
    }

    /**
     * Same _ID > 0 rule as deleteALL, applied to TAB_EXAMETMP.
     */
    public boolean deleteALLtmp() {

        reopen();
        boolean result = db.delete("TAB_EXAMETMP","_ID > ?",new String[]{"0"}) > 0;


        return result;
    }

    /**
     * Lists every row of TAB_EXAMETMP, not table_name, unfiltered and sorted by description.
     */
    public List<exameDTO> getAllExames() {

        reopen();

        Cursor cursor = db.rawQuery("SELECT * FROM TAB_EXAMETMP  order by exm_descricao",null);
        List<exameDTO> list = new ArrayList<exameDTO>();
        while (cursor.moveToNext()) {

            exameDTO vo = new exameDTO();
            vo.set_ID(cursor.getInt(0));
            vo.setLAB_CODIGO(cursor.getInt(1));
            vo.setEXM_CODIGO(cursor.getInt(2));
            vo.setPRMD_PREC(cursor.getDouble(3));
            vo.setPRMD_PREC_CONV(cursor.getDouble(4));
            vo.setEXM_DESCRICAO(cursor.getString(5));
            vo.setLAB_NOME(cursor.getString(6));
            vo.setLAB_ENDERECO(cursor.getString(7));
            vo.setLAB_FONE1(cursor.getString(8));
            vo.setLAB_FONE2(cursor.getString(9));
            vo.setLAB_BAIRRO(cursor.getString(10));
            vo.setCIDADE(cursor.getString(11));
            vo.setLAB_OBS(cursor.getString(12));
            list.add(vo);
        }
        cursor.close();
        return list;
    }




    public List<exameDTO> getAllExamesCons(String busca  , int bComPreco) {

        reopen();
        // Trimmed first, so " raio " searches %raio%; a null busca throws NullPointerException
        // here.
        String vBusca = busca.trim();
        // bComPreco = 0 lists every exam; any other value only those with a convention price
        String SQLBUSCA ="SELECT *"  +
                " FROM  "+table_name +
                "  where EXM_DESCRICAO like ?" +
                " and  ("  +    String.valueOf(bComPreco)+"=0"  +     " or PRMD_PREC_CONV > 0  )" +
                " order by  PRMD_PREC_conv, EXM_DESCRICAO ";



        // Rows run from lowest to highest PRMD_PREC_CONV, with ties broken by description; when
        // bComPreco is 0, rows with a null or zero convention price come first.
        Cursor cursor = db.rawQuery(SQLBUSCA,new String[] {"%"+vBusca+"%"});


        List<exameDTO> list = new ArrayList<exameDTO>();
        while (cursor.moveToNext()) {

            exameDTO vo = new exameDTO();
            vo.set_ID(cursor.getInt(0));
            vo.setLAB_CODIGO(cursor.getInt(1));
            vo.setEXM_CODIGO(cursor.getInt(2));
            vo.setPRMD_PREC(cursor.getDouble(3));
            vo.setPRMD_PREC_CONV(cursor.getDouble(4));
            vo.setEXM_DESCRICAO(cursor.getString(5));
            vo.setLAB_NOME(cursor.getString(6));
            vo.setLAB_ENDERECO(cursor.getString(7));
            vo.setLAB_FONE1(cursor.getString(8));
            vo.setLAB_FONE2(cursor.getString(9));
            vo.setLAB_BAIRRO(cursor.getString(10));
            vo.setCIDADE(cursor.getString(11));
            vo.setLAB_OBS(cursor.getString(12));
            list.add(vo);
        }
        cursor.close();
        return list;
    }
}
