/*
 * Shows notices as list rows: createViewHolder makes a NoticeHolder, and bindHolder passes it the
 * NoticeUnit at that position from the items list the base adapter holds.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.drdiabetes.model.NoticeUnit;

public class NoticeAdapter  extends G7Adapter {

    @Override
    public G6Holder createViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    @Override
    public void bindHolder(G6Holder holder, int position) {
        bindItem((NoticeHolder) holder, position);
    }

    public void bindItem(NoticeHolder holder, int position) {
        // The cast assumes items contains only NoticeUnit entries.
        NoticeUnit item = (NoticeUnit) items.get(position);
        holder.bind(item);
    }

    public NoticeHolder createHolder(ViewGroup parent, int type) {
        return new NoticeHolder(parent);
    }
}
