/*
 * Stores and queries exameDTO rows in TAB_EXAMETMP with the same column mapping that exameDAO
 * uses. Every data method first replaces the handle through reopen, then writes fields to columns
 * by name or reads them back by position. Each method closes its cursor before returning, so
 * nothing it hands back depends on the replaced handle.
 */
package com.dorlanix.viamedi.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlanix.viamedi.DTO.exameDTO;

import java.util.ArrayList;
import java.util.List;

public class exametmpDAO {
    /**
     * exameDAO's inserttmp, deletetmp, deleteALLtmp and getAllExames also use this table, so a
     * change to its columns affects both classes.
     */
    private String table_name = "TAB_EXAMETMP";
    private SQLiteDatabase db;
    private Context ctx;

    public exametmpDAO(Context ctx) {
        this.ctx = ctx;
        this.db = new db(ctx).getWritableDatabase();
    }

    /**
     * Closes the current handle and opens a new writable one; it is called at the start of every
     * data method here.
     */
    public void reopen(){
        db.close();
        db = new db(ctx).getWritableDatabase();


    }

    /**
     * Inserts with the DTO's own _ID; true only when insert returns a row id above zero, since it
     * returns -1 on failure.
     */
    public boolean insert(exameDTO exame) {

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

        boolean result = db.insert(table_name,"_ID", values) > 0;
        return result;
    }

    /**
     * Matches on _ID and overwrites all thirteen columns; false when no row has that _ID.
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
     * Uses only the DTO's _ID; true when at least one row was removed.
     */
    public boolean delete(exameDTO exame) {
        reopen();

        boolean result = db.delete(table_name,"_ID=?",new String[]{String.valueOf(exame.get_ID())}) > 0;
        return result;
    }

    /**
     * Returns null when no row matches. Columns are read by position, so this depends on the table
     * order matching the setter order below, with _ID at 0 and LAB_OBS at 12.
     */
    public exameDTO getById(int id)  {

        reopen();

        exameDTO vo = null;

        Cursor cursor = db.rawQuery("SELECT * FROM " + table_name + " WHERE _ID = ?", new String[] { String.valueOf(id)});
        if (cursor.moveToFirst()) {

            vo = new exameDTO();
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
     * Only rows with _ID above zero are removed, so rows with _ID 0 or -3 stay; false on an empty
     * table.
     */
    public boolean deleteALL() {

        reopen();
        boolean result = db.delete(table_name,"_ID > ?",new String[]{"0"}) > 0;
        return result;
    }

    /**
     * busca is not trimmed here, unlike in exameDAO.getAllExamesCons, so spaces become part of the
     * pattern: " raio" matches only descriptions with a space before raio.
     */
    public List<exameDTO> getAll(String busca) {

        reopen();

        Cursor cursor = db.rawQuery("SELECT * FROM " + table_name + " where EXM_DESCRICAO like ?  order by exm_descricao", new String[] {"%"+busca+"%"});
        List<exameDTO> list = new ArrayList<exameDTO>();
        // An empty result yields an empty list, never null.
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
