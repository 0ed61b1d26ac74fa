/*
 * Binds a SettingsFragment to its layout. inject looks up each required view under source by id,
 * casts four of them into the fragment's header fields, and wires seven rows and buttons to the
 * fragment's click handlers through debouncing listeners. reset sets those four fields back to
 * null, so it belongs after inject, once the fragment's views are no longer used. The untyped
 * overloads cast their target and delegate, so any other target type throws ClassCastException.
 */
package me.garsavio.drdiabetes.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;

public class SettingsFragment$$ViewInjector implements Injector {
  @Override public void inject(Finder finder, Object target,
      Object source) {
    inject(finder, (SettingsFragment) target, source);
  }

  public void inject(Finder finder, final SettingsFragment target,
      Object source) {
    View view;
    // findRequiredView throws when the id is absent under source, and the quoted text names the
    // field or method in that error. castView does the same when the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.pi_portrait, "field 'mPiPortrait'");
    target.portraitImage = (NetImage) finder.castView(view, R.id.pi_portrait, "field 'mPiPortrait'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.nameView = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'");
    target.hospitalView = (TextView) finder.castView(view, R.id.tv_hospital, "field 'mTvHospital'");

    // A DebouncingOnClickListener drops taps that arrive before it re-enables itself after a
    // click. The fragment method then receives the clicked view.
    view = (View) finder.findRequiredView(source, R.id.ll_suggestions, "method 'onFeedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFeedbackClick(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.ll_about, "method 'onAboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAboutClick(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.bt_logout, "method 'onClickLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickLogout(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.ll_income, "method 'onClickIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickIncome(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.ll_me, "method 'onClickInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickInformation(view);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.ll_modify_pwd, "method 'onClickChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickChangePassword(view);
      }
    });

    // This header row and ll_me lead to handlers that open the same screen with the same request
    // code.
    view = (View) finder.findRequiredView(source, R.id.ll_personalInfo, "method 'onClickUserHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickUserHeader(view);
      }
    });
  }

  @Override public void reset(Object target) {
    reset((SettingsFragment) target);
  }

  /**
   * Only the bound fields are cleared. The click listeners stay on the views and keep a reference
   * to the fragment for as long as those views exist.
   */
  public void reset(SettingsFragment target) {
    target.portraitImage = null;
    target.nameView = null;
    target.titleView = null;
    target.hospitalView = null;
  }
}
