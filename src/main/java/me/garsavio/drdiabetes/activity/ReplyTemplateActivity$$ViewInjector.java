/*
 * Wires a ReplyTemplateActivity to its layout. After the parent injector runs, inject finds the
 * required template list view and stores it on the target, and reset clears it. No click binding
 * is made here; the activity sets its own item listener.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds the template list of ReplyTemplateActivity.
 */
public class ReplyTemplateActivity$$ViewInjector<T extends ReplyTemplateActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.reply_template_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.reply_template_list, "field 'listView'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.listView = null;
  }
}
