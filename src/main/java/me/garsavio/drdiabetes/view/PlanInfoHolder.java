/*
 * Shows a PlanInfoUnit as a date range, a rate view for its progress and three plan texts, with
 * view fields filled by PlanInfoHolder$$ViewInjector before bind.
 */
package me.garsavio.drdiabetes.view;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Holder;
import me.garsavio.drdiabetes.model.PlanInfoUnit;
import me.garsavio.drdiabetes.widget.RateImage;

public class PlanInfoHolder extends G7Holder {
    TextView glucoseText;
    TextView medicineText;
    TextView pedometerText;
    RateImage rateView;
    TextView timeText;
    
    public PlanInfoHolder(final View view) {
        super(view);
    }
    
    public void bind(final PlanInfoUnit planInfoUnit, final int position) {
        // Joins the two dates with "~"; the position argument is not used here.
        this.timeText.setText(planInfoUnit.startDate + "~" + planInfoUnit.endDate);
        this.rateView.setRateAndColor(planInfoUnit.progress, 0xff41a3e2);
        this.glucoseText.setText(planInfoUnit.glucoseText);
        this.medicineText.setText(planInfoUnit.medicineText);
        this.pedometerText.setText(planInfoUnit.pedometerText);
    }
}
