/*
 * Base fragment that builds its content view once, keeps it across view destruction and returns
 * that same view on later onCreateView calls. The first build runs createContentView, then view
 * injection, then the onContentCreated hook; later calls skip all three. Helpers start activities
 * from alternating name and value extras and send network requests.
 */
package me.garsavio.base.g6g7;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;

import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.common.Utils;

public abstract class G7Fragment extends Fragment {
	protected View contentView;

	/**
	 * objects alternate name and value, e.g. ("id", 5, "name", "x"), as in Utils.buildIntent.
	 */
	protected Intent buildIntent(Class clazz, Object... objects) {
		return Utils.buildIntent(getActivity(), clazz, objects);
	}

	protected abstract View createContentView(LayoutInflater inflater,
			ViewGroup container);

	protected void launchActivityForResult(int requestCode, Class clazz,
			Object... objects) {
		Intent intent = buildIntent(clazz, objects);
		startActivityForResult(intent, requestCode);
	}

	protected void onInflateContent(LayoutInflater inflater) {

	}

	protected void onContentCreated(LayoutInflater inflater,
			Bundle savedInstanceState) {
		onInflateContent(inflater);
	}

	protected void sendRequest(Request request) {
		WebScheduler.getInstance().addRequest(request);
	}

	/**
	 * The host activity must be a G7Activity; the request then becomes its pending request and
	 * shows its default progress dialog.
	 */
	protected void sendRequestWithProgress(Request request) {
		((G7Activity) getActivity()).sendRequestWithDialog(request);
	}

	public void launchActivity(Class clazz, Object... objects) {
		Intent intent = buildIntent(clazz, objects);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (contentView != null) {
			return contentView;
		}

		contentView = createContentView(inflater, container);
		ButterKnife.inject(this, contentView);
		onContentCreated(inflater, savedInstanceState);

		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (contentView != null) {
			// Detaching the kept view from its old container lets the next onCreateView return it
			// for a new one, since a view that still has a parent cannot be added elsewhere.
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(contentView);
			}
		}
	}
}
