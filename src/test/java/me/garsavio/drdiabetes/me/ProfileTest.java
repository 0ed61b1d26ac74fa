/*
 * Tests the doctor's profile. It checks the me tab header's text and portrait, and a portrait
 * picked from the album or taken with the camera, then cropped, uploaded and shown. It also checks
 * the good-at and introduction rows saved on the server, and the upload token reused until its
 * stored deadline. Every activity the screen starts is answered by hand through receiveResult, so
 * each portrait flow runs pick or capture, then crop, then upload. Images come through Volley,
 * whose answers need the main looper idled, so image waits call idleImages inside the poll.
 */
package me.garsavio.drdiabetes.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import me.garsavio.drdiabetes.MediaStoreProvider;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MyInformationActivity;
import me.garsavio.drdiabetes.model.AccountUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Native graphics: the pictures taken and uploaded are real PNG files. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends MeTest {

    /**
     * Reads a TextView of the main screen as a String.
     */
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
        String url = AccountUser.getInstance().portrait;
        // Each poll advances the main looper by 100 ms so that a loaded image can be delivered.
        Ui.waitFor(() -> {
            idleImages();
            return portrait.getDrawable() != null;
        });
        // The path is built from the portrait URL's last segment, slash included: ".../x/a.png"
        // gives "GET /files/a.png".
        assertTrue(server.requests("GET /files" + url.substring(url.lastIndexOf('/'))) > 0);
    }

    /** Writes a small PNG, as the album or the camera would have it. */
    static File png(File file) throws Exception {
        // A 120 by 120 bitmap of one colour is enough for a decodable PNG; the quality of 100 has
        // no effect, since PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 60));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the portrait row and picks the item of its dialog that reads so. */
    static void choose(MyInformationActivity info, String item) {
        // The portrait row opens a DialogFragment tagged "choice" whose child views are the
        // options.
        info.findViewById(R.id.img_portrait_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("choice");
        ViewGroup rows = (ViewGroup) dialog.getDialog().findViewById(R.id.choice_vg);
        // Every TextView row whose text equals the item is clicked, other child views are skipped,
        // and if nothing matches nothing is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && item.equals(((TextView) row).getText().toString())) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the crop the screen asked for with the picture it was given, as the cropper would. */
    static void crop(MyInformationActivity info) throws Exception {
        // The crop request is expected to be the next activity the screen started, carrying the
        // picture's file as its data.
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped;
        try (InputStream in = new FileInputStream(crop.getData().getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        // The decoded picture is returned under the "data" extra of an OK result.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    @Test
    public void portraitFromTheAlbumIsUploadedAndShownInTheHeader() throws Exception {
        meTab();
        // Counting profile fetches first lets the wait below detect the fetch the screen makes.
        int fetched = server.requests("GET /doctor/profile/");
        MyInformationActivity info = (MyInformationActivity) open(main, R.id.ll_me);
        Ui.waitFor(() -> server.requests("GET /doctor/profile/") > fetched);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内分泌科", ((TextView) info.findViewById(R.id.tv_clinic)).getText().toString());
        assertEquals("主任医师", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        String before = AccountUser.getInstance().portrait;
        // The upload count before picking is the base for the single upload checked later.
        int uploads = server.requests("POST /upload/?token=");

        choose(info, "从相册中选择");
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png"));
        // The album's answer is a file Uri pointing at the PNG just written.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(info);

        // The portrait URL changes only after the upload, so it is polled.
        Ui.waitFor(() -> !AccountUser.getInstance().portrait.equals(before));
        assertEquals(uploads + 1, server.requests("POST /upload/?token="));
        String url = AccountUser.getInstance().portrait;
        // The URL is also the failure message, so a wrong ending shows what came back.
        assertTrue(url, url.endsWith(".png"));
        String name = url.substring(url.lastIndexOf('/'));
        Ui.waitFor(() -> {
            idleImages();
            // Exactly one download of the new portrait, made by this screen.
            return server.requests("GET /files" + name) == 1;
        });

        // back on the me tab, which gets the screen's result as the host hands it on
        info.finish();
        // Finishing is expected to leave RESULT_OK as the screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // Robolectric does not pass the result on by itself, so it is handed to the main screen
        // here.
        shadowOf(main).receiveResult(info.getIntent(), Activity.RESULT_OK, shadowOf(info).getResultIntent());
        // A second download of the same file shows the header loading the new portrait.
        Ui.waitFor(() -> {
            idleImages();
            return server.requests("GET /files" + name) == 2
                    && ((ImageView) main.findViewById(R.id.pi_portrait)).getDrawable() != null;
        });
    }

    /** Edits a row of my information in its input screen and hands the result back. */
    private static void edit(MyInformationActivity info, int row, String title, String text) throws Exception {
        Activity input = open(info, row);
        // The editor's title names the row being edited, and its field starts with the row's
        // current text.
        assertEquals(title, String.valueOf(input.getTitle()));
        assertEquals(((TextView) info.findViewById(row)).getText().toString(),
                ((EditText) input.findViewById(R.id.et_content)).getText().toString());
        ((EditText) input.findViewById(R.id.et_content)).setText(text);
        // The menu item saves; the editor is expected to finish with a success toast once the
        // server has the text.
        shadowOf(input).clickMenuItem(R.id.menu_signup);
        Ui.waitFor(input::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The result is handed back by hand, and only then does the row show the new text.
        shadowOf(info).receiveResult(input.getIntent(), shadowOf(input).getResultCode(),
                shadowOf(input).getResultIntent());
        assertEquals(text, ((TextView) info.findViewById(row)).getText().toString());
    }

    @Test
    public void goodAtAndProfileRowsSaveTheirTextOnTheServer() throws Exception {
        meTab();
        MyInformationActivity info = (MyInformationActivity) open(main, R.id.ll_me);
        int posted = server.requests("POST /doctor/profile/");

        Activity input = open(info, R.id.tv_good_at);
        ((EditText) input.findViewById(R.id.et_content)).setText("");
        shadowOf(input).clickMenuItem(R.id.menu_signup);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An empty text is refused at once: a toast, the editor still open, and no POST of the
        // profile.
        assertTrue(!input.isFinishing() && server.requests("POST /doctor/profile/") == posted);

        edit(info, R.id.tv_good_at, "擅长", "糖尿病足");
        edit(info, R.id.tv_instruction, "个人简介", "主任医师，从医三十年。");

        // a new login reads the profile back from the server
        login();
        assertEquals("糖尿病足", AccountUser.getInstance().goodAt);
        assertEquals("主任医师，从医三十年。", AccountUser.getInstance().instruction);
    }

    /** Takes a photo for the portrait, as the camera would, and waits until it is the portrait. */
    private static void photo(MyInformationActivity info) throws Exception {
        String before = AccountUser.getInstance().portrait;
        choose(info, "拍照");
        Intent capture = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen chose where the photo goes through EXTRA_OUTPUT, so the PNG is written
        // straight to that path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(output.getPath()));
        // The capture answers with no intent, as the picture is already in the EXTRA_OUTPUT file.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        crop(info);
        Ui.waitFor(() -> !AccountUser.getInstance().portrait.equals(before));
    }

    @Test
    public void uploadsKeepTheirTokenUntilItsDeadline() throws Exception {
        // Registers MediaStoreProvider under the MediaStore authority for the camera flow's
        // content requests.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        meTab();
        MyInformationActivity info = (MyInformationActivity) open(main, R.id.ll_me);
        SharedPreferences blues = info.getSharedPreferences("Blues", Context.MODE_PRIVATE);
        // The token and profile-post counts before the photos are the bases for the checks below.
        int tokens = server.requests("GET /upload/token/");
        int posted = server.requests("POST /doctor/profile/");
        photo(info);
        assertEquals(tokens + 1, server.requests("GET /upload/token/"));
        // The deadline is kept in the "Blues" preferences as a string of epoch milliseconds.
        long deadline = Long.parseLong(blues.getString("token_deadline", ""));
        // The deadline must lie more than 3,000,000 ms (50 minutes) ahead.
        assertTrue(deadline > System.currentTimeMillis() + 3_000_000);

        photo(info);
        // The second photo fetches no new token, and both uploads carry the stored one.
        assertEquals(tokens + 1, server.requests("GET /upload/token/"));
        assertEquals(2, server.requests("POST /upload/?token=" + blues.getString("token", "")));

        // A deadline one millisecond in the past makes the next upload fetch a new token.
        blues.edit().putString("token_deadline", String.valueOf(System.currentTimeMillis() - 1)).commit();
        photo(info);
        assertEquals(tokens + 2, server.requests("GET /upload/token/"));
        // Each of the three photos posts the profile once.
        assertEquals(posted + 3, server.requests("POST /doctor/profile/"));
    }
}
