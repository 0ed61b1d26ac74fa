/*
 * Binds InputLineActivity's subtitle and single-line edit box by id and routes clicks on the
 * delete icon to onClickDelete. Each inject and reset overload narrows the target and hands off to
 * the typed version, which runs the G7Activity injector first. reset nulls only the two view
 * fields.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class InputLineActivity$$ViewInjector extends G7Activity$$ViewInjector {
  @Override
  public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (InputLineActivity) target, source);
  }

  @Override
  public void inject(ButterKnife.Finder finder, G7Activity target, Object source) {
    inject(finder, (InputLineActivity) target, source);
  }

  public void inject(ButterKnife.Finder finder, InputLineActivity target, Object source) {
    super.inject(finder, target, source);

    target.subTitleView = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_sub_title, "field 'mSubTitle'"),
        R.id.tv_sub_title,
        "field 'mSubTitle'");
    // The delete icon is looked up right after this but not stored; only its listener keeps a
    // reference to the activity.
    target.editText = (EditText) finder.castView(
        (View) finder.findRequiredView(source, R.id.et_content, "field 'mEditText'"),
        R.id.et_content,
        "field 'mEditText'");
    ((View) finder.findRequiredView(source, R.id.iv_delete, "method 'onClickDelete'"))
        .setOnClickListener(new OnClickDeleteListener(this, target));
  }

  @Override
  public void reset(Object target) {
    reset((InputLineActivity) target);
  }

  @Override
  public void reset(G7Activity target) {
    reset((InputLineActivity) target);
  }

  public void reset(InputLineActivity target) {
    super.reset(target);

    target.subTitleView = null;
    target.editText = null;
  }

  /**
   * Passes a click to onClickDelete, which empties the edit box. The debouncing base ignores
   * follow-up clicks in the same quick burst.
   */
  static class OnClickDeleteListener extends DebouncingOnClickListener {
    final InputLineActivity$$ViewInjector injector;
    final InputLineActivity activity;

    OnClickDeleteListener(InputLineActivity$$ViewInjector injector, InputLineActivity activity) {
      this.injector = injector;
      this.activity = activity;
    }

    @Override public void doClick(View view) {
      activity.onClickDelete(view);
    }
  }
}
