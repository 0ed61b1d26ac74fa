package me.garsavio.drdiabetes.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks to onFeedbackClick. The debouncing base drops rapid repeat clicks.
 */
class SettingsFragment$$ViewInjector$1 extends DebouncingOnClickListener
{
	final SettingsFragment$$ViewInjector injector;
	final SettingsFragment fragment;

	SettingsFragment$$ViewInjector$1(SettingsFragment$$ViewInjector injector, SettingsFragment fragment)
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
