/*
 * Wires BankCardManageActivity to its layout: the four value views are looked up and cast into
 * their fields, and each of the four row containers gets a click listener that forwards the tapped
 * row to onClickRow, whose id tells the activity which field to edit. reset nulls only the four
 * text fields; the row listeners stay on their views.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

/**
 * Binds BankCardManageActivity's four values and their rows.
 */
public class BankCardManageActivity$$ViewInjector<T extends BankCardManageActivity> extends G7Activity$$ViewInjector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each lookup fails with an error naming the field if the source lacks the id, and castView
    // does the same if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'bankNameText'");
    target.bankNameText = finder.castView(view, R.id.tv_bank_name, "field 'bankNameText'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'cardNumberText'");
    target.cardNumberText = finder.castView(view, R.id.tv_card_number, "field 'cardNumberText'");
    view = finder.findRequiredView(source, R.id.tv_holder_name, "field 'holderNameText'");
    target.holderNameText = finder.castView(view, R.id.tv_holder_name, "field 'holderNameText'");
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'branchText'");
    target.branchText = finder.castView(view, R.id.tv_branch, "field 'branchText'");
    view = finder.findRequiredView(source, R.id.ll_bank_name, "method 'onClickRow'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
    // re-enable, so a quick double tap calls onClickRow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_card_number, "method 'onClickRow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_holder_name, "method 'onClickRow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRow(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_branch, "method 'onClickRow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRow(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.bankNameText = null;
    target.cardNumberText = null;
    target.holderNameText = null;
    target.branchText = null;
  }
}
