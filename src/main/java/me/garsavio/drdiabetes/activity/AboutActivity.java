/*
 * Looks up the installed package's version name and shows it in the about_version string once the
 * layout is set.
 */
package me.garsavio.drdiabetes.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;

/**
 * Shows the app's version.
 */
public class AboutActivity extends G7Activity {

    @InjectView(R.id.tv_version)
    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setHomeUpEnabled(true);

        // If the package lookup fails, the version stays empty, so the line is still shown, just
        // without a number.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText(getString(R.string.about_version, version));
    }
}
