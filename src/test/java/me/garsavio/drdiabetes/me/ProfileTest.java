package me.garsavio.drdiabetes.me;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MyInformationActivity;
import me.garsavio.drdiabetes.model.AccountUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends MeTest {

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheDoctorAndHisPortrait() throws Exception {
        meTab();
        assertEquals("王建华", text(R.id.tv_name));
        assertEquals("内分泌科    |   主任医师", text(R.id.tv_title));
        assertEquals("北京协和医院", text(R.id.tv_hospital));
        ImageView portrait = (ImageView) main.findViewById(R.id.pi_portrait);
        Ui.waitFor(() -> {
            idleImages();
            return portrait.getDrawable() != null;
        });
        assertEquals(1, server.requests("GET /files/doctor_1.png"));
        Ui.screenshot(main, "me_tab");
    }

    /** Writes a small PNG, as the album or the camera would have it. */
    static File png(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 60));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the portrait row and picks item (0 album, 1 camera) in its dialog. */
    static void choose(MyInformationActivity info, int item) {
        info.findViewById(R.id.img_portrait_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("choice");
        ViewGroup rows = (ViewGroup) dialog.getDialog().findViewById(R.id.choice_vg);
        rows.getChildAt(2 * item + 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the crop the screen asked for with the picture it was given, as the cropper would. */
    static void crop(MyInformationActivity info) throws Exception {
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = BitmapFactory.decodeFile(crop.getData().getPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    @Test
    public void portraitFromTheAlbumIsUploadedAndShownInTheHeader() throws Exception {
        meTab();
        MyInformationActivity info = (MyInformationActivity) open(main, R.id.ll_me);
        Ui.waitFor(() -> server.requests("GET /doctor/profile/") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内分泌科", ((TextView) info.findViewById(R.id.tv_clinic)).getText().toString());
        assertEquals("2型糖尿病的综合治疗与胰岛素强化治疗",
                ((TextView) info.findViewById(R.id.tv_good_at)).getText().toString());
        Ui.screenshot(info, "my_information");

        choose(info, 0);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(info);

        Ui.waitFor(() -> server.requests("POST /doctor/profile/") == 1);
        Ui.waitFor(() -> AccountUser.getInstance().portrait.contains("/files/"));
        String url = AccountUser.getInstance().portrait;
        assertTrue(url, url.endsWith(".png") && !url.endsWith("doctor_1.png"));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        String name = url.substring(url.lastIndexOf('/'));
        Ui.waitFor(() -> {
            idleImages();
            return server.requests("GET /files" + name) == 1;
        });

        info.finish();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        Ui.waitFor(() -> {
            idleImages();
            return server.requests("GET /files" + name) == 2
                    && ((ImageView) main.findViewById(R.id.pi_portrait)).getDrawable() != null;
        });
        Ui.screenshot(main, "me_tab_new_portrait");
    }
}
