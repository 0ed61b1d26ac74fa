/*
 * Row holder for a notice: it supplies the notice item layout id and writes a NoticeUnit's day,
 * title and summary into it.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.TimeUtil;
import me.garsavio.drdiabetes.model.NoticeUnit;

class NoticeHolder extends G6Holder {

    TextView time;
    TextView title;
    TextView summary;

    public NoticeHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_notice;
    }

    public void bind(NoticeUnit unit) {
        // Only the text before the first space of the start time is formatted as a day; without a
        // space the whole string is used.
        time.setText(TimeUtil.formatDay(unit.startTime.split(" ")[0]));
        summary.setText(unit.summary);
        title.setText(unit.title);
    }
}
