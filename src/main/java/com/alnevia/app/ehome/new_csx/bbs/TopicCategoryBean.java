/*
 * Holds one forum category as the server sends it: its id and display name. It travels between
 * screens as the "bean" extra, and its id decides which category a new post goes into.
 */
package com.alnevia.app.ehome.new_csx.bbs;

import com.alnevia.base.BaseBean;

/**
 hotplate_id编号,
 hotplate_name论坛名称
 */
public class TopicCategoryBean extends BaseBean {
  private String hotplate_id;
  private String hotplate_name;

  public String getHotplate_id() {
    return hotplate_id;
  }

  public String getHotplate_name() {
    return hotplate_name;
  }

  public void setHotplate_id(String hotplate_id) {
    this.hotplate_id = hotplate_id;
  }

  public void setHotplate_name(String hotplate_name) {
    this.hotplate_name = hotplate_name;
  }
}
