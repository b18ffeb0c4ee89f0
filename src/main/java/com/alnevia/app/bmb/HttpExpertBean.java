/*
 * Holds one expert record as plain string fields, one for each key in the table below, each with a
 * getter and setter and no other logic. Field names follow the table letter for letter, including
 * the mixed case of City, Province, Town and County and the underscore in E_mail, so renaming a
 * field breaks that match.
 */
package com.alnevia.app.bmb;

import com.alnevia.base.BaseBean;

public class HttpExpertBean extends BaseBean {
    /*
    CJSJ	创建时间	string
    DZ	地址	string
    JD	籍贯	string
    LBID	类别ID	string
    PRSJ	评定时间	string
    SCLY	擅长领域	string
    WX	微信号	string
    ZC	职称	string
    ID	ID	string
    SFZH	身份证号	string
    WH	文化程度	string
    XB	性别	string
    SFSH	是否审核	string
    QQ	QQ	string
    GZDW	工作单位	string
    BYXX	毕业学校	string
    City	城市	string
    Province	省	string
    LXDH	联系电话	string
    E_mail	邮箱	string
    GZJL	工作经历	string
    ZW	职务	string
    YB	邮编	string
    Town	镇	string
    XM	姓名	string
    XL	学历	string
    ZY	专业	string
    County	区县	string
    XW	学位	string
    */

    private String CJSJ;
    private String DZ;
    private String JD;
    /**
     * The category id is kept as text; the bean holds it but never resolves it to a category.
     */
    private String LBID;
    /**
     * Rating time, like creation time, stays an unparsed string, so any date formatting or
     * ordering is left to the caller; comparing two such strings orders them by characters, not by
     * time.
     */
    private String PRSJ;
    private String SCLY;
    private String WX;
    private String ZC;
    private String ID;
    /**
     * Held as text, which keeps leading zeros and any non-digit characters exactly as received.
     */
    private String SFZH;
    private String WH;
    private String XB;
    /**
     * The review flag is a string rather than a boolean, so callers compare text; this class fixes
     * no set of allowed values.
     */
    private String SFSH;
    private String QQ;
    private String GZDW;
    private String BYXX;
    /**
     * The four place fields use mixed case, unlike the capitalised codes around them; their
     * accessors keep the same spelling.
     */
    private String City;
    private String Province;
    /**
     * The contact number is text, so separators, a plus sign or leading zeros survive as given.
     */
    private String LXDH;
    /**
     * The underscore is part of the key, so the getter and setter carry it too: getE_mail and
     * setE_mail.
     */
    private String E_mail;
    private String GZJL;
    private String ZW;
    private String YB;
    private String Town;
    private String XM;
    private String XL;
    private String ZY;
    private String County;
    private String XW;

    /**
     * Getters return the field as stored; a field never set reads back as null, and no value is
     * trimmed or defaulted.
     */
    public String getCJSJ() {
        return CJSJ;
    }

    public String getDZ() {
        return DZ;
    }

    public String getJD() {
        return JD;
    }

    public String getLBID() {
        return LBID;
    }

    public String getPRSJ() {
        return PRSJ;
    }

    public String getSCLY() {
        return SCLY;
    }

    public String getWX() {
        return WX;
    }

    public String getZC() {
        return ZC;
    }

    public String getID() {
        return ID;
    }

    public String getSFZH() {
        return SFZH;
    }

    public String getWH() {
        return WH;
    }

    public String getXB() {
        return XB;
    }

    public String getSFSH() {
        return SFSH;
    }

    public String getQQ() {
        return QQ;
    }

    public String getGZDW() {
        return GZDW;
    }

    public String getBYXX() {
        return BYXX;
    }

    public String getCity() {
        return City;
    }

    public String getProvince() {
        return Province;
    }

    public String getLXDH() {
        return LXDH;
    }

    public String getE_mail() {
        return E_mail;
    }

    public String getGZJL() {
        return GZJL;
    }

    public String getZW() {
        return ZW;
    }

    public String getYB() {
        return YB;
    }

    public String getTown() {
        return Town;
    }

    public String getXM() {
        return XM;
    }

    public String getXL() {
        return XL;
    }

    public String getZY() {
        return ZY;
    }

    public String getCounty() {
        return County;
    }

    public String getXW() {
        return XW;
    }

    /**
     * Setters store the argument unchanged, null included, with no check of format or length.
     */
    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public void setDZ(String DZ) {
        this.DZ = DZ;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public void setLBID(String LBID) {
        this.LBID = LBID;
    }

    public void setPRSJ(String PRSJ) {
        this.PRSJ = PRSJ;
    }

    public void setSCLY(String SCLY) {
        this.SCLY = SCLY;
    }

    public void setWX(String WX) {
        this.WX = WX;
    }

    public void setZC(String ZC) {
        this.ZC = ZC;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSFZH(String SFZH) {
        this.SFZH = SFZH;
    }

    public void setWH(String WH) {
        this.WH = WH;
    }

    public void setXB(String XB) {
        this.XB = XB;
    }

    public void setSFSH(String SFSH) {
        this.SFSH = SFSH;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setGZDW(String GZDW) {
        this.GZDW = GZDW;
    }

    public void setBYXX(String BYXX) {
        this.BYXX = BYXX;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public void setE_mail(String E_mail) {
        this.E_mail = E_mail;
    }

    public void setGZJL(String GZJL) {
        this.GZJL = GZJL;
    }

    public void setZW(String ZW) {
        this.ZW = ZW;
    }

    public void setYB(String YB) {
        this.YB = YB;
    }

    public void setTown(String Town) {
        this.Town = Town;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public void setXL(String XL) {
        this.XL = XL;
    }

    public void setZY(String ZY) {
        this.ZY = ZY;
    }

    public void setCounty(String County) {
        this.County = County;
    }

    public void setXW(String XW) {
        this.XW = XW;
    }
}
