/*
 * Holds one record as eleven string fields, with each getter and setter written next to each
 * other. Nothing is parsed, checked or defaulted, so a field never set reads back as null.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

public class HttpSppxBean extends BaseBean {
    /**
     * Fields are declared in alphabetical order of name, and the accessor pairs below follow the
     * same order.
     */
    private String BT;
    private String CJSJ;
    private String GJZ;
    /**
     * Kept as a string, so ids compare as text rather than as numbers.
     */
    private String ID;
    private String JJ;
    private String LLCS;
    private String LY;
    private String NR;
    private String SFSH;
    private String SPLBID;
    private String YLRQ;


    /**
     * Each accessor pair only returns or stores its field; setters accept null unchanged.
     */
    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getGJZ() {
        return GJZ;
    }

    public void setGJZ(String GJZ) {
        this.GJZ = GJZ;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getJJ() {
        return JJ;
    }

    public void setJJ(String JJ) {
        this.JJ = JJ;
    }

    public String getLLCS() {
        return LLCS;
    }

    public void setLLCS(String LLCS) {
        this.LLCS = LLCS;
    }

    public String getLY() {
        return LY;
    }

    public void setLY(String LY) {
        this.LY = LY;
    }

    public String getNR() {
        return NR;
    }

    public void setNR(String NR) {
        this.NR = NR;
    }

    public String getSFSH() {
        return SFSH;
    }

    public void setSFSH(String SFSH) {
        this.SFSH = SFSH;
    }

    public String getSPLBID() {
        return SPLBID;
    }

    public void setSPLBID(String SPLBID) {
        this.SPLBID = SPLBID;
    }

    public String getYLRQ() {
        return YLRQ;
    }

    public void setYLRQ(String YLRQ) {
        this.YLRQ = YLRQ;
    }
}
