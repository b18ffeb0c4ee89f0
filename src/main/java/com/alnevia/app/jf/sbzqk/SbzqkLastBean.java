/*
 * Extends XxscBean with five counts that are stored as the strings they are set with and read back
 * as ints. Each getter returns 0 for a null or empty value and otherwise parses the text, so a
 * value that isn't a whole number throws NumberFormatException.
 */
package com.alnevia.app.jf.sbzqk;

import android.text.TextUtils;

import com.alnevia.app.jf.xxsc.XxscBean;

public class SbzqkLastBean extends XxscBean {
    private String village_num;
    private String county_num;
    private String pro_num;
    private String city_num;
    private String central_num;

    /**
     * Example: "12" gives 12, and "" gives 0.
     */
    public int getCentral_num() {
        if (TextUtils.isEmpty(central_num)) return 0;
        return Integer.parseInt(central_num);
    }

    public int getCity_num() {
        if (TextUtils.isEmpty(city_num)) return 0;
        return Integer.parseInt(city_num);
    }

    public int getCounty_num() {
        if (TextUtils.isEmpty(county_num)) return 0;
        return Integer.parseInt(county_num);
    }

    public int getPro_num() {
        if (TextUtils.isEmpty(pro_num)) return 0;
        return Integer.parseInt(pro_num);
    }

    public int getVillage_num() {
        if (TextUtils.isEmpty(village_num)) return 0;
        return Integer.parseInt(village_num);
    }

    public void setCentral_num(String central_num) {
        this.central_num = central_num;
    }

    public void setCity_num(String city_num) {
        this.city_num = city_num;
    }

    public void setCounty_num(String county_num) {
        this.county_num = county_num;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public void setVillage_num(String village_num) {
        this.village_num = village_num;
    }
}
