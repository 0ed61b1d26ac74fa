package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.drdiabetes.model.ReplyTemplateDb;

public class ReplyTemplateAdapter extends G7Adapter {
    private boolean checkMode = false;
    /**
     * Shared by every holder: holders add and remove templates here, and bind reads it back so a
     * reused row shows its own check state.
     */
    public ArrayList selectedItems;

    @Override
    public G6Holder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindHolder(G6Holder holder, int position) {
        bindHolder((ReplyTemplateAdapter$ReplyTemplateHolder) holder, position);
    }

    public ReplyTemplateAdapter() {
        selectedItems = new ArrayList();
    }

    public void bindHolder(ReplyTemplateAdapter$ReplyTemplateHolder holder, int position) {
        holder.bind((ReplyTemplateDb) this.items.get(position), this.checkMode, position);
    }

    /**
     * Rebinds every row so the checkbox is shown or hidden in all of them at once.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        this.notifyDataSetChanged();
    }

    public ReplyTemplateAdapter$ReplyTemplateHolder createHolder(ViewGroup parent, int viewType) {
        return new ReplyTemplateAdapter$ReplyTemplateHolder(this, parent);
    }
}
