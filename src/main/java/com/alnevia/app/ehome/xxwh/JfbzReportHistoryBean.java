/*
 * Holds one report row as parsed by Gson from the list response. Because there are no naming
 * annotations, the field names must match the JSON keys. The list screen uses id for the detail
 * URL and the delete call, and kind and io_type codes for labels. It also parses io_date for the
 * current-quarter check on delete.
 */
package com.alnevia.app.ehome.xxwh;

import com.alnevia.base.BaseBean;

public class JfbzReportHistoryBean extends BaseBean{
    private String id;
    /**
     * 经费类别1 工作运转 2 党建工作 3 服务群众 4其他
     */
    private int kind;
    /**
     * The list screen parses this with DateUtils.DATE_PATTERN, the same pattern the create screen
     * uses to format it.
     */
    private String io_date;
    private String orgname;
    private String user_name;
    private String program_name;
    /**
     * Kept as a string and shown exactly as received, with no numeric parsing.
     */
    private String money;
    private String decide_body_name;
    private String manager_name;
    /**
     * io_type 1收入 2 支出
     */
    private int io_type;

    public String getDecide_body_name() {
        return decide_body_name;
    }

    public String getId() {
        return id;
    }

    public String getIo_date() {
        return io_date;
    }

    public int getIo_type() {
        return io_type;
    }

    public int getKind() {
        return kind;
    }

    public String getManager_name() {
        return manager_name;
    }

    public String getMoney() {
        return money;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getProgram_name() {
        return program_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setDecide_body_name(String decide_body_name) {
        this.decide_body_name = decide_body_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIo_date(String io_date) {
        this.io_date = io_date;
    }

    public void setIo_type(int io_type) {
        this.io_type = io_type;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
