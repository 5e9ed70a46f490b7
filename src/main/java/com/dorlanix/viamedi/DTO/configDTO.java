/*
 * Mutable holder for one int and two Strings, each read and written through a plain getter and
 * setter with no checks. An unset _ID reads as 0 and unset Strings as null.
 */
package com.dorlanix.viamedi.DTO;

public class configDTO {

    private int _ID;
    private String SENHA;
    private String IP;

    public String getSENHA() {
        return SENHA;
    }

    public void setSENHA(String SENHA) {
        this.SENHA = SENHA;
    }

    public int get_ID() {
        return _ID;
    }

    public void set_ID(int _ID)
    {
        this._ID = _ID;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }
}
