/*
 * Fills one patient list row from a PatientUnitdb record. The constructor injects the row's views
 * before it touches the progress bar, so bind can then write the name, progress, detail text, plan
 * time, completeness and gender icon. A progress of -1, which fromJson sets when a plan has no
 * dates, is shown as zero.
 */
package me.garsavio.drdiabetes.patientmanage;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.widget.ProgressBar;

public class PatientHolder {

    TextView nameView;
    TextView detailView;
    ProgressBar progressBar;
    TextView timeView;
    TextView completenessView;

    private PatientUnitdb patient;

    public PatientHolder(View view) {
        ButterKnife.inject(this, view);
        // 进度条的两种颜色
        progressBar.setGradientColors(0xFF3DA4E5, 0xFF59CDEE);
    }


    /**
     * 将患者数据显示到列表项上
     *
     * @param patient 要显示的患者
     */
    public void bind(PatientUnitdb patient) {
        this.patient = patient;
        nameView.setText(patient.alias);

        if (patient.progress == -1) {
            progressBar.setRate(0);
        } else {
            // Progress is a whole percentage, so 45 becomes a rate of 0.45.
            progressBar.setRate(patient.progress / 100f);
        }
        // The patient_detail resource is a format string filled with bmi and diabetes type, and
        // the result is rendered as HTML.
        String details = String.format(detailView.getContext().getResources().getString(R.string.patient_detail),
                patient.bmi, patient.diabetesType);
        detailView.setText(Html.fromHtml(details));

        timeView.setText(patient.planTime);
        if (patient.progress != -1) {
            completenessView.setText("完成度" + patient.progress + "%");
        } else {
            completenessView.setText("完成度" + 0 + "%");
        }
//        gender 1 男， 0 女
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, patient.gender == 1 ? R.drawable.male : R.drawable.female, 0);
    }
}
