/*
 * Binds InputContentActivity's edit box by id after the G7Activity injector's own bindings, and
 * nulls it on reset. The Object and G7Activity overloads cast the target and hand off to the typed
 * methods.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class InputContentActivity$$ViewInjector extends G7Activity$$ViewInjector {
  @Override
  public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (InputContentActivity) target, source);
  }

  @Override
  public void inject(ButterKnife.Finder finder, G7Activity target, Object source) {
    inject(finder, (InputContentActivity) target, source);
  }

  public void inject(ButterKnife.Finder finder, InputContentActivity target, Object source) {
    super.inject(finder, target, source);

    // ButterKnife uses this description in the error it raises if et_content is missing or is not
    // an EditText.
    target.contentEdit = (EditText) finder.castView(
        (View) finder.findRequiredView(source, R.id.et_content, "field 'mEditText'"),
        R.id.et_content,
        "field 'mEditText'");
  }

  @Override
  public void reset(Object target) {
    reset((InputContentActivity) target);
  }

  @Override
  public void reset(G7Activity target) {
    reset((InputContentActivity) target);
  }

  public void reset(InputContentActivity target) {
    super.reset(target);

    target.contentEdit = null;
  }
}
