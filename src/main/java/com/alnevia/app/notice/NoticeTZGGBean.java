/*
 * Holds one notice as parsed from the server's JSON, with fields matching the response keys, and a
 * nested wrapper whose data field carries a list of them. The type field is compared, ignoring
 * case, against the two TYPE constants, which are also sent as the list request's type filter. The
 * list screen treats a nonzero not_reader as unread, shows a badge, and resets it to 0 when the
 * notice is opened. Other parts of the notice flow match stored read notices by notice_id.
 */
package com.alnevia.app.notice;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class NoticeTZGGBean extends BaseBean {
    /**
     * Kept as strings, not ints, because they are compared with the string type field and used as
     * a query parameter value.
     */
    public static final String TYPE_NOTICE = "1";
    public static final String TYPE_ACTIVITIES = "2";

    /**
     * 是否在当前应用中打开
     */
    public static final int OPEN_KIND_IN_APP = 0;
    /**
     * 是否在浏览器中打开
     */
    public static final int OPEN_KIND_IN_BROWSER = 1;
    
    private String title;
    /**
     * The list shows only the part before the first space.
     */
    private String start_time;
    /**
     * Used as the key when checking whether a notice is already in the stored read list.
     */
    private String notice_id;
    private String url;
    private String origin;
    private String add_params;
    private String description;
    private String type;
    private String link;
    private int open_kind;
    private String status;
    private int important;
    private String read_number;
    /**
     * Nonzero means the server counts the notice as unread. The list fragment sets it to 0 when
     * the notice is tapped.
     */
    private int not_reader;
    private String logo_attach;
    private String org_name;

    public String getAdd_params() {
        return add_params;
    }

    public String getDescription() {
        return description;
    }

    public int getImportant() {
        return important;
    }

    public String getLink() {
        return link;
    }

    public String getLogo_attach() {
        return logo_attach;
    }

    public int getNot_reader() {
        return not_reader;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public int getOpen_kind() {
        return open_kind;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRead_number() {
        return read_number;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAdd_params(String add_params) {
        this.add_params = add_params;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo_attach(String logo_attach) {
        this.logo_attach = logo_attach;
    }

    public void setNot_reader(int not_reader) {
        this.not_reader = not_reader;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setOpen_kind(int open_kind) {
        this.open_kind = open_kind;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRead_number(String read_number) {
        this.read_number = read_number;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Response wrapper: the base HTTP fields plus the list of notices under data.
     */
    public static class NoticeTZGGBeanHttp extends HttpBaseBean {
        private List<NoticeTZGGBean> data;

        public List<NoticeTZGGBean> getData() {
            return data;
        }

        public void setData(List<NoticeTZGGBean> data) {
            this.data = data;
        }
    }
}
