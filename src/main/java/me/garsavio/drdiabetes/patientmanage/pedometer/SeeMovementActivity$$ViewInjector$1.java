package me.garsavio.drdiabetes.patientmanage.pedometer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the contact button to clickContactPatient. The debouncing base ignores rapid
 * repeat taps.
 */
class SeeMovementActivity$$ViewInjector$1 extends DebouncingOnClickListener {
	final SeeMovementActivity$$ViewInjector injector;
	final SeeMovementActivity target;

	SeeMovementActivity$$ViewInjector$1(SeeMovementActivity$$ViewInjector injector, SeeMovementActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.clickContactPatient(view);
	}
}
