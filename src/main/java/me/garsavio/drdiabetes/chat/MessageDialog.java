/*
 * Shows a centered, content-sized chat dialog with two buttons. Each button reports its choice
 * through the optional DialogInterface listener and then dismisses the dialog.
 */
package me.garsavio.drdiabetes.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Dialog;
import me.garsavio.drdiabetes.R;

public class MessageDialog extends G7Dialog {
    /**
     * Optional; when it is null a button press only dismisses the dialog.
     */
    DialogInterface.OnClickListener clickListener;
    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog() is only non-null once the fragment's dialog exists, which is true by the
        // time onCreateView runs.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setWindowAnimations(R.style.G7DialogFontAnim);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.dialog_chat_message, container);
        ButterKnife.inject(this, view);
        findViewByIdSafe(view, R.id.BtnPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    // The dialog argument is null and the index carries the choice: 0 for the
                    // picture button, 1 for voice.
                    clickListener.onClick(null, 0);
                }
                dismiss();
            }
        });
        findViewByIdSafe(view, R.id.BtnVoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    clickListener.onClick(null, 1);
                }
                dismiss();
            }
        });
        return view;
    }
}
