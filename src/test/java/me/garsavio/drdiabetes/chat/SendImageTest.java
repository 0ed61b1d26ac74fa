package me.garsavio.drdiabetes.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

import java.io.File;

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

    /** The device's media store, as far as the gallery and the camera need it. */
    public static class MediaStoreProvider extends ContentProvider {
        static File picked;

        /** The gallery's pick: the file behind any image uri. */
        @Override
        public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {picked.getPath()});
            return cursor;
        }

        /** A camera's output file, scanned: it keeps its uri. */
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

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
            MediaStoreProvider.picked = picture(files.newFile("big.png"), 3200, 60);
            Uri image = Uri.parse("content://media/external/images/media/7");
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
            final ChatMsg msg = row(chat, -1);
            assertEquals(2, msg.type);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(msg.nativePath, bounds);
            assertEquals(1600, bounds.outWidth);
            Ui.waitFor(() -> msg.status == 1 && patient.received.size() == 1);
            assertEquals(msg.content, ((AVIMImageMessage) patient.received.get(0)).getFileUrl());

            click(chat.findViewById(R.id.chat_add_camera));
            Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(new File(output.getPath()), 80, 60);
            shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
            Ui.waitFor(() -> patient.received.size() == 2);
            assertNotEquals(output.getPath(), row(chat, -1).nativePath);

            Ui.waitFor(() -> lastRow(chat).findViewById(R.id.chat_image_view) != null);
            lastRow(chat).findViewById(R.id.chat_image_view).performClick();
            ViewPhotoActivity photo = (ViewPhotoActivity) Ui.startNext(chat);
            assertEquals(row(chat, -1).nativePath, photo.getIntent().getStringExtra("native_path"));
        }
    }
}
