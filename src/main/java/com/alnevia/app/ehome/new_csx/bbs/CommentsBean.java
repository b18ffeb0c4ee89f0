/*
 * Comment record of four strings with getters and setters, plus the nested CommentsBeanHttp reply
 * type whose data holds the list of comments.
 */
package com.alnevia.app.ehome.new_csx.bbs;

public class CommentsBean {
    private String head_photo;
    private String ly_content;
    private String ly_data;
    private String nickname;

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getLy_content() {
        return ly_content;
    }

    public void setLy_content(String ly_content) {
        this.ly_content = ly_content;
    }

    public String getLy_data() {
        return ly_data;
    }

    public void setLy_data(String ly_data) {
        this.ly_data = ly_data;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Extends HttpBaseBean for the shared reply fields; data has only a getter, so it is filled
     * reflectively and stays null when the reply has no list.
     */
    public static class CommentsBeanHttp extends com.alnevia.base.HttpBaseBean {
        private java.util.List<CommentsBean> data;

        public java.util.List<CommentsBean> getData() {
            return data;
        }
    }
}
