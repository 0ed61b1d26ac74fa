package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;

public class MainActivity$$ViewInjector<T extends me.garsavio.drdiabetes.activity.MainActivity> extends G7Activity$$ViewInjector<T> {
  /**
   * Binds the badge and the message tab label, then gives each tab view its own debouncing
   * listener for messages, patients and settings. The message click target has a different id from
   * the messageTab field, which is why onMessageClick highlights messageTab instead of the clicked
   * view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.messageBadge = (me.garsavio.drdiabetes.widget.BadgeView) finder.castView((View) finder.findRequiredView(source, 2131230842, "field 'mMessageBadge'"), 2131230842, "field 'mMessageBadge'");
    target.messageTab = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, 2131230841, "field 'mMessageTab'"), 2131230841, "field 'mMessageTab'");
    View view;
    android.view.View.OnClickListener oClistener;
    view = (View) finder.findRequiredView(source, 2131230840, "method 'onMessageClick'");
    
    oClistener = new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMessageClick(view);
      }
    };
    view.setOnClickListener(oClistener);
    view = (View) finder.findRequiredView(source, 2131230843, "method 'onPatientClick'");
    
    oClistener = new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPatientClick(view);
      }
    };
    view.setOnClickListener(oClistener);
    view = (View) finder.findRequiredView(source, 2131230844, "method 'onSettingsClick'");
    
    oClistener = new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSettingsClick(view);
      }
    };
    view.setOnClickListener(oClistener);
  }

  /**
   * Only the two fields are cleared; the tab click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.messageBadge = null;
    target.messageTab = null;
  }
}
