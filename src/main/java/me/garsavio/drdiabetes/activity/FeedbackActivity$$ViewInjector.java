/*
 * Wires a FeedbackActivity to its layout. After the parent injector has bound the base views,
 * inject binds the feedback text field and hooks the submit view's debounced click to
 * onClickSubmit. reset drops the field reference.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds FeedbackActivity's text field and submit button.
 */
public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'feedbackEdit'");
    target.feedbackEdit = finder.castView(view, R.id.et_feedback, "field 'feedbackEdit'");
    // The submit view is looked up only for its listener, so it gets no field and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_feedback_submit, "method 'onClickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.feedbackEdit = null;
  }
}
