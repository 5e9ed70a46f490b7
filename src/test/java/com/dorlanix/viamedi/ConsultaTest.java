/*
 * Drives the price-sheet screen (Consulta) and its two search screens through Robolectric, against
 * a database seeded before each test with four doctors and three exams. Each test first opens
 * Consulta the way the home screen does, then works its panels, searches, long-press dialogs and
 * menu items. Search screens are started from the intent Consulta fires, and their effect is
 * checked by handing Consulta a result for that same intent, which makes it reload its selection.
 * The DAOs' selection tables (inserttmp, getAllConsultas, getAllExames) are read directly to
 * confirm what the screens wrote.
 */
package com.dorlanix.viamedi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlanix.viamedi.DAO.exameDAO;
import com.dorlanix.viamedi.DAO.exametmpDAO;
import com.dorlanix.viamedi.DAO.medicoDAO;
import com.dorlanix.viamedi.DTO.exameDTO;
import com.dorlanix.viamedi.DTO.medicoDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The price sheet, its searches and its selection. */
@RunWith(RobolectricTestRunner.class)
public class ConsultaTest {
    /**
     * Gives access both to the doctor table (insert, getById) and to the selected-doctors table
     * (inserttmp, getAllConsultas), which the screens share.
     */
    private medicoDAO medicos;
    private exameDAO exames;

    /**
     * Seeding covers every filter: two cities, two specialities, morning-only, afternoon-only and
     * both-shift doctors, and two convenio prices (50 for doctors 2 and 3, 100 for doctors 1 and
     * 4) so the price-then-name ordering can be seen.
     */
    @Before
    public void cadastro() {
        medicos = new medicoDAO(RuntimeEnvironment.getApplication());
        medicos.insert(medico(1, "ANA", "CARDIOLOGIA", "PORTO ALEGRE", 1, 0, 100));
        medicos.insert(medico(2, "BETO", "CARDIOLOGIA", "PORTO ALEGRE", 0, 1, 50));
        medicos.insert(medico(3, "ALICE", "PEDIATRIA", "CANOAS", 1, 1, 50));
        medicos.insert(medico(4, "ANABELA", "CARDIOLOGIA", "CANOAS", 1, 0, 100));
        exames = new exameDAO(RuntimeEnvironment.getApplication());
        exames.insert(exame(1, "HEMOGRAMA COMPLETO", 30));
        exames.insert(exame(2, "GLICOSE", 20));
        exames.insert(exame(3, "HEMOGLOBINA GLICADA", 20));
    }

    @Test
    public void panelsStartCollapsedAndOpenReloadingTheSelection() {
        // Selections are stored before the screen opens, so the lists below can only show them if
        // opening a panel reloads from the selection tables.
        medicos.inserttmp(medicos.getById(2));
        exames.inserttmp(exames.getById(2));
        Consulta consulta = abreConsulta();

        // The title carries the current date and time as day-month-year hour:minute.
        assertTrue(consulta.getTitle().toString().matches("Valores em: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        LinearLayout medicosPainel = consulta.findViewById(R.id.layout2);
        LinearLayout examesPainel = consulta.findViewById(R.id.layout3);
        // Both panels start collapsed, with a layout height of 0.
        assertEquals(0, medicosPainel.getLayoutParams().height);
        assertEquals(0, examesPainel.getLayoutParams().height);

        // The click handlers ignore their View argument, so null is passed; the first click
        // expands the doctors panel only and fills its list.
        consulta.clickconsulta(null);
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, medicosPainel.getLayoutParams().height);
        assertEquals(0, examesPainel.getLayoutParams().height);
        assertEquals(List.of("BETO"), linhas(consulta.findViewById(R.id.lstConsultas), R.id.lblNomMed));
        consulta.clickexame(null);
        assertEquals(List.of("GLICOSE"), linhas(consulta.findViewById(R.id.lstExames), R.id.lblNomexame));
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, examesPainel.getLayoutParams().height);

        // A second click on each handler collapses that panel back to height 0.
        consulta.clickconsulta(null);
        consulta.clickexame(null);
        assertEquals(0, medicosPainel.getLayoutParams().height);
        assertEquals(0, examesPainel.getLayoutParams().height);
    }

    @Test
    public void doctorSearchAddsTheChosenDoctorToTheSelection() {
        Consulta consulta = abreConsulta();
        consulta.consMed(null);
        // The started intent is kept so the result for this same request can be fed back to
        // Consulta afterwards.
        Intent pedido = shadowOf(consulta).getNextStartedActivity();
        consMedico busca = Robolectric.buildActivity(consMedico.class, pedido).setup().get();

        // Each spinner lists a blank first entry meaning no filter, then the distinct values found
        // among the doctors, in alphabetical order.
        assertEquals(List.of(" ", "CARDIOLOGIA", "PEDIATRIA"), itens(busca.findViewById(R.id.spn_especialidade)));
        assertEquals(List.of(" ", "CANOAS", "PORTO ALEGRE"), itens(busca.findViewById(R.id.spn_cidade)));
        ((EditText) busca.findViewById(R.id.edtNomePesq)).setText("BETO");
        busca.pesquisarMedico(null);
        ListView resultado = busca.findViewById(R.id.lstConsultasMed);
        assertEquals(List.of("BETO"), linhas(resultado, R.id.lblNomMed));
        // Answering NAO in the add dialog must leave the selection table empty.
        pressiona(resultado, "NAO");
        assertTrue(medicos.getAllConsultas().isEmpty());
        pressiona(resultado, "SIM");

        // Even a cancelled result with no data makes Consulta reload its list from the selection
        // table.
        shadowOf(consulta).receiveResult(pedido, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("BETO"), linhas(consulta.findViewById(R.id.lstConsultas), R.id.lblNomMed));
    }

    @Test
    public void doctorSearchFiltersByEachFieldAndOrdersByConvenioPriceThenName() {
        Consulta consulta = abreConsulta();
        consulta.consMed(null);
        consMedico busca = Robolectric.buildActivity(consMedico.class,
                shadowOf(consulta).getNextStartedActivity()).setup().get();
        EditText nome = busca.findViewById(R.id.edtNomePesq);
        Spinner especialidade = busca.findViewById(R.id.spn_especialidade);
        Spinner cidade = busca.findViewById(R.id.spn_cidade);
        CheckBox manha = busca.findViewById(R.id.chkmanha);
        CheckBox tarde = busca.findViewById(R.id.chktarde);

        // With no filter the order is convenio price, then name: 50 gives doctors 3 then 2, and
        // 100 gives doctors 1 then 4.
        assertEquals(List.of("ALICE", "BETO", "ANA", "ANABELA"), pesquisa(busca));
        nome.setText("  ANA ");
        // The text is trimmed before matching; after trimming it matches only doctors 1 and 4,
        // both at price 100.
        assertEquals(List.of("ANA", "ANABELA"), pesquisa(busca));
        nome.setText("");
        // Index 1 is CARDIOLOGIA, since index 0 is the blank entry; this leaves doctors 2 (50), 1
        // and 4 (100).
        especialidade.setSelection(1);
        assertEquals(List.of("BETO", "ANA", "ANABELA"), pesquisa(busca));
        // Index 1 of the city spinner is CANOAS, and only doctor 4 is both in CANOAS and in
        // CARDIOLOGIA.
        cidade.setSelection(1);
        assertEquals(List.of("ANABELA"), pesquisa(busca));
        especialidade.setSelection(0);
        cidade.setSelection(0);
        // Both spinners are back on their blank entry; the morning box keeps doctors 3, 1 and 4,
        // those with MDC_MANHA set to 1.
        manha.setChecked(true);
        assertEquals(List.of("ALICE", "ANA", "ANABELA"), pesquisa(busca));
        tarde.setChecked(true);
        // Checking both boxes requires both shifts, which only doctor 3 has.
        assertEquals(List.of("ALICE"), pesquisa(busca));
        manha.setChecked(false);
        // Afternoon alone keeps doctors 3 and 2, both at price 50, so they come out in name order.
        assertEquals(List.of("ALICE", "BETO"), pesquisa(busca));
    }

    @Test
    public void examSearchMatchesThePartOfTheDescriptionAndAddsTheChosenExam() {
        Consulta consulta = abreConsulta();
        consulta.consExame(null);
        Intent pedido = shadowOf(consulta).getNextStartedActivity();
        consExame busca = Robolectric.buildActivity(consExame.class, pedido).setup().get();
        ListView resultado = busca.findViewById(R.id.lstConsultasExame);

        ((EditText) busca.findViewById(R.id.edtNomeExame)).setText(" GLIC ");
        busca.pesquisarExame(null);
        assertEquals(List.of("GLICOSE", "HEMOGLOBINA GLICADA"), linhas(resultado, R.id.lblNomexame));
        ((EditText) busca.findViewById(R.id.edtNomeExame)).setText("");
        busca.pesquisarExame(null);
        // An empty search lists every exam; the expected order holds both by convenio price (20,
        // 20, 30) and by description.
        assertEquals(List.of("GLICOSE", "HEMOGLOBINA GLICADA", "HEMOGRAMA COMPLETO"),
                linhas(resultado, R.id.lblNomexame));
        // The first row is GLICOSE, so that exam goes into the selection.
        pressiona(resultado, "SIM");

        shadowOf(consulta).receiveResult(pedido, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("GLICOSE"), linhas(consulta.findViewById(R.id.lstExames), R.id.lblNomexame));
    }

    @Test
    public void getAllOfTheExamsAndOfTheSelectionFindsByDescription() {
        // Only exam 3 is in the selection, so the two getAll calls must differ: the exam table
        // gives both GLIC matches and the selection table only the one stored.
        exames.inserttmp(exames.getById(3));
        assertEquals(List.of("GLICOSE", "HEMOGLOBINA GLICADA"), exames.getAll("GLIC").stream()
                .map(exameDTO::getEXM_DESCRICAO).collect(Collectors.toList()));
        assertEquals(List.of("HEMOGLOBINA GLICADA"), new exametmpDAO(RuntimeEnvironment.getApplication())
                .getAll("GLIC").stream().map(exameDTO::getEXM_DESCRICAO).collect(Collectors.toList()));
    }

    @Test
    public void longPressOnASelectedRowRemovesItOnlyOnSim() {
        // Rows come out in insertion order, so row 0 of the list is doctor 1.
        medicos.inserttmp(medicos.getById(1));
        medicos.inserttmp(medicos.getById(2));
        exames.inserttmp(exames.getById(1));
        Consulta consulta = abreConsulta();
        consulta.clickconsulta(null);
        consulta.clickexame(null);
        ListView selecionados = consulta.findViewById(R.id.lstConsultas);
        ListView examesSelecionados = consulta.findViewById(R.id.lstExames);

        // NAO keeps both rows.
        pressiona(selecionados, "NAO");
        assertEquals(List.of("ANA", "BETO"), linhas(selecionados, R.id.lblNomMed));
        // SIM removes the long-pressed row from the list and from the selection table alike.
        pressiona(selecionados, "SIM");
        assertEquals(List.of("BETO"), linhas(selecionados, R.id.lblNomMed));
        assertEquals(1, medicos.getAllConsultas().size());
        // Row 0 of the exam list is exam 1, its only row.
        pressiona(examesSelecionados, "SIM");
        assertTrue(linhas(examesSelecionados, R.id.lblNomexame).isEmpty());
        assertTrue(exames.getAllExames().isEmpty());
    }

    @Test
    public void clearEmptiesBothSelectionsAndLists() {
        medicos.inserttmp(medicos.getById(1));
        exames.inserttmp(exames.getById(1));
        Consulta consulta = abreConsulta();
        consulta.clickconsulta(null);
        consulta.clickexame(null);

        // The clear action must empty both selection tables and both list adapters.
        consulta.onOptionsItemSelected(new RoboMenuItem(R.id.action_limpa));

        assertTrue(medicos.getAllConsultas().isEmpty());
        assertTrue(exames.getAllExames().isEmpty());
        assertEquals(0, ((ListView) consulta.findViewById(R.id.lstConsultas)).getAdapter().getCount());
        assertEquals(0, ((ListView) consulta.findViewById(R.id.lstExames)).getAdapter().getCount());
    }

    /**
     * Native graphics mode makes drawing and bitmap compression produce real image bytes, so a
     * JPEG header can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareWritesAJpegOfTheScreenAndOffersIt() throws Exception {
        Consulta consulta = abreConsulta();

        consulta.onOptionsItemSelected(new RoboMenuItem(R.id.action_compartilha));

        // The share action writes the capture into the app's external files folder under this
        // name.
        File imagem = new File(consulta.getExternalFilesDir(null), "grafico.jpg");
        byte[] inicio = new byte[2];
        try (FileInputStream in = new FileInputStream(imagem)) {
            assertEquals(2, in.read(inicio));
        }
        // Every JPEG starts with the bytes FF D8, the start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, inicio);
        Intent escolha = shadowOf(consulta).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        // The send intent is wrapped in a chooser with this title.
        assertEquals("Compartilhar...", escolha.getStringExtra(Intent.EXTRA_TITLE));
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        // A content URI that the receiving app may read: Android 7 and later refuse a file URI.
        Uri enviada = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", enviada.getScheme());
        assertTrue((envio.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = consulta.getContentResolver().openInputStream(enviada)) {
            // The shared URI must serve exactly the bytes written to the file.
            assertArrayEquals(Files.readAllBytes(imagem.toPath()), in.readAllBytes());
        }
    }

    /** Opens the price sheet as MainActivity's image does, the server being out of reach. */
    private Consulta abreConsulta() {
        // Clicking the image starts the password check on another thread; aguardaSenha waits for
        // its outcome, and with no server answering, Consulta is still started.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.imgConsulta).performClick();
        MainActivityTest.aguardaSenha();
        Intent pedido = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Consulta.class, pedido).setup().get();
    }

    /** Long-presses the first row and answers the dialog. */
    private static void pressiona(ListView lista, String resposta) {
        // The listener is called directly with position 0 and a null row view, so it must rely on
        // the position alone.
        lista.getOnItemLongClickListener().onItemLongClick(lista, null, 0, 0);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(resposta.equals("SIM") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE)
                .performClick();
        // Running the main looper lets any work posted by the dialog's button, such as reloading
        // the list, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the doctor search with whatever the fields and boxes hold now and gives back the names
     * shown.
     */
    private static List<String> pesquisa(consMedico busca) {
        busca.pesquisarMedico(null);
        return linhas(busca.findViewById(R.id.lstConsultasMed), R.id.lblNomMed);
    }

    /** The text of one label in each row the list's adapter draws. */
    private static List<String> linhas(ListView lista, int rotulo) {
        List<String> textos = new ArrayList<>();
        Adapter adapter = lista.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as the recycled view makes the adapter build each row anew, so every
            // row's label is read.
            textos.add(((TextView) adapter.getView(i, null, lista).findViewById(rotulo)).getText().toString());
        }
        return textos;
    }

    private static List<String> itens(Spinner spinner) {
        List<String> textos = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The spinner adapters hold plain strings, including the blank first entry.
            textos.add((String) spinner.getAdapter().getItem(i));
        }
        return textos;
    }

    private static medicoDTO medico(int id, String nome, String especialidade, String cidade, int manha, int tarde,
                                    double convenio) {
        medicoDTO m = new medicoDTO();
        m.set_ID(id);
        m.setMDC_NOME(nome);
        m.setESPC_DESCRICAO(especialidade);
        m.setCIDADE(cidade);
        m.setMDC_MANHA(manha);
        m.setMDC_TARDE(tarde);
        m.setPRMD_PREC_CONV(convenio);
        // The full price is set to twice the convenio price, so the two prices never coincide in
        // the tests.
        m.setPRMD_PREC(convenio * 2);
        m.setMDC_ENDERECO("RUA " + id);
        m.setMDC_BAIRRO("CENTRO");
        m.setFONECONSULTORIO("3333-000" + id);
        return m;
    }

    private static exameDTO exame(int id, String descricao, double convenio) {
        exameDTO e = new exameDTO();
        e.set_ID(id);
        e.setEXM_DESCRICAO(descricao);
        e.setPRMD_PREC_CONV(convenio);
        // Same doubling as for doctors; only the convenio price matters for the ordering checked
        // above.
        e.setPRMD_PREC(convenio * 2);
        e.setLAB_NOME("LAB " + id);
        e.setLAB_FONE1("3222-000" + id);
        e.setLAB_BAIRRO("CENTRO");
        e.setCIDADE("PORTO ALEGRE");
        return e;
    }
}
