package me.garsavio.drdiabetes.me;

import android.widget.CompoundButton;

import me.garsavio.base.toolkit.PreferenceUtils;

/**
 * Writes on every change, including ones made in code after the listener is attached.
 */
class SettingsFragment$1 implements CompoundButton.OnCheckedChangeListener
{
	final SettingsFragment fragment;
	
	SettingsFragment$1(SettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked)
	{
		// stores the notification preference as a key/value pair
		PreferenceUtils.putDefaultPreference(fragment.getActivity(), new Object[]{"notification", checked});
	}
}
