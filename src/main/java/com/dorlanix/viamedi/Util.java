/*
 * Shared helpers: static text functions that filter digits, strip accents, pad to a fixed width
 * and fit digits into masks such as ###.###.###-##, plus instance methods that report whether
 * mobile or Wi-Fi is connected and fetch a URL's body. readHttp never returns null. On a non-200
 * status or an I/O error it returns the empty string, which the sync code in MainActivity treats
 * as a failed request.
 */
package com.dorlanix.viamedi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Util {

    // Keeps digits and the characters '-', '.' and '/'
    public static String stripNonDigits(
            final CharSequence input) {
        final StringBuilder sb = new StringBuilder(
                input.length());
        for (int i = 0; i < input.length(); i++) {
            final char c = input.charAt(i);
            if (c > 44 && c < 58) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    public static String removerAcentos(String str) {
        // NFD splits each accented letter into its base letter and a combining mark. Dropping
        // every non-ASCII character removes the marks, along with any other non-ASCII symbol, and
        // then backslashes are removed. Example: "Ação" gives "Acao".
        return Normalizer.normalize(str,Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").replaceAll("\\\\","");
    }
    /**
     * Input is trimmed first; after padding, substring cuts longer input to its first length
     * characters. Examples: LPad("42",5,'0') is "00042"; LPad("123456",3,'0') is "123".
     */
    public static String LPad(String str, Integer length, char car) {
        str = str.trim();
        while (str.length() < length) {
            str = car + str;
        }
        return str.substring(0,length);
    }
    /**
     * Same trim and cut as LPad, padding on the right: RPad(" ab",4,'.') is "ab..".
     */
    public static String RPad(String str, Integer length, char car) {
        str = str.trim();
        while (str.length() < length) {
            str = str + car;
        }
        return str.substring(0,length);
    }
    public static String formatarCpf(String cpf) {
        String retorno="";
        // Pads with zeros by raw length, before formatar strips non-digits. Example: "123" becomes
        // "00000000123" and then "000.000.001-23".
        while (cpf.length() < 11) {
            cpf="0" + cpf;
        }
        retorno=formatar(cpf, "###.###.###-##");
        return retorno;
    }
    public static String formatarCnpj(String cnpj) {
        String retorno="";
        // Example: "1" is padded to 14 characters and formatted as "00.000.000/0000-01".
        while (cnpj.length() < 14) {
            cnpj="0" + cnpj;
        }
        retorno=formatar(cnpj, "##.###.###/####-##");
        return retorno;
    }
    /**
     * Keeps only the digits of str, then fills the mask from the right. The first loop walks back
     * from the mask's end until one '#' has been counted per digit, and the second writes the mask
     * from that point, taking digits in order. Fewer digits drop the mask's left part: "345" with
     * "##.###" gives "345". More digits than '#' drop the leftmost digits: "1234567" gives
     * "34.567".
     */
    public static String formatar(String str, String mascara) {
        String resultado = "";
        String pure = ""; // Eliminando qualquer caracter que nao seja digito
        for (int iCount = 0; iCount < str.length(); iCount++) {
            char digito = str.charAt(iCount);
            if (Character.isDigit(digito)) {
                pure += digito;
            }
        }
        // Formatando
        int i = mascara.length(); // Auxiliar para percorrer a mascara
        int j = pure.length(); // Auxiliar para percorrer a string pura
        // Enquanto houverem digitos para serem formatados
        while ((j > 0) && (i > 0)) {
            // Se a posicao atual da mascara e uma posicao de formatacao
            i--;
            if (mascara.charAt(i) == '#') {
                j--; // Vou para o proximo numero
            }
        }
        // Formatando
        for (int a = i; a < mascara.length(); a++) {
            resultado += (mascara.charAt(a) == '#') ? pure.charAt(j++)
                    : mascara.charAt(a);
        }
        return resultado;
    }
    //*******************************************************
    // FUNCOES 					    *
    //*******************************************************

    public boolean Conectado(Context ctx) {
        // Checks mobile data first, then Wi-Fi; any exception, including a missing Wi-Fi network
        // info, gives false.
        ConnectivityManager conMgr=null;
        try {
            conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected())
                return true;
            if (conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
                return true;
            return false;
        }catch (Exception err) {return false;}
    }
    /**
     * Sends a GET and joins the body lines without separators, so newlines are dropped. Returns ""
     * when the status is not 200 or an exception is thrown.
     */
    public String readHttp(String url) {
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try{
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if(statusCode == 200){
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while((line = reader.readLine()) != null){
                    builder.append(line);
                }
                reader.close();
            } else {
                Log.e(MainActivity.class.toString(), "Erro ao ler JSON!");
            }
        } catch(ClientProtocolException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
