/*
 * Connects the view fields of PersonalMessageUpdateActivity to views in a layout and disconnects
 * them again. bind finds each view by id within source and casts it to the field's declared type
 * before assigning it. unbind sets the same fields back to null.
 */
package com.alnevia.app.my;

import android.view.View;

import butterknife.ButterKnife;

import com.alnevia.app.R;

public class PersonalMessageUpdateActivity$$ViewBinder<T extends PersonalMessageUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids makes binding fail. The error
   * names the field through its description string. The single view variable is reused for each
   * lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.ly_birthday, "field 'lyBirthday'");
    target.lyBirthday = finder.castView(view, R.id.ly_birthday, "field 'lyBirthday'");
    view = finder.findRequiredView(source, R.id.sex_man, "field 'sexMan'");
    target.sexMan = finder.castView(view, R.id.sex_man, "field 'sexMan'");
    view = finder.findRequiredView(source, R.id.sex_woman, "field 'sexWoman'");
    target.sexWoman = finder.castView(view, R.id.sex_woman, "field 'sexWoman'");
    view = finder.findRequiredView(source, R.id.party_member, "field 'partyMember'");
    target.partyMember = finder.castView(view, R.id.party_member, "field 'partyMember'");
    view = finder.findRequiredView(source, R.id.qunzhong, "field 'qunzhong'");
    target.qunzhong = finder.castView(view, R.id.qunzhong, "field 'qunzhong'");
    view = finder.findRequiredView(source, R.id.minzhu_dangpai, "field 'minzhuDangpai'");
    target.minzhuDangpai = finder.castView(view, R.id.minzhu_dangpai, "field 'minzhuDangpai'");
    view = finder.findRequiredView(source, R.id.check_im, "field 'checkIm'");
    target.checkIm = finder.castView(view, R.id.check_im, "field 'checkIm'");
    view = finder.findRequiredView(source, R.id.disclaimer, "field 'disclaimer'");
    target.disclaimer = finder.castView(view, R.id.disclaimer, "field 'disclaimer'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Clears all eleven fields that bind set, so the target no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.birthday = null;
    target.lyBirthday = null;
    target.sexMan = null;
    target.sexWoman = null;
    target.partyMember = null;
    target.qunzhong = null;
    target.minzhuDangpai = null;
    target.checkIm = null;
    target.disclaimer = null;
    target.submit = null;
  }
}
