/*
 * Shows reply templates in a list whose rows can switch into a selectable mode. The adapter owns
 * the shared checkMode flag and the selectedItems list. Each holder reads both when bound and
 * updates selectedItems when its checkbox is clicked. Because bind recomputes the checked state
 * from that list, a selection survives row recycling. setCheckMode rebinds every row so checkbox
 * visibility follows the new flag.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.ReplyTemplateDb;

public class ReplyTemplateAdapter extends G7Adapter {
    private boolean checkMode = false;
    /**
     * Holds the selected template objects themselves, which contains and remove match by equality;
     * setCheckMode does not clear it, so earlier picks stay selected across mode changes.
     */
    public ArrayList selectedItems;

    @Override
    public G6Holder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindHolder(G6Holder holder, int position) {
        bindHolder((ReplyTemplateHolder) holder, position);
    }

    public ReplyTemplateAdapter() {
        selectedItems = new ArrayList();
    }

    public void bindHolder(ReplyTemplateHolder holder, int position) {
        // The item at position is cast to ReplyTemplateDb, so items must hold only that type.
        holder.bind((ReplyTemplateDb) this.items.get(position), this.checkMode, position);
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        this.notifyDataSetChanged();
    }

    public ReplyTemplateHolder createHolder(ViewGroup parent, int viewType) {
        return new ReplyTemplateHolder(this, parent);
    }

    static class ReplyTemplateHolder extends G6Holder {
        ImageView checkbox;
        TextView content;
        final ReplyTemplateAdapter adapter;
        private boolean checked = false;
        /**
         * Records the adapter position at bind time; onClickCheck uses it to look up the item, so
         * it only matches the row until the holder is bound again.
         */
        private int position;

        public ReplyTemplateHolder(ReplyTemplateAdapter adapter, ViewGroup parent) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.holder_reply_template;
        }

        public void onClickCheck(View v) {
            // Flips the local flag, updates the icon, then applies the change to the adapter's
            // list. For example, clicking the row at position 2 twice adds items[2] and then
            // removes it again.
            this.checked = !this.checked;
            this.checkbox.setImageResource(this.checked ? R.drawable.friend_btn_select : R.drawable.friend_btn_unselect);
            if (this.checked) {
                adapter.selectedItems.add(adapter.items.get(position));
            } else {
                adapter.selectedItems.remove(adapter.items.get(position));
            }
        }

        public void bind(ReplyTemplateDb replyTemplateDb, boolean mode, int position) {
            this.checkbox.setVisibility(mode ? View.VISIBLE : View.GONE);
            // The checked state comes from membership in selectedItems rather than from the
            // holder's previous value, so a recycled holder shows the state of its new item.
            this.checked = adapter.selectedItems.contains(replyTemplateDb);
            this.position = position;
            this.checkbox.setImageResource(this.checked ? R.drawable.friend_btn_select : R.drawable.friend_btn_unselect);
            this.content.setText(replyTemplateDb.content);
        }
    }
}
