/*
 * Shows a centered, fading, wrap-content dialog from the fast message layout with cancel and
 * confirm buttons. Each button reports to the optional click listener, passing a null dialog and 0
 * for cancel or 1 for confirm, and then dismisses the dialog. The listener has to be set before
 * the tap to be told.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Dialog;
import me.garsavio.drdiabetes.R;

public class MessageDialog extends G7Dialog{
    /**
     * Optional; when it is null the buttons only dismiss the dialog.
     */
    DialogInterface.OnClickListener clickListener;

    public void setClickListener(DialogInterface.OnClickListener listner) {
        clickListener = listner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setWindowAnimations(R.style.FadeInOutWindowAnimation);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        View view = inflater.inflate(R.layout.fragment_fast_message_dialog,container);
        ButterKnife.inject(this, view);
        findViewByIdSafe(view,R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)
                    clickListener.onClick(null,0);
                dismiss();
            }
        });
        findViewByIdSafe(view,R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)
                    clickListener.onClick(null,1);
                dismiss();
            }
        });

        return view;
    }
}
