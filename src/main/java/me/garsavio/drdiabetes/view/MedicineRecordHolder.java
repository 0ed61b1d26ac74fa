/*
 * Shows one medicine record in a list row of the item_medicine_record layout. bind reads the
 * record's period code to pick the icon, label and label color through three helpers with the same
 * switch, sets the medicine text, and styles the status text by whether the dose is checked. The
 * view fields are filled by MedicineRecordHolder$$ViewInjector and must be set before bind runs.
 */
package me.garsavio.drdiabetes.view;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.MedicineRecord;

public class MedicineRecordHolder extends G6Holder {
    TextView contentText;

    TextView switcherText;
    ImageView timeIcon;
    TextView timeText;

    public MedicineRecordHolder(final ViewGroup viewGroup) {
        super(viewGroup);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.item_medicine_record;
    }
    
    /**
     * Codes 1, 3 and 5 have their own icons; every other code, 6 included, uses the bedtime icon.
     */
    public int iconForPeriod(final int period) {
        int icon = R.drawable.ic_medicine_bedtime;
        switch (period) {
            default: {
                icon = R.drawable.ic_medicine_bedtime;
                break;
            }
            case 1: {
                icon = R.drawable.ic_medicine_morning;
                break;
            }
            case 3: {
                icon = R.drawable.ic_medicine_noon;
                break;
            }
            case 5: {
                icon = R.drawable.ic_medicine_evening;
                break;
            }
        }
        return icon;
    }
    
    public void bind(final MedicineRecord medicineRecord) {
        this.timeIcon.setImageResource(this.iconForPeriod(medicineRecord.point));
        this.timeText.setText(this.periodLabel(medicineRecord.point));
        this.timeText.setTextColor(this.periodColor(medicineRecord.point));
        this.contentText.setText(medicineRecord.medText);
        // A checked record gets the enabled status text in one fixed color and the primary text
        // color; an unchecked one is disabled and uses the secondary text color.
        if (medicineRecord.checked) {
            this.switcherText.setText("已服用");
            this.switcherText.setEnabled(true);
            this.switcherText.setTextColor(Color.parseColor("#7cdd97"));
            this.contentText.setTextColor(this.contentText.getResources().getColor(R.color.text_primary));
        }
        else {
            this.switcherText.setText("未服用");
            this.switcherText.setEnabled(false);
            this.switcherText.setTextColor(Color.parseColor("#b9bcbe"));
            this.contentText.setTextColor(this.contentText.getResources().getColor(R.color.text_secondary));
        }
    }
    
    /**
     * Same mapping as iconForPeriod: codes 1, 3 and 5 have their own labels and any other code
     * gets the bedtime label, so case 6 gives the same result as the default.
     */
    public String periodLabel(final int period) {
        String label = "睡前";
        switch (period) {
            case 1: {
                label = "早";
                break;
            }
            case 3: {
        	label = "中";
                break;
            }
            case 5: {
        	label= "晚";
                break;
            }
            case 6: {
            	label = "睡前";
                break;
            }
        }
        return label;
    }
    
    public int periodColor(final int period) {
        // Fixed ARGB colors for codes 1, 3 and 5; any other code gets the same color as the
        // default.
        int color = -14846;
        switch (period) {
            default: {
                color = -14846;
                break;
            }
            case 1: {
                color = -7696237;
                break;
            }
            case 3: {
                color = -1154238;
                break;
            }
            case 5: {
                color = -10646610;
                break;
            }
        }
        return color;
    }
}
