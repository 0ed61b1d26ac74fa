/*
 * Lists patients as rows. bindHolder casts the holder and hands it the PatientUnitdb from the base
 * adapter's items, and the holder fills in name, last visit, completeness, avatar, age, sex and
 * diabetes type. A value of -1 in progress, birthYear, gender or diabetesType leaves that field
 * blank.
 */
package me.garsavio.drdiabetes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.PatientUnitdb;

public class PatientListAdapter extends G7Adapter  {

    /**
     * Read once when the adapter is created. Every age is this year minus the birth year, so a
     * birth year 40 below it shows 40岁.
     */
    public int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    @Override
    public G6Holder createViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    @Override
    public void bindHolder(G6Holder holder, int position) {
        bindItem((PatientHolder) holder, position);
    }

    public void bindItem(PatientHolder holder, int position) {
        // Logs each bind with its position, and createHolder logs each new holder.
        LogUtil.logValue("onbind view holder position", position);
        PatientUnitdb patient = (PatientUnitdb) items.get(position);
        holder.bind(patient);

    }

    public PatientHolder createHolder(ViewGroup parent, int type) {
        LogUtil.logMessage("createViewHolder");

        return new PatientHolder(this, parent);
    }


    class PatientHolder extends G6Holder {
        TextView name;
        TextView lastVisitTime;
        TextView completeness;
        NetImage portrait;
        TextView diabetesType;
        TextView sex;
        TextView age;

        PatientListAdapter adapter;
        Context context;

        public PatientHolder(PatientListAdapter adapter, ViewGroup parent) {
            super(parent);
            this.adapter = adapter;
            this.context = parent.getContext();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_patient_list;
        }

        public void bind(PatientUnitdb unitdb) {
            name.setText(unitdb.alias);
            lastVisitTime.setText(unitdb.lastVisit);
            if (unitdb.progress == -1) {
                completeness.setText("");
            } else {
                // A progress of 75 shows 完成度75%.
                completeness.setText("完成度" + unitdb.progress + "%");
            }

            // An empty or missing portrait resets to the default avatar, so a recycled row does
            // not keep the previous patient's picture; otherwise it loads at 60dp square.
            if (TextUtils.isEmpty(unitdb.portrait)) {
                portrait.setImageResource(R.drawable.default_avatar);
            } else {
                portrait.loadImage(unitdb.portrait, (int) Utils.dpToPx(context, 60), (int) Utils.dpToPx(context, 60), true);
            }

            if (unitdb.birthYear != -1) {
                age.setText(String.valueOf(adapter.currentYear - unitdb.birthYear) + "岁");
            }else {
                age.setText("");
            }

            if (unitdb.gender == -1) {
                sex.setText("");
            } else {
                // Gender 1 shows 男; any other value except -1 shows 女.
                sex.setText(unitdb.gender == 1 ? "男" : "女");
            }

            if (unitdb.diabetesType == -1) {
                diabetesType.setText("");
            } else {
                // Type 1 shows 1型糖尿病; any other value except -1 shows 2型糖尿病.
                diabetesType.setText(unitdb.diabetesType == 1 ? "1型糖尿病" : "2型糖尿病");
            }
        }
    }
}
