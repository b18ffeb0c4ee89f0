/*
 * Plain area record: a string code and name and two ints, each with a getter and setter and no
 * checks.
 */
package com.alnevia.app.ehome.country;

public class AreaBean {
    private String code;
    /**
     * level and zg are ints, so absent values read as 0.
     */
    private int level;
    private String name;
    private int zg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZg() {
        return zg;
    }

    public void setZg(int zg) {
        this.zg = zg;
    }
}
