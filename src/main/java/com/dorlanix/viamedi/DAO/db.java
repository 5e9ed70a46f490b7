/*
 * Creates the app's SQLite database file "viamedi.db" through SQLiteOpenHelper, and DAO classes
 * get their database handles from it. On first creation it builds the doctor and exam tables, each
 * with a TMP copy of the same columns, plus the TAB_CONFIG table seeded with one row holding a
 * default server address and an empty password. Because the version stays 1 and onUpgrade does
 * nothing, onCreate runs only when the file does not yet exist, so schema changes here never reach
 * an installed database.
 */
package com.dorlanix.viamedi.DAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class db extends SQLiteOpenHelper {
    private static String dbName = "viamedi.db";
    /**
     * Static and reassigned by every constructor call to the path the context gives for dbName.
     */
    private static File DATABASE_FILE;
    /**
     * Raising this would route existing installs to onUpgrade, which leaves the schema as it is.
     */
    private static int versionDB = 1;
    private Context ctx;

    public db(Context cx) {
        super(cx, dbName, null, versionDB);
        ctx = cx;
        DATABASE_FILE = ctx.getDatabasePath(dbName);

    }


    /**
     * Called once by SQLiteOpenHelper when the database file is first created, inside its own
     * transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String script = "CREATE  TABLE IF NOT EXISTS TAB_MEDICO("
                + "_ID INTEGER PRIMARY KEY ," //00
                + "ESPC_DESCRICAO CHAR(60), " //01
                + "IDADE INTEGER, " //02
                + "MDC_BAIRRO CHAR(40), " //03
                + "MDC_ENDERECO CHAR(120), " //04
                + "MDC_MANHA INTEGER, "//05
                + "MDC_TARDE INTEGER, "//06
                + "FONECONSULTORIO CHAR(30), "//07
                + "FONEWHATS CHAR(30), "//08
                + "MDC_CODIGO INTEGER, "//09
                + "MDC_NOME CHAR(120), "//10
                + "MDC_CREMERS CHAR(20), "//11
                + "PRMD_PREC FLOAT,"//12
                + "PRMD_PREC_CONV FLOAT , "//13
                + "CIDADE CHAR(60) ); "

                + "CREATE INDEX [_MDC_NOME] ON [TAB_MEDICO] ([MDC_NOME, ESPC_DESCRICAO ]); "

                + "CREATE INDEX [_ESPC_DESCRICAO] ON [TAB_MEDICO] ([ ESPC_DESCRICAO, MDC_NOME ]); ";

        db.execSQL(script);

        String script1;
        // Same columns as TAB_MEDICO, in the same order as the numbered comments, so rows can be
        // copied between the two tables column by column.
        script1 =  "CREATE  TABLE IF NOT EXISTS TAB_MEDICOTMP("
                + "_ID INTEGER PRIMARY KEY ,"  //00
                + "ESPC_DESCRICAO CHAR(60), " //01
                + "IDADE INTEGER, " //02
                + "MDC_BAIRRO CHAR(40), " //03
                + "MDC_ENDERECO CHAR(120), " //04
                + "MDC_MANHA INTEGER, "//05
                + "MDC_TARDE INTEGER, "//06
                + "FONECONSULTORIO CHAR(30), "//07
                + "FONEWHATS CHAR(30), "//08
                + "MDC_CODIGO INTEGER, "//09
                + "MDC_NOME CHAR(120), "//10
                + "MDC_CREMERS CHAR(20), "//11
                + "PRMD_PREC FLOAT,"//12
                + "PRMD_PREC_CONV FLOAT , "//13
                + "CIDADE CHAR(60) ); ";//14

        db.execSQL(script1);

        script = "CREATE  TABLE IF NOT EXISTS TAB_EXAME("
                + "_ID INTEGER PRIMARY KEY,"
                + "LAB_CODIGO INTEGER, "
                + "EXM_CODIGO INTEGER, "
                + "PRMD_PREC FLOAT,"
                + "PRMD_PREC_CONV FLOAT,"
                + "EXM_DESCRICAO CHAR(100), "
                + "LAB_NOME CHAR(120),"
                + "LAB_ENDERECO CHAR(120),"
                + "LAB_FONE1 CHAR(30),"
                + "LAB_FONE2 CHAR(30),"
                + "LAB_BAIRRO CHAR(40),"
                + "CIDADE CHAR(60),"
                + "LAB_OBS CHAR(300)  );"
                + "CREATE INDEX [_LAB_NOME] ON [TAB_EXAME] ([LAB_NOME,EXM_DESCRICAO)]); "

                + "CREATE INDEX [_EXM_DESCRICAO] ON [TAB_EXAME] ([EXM_DESCRICAO,LAB_NOME]); ";

        db.execSQL(script);

        // Mirrors the TAB_EXAME columns, as TAB_MEDICOTMP mirrors TAB_MEDICO.
        script = "CREATE  TABLE IF NOT EXISTS TAB_EXAMETMP("
                + "_ID INTEGER PRIMARY KEY,"
                + "LAB_CODIGO INTEGER, "
                + "EXM_CODIGO INTEGER, "
                + "PRMD_PREC FLOAT,"
                + "PRMD_PREC_CONV FLOAT,"
                + "EXM_DESCRICAO CHAR(100), "
                + "LAB_NOME CHAR(120),"
                + "LAB_ENDERECO CHAR(120),"
                + "LAB_FONE1 CHAR(30),"
                + "LAB_FONE2 CHAR(30),"
                + "LAB_BAIRRO CHAR(40),"
                + "CIDADE CHAR(60),"
                + "LAB_OBS CHAR(300)  );";

        db.execSQL(script);

        // AUTOINCREMENT on a new table gives the seeded row _ID 1, which configDAO.getById can
        // look up.
        script = "CREATE  TABLE IF NOT EXISTS TAB_CONFIG( "
                + "_ID INTEGER PRIMARY KEY AUTOINCREMENT, "

                + "SENHA CHAR(10), "

                + "IP CHAR(100)); ";


        db.execSQL(script);
        // The table name differs only in case from TAB_CONFIG, which SQLite treats as the same
        // table.
        script = "INSERT INTO TAB_config(IP, SENHA) VALUES( 'server.example:8080/viamedi' ,'');";
        db.execSQL(script);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {


    }
}
