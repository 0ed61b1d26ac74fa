package me.garsavio.drdiabetes.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks to onAboutClick. The debouncing base drops rapid repeat clicks.
 */
class SettingsFragment$$ViewInjector$2 extends DebouncingOnClickListener
{
	final SettingsFragment$$ViewInjector injector;
	final SettingsFragment fragment;

	SettingsFragment$$ViewInjector$2(SettingsFragment$$ViewInjector injector, SettingsFragment fragment)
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
