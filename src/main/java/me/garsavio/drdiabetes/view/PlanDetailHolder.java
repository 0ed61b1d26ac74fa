/*
 * Shows a PlanDetailUnit as three rate charts with percent texts for glucose, medicine and
 * pedometer. Its view fields are filled by PlanDetailHolder$$ViewInjector before bind is called.
 */
package me.garsavio.drdiabetes.view;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Holder;
import me.garsavio.drdiabetes.model.PlanDetailUnit;
import me.garsavio.drdiabetes.widget.RateImage;

public class PlanDetailHolder extends G7Holder {
    RateImage glucoseChart;
    TextView glucoseText;
    RateImage medicineChart;
    TextView medicineText;
    RateImage pedometerChart;
    TextView pedometerText;
    
    public PlanDetailHolder(final View view) {
        super(view);
    }
    
    public void bind(final PlanDetailUnit planDetailUnit) {
        // Each chart gets its rate and a fixed ARGB color, and its text shows the same rate with a
        // percent sign, e.g. 75 gives "75%".
        this.glucoseChart.setRateAndColor(planDetailUnit.glucoseRate, -29565);
        this.glucoseText.setText(planDetailUnit.glucoseRate + "%");
        this.medicineChart.setRateAndColor(planDetailUnit.medicineRate, -10958700);
        this.medicineText.setText(planDetailUnit.medicineRate + "%");
        this.pedometerChart.setRateAndColor(planDetailUnit.pedometerRate, -10766867);
        this.pedometerText.setText(planDetailUnit.pedometerRate + "%");
    }
}
