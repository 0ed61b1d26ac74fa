package me.garsavio.base.g6g7;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Request;

import java.io.Serializable;

import me.garsavio.base.network.WebScheduler;

public abstract class G7Fragment extends Fragment {
	protected View contentView;

	/**
	 * objects alternate name and value, e.g. ("id", 5, "name", "x"). Non-Serializable values of
	 * other types are skipped. An odd count, a non-String name or a null value silently ends the
	 * loop, keeping the extras added so far.
	 */
	protected Intent buildIntent(Class clazz, Object... objects) {
		Intent intent = new Intent(getActivity(), clazz);
		try {
			for (int i = 0; i < objects.length; i += 2) {
				String name = (String) objects[i];
				Object value = objects[i + 1];
				if (value instanceof Integer) {
					intent.putExtra(name, (Integer) value);
				} else if (value instanceof Float) {
					intent.putExtra(name, (Float) value);
				} else if (value instanceof Double) {
					intent.putExtra(name, (Double) value);
				} else if (value instanceof Long) {
					intent.putExtra(name, (Long) value);
				} else if (value instanceof Boolean) {
					intent.putExtra(name, (Boolean) value);
				} else if (value instanceof String) {
					intent.putExtra(name, (String) value);
				} else if (Serializable.class.isAssignableFrom(value.getClass())) {
					intent.putExtra(name, (Serializable) value);
				}
			}
		} catch (Exception e) {
		}
		return intent;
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
	 * Requires the host activity to be a G7Activity.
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
		// The view is cached across onDestroyView and returned again, so createContentView,
		// injection and onContentCreated run only once per fragment instance.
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
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				// Detaches the cached view so it can be attached to a new container when
				// onCreateView returns it again.
				parent.removeViewInLayout(contentView);
			}
		}
	}
}
