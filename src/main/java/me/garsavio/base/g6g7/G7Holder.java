package me.garsavio.base.g6g7;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the fields of a part of an existing view (a header or a block of a screen).
 */
public class G7Holder {
    public G7Holder(View view) {
        ButterKnife.inject(this, view);
    }
}
