/*
 * Binds the views of MyInformationActivity's layout to its fields and attaches click handlers,
 * using ButterKnife's Finder to look up each view by resource id in the source. inject first lets
 * the G7Activity injector do its own bindings, then runs each lookup in turn. The description
 * string given to findRequiredView names the binding in the error raised when the id is absent.
 * reset mirrors inject: it calls the parent reset, then clears every field set here.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class MyInformationActivity$$ViewInjector<T extends MyInformationActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // One local is reused for every lookup, so each castView or setOnClickListener call acts on
    // the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.img_portrait, "field 'mPortrait'");
    target.portrait = finder.castView(view, R.id.img_portrait, "field 'mPortrait'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.name = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_clinic, "field 'mClinic'");
    target.clinic = finder.castView(view, R.id.tv_clinic, "field 'mClinic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.title = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'mHospital'");
    target.hospital = finder.castView(view, R.id.tv_hospital, "field 'mHospital'");
    // This view is both a field and a click target, so the listener is attached to the same
    // looked-up view after the field is stored.
    view = finder.findRequiredView(source, R.id.tv_good_at, "field 'mGoodAt' and method 'onClickGoodAt'");
    target.goodAt = finder.castView(view, R.id.tv_good_at, "field 'mGoodAt'");
    // DebouncingOnClickListener drops clicks that come in quick succession and forwards the rest
    // to doClick, which calls onClickGoodAt with the tapped view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickGoodAt(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'mInstruction' and method 'onClickInstruction'");
    target.instruction = finder.castView(view, R.id.tv_instruction, "field 'mInstruction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickInstruction(p0);
        }
      });
    // The portrait layout is only a click target and is not kept in a field; taps on it reach
    // onClickPortrait.
    view = finder.findRequiredView(source, R.id.img_portrait_layout, "method 'onClickPortrait'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPortrait(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // These fields are cleared after the parent reset, so the activity no longer holds these views
    // once reset returns.
    target.portrait = null;
    target.name = null;
    target.clinic = null;
    target.title = null;
    target.hospital = null;
    target.goodAt = null;
    target.instruction = null;
  }
}
