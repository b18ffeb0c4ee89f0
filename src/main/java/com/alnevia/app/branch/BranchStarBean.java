/*
 * Holds one year of an organisation's star rating for BranchStarListActivity: the year, the
 * average score and the star value, all kept as strings, with the list screen parsing star as a
 * float.
 */
package com.alnevia.app.branch;

import com.alnevia.base.BaseBean;

public class BranchStarBean extends BaseBean{
    private String avg_score;
    private String create_year;
    private String star;

    public String getAvg_score() {
        return avg_score;
    }

    public String getCreate_year() {
        return create_year;
    }

    public String getStar() {
        return star;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public void setCreate_year(String create_year) {
        this.create_year = create_year;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
