package me.garsavio.drdiabetes.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.widget.Switcher;

/**
 * Binds the settings views and click handlers onto SettingsFragment.
 */
public class SettingsFragment$$ViewInjector implements ButterKnife.Injector<SettingsFragment>
{

	@Override
	public void inject(ButterKnife.Finder finder, SettingsFragment target, Object source)
	{
		// These assign SettingsFragment's package-private fields directly, so renaming a field
		// means changing it here too.
		target.portrait = ((NetImage)finder.castView((View)finder.findRequiredView(source, 0x7f0800c6, "field 'mPiPortrait'"), 0x7f0800c6, "field 'mPiPortrait'"));
		target.nameView = ((TextView)finder.castView((View)finder.findRequiredView(source, 0x7f0800c7, "field 'mTvName'"), 0x7f0800c7, "field 'mTvName'"));
		target.titleView = ((TextView)finder.castView((View)finder.findRequiredView(source, 0x7f0800c8, "field 'mTvTitle'"), 0x7f0800c8, "field 'mTvTitle'"));
		target.hospitalView = ((TextView)finder.castView((View)finder.findRequiredView(source, 0x7f0800c9, "field 'mTvHospital'"), 0x7f0800c9, "field 'mTvHospital'"));
		target.messageSwitch = ((Switcher)finder.castView((View)finder.findRequiredView(source, 0x7f0800ca, "field 'mSMessage'"), 0x7f0800ca, "field 'mSMessage'"));
		((View)finder.findRequiredView(source, 0x7f0800cb, "method 'onFeedbackClick'")).setOnClickListener(new OnFeedbackClickListener(this, target));
		((View)finder.findRequiredView(source, R.id.settings_about, "method 'onAboutClick'")).setOnClickListener(new OnAboutClickListener(this, target));
		((View)finder.findRequiredView(source, R.id.settings_logout, "method 'onLogoutClick'")).setOnClickListener(new OnLogoutClickListener(this, target));
	}

	/**
	 * Must null every field injected above so the fragment holds no stale views. Click listeners
	 * stay on the views.
	 */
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
	 * Sends clicks to onFeedbackClick. The debouncing base drops rapid repeat clicks.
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
		public void doClick(View p)
		{
			this.fragment.onFeedbackClick(p);
		}
	}

	/**
	 * Sends clicks to onAboutClick. The debouncing base drops rapid repeat clicks.
	 */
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
		public void doClick(View p)
		{
			this.fragment.onAboutClick(p);
		}
	}

	/**
	 * Sends clicks to onLogoutClick. The debouncing base drops rapid repeat clicks, so only one dialog
	 * opens.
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
		public void doClick(View p)
		{
			this.fragment.onLogoutClick(p);
		}
	}
}
