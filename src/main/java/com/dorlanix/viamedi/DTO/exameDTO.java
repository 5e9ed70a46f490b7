/*
 * Mutable record of thirteen exam and laboratory fields, each reached only through its own getter
 * and setter pair, with no logic, validation or shared state between members. Fields start at Java
 * defaults: _ID and the two int codes at 0, and the two Double prices and every String at null. As
 * a result, a code that was never set looks the same as an explicit 0.
 */
package com.dorlanix.viamedi.DTO;

public class exameDTO {

    private int EXM_CODIGO;
    private int LAB_CODIGO;
    /**
     * Boxed Double, so unlike the int codes it can hold null, and unboxing a never-set value into
     * a double throws NullPointerException.
     */
    private Double PRMD_PREC;
    private Double PRMD_PREC_CONV;
    private String EXM_DESCRICAO;
    private String LAB_NOME;
    private String LAB_ENDERECO;
    private String LAB_FONE1;
    private String LAB_FONE2;
    private String LAB_BAIRRO;
    private String CIDADE;
	private String LAB_OBS;

    /**
     * _ID is stored separately from EXM_CODIGO and LAB_CODIGO, and nothing in this class derives
     * any one of them from the others.
     */
    private int _ID;

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID) {
        this._ID = _ID;
    }

    public int getLAB_CODIGO() {
        return LAB_CODIGO;
    }

    public void setLAB_CODIGO(int LAB_CODIGO) {
        this.LAB_CODIGO = LAB_CODIGO;
    }

    public int getEXM_CODIGO() {
        return EXM_CODIGO;
    }

    public void setEXM_CODIGO(int EXM_CODIGO) {
        this.EXM_CODIGO = EXM_CODIGO;
    }

    public Double getPRMD_PREC() {
        return PRMD_PREC;
    }

    /**
     * Stores the given reference unchanged, null included, with no rounding or range check on the
     * price.
     */
    public void setPRMD_PREC(Double PRMD_PREC) {
        this.PRMD_PREC = PRMD_PREC;
    }

    public Double getPRMD_PREC_CONV() {
        return PRMD_PREC_CONV;
    }

    /**
     * Kept independent of PRMD_PREC; setting one never updates or compares against the other.
     */
    public void setPRMD_PREC_CONV(Double PRMD_PREC_CONV) {
        this.PRMD_PREC_CONV = PRMD_PREC_CONV;
    }

    public String getEXM_DESCRICAO() {
        return EXM_DESCRICAO;
    }

    public void setEXM_DESCRICAO(String EXM_DESCRICAO) {
        this.EXM_DESCRICAO = EXM_DESCRICAO;
    }

    public String getLAB_NOME() {
        return LAB_NOME;
    }

    public void setLAB_NOME(String LAB_NOME) {
        this.LAB_NOME = LAB_NOME;
    }

    public String getLAB_ENDERECO() {
        return LAB_ENDERECO;
    }

    public void setLAB_ENDERECO(String LAB_ENDERECO) {
        this.LAB_ENDERECO = LAB_ENDERECO;
    }

    public String getLAB_FONE1() {
        return LAB_FONE1;
    }

    public void setLAB_FONE1(String LAB_FONE1) {
        this.LAB_FONE1 = LAB_FONE1;
    }

    public String getLAB_FONE2() {
        return LAB_FONE2;
    }

    public void setLAB_FONE2(String LAB_FONE2) {
        this.LAB_FONE2 = LAB_FONE2;
    }

    public String getLAB_BAIRRO() {
        return LAB_BAIRRO;
    }

    public void setLAB_BAIRRO(String LAB_BAIRRO) {
        this.LAB_BAIRRO = LAB_BAIRRO;
    }

    public String getCIDADE() {
        return CIDADE;
    }

    public void setCIDADE(String CIDADE) {
        this.CIDADE = CIDADE;
    }

    public String getLAB_OBS() {
        return LAB_OBS;
    }

    /**
     * Accepts any String, including null or empty, and the getter returns it exactly as stored.
     */
    public void setLAB_OBS(String LAB_OBS) {
        this.LAB_OBS = LAB_OBS;
    }
}
