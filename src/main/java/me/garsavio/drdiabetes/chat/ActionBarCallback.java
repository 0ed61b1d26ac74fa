/*
 * Drives the contextual action bar for a chat item. Creating the mode inflates the item menu.
 * Picking the copy entry puts the stored copyText on the clipboard, finishes the action mode and
 * shows a confirmation toast. Callers set copyText before the copy entry is picked.
 */
package me.garsavio.drdiabetes.chat;

import android.content.Context;
import android.support.v7.view.ActionMode;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.ToastHelper;

public class ActionBarCallback implements ActionMode.Callback {
    /**
     * The mode open when this callback was made (often null); a copy closes the mode it came from.
     */
    public ActionMode actionMode;
    private Context context;
    private String copyText;

    public ActionBarCallback(Context ctx,ActionMode action) {
        actionMode = action;
        context = ctx;
    }
    public String getCopyText() {
        return copyText;
    }

    public void setCopyText(String copyText) {
        this.copyText = copyText;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode,
                                       MenuItem menuItem) {
        // Only the copy item has a case; any other id matches nothing and is still reported as
        // handled by the final return of true.
        switch (menuItem.getItemId()) {
            case R.id.chat_item_copy:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(getCopyText());//复制到剪切板
                // This actionMode is the method parameter, which hides the field, so the mode
                // finished here is the one the framework passed in.
                if (actionMode!=null) {
                    actionMode.finish();
                }
                ToastHelper.getInstance().showToast("复制成功");
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionmode, Menu menu) {
        actionmode.getMenuInflater().inflate(R.menu.chat_item_menu, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionmode) {
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed here.
        return false;
    }
}
