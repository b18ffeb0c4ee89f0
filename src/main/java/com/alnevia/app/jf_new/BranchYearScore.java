/*
 * Plain holder for one year's score figures. The average, year, up score and year score are
 * strings, and the current star value is a float. It has only getters and setters, with no checks
 * or conversion.
 */
package com.alnevia.app.jf_new;

public class BranchYearScore {
    private String avg_score;
    private String create_year;
    /**
     * The only numeric field; it is 0 when never set, while the String fields stay null.
     */
    private float current_star;
    private String up_score;
    private String year_score;

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public String getCreate_year() {
        return create_year;
    }

    public void setCreate_year(String create_year) {
        this.create_year = create_year;
    }

    public float getCurrent_star() {
        return current_star;
    }

    public void setCurrent_star(float current_star) {
        this.current_star = current_star;
    }

    public String getUp_score() {
        return up_score;
    }

    public void setUp_score(String up_score) {
        this.up_score = up_score;
    }

    public String getYear_score() {
        return year_score;
    }

    public void setYear_score(String year_score) {
        this.year_score = year_score;
    }
}
