package me.garsavio.drdiabetes.me;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.mymessage.chat.ChatHelper;

class SettingsFragment$2 implements AlertDialog.OnClickListener
{
	final SettingsFragment fragment;
	
	SettingsFragment$2(SettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(AlertDialog dialog, int which)
	{
		// Index 0 is the first button, "是". Other buttons do nothing here.
		if (which == 0)
		{
			// The session is cleared before the singleton is dropped, so the clear acts on the
			// logged-in user.
			AccountUser.getInstance().logout();
			AccountUser.clearInstance();
			ChatHelper.clearNotifications(fragment.getActivity());

			fragment.launchActivity(LoginActivity.class);
			// Finishing the host activity keeps back from returning to settings after logout.
			fragment.getActivity().finish();
		}
	}
}
