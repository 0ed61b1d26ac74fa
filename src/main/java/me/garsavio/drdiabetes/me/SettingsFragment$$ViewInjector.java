/*
 * Binds SettingsFragment's views from its layout. inject looks up five required views by id and
 * casts them into the fragment's fields. It also attaches debounced click listeners that forward
 * feedback, about and logout clicks to the fragment's handlers. reset nulls the five view fields
 * again, while the click listeners stay on the views. The string passed with each lookup names the
 * field or method in the error a failed lookup raises.
 */
package me.garsavio.drdiabetes.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.drdiabetes.R;

public class SettingsFragment$$ViewInjector implements ButterKnife.Injector<SettingsFragment>
{

	@Override
	public void inject(ButterKnife.Finder finder, SettingsFragment target, Object source)
	{
		// castView takes the id and description again so that a view of the wrong type is reported
		// against the same id.
		target.portrait = finder.castView(finder.findRequiredView(source, R.id.settings_portrait, "field 'mPiPortrait'"), R.id.settings_portrait, "field 'mPiPortrait'");
		target.nameView = finder.castView(finder.findRequiredView(source, R.id.settings_name, "field 'mTvName'"), R.id.settings_name, "field 'mTvName'");
		target.titleView = finder.castView(finder.findRequiredView(source, R.id.settings_title, "field 'mTvTitle'"), R.id.settings_title, "field 'mTvTitle'");
		target.hospitalView = finder.castView(finder.findRequiredView(source, R.id.settings_hospital, "field 'mTvHospital'"), R.id.settings_hospital, "field 'mTvHospital'");
		target.messageSwitch = finder.castView(finder.findRequiredView(source, R.id.settings_message_switch, "field 'mSMessage'"), R.id.settings_message_switch, "field 'mSMessage'");
		((View)finder.findRequiredView(source, R.id.settings_feedback, "method 'onFeedbackClick'")).setOnClickListener(new OnFeedbackClickListener(this, target));
		((View)finder.findRequiredView(source, R.id.settings_about, "method 'onAboutClick'")).setOnClickListener(new OnAboutClickListener(this, target));
		((View)finder.findRequiredView(source, R.id.settings_logout, "method 'onLogoutClick'")).setOnClickListener(new OnLogoutClickListener(this, target));
	}

	@Override
	public void reset(SettingsFragment target)
	{
		target.portrait = null;
		target.nameView = null;
		target.titleView = null;
		target.hospitalView = null;
		target.messageSwitch = null;
	}

	/**
	 * Each listener holds the injector and the fragment, but only the fragment is used, to call
	 * its handler. DebouncingOnClickListener filters rapid repeat clicks before calling doClick,
	 * so a double tap opens one screen.
	 */
	static class OnFeedbackClickListener extends DebouncingOnClickListener
	{
		final SettingsFragment$$ViewInjector injector;
		final SettingsFragment fragment;

		OnFeedbackClickListener(SettingsFragment$$ViewInjector injector, SettingsFragment fragment)
		{
			this.injector = injector;
			this.fragment = fragment;
		}

		@Override
		public void doClick(View view)
		{
			this.fragment.onFeedbackClick(view);
		}
	}

	static class OnAboutClickListener extends DebouncingOnClickListener
	{
		final SettingsFragment$$ViewInjector injector;
		final SettingsFragment fragment;

		OnAboutClickListener(SettingsFragment$$ViewInjector injector, SettingsFragment fragment)
		{
			this.injector = injector;
			this.fragment = fragment;
		}

		@Override
		public void doClick(View view)
		{
			this.fragment.onAboutClick(view);
		}
	}

	/**
	 * This only reaches onLogoutClick, which asks for confirmation before anything is cleared.
	 */
	static class OnLogoutClickListener extends DebouncingOnClickListener
	{
		final SettingsFragment$$ViewInjector injector;
		final SettingsFragment fragment;

		OnLogoutClickListener(SettingsFragment$$ViewInjector injector, SettingsFragment fragment)
		{
			this.injector = injector;
			this.fragment = fragment;
		}

		@Override
		public void doClick(View view)
		{
			this.fragment.onLogoutClick(view);
		}
	}
}
