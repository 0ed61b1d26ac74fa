package me.garsavio.base.g6g7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * One list row. The constructor inflates getLayoutId() with the parent's layout params (not
 * attached), injects the fields and tags the view with this holder, so subclasses can use their
 * views right after super(parent) and G6Adapter/G7Adapter find the holder again from a recycled
 * view.
 */
public abstract class G6Holder {
    private View view;

    public G6Holder(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        ButterKnife.inject(this, view);
        view.setTag(this);
    }

    protected abstract int getLayoutId();

    public View getView() {
        return view;
    }
}
