/*
 * Checks Util's text formatting, padding and cleaning helpers, MainActivity's own accent remover,
 * and Util's connectivity test with a mobile network absent.
 */
package com.dorlanix.viamedi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Util's text helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void cpfAndCnpjArePaddedWithZerosAndMasked() {
        assertEquals("123.456.789-01", Util.formatarCpf("12345678901"));
        // Short input is left-padded with zeros to 11 digits, 191 becoming 00000000191 before the
        // mask.
        assertEquals("000.000.001-91", Util.formatarCpf("191"));
        assertEquals("11.222.333/0001-81", Util.formatarCnpj("11222333000181"));
        // CNPJ input is padded to 14 digits, so 191 becomes 00000000000191.
        assertEquals("00.000.000/0001-91", Util.formatarCnpj("191"));
    }

    @Test
    public void formatarFillsTheMaskFromTheRightWithTheDigitsOnly() {
        // Only the 10 digits 5133331000 are taken, which exactly fill the mask's 10 # places.
        assertEquals("51 3333-1000", Util.formatar("(51) 3333.1000", "## ####-####"));
        // Fewer digits than the mask: only the mask's tail is used.
        assertEquals("1-23", Util.formatar("123", "###.###.###-##"));
        // More digits than the mask: the last ones are kept.
        assertEquals("34-56", Util.formatar("123456", "##-##"));
    }

    @Test
    public void padsTrimThenFillOrCutToTheLength() {
        // The input is trimmed to 7 before padding: LPad fills on the left, RPad on the right.
        assertEquals("007", Util.LPad(" 7 ", 3, '0'));
        assertEquals("7**", Util.RPad(" 7 ", 3, '*'));
        // Input longer than the length is cut to its first characters by both pads.
        assertEquals("123", Util.LPad("12345", 3, '0'));
        assertEquals("123", Util.RPad("12345", 3, '0'));
    }

    @Test
    public void stripNonDigitsKeepsDigitsDashesDotsAndSlashes() {
        // The colon, spaces and letters are dropped, while the dots, dash and slash stay.
        assertEquals("123.456.789-01/", Util.stripNonDigits("CPF: 123.456.789-01 / x"));
    }

    @Test
    public void removerAcentosDropsAccentsAndBackslashes() {
        assertEquals("Medico Sao Joao, acao", Util.removerAcentos("Médico São João, ação\\"));
    }

    @Test
    public void mainActivitysRemoverAcentosSwapsAccentedLettersAndBlanksOnlyTheListedSigns() {
        // The ampersand and the exclamation mark each become a space rather than being removed,
        // giving three spaces between Acao and Cia.
        assertEquals("Acao   Cia ", MainActivity.removerAcentos("Ação & Cia!"));
    }

    @Test
    public void conectadoOverWifiOnADeviceWithNoMobileNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager rede = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo for mobile must not stop the Wi-Fi check from returning true.
        shadowOf(rede).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(rede).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        assertTrue(new Util().Conectado(app));
    }
}
