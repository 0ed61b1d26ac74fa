package me.garsavio.drdiabetes.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks to onLogoutClick. The debouncing base drops rapid repeat clicks, so only one dialog
 * opens.
 */
class SettingsFragment$$ViewInjector$3 extends DebouncingOnClickListener
{
	final SettingsFragment$$ViewInjector injector;
	final SettingsFragment fragment;

	SettingsFragment$$ViewInjector$3(SettingsFragment$$ViewInjector injector, SettingsFragment fragment)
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
