/*
 * Connects the profile-editing screen's views to fields of UpdateUserInfoActivity and sends their
 * clicks to its handler methods. bind looks up each view by id in the given source and casts it
 * into the matching field. For clickable views it also attaches a listener that calls the handler.
 * unbind sets every field back to null. bind must run after the layout is set, as onCreate does by
 * calling ButterKnife.bind right after setContentView.
 */
package com.alnevia.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnevia.app.R;

public class UpdateUserInfoActivity$$ViewBinder<T extends UpdateUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception, using the field named in its description string, when
    // the id is absent. So every bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.username, "field 'mUsernameEditText'");
    target.mUsernameEditText = finder.castView(view, R.id.username, "field 'mUsernameEditText'");
    view = finder.findRequiredView(source, R.id.party_member, "field 'mPartyMember' and method 'partyMember'");
    target.mPartyMember = finder.castView(view, R.id.party_member, "field 'mPartyMember'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs partyMember only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.partyMember();
      }
    });
    view = finder.findRequiredView(source, R.id.qunzhong, "field 'mQunzhong' and method 'qunZhong'");
    target.mQunzhong = finder.castView(view, R.id.qunzhong, "field 'mQunzhong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.qunZhong();
      }
    });
    view = finder.findRequiredView(source, R.id.minzhu_dangpai, "field 'mMinzhuDangpai' and method 'minzhuDangpai'");
    target.mMinzhuDangpai = finder.castView(view, R.id.minzhu_dangpai, "field 'mMinzhuDangpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minzhuDangpai();
      }
    });
    // Clicking the checkbox flips its own checked state and also calls agreeProtocal, which
    // toggles the activity's agreed flag separately.
    view = finder.findRequiredView(source, R.id.check_im, "field 'mCheckIm' and method 'agreeProtocal'");
    target.mCheckIm = finder.castView(view, R.id.check_im, "field 'mCheckIm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agreeProtocal();
      }
    });
    view = finder.findRequiredView(source, R.id.disclaimer, "field 'mDisclaimer'");
    target.mDisclaimer = finder.castView(view, R.id.disclaimer, "field 'mDisclaimer'");
    view = finder.findRequiredView(source, R.id.birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.birthday, "field 'birthday'");
    // The click handler sits on the surrounding row, not on the birthday text view, so a tap
    // anywhere in the row opens the date picker.
    view = finder.findRequiredView(source, R.id.ly_birthday, "field 'lyBirthday' and method 'birthday'");
    target.lyBirthday = finder.castView(view, R.id.ly_birthday, "field 'lyBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.birthday();
      }
    });
    view = finder.findRequiredView(source, R.id.sex_man, "field 'sexMan' and method 'sex_man'");
    target.sexMan = finder.castView(view, R.id.sex_man, "field 'sexMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sex_man();
      }
    });
    view = finder.findRequiredView(source, R.id.sex_woman, "field 'sexWoman' and method 'sex_woman'");
    target.sexWoman = finder.castView(view, R.id.sex_woman, "field 'sexWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sex_woman();
      }
    });
    view = finder.findRequiredView(source, R.id.personalized_signature, "field 'mPersonalizedSignature'");
    target.mPersonalizedSignature = finder.castView(view, R.id.personalized_signature, "field 'mPersonalizedSignature'");
    // The submit click runs doRegister; it only reaches the handler while agreed keeps the button
    // enabled.
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doRegister'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doRegister();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mUsernameEditText = null;
    target.mPartyMember = null;
    target.mQunzhong = null;
    target.mMinzhuDangpai = null;
    target.mCheckIm = null;
    target.mDisclaimer = null;
    target.birthday = null;
    target.lyBirthday = null;
    target.sexMan = null;
    target.sexWoman = null;
    target.mPersonalizedSignature = null;
    target.mSubmit = null;
  }
}
