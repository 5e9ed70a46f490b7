/*
 * Maps medicoDTO objects to and from rows of TAB_MEDICO through Android's SQLiteDatabase, and a
 * few methods also work on TAB_MEDICOTMP. Each data method first calls reopen(), so the shared db
 * field is closed and replaced with a fresh writable handle before every insert, update, delete or
 * query. Writes copy the same 15 DTO properties into ContentValues. Reads rebuild each DTO from a
 * SELECT * cursor by column position. The filter method getAllConsultasMed pairs with getespecs
 * and getcidades, whose lists begin with a single-space entry that matches everything once it is
 * trimmed.
 */
package com.dorlanix.viamedi.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorlanix.viamedi.DTO.medicoDTO;

import java.util.ArrayList;
import java.util.List;

public class medicoDAO {
    private SQLiteDatabase db;
    private Context ctx;
    /**
     * Only the TAB_MEDICO methods use this name; inserttmp, deletetmp, deleteALLtmp and
     * getAllConsultas hard-code TAB_MEDICOTMP instead.
     */
    private String table_name = "TAB_MEDICO";

    public medicoDAO(Context ctx) {
        this.ctx = ctx;
        db = new db(ctx).getWritableDatabase();
    }

    /**
     * Closes the current handle and opens a new one from the same Context. Any SQLiteDatabase
     * reference taken from db before the call is closed afterwards, so nothing should keep one
     * across calls to this class.
     */
    public void reopen(){
        db.close();
        db = new db(ctx).getWritableDatabase();
    }

    // C (Criar)
    public boolean insert(medicoDTO medico) {
        reopen();
        // Keys must match column names exactly. All 15 columns are always put, so the "_ID"
        // null-column argument of insert below never comes into play.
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
        // SQLiteDatabase.insert returns the new row ID or -1 on error, so false means either a
        // failed insert or a row ID of zero or below.
        return db.insert(table_name, "_ID", values) > 0;
    }
    /**
     * Same 15-column mapping as insert, but written to TAB_MEDICOTMP.
     */
    public boolean inserttmp(medicoDTO medico) {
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
        return db.insert("TAB_MEDICOTMP", "_ID", values) > 0;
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
        // The row is located by _ID, and _ID is rewritten with that same value. If no row has that
        // ID, nothing is inserted and the method returns false.
        return db.update(table_name, values, "_ID =?", new String[]{String.valueOf(medico.get_ID())}) > 0;
    }

    // D (Deletar)
    public boolean delete(medicoDTO medico) {
        reopen();
        // Only get_ID() of the DTO is used; the other fields are ignored. Returns false when no
        // row matched.
        return db.delete(table_name, "_ID =?", new String[]{String.valueOf(medico.get_ID())}) > 0;
    }
    public boolean deletetmp(medicoDTO medico) {
        reopen();
        return db.delete("TAB_MEDICOTMP", "_ID =?", new String[]{String.valueOf(medico.get_ID())}) > 0;
    }

    // Buscar por ID
    public medicoDTO getById(int id) {
        reopen();

        // Stays null when no row has the given ID, so callers must check for null.
        medicoDTO medico = null;
        Cursor c = db.rawQuery("SELECT * FROM " + table_name + " WHERE _ID = ?", new String[]{String.valueOf(id)});

        if (c.moveToFirst()) {
            medico = new medicoDTO();
            // The positions assume SELECT * returns columns in this order: 0 _ID, 1
            // ESPC_DESCRICAO, 2 IDADE, and so on up to 14 CIDADE. Reordering the table's columns
            // would silently shift every field.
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
        // Removes only rows whose _ID is greater than zero, so a row with _ID 0 or below survives.
        // Returns false when the table had no such rows.
        return db.delete(table_name, "_ID  >?", new String[]{"0"}) > 0;
    }
    public boolean deleteALLtmp() {
        reopen();
        // Same rule as deleteALL, applied to TAB_MEDICOTMP.
        return db.delete("TAB_MEDICOTMP", "_ID  >?", new String[]{"0"}) > 0;
    }

    // Listar todos os médicos da tabela temporária
    public List<medicoDTO> getAllConsultas() {
        reopen();

        List<medicoDTO> medicos = new ArrayList<>();
        // Reads TAB_MEDICOTMP, not table_name. The rows are sorted by name, and SQL column names
        // are case-insensitive, so mdc_nome matches MDC_NOME.
        Cursor c = db.rawQuery("SELECT * FROM  TAB_MEDICOTMP   order by mdc_nome", null);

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

    // Listar médicos filtrados por nome, especialidade, cidade e turno (0 = qualquer turno)
    public List<medicoDTO> getAllConsultasMed(String nom, String esp, String cid, int man, int tar) {
        reopen();


        List<medicoDTO> medicos = new ArrayList<>();
        // The three text filters are substring LIKE patterns built from trimmed input, and a null
        // argument throws NullPointerException at trim(). For example, esp " " trims to "" and
        // gives "%%", which matches any non-null ESPC_DESCRICAO, while a NULL column fails LIKE
        // and drops the row. man and tar are put straight into the SQL: man=0 makes "0=0" true and
        // ignores MDC_MANHA, while man=1 keeps only rows with MDC_MANHA=1. Results are sorted by
        // PRMD_PREC_CONV first, then by name.
        Cursor c = db.rawQuery("SELECT * FROM  " + table_name+ "  where MDC_NOME like ? and ESPC_DESCRICAO like ? and CIDADE like ? and (0="+String.valueOf(man)+" or MDC_MANHA= "+String.valueOf(man)+") and (0="+String.valueOf(tar)+" or MDC_TARDE= "+String.valueOf(tar)+") order by  PRMD_PREC_conv, MDC_NOME ",
                new String[]{"%" + nom.trim() + "%", "%" + esp.trim() + "%", "%" + cid.trim() + "%"});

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

    public List<String> getespecs() {
        reopen();
        List<String> espc = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT espc_descricao FROM  " + table_name + " group by espc_descricao ", null);
        // The single-space first entry means the list is never empty. Passed back as esp to
        // getAllConsultasMed, it trims to "" and filters nothing out.
        espc.add(" ");
        while (c.moveToNext()) {
            String espec = c.getString(0);
            espc.add(espec);
        }
        c.close();
        return espc;
    }

    public List<String> getcidades() {
        reopen();
        List<String> espc = new ArrayList<String>();
        // Same pattern as getespecs: a leading " " entry, then one entry for each distinct CIDADE.
        // The local names espc and espec are reused here for cities.
        Cursor c = db.rawQuery("SELECT CIDADE FROM  " + table_name + " group by CIDADE ", null);
        espc.add(" ");
        while (c.moveToNext()) {
            String espec = c.getString(0);
            espc.add(espec);
        }
        c.close();
        return espc;
    }
    // Listar médicos cujo nome contém o texto informado
    public List<medicoDTO> getAll(String mdc_nome) {
        reopen();

        List<medicoDTO> medicos = new ArrayList<>();
        // Unlike getAllConsultasMed, the text is not trimmed, so surrounding spaces must appear in
        // the stored name. A null argument concatenates to the pattern "%null%".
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
