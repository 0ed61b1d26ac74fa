/*
 * Binds SeeMovementActivity's views after the parent injector has bound its own. It looks up the
 * record list and the swipe-refresh layout by id, stores them on the target, and wires the contact
 * button to clickContactPatient. reset sets both fields back to null.
 */
package me.garsavio.drdiabetes.patientmanage.pedometer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class SeeMovementActivity$$ViewInjector<T extends SeeMovementActivity> extends G7Activity$$ViewInjector<T> {
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		super.inject(finder, target, source);
		// Each description string names the field or method in the error ButterKnife raises when
		// that id is missing from the layout.
		target.recordList = finder.castView(finder.findRequiredView(source, R.id.pedometer_records, "field 'mRecordListView'"), R.id.pedometer_records, "field 'mRecordListView'");
		target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.pedometer_refresh, "field 'mSwipeRefreshLayout'"), R.id.pedometer_refresh, "field 'mSwipeRefreshLayout'");
		((View) finder.findRequiredView(source, R.id.pedometer_contact, "method 'clickContactPatient'"))
				.setOnClickListener(new ClickContactPatientListener(this, target));
	}

	public void reset(T target) {
		super.reset(target);
		target.recordList = null;
		target.refreshLayout = null;
	}

	/**
	 * Forwards a debounced click on the contact button to the target's clickContactPatient,
	 * passing the clicked view along.
	 */
	static class ClickContactPatientListener extends DebouncingOnClickListener {
		final SeeMovementActivity$$ViewInjector injector;
		final SeeMovementActivity target;

		ClickContactPatientListener(SeeMovementActivity$$ViewInjector injector, SeeMovementActivity target) {
			this.injector = injector;
			this.target = target;
		}

		@Override
		public void doClick(View view) {
			this.target.clickContactPatient(view);
		}
	}
}
