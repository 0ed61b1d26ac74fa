/*
 * Lists reply templates from a local store and from the server, lets a tap return one to the
 * caller, and has an edit mode that deletes checked items. onCreate shows the stored templates,
 * then fetches the server list, saves each entry and redraws from the store. A single menu item
 * drives the mode, and checkMode picks its title. A tap on that item enters edit mode, or leaves
 * it when nothing is checked, or sends a delete request. When the delete succeeds, the ids are
 * removed from the store too and edit mode ends.
 */
package me.garsavio.drdiabetes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.ReplyTemplateAdapter;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.ReplyTemplateDb;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The doctor's reply templates, opened from the chat input for a result: a tap returns the
 * template's text as extra "result". The list is kept in the local database and refreshed from
 * the server. In edit mode the checked templates are deleted.
 */
public class ReplyTemplateActivity extends G7Activity implements AdapterView.OnItemClickListener {

    /**
     * Item id of the only menu entry; onOptionsItemSelected matches on it.
     */
    private static final int MENU_EDIT = 1;

    ListView listView;

    ReplyTemplateAdapter adapter;

    /**
     * Changed only through setCheckMode, so the adapter's mode and the menu title follow it.
     */
    boolean checkMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_template);
        setHomeUpEnabled(true);

        adapter = new ReplyTemplateAdapter();
        listView.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows, e.g. before any template has been
        // stored.
        listView.setEmptyView(findViewById(R.id.reply_template_empty));
        listView.setOnItemClickListener(this);
        // The stored templates show at once; the server's list is stored and shown when it arrives.
        adapter.setItems(ReplyTemplateDb.listAll(this));
        loadTemplates();
    }

    private void loadTemplates() {
        sendRequest(new Operation(UrlHelper.getReplyTemplatesUrl(), new OperationCallback(this) {
            @Override
            public void handleJsonObject(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    new ReplyTemplateDb(array.optJSONObject(i)).saveToDb(ReplyTemplateActivity.this);
                }
                // The list is redrawn from the store rather than from the answer, so it shows what
                // listAll returns after all the saves.
                adapter.setItems(ReplyTemplateDb.listAll(ReplyTemplateActivity.this));
            }
        }));
    }

    private void deleteSelected() {
        ArrayList<String> ids = new ArrayList<String>();
        // Each selected item's id goes into one comma-joined string, e.g. ids 3 and 7 become
        // "3,7".
        for (Object item : adapter.selectedItems) {
            ids.add(String.valueOf(((ReplyTemplateDb) item).id));
        }
        // final lets the callback delete locally with the exact string that was sent.
        final String idList = TextUtils.join(",", ids);
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", idList);
        sendRequestWithDialog(new Operation(UrlHelper.getDeleteReplyTemplatesUrl(), params, new OperationCallback(this) {
            @Override
            public void handleJsonObject(JSONObject json) {
                // Local rows are removed only in the success handler, so the store changes only
                // once the server has accepted the delete.
                ReplyTemplateDb.deleteByIds(ReplyTemplateActivity.this, idList);
                // Leaving edit mode also clears the selection and rebuilds the menu, so the title
                // switches back.
                setCheckMode(false);
                adapter.setItems(ReplyTemplateDb.listAll(ReplyTemplateActivity.this));
            }
        }));
    }

    private void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // The selection is cleared on every switch, so entering edit mode starts with nothing
        // checked.
        adapter.selectedItems.clear();
        adapter.setCheckMode(checkMode);
        // Rebuilding the menu makes onCreateOptionsMenu run again, and it reads the new checkMode
        // to choose the title.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds one item, created anew on each rebuild.
        MenuItem item = menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, checkMode ? "删除" : "编辑");
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_EDIT) {
            // In edit mode the button deletes the checked templates; with none checked it only
            // leaves edit mode.
            if (!checkMode) {
                setCheckMode(true);
            } else if (adapter.selectedItems.isEmpty()) {
                setCheckMode(false);
            } else {
                deleteSelected();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap returns nothing and the screen stays open.
        if (checkMode) {
            return;
        }
        Intent data = new Intent();
        // The caller receives the template's content under "result" with RESULT_OK, and finishing
        // ends the pick.
        data.putExtra("result", ((ReplyTemplateDb) adapter.getItem(position)).content);
        setResult(RESULT_OK, data);
        finish();
    }
}
