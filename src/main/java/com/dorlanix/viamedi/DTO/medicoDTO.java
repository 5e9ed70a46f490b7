/*
 * Mutable holder of fifteen fields, each read and written through its own getter and setter pair,
 * with no validation, derived values or interaction between members. The int fields default to 0
 * and the Double and String fields to null until their setters run. As a result, a 0 in
 * MDC_CODIGO, MDC_MANHA, MDC_TARDE or IDADE cannot be told apart from a field that was never set.
 */
package com.dorlanix.viamedi.DTO;

public class medicoDTO {

    private int _ID;
    private String ESPC_DESCRICAO;
    /**
     * Boxed Double, so this price can be null, unlike the int fields, and unboxing it while unset
     * throws NullPointerException.
     */
    private Double PRMD_PREC;
    private Double PRMD_PREC_CONV;
    private String CIDADE;

    private String MDC_NOME;
    /**
     * Held as a String, unlike the int MDC_CODIGO, so leading zeros and non-digit characters are
     * kept exactly as given.
     */
    private String MDC_CREMERS;
    private int MDC_CODIGO;
    /**
     * MDC_MANHA and MDC_TARDE are plain ints with no range check, so any value, including a
     * negative one, is stored as passed.
     */
    private int MDC_MANHA;
    private int MDC_TARDE;
    /**
     * IDADE is stored as given rather than computed from any other field, and it reads 0 until
     * set.
     */
    private int IDADE;

    private String MDC_ENDERECO;
    private String MDC_BAIRRO;
    private String FONECONSULTORIO;
    private String FONEWHATS;

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    public String getESPC_DESCRICAO() {
        return ESPC_DESCRICAO;
    }

    public void setESPC_DESCRICAO(String ESPC_DESCRICAO) {
        this.ESPC_DESCRICAO = ESPC_DESCRICAO;
    }

    public int getIDADE() {
        return IDADE;
    }

    public void setIDADE(int IDADE) {
        this.IDADE = IDADE;
    }

    public String getMDC_BAIRRO() {
        return MDC_BAIRRO;
    }

    public void setMDC_BAIRRO(String MDC_BAIRRO) {
        this.MDC_BAIRRO = MDC_BAIRRO;
    }

    public String getMDC_ENDERECO() {
        return MDC_ENDERECO;
    }

    public void setMDC_ENDERECO(String MDC_ENDERECO) {
        this.MDC_ENDERECO = MDC_ENDERECO;
    }

    public int getMDC_MANHA() {
        return MDC_MANHA;
    }

    /**
     * Stores the argument without checking it against MDC_TARDE or any other field.
     */
    public void setMDC_MANHA(int MDC_MANHA) {
        this.MDC_MANHA = MDC_MANHA;
    }

    public int getMDC_TARDE() {
        return MDC_TARDE;
    }

    public void setMDC_TARDE(int MDC_TARDE) {
        this.MDC_TARDE = MDC_TARDE;
    }

    public String getFONECONSULTORIO() {
        return FONECONSULTORIO;
    }

    public void setFONECONSULTORIO(String FONECONSULTORIO) {
        this.FONECONSULTORIO = FONECONSULTORIO;
    }

    public String getFONEWHATS() {
        return FONEWHATS;
    }

    public void setFONEWHATS(String FONEWHATS) {
        this.FONEWHATS = FONEWHATS;
    }

    public int getMDC_CODIGO() {
        return MDC_CODIGO;
    }

    public void setMDC_CODIGO(int MDC_CODIGO) {
        this.MDC_CODIGO = MDC_CODIGO;
    }

    public String getMDC_NOME() {
        return MDC_NOME;
    }

    public void setMDC_NOME(String MDC_NOME) {
        this.MDC_NOME = MDC_NOME;
    }

    public String getMDC_CREMERS() {
        return MDC_CREMERS;
    }

    public void setMDC_CREMERS(String MDC_CREMERS) {
        this.MDC_CREMERS = MDC_CREMERS;
    }

    public Double getPRMD_PREC() {
        return PRMD_PREC;
    }

    /**
     * Keeps the reference unchanged, null included, with no rounding applied.
     */
    public void setPRMD_PREC(Double PRMD_PREC) {
        this.PRMD_PREC = PRMD_PREC;
    }

    public Double getPRMD_PREC_CONV() {
        return PRMD_PREC_CONV;
    }

    public void setPRMD_PREC_CONV(Double PRMD_PREC_CONV) {
        this.PRMD_PREC_CONV = PRMD_PREC_CONV;
    }

    public String getCIDADE() {
        return CIDADE;
    }

    public void setCIDADE(String CIDADE) {
        this.CIDADE = CIDADE;
    }
}
