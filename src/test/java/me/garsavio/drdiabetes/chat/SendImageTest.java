/*
 * Sends pictures from the gallery and the camera to a live Patient client. MediaStoreProvider is
 * registered under the MediaStore authority, and its picked field is set to a 3200 x 60 picture
 * before the pick result arrives. The sent image is expected at width 1600, and the patient
 * receives a file URL equal to the row's content. For the camera, the test writes a picture to the
 * EXTRA_OUTPUT path. The sent row then holds a different local path. Tapping the last row's
 * thumbnail opens ViewPhotoActivity with that path.
 */
package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

import java.io.File;

import me.garsavio.drdiabetes.MediaStoreProvider;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.view.ViewPhotoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class SendImageTest extends ChatTest {

    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    @Test
    public void aPictureFromTheGalleryOrTheCameraIsSentCompressedAndItsThumbnailOpensIt() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        MainActivity main = loginWithPatients();
        try (Patient patient = new Patient("101", "张建国")) {
            final ChatActivity chat = openChat(main, "101");
            click(chat.findViewById(R.id.chat_input_add));
            click(chat.findViewById(R.id.chat_add_gallery));
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The picture is set before the result is handed over, since the pick result is what
            // leads the app to read it.
            MediaStoreProvider.picked = picture(files.newFile("big.png"), 3200, 60);
            Uri image = Uri.parse("content://media/external/images/media/7");
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
            final ChatMsg msg = row(chat, -1);
            assertEquals(2, msg.type);
            // Reading bounds only gives the stored size without decoding the pixels. The 3200-wide
            // source comes out 1600 wide, half its width.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(msg.nativePath, bounds);
            assertEquals(1600, bounds.outWidth);
            Ui.waitFor(() -> msg.status == 1 && patient.received.size() == 1);
            // The patient's copy points at the uploaded file, and the row's content holds the same
            // URL.
            assertEquals(msg.content, ((AVIMImageMessage) patient.received.get(0)).getFileUrl());

            click(chat.findViewById(R.id.chat_add_camera));
            Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(new File(output.getPath()), 80, 60);
            // The camera returns no data, so the app reads the file at the output path it chose.
            shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
            Ui.waitFor(() -> patient.received.size() == 2);
            // The sent row's local path differs from the camera's file, so the app stores its own
            // copy.
            assertNotEquals(output.getPath(), row(chat, -1).nativePath);

            // The thumbnail view is created once the row is drawn, so it is awaited before the
            // tap.
            Ui.waitFor(() -> lastRow(chat).findViewById(R.id.chat_image_view) != null);
            lastRow(chat).findViewById(R.id.chat_image_view).performClick();
            ViewPhotoActivity photo = (ViewPhotoActivity) Ui.startNext(chat);
            assertEquals(row(chat, -1).nativePath, photo.getIntent().getStringExtra("native_path"));
        }
    }
}
