/*
 * Maps medicoDTO objects to and from rows of TAB_MEDICOTMP, the same table that medicoDAO reaches
 * through inserttmp, deletetmp, deleteALLtmp and getAllConsultas. Each data method first calls
 * reopen(), which closes the shared db field and opens a new writable handle. Writes copy 15 DTO
 * properties into ContentValues. Reads rebuild DTOs from SELECT * by column position, so the
 * table's column order must stay 0 _ID through 14 CIDADE.
 */
package com.dorlanix.viamedi.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlanix.viamedi.DTO.medicoDTO;

import java.util.ArrayList;
import java.util.List;

public class medicotmpDAO {
    private SQLiteDatabase db;
    private Context ctx;
    private String table_name = "TAB_MEDICOTMP";

    public medicotmpDAO(Context ctx) {
        this.ctx = ctx;
        db = new db(ctx).getWritableDatabase();
    }

    /**
     * Any SQLiteDatabase reference taken from db before this call is closed afterwards. Each
     * method here reopens the handle before its own statement.
     */
    public void reopen(){
        db.close();
        db = new db(ctx).getWritableDatabase();
    }

    // C (Criar)
    public boolean insert(medicoDTO medico) {
        reopen();

        ContentValues values = new ContentValues();

        // All 15 columns are put, so the "_ID" null-column argument passed to insert never takes
        // effect.
        values.put("_ID", medico.get_ID());
        values.put("ESPC_DESCRICAO", medico.getESPC_DESCRICAO());
        values.put("IDADE", medico.getIDADE());
        values.put("MDC_BAIRRO", medico.getMDC_BAIRRO());
        values.put("MDC_ENDERECO", medico.getMDC_ENDERECO());
        values.put("MDC_MANHA", medico.getMDC_MANHA());
        values.put("MDC_TARDE", medico.getMDC_TARDE());
        values.put("FONECONSULTORIO", medico.getFONECONSULTORIO());
        values.put("FONEWHATS", medico.getFONEWHATS());
        values.put("MDC_CODIGO", medico.getMDC_CODIGO());
        values.put("MDC_NOME", medico.getMDC_NOME());
        values.put("MDC_CREMERS", medico.getMDC_CREMERS());
        values.put("PRMD_PREC", medico.getPRMD_PREC());
        values.put("PRMD_PREC_CONV", medico.getPRMD_PREC_CONV());
        values.put("CIDADE", medico.getCIDADE());
        // insert yields -1 on failure, so false covers a failed insert and also a row ID of zero
        // or below.
        return db.insert(table_name, "_ID", values) > 0;
    }

    // U (Atualizar)
    public boolean update(medicoDTO medico) {
        reopen();

        ContentValues values = new ContentValues();
        values.put("_ID", medico.get_ID());
        values.put("ESPC_DESCRICAO", medico.getESPC_DESCRICAO());
        values.put("IDADE", medico.getIDADE());
        values.put("MDC_BAIRRO", medico.getMDC_BAIRRO());
        values.put("MDC_ENDERECO", medico.getMDC_ENDERECO());
        values.put("MDC_MANHA", medico.getMDC_MANHA());
        values.put("MDC_TARDE", medico.getMDC_TARDE());
        values.put("FONECONSULTORIO", medico.getFONECONSULTORIO());
        values.put("FONEWHATS", medico.getFONEWHATS());
        values.put("MDC_CODIGO", medico.getMDC_CODIGO());
        values.put("MDC_NOME", medico.getMDC_NOME());
        values.put("MDC_CREMERS", medico.getMDC_CREMERS());
        values.put("PRMD_PREC", medico.getPRMD_PREC());
        values.put("PRMD_PREC_CONV", medico.getPRMD_PREC_CONV());
        values.put("CIDADE", medico.getCIDADE());
        // Matches on _ID and rewrites it with the same value. An unknown ID changes nothing and
        // returns false rather than inserting.
        return db.update(table_name, values, "_ID =?", new String[]{String.valueOf(medico.get_ID())}) > 0;
    }

    // D (Deletar)
    public boolean delete(medicoDTO medico) {
        reopen();
        // Only the DTO's _ID is read; false means no row had it.
        return db.delete(table_name, "_ID =?", new String[]{String.valueOf(medico.get_ID())}) > 0;
    }

    // Buscar por ID
    public medicoDTO getById(int id) {
        reopen();
        // Returned as null when the ID is absent.
        medicoDTO medico = null;
        Cursor c = db.rawQuery("SELECT * FROM " + table_name + " WHERE _ID = ?", new String[]{String.valueOf(id)});

        if (c.moveToFirst()) {
            medico = new medicoDTO();
            // Index 0 is _ID and index 14 is CIDADE. The getDouble positions 12 and 13 hold
            // PRMD_PREC and PRMD_PREC_CONV.
            medico.set_ID(c.getInt(0));
            medico.setESPC_DESCRICAO(c.getString(1));
            medico.setIDADE(c.getInt(2));
            medico.setMDC_BAIRRO(c.getString(3));
            medico.setMDC_ENDERECO(c.getString(4));
            medico.setMDC_MANHA(c.getInt(5));
            medico.setMDC_TARDE(c.getInt(6));
            medico.setFONECONSULTORIO(c.getString(7));
            medico.setFONEWHATS(c.getString(8));
            medico.setMDC_CODIGO(c.getInt(9));
            medico.setMDC_NOME(c.getString(10));
            medico.setMDC_CREMERS(c.getString(11));
            medico.setPRMD_PREC(c.getDouble(12));
            medico.setPRMD_PREC_CONV(c.getDouble(13));
            medico.setCIDADE(c.getString(14));
        }
        c.close();
        return medico;
    }
    // D (Deletar)
    public boolean deleteALL() {
        reopen();
        // Deletes only rows with _ID above zero, and returns false if there were none.
        return db.delete(table_name, "_ID  >?", new String[]{"0"}) > 0;
    }

    // Listar todos os médicos
    public List<medicoDTO> getAllConsultas() {
        reopen();
        List<medicoDTO> medicos = new ArrayList<>();
        // Sorted by name. Unlike the one in medicoDAO, this getAllConsultas goes through
        // table_name.
        Cursor c = db.rawQuery("SELECT * FROM " + table_name + "  order by mdc_nome", null);

        while (c.moveToNext()) {
            medicoDTO medico = new medicoDTO();
            medico.set_ID(c.getInt(0));
            medico.setESPC_DESCRICAO(c.getString(1));
            medico.setIDADE(c.getInt(2));
            medico.setMDC_BAIRRO(c.getString(3));
            medico.setMDC_ENDERECO(c.getString(4));
            medico.setMDC_MANHA(c.getInt(5));
            medico.setMDC_TARDE(c.getInt(6));
            medico.setFONECONSULTORIO(c.getString(7));
            medico.setFONEWHATS(c.getString(8));
            medico.setMDC_CODIGO(c.getInt(9));
            medico.setMDC_NOME(c.getString(10));
            medico.setMDC_CREMERS(c.getString(11));
            medico.setPRMD_PREC(c.getDouble(12));
            medico.setPRMD_PREC_CONV(c.getDouble(13));
            medico.setCIDADE(c.getString(14));
            medicos.add(medico);
        }
        c.close();
        return medicos;
    }

    // Listar médicos cujo nome contém o texto informado
    public List<medicoDTO> getAll(String mdc_nome) {
        reopen();
        List<medicoDTO> medicos = new ArrayList<>();
        // The argument is used untrimmed inside %...%, so "ana" matches any name containing it.
        // SQLite's LIKE ignores ASCII case by default, and a null argument becomes "%null%".
        Cursor c = db.rawQuery("SELECT * FROM " + table_name + " where MDC_NOME like ?  order by mdc_nome", new String[]{"%" + mdc_nome + "%"});

        while (c.moveToNext()) {
            medicoDTO medico = new medicoDTO();
            medico.set_ID(c.getInt(0));
            medico.setESPC_DESCRICAO(c.getString(1));
            medico.setIDADE(c.getInt(2));
            medico.setMDC_BAIRRO(c.getString(3));
            medico.setMDC_ENDERECO(c.getString(4));
            medico.setMDC_MANHA(c.getInt(5));
            medico.setMDC_TARDE(c.getInt(6));
            medico.setFONECONSULTORIO(c.getString(7));
            medico.setFONEWHATS(c.getString(8));
            medico.setMDC_CODIGO(c.getInt(9));
            medico.setMDC_NOME(c.getString(10));
            medico.setMDC_CREMERS(c.getString(11));
            medico.setPRMD_PREC(c.getDouble(12));
            medico.setPRMD_PREC_CONV(c.getDouble(13));
            medico.setCIDADE(c.getString(14));
            medicos.add(medico);
        }
        c.close();
        return medicos;
    }
}
