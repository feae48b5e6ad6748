/*
 * Tests the post composer of TeamPostsFragmentNew on a loaded dashboard. compose opens the form
 * from the toolbar and fills title and description. Attachments arrive through onActivityResult,
 * the camera intent or the YouTube link dialog, and imgPost sends the post to the local server,
 * whose posts list is read back as raw JSON. PickedFiles is registered under test authorities so
 * content URIs resolve to real files. The fields feed, b and fragment are set by compose, which
 * every test calls first.
 */
package lantevex.gruppie.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import lantevex.gruppie.ApiTest;
import lantevex.gruppie.R;
import lantevex.gruppie.activities.FullScreenAddPostActivity;
import lantevex.gruppie.databinding.LayoutListTeamsBinding;
import lantevex.gruppie.utils.youtube.MainActivity;

import static lantevex.gruppie.FeedTest.binding;
import static lantevex.gruppie.FeedTest.loadedFeed;
import static lantevex.gruppie.FeedTest.rowTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComposerTest extends ApiTest {

    /** Answers a media or downloads query with the DATA path of the picked file. */
    public static class PickedFiles extends ContentProvider {
        /**
         * Set by the test before the provider is registered. It is static because Robolectric
         * creates the provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // URI, projection and selection are ignored, so any query returns this single row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private RecyclerView feed;
    private LayoutListTeamsBinding b;
    private TeamPostsFragmentNew fragment;

    private void compose(String description) throws Exception {
        // The permission is granted up front so attaching media prompts for nothing; one test
        // denies it again to exercise the prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feed = loadedFeed();
        fragment = TeamPostsFragmentNew.getInstance();
        b = binding();
        ((Toolbar) fragment.getActivity().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_add_post, 0);
        b.etTitle.setText("New");
        b.etDescription.setText(description);
    }

    private static File file(String name, byte[] content) throws Exception {
        // Files go in the app's external files directory, so file URIs and provider paths point at
        // real content.
        File file = new File(app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private static File jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x30 bitmap saved as JPEG at quality 90 gives the compressor a real image
            // to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private String posts() throws Exception {
        // This is the whole JSON body of group 1, team 1's posts, searched with plain contains and
        // split.
        return get("api/v1/groups/1/team/1/posts");
    }

    /** Whether the server's posts hold this text; false while the server can't be read. */
    private boolean posted(String text) {
        try {
            return posts().contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    private void post() throws Exception {
        b.imgPost.performClick();
        // Success is known only from the toast, so the wait is for the toast rather than for the
        // server.
        await(() -> "Successfully Posted".equals(toast()));
    }

    private void youtubeLink(String link) {
        b.llYoutubeLink.performClick();
        // The link dialog is the latest one shown, and its OK button submits the typed text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_link)).setText(link);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void textPostReachesTheServerAndTheFeedShowsIt() throws Exception {
        compose("Tree planting on Sunday");
        post();
        // After posting, the composer closes, its fields are cleared, and the new post tops the
        // feed.
        assertEquals(View.GONE, b.llPost.getVisibility());
        assertEquals("", b.etDescription.getText().toString());
        await(() -> feed.findViewHolderForAdapterPosition(0) != null && rowTitle(feed, 0).equals("New"));
        assertTrue(posts().contains("Tree planting on Sunday"));
        // The first log under the analytics tag records the new team post event.
        assertTrue(ShadowLog.getLogsForTag("CleverTap").get(0).msg.startsWith("New Team Post"));
    }

    @Test
    public void anEmptyFormIsRefusedAndOfflineNothingIsSent() throws Exception {
        // Whitespace alone counts as empty, so with no media the post is refused.
        compose("  ");
        b.imgPost.performClick();
        assertEquals("Please Add Title or Description Or Select Image Or Video", toast());
        b.etDescription.setText("Offline post");
        // Offline, the post is refused before sending, the composer stays open, and the server
        // never sees it.
        online(false);
        b.imgPost.performClick();
        assertEquals("No internet connection", toast());
        assertEquals(View.VISIBLE, b.llPost.getVisibility());
        assertFalse(posts().contains("Offline post"));
    }

    @Test
    public void galleryImageIsCompressedPreviewedAndPostedAsAnImage() throws Exception {
        compose("Photo");
        // The picked file is a real JPEG, and the provider registered as media.test resolves the
        // gallery URI to its path.
        PickedFiles.path = jpeg(new File(app().getExternalFilesDir(null), "pick.jpg")).getPath();
        Robolectric.setupContentProvider(PickedFiles.class, "media.test");
        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_GALLERY_IMAGE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media.test/images/1")));
        // Compression finishes asynchronously, so the test waits until proImage carries the
        // encoded string.
        await(() -> fragment.proImage != null && !fragment.proImage.imageString.isEmpty());

        b.imgMedia.performClick();
        assertEquals(FullScreenAddPostActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Robolectric does not launch started intents, so the preview is built separately; its
        // edit button closes it.
        FullScreenAddPostActivity preview = Robolectric.buildActivity(FullScreenAddPostActivity.class).setup().get();
        preview.findViewById(R.id.txt_edit).performClick();
        assertTrue(preview.isFinishing());
        // A pause and resume of the dashboard brings back the composer with the media row and its
        // remove button.
        lantevex.gruppie.FeedTest.controller.pause().resume();
        assertEquals(View.VISIBLE, b.llMediaPost.getVisibility());
        assertEquals(View.VISIBLE, b.llRemove.getVisibility());

        post();
        // The image is uploaded, and the post stores a URL under the server's /files/ path.
        await(() -> posted("\"image\":\"http://127.0.0.1:" + server.getPort() + "/files/"));
    }

    @Test
    public void cameraPhotoIsTakenIntoTheProvidersFileAndAFailedOneIsReported() throws Exception {
        compose("Photo");
        b.llCamera.performClick();
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("nnr.gruppie.fileprovider", output.getAuthority());

        // No file exists at the output URI yet, so the result cannot be compressed and a toast
        // says so.
        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_CAMERA_IMAGE, Activity.RESULT_OK, null);
        await(() -> "Not able to compress selected image. Please verify".equals(toast()));

        // Writing a JPEG to the path behind the /external/ URI mimics the camera saving its photo.
        // The next result then compresses it and records the URI as imageUrl.
        jpeg(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())));
        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_CAMERA_IMAGE, Activity.RESULT_OK, null);
        await(() -> !fragment.proImage.imageString.isEmpty());
        assertEquals(output.toString(), fragment.proImage.imageUrl);
    }

    @Test
    public void attachMenuWaitsForTheStoragePermissionAndPhotoDialogRunsTheChosenEntry() throws Exception {
        compose("");
        // With the permission denied, the attach tap requests it with code 21 instead of opening
        // the media row; granting it through onRequestPermissionsResult opens the row.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        b.imgMedia.performClick();
        assertEquals(View.GONE, b.llMediaPost.getVisibility());
        assertEquals(21, shadowOf(fragment.getActivity()).getLastRequestedPermission().requestCode);
        fragment.getActivity().onRequestPermissionsResult(21, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, b.llMediaPost.getVisibility());

        // Each pair holds the item checked in the photo dialog and the expected intent: item 1
        // gives ACTION_PICK, item 2 gives ACTION_GET_CONTENT.
        int[][] choices = {{1, 0}, {2, 1}};
        for (int[] choice : choices) {
            fragment.showPhotoDialog(R.array.photo_options);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getListView().setItemChecked(choice[0], true);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling runs anything the click posted before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = nextStarted();
            assertEquals(choice[1] == 0 ? Intent.ACTION_PICK : Intent.ACTION_GET_CONTENT, started.getAction());
        }
    }

    @Test
    public void pdfFromAFileOrTheDownloadsIsPostedAsAPdfAndRemoveDropsIt() throws Exception {
        compose("Notice");
        File pdf = file("notice.pdf", "%PDF-1.4 notice".getBytes("UTF-8"));
        // A file URI is read directly as the PDF to attach.
        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_PDF, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        post();

        PickedFiles.path = pdf.getPath();
        // A downloads document URI resolves through the provider registered as downloads, which
        // returns the PDF's path.
        Robolectric.setupContentProvider(PickedFiles.class, "downloads");
        b.etDescription.setText("Notice again");
        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_PDF, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "5")));
        b.imgPost.performClick();
        await(() -> {
            try {
                // Two posts with a PDF give three pieces when the body is split on a pdf field
                // holding an http URL.
                return posts().split("\"pdf\":\"http").length == 3;
            } catch (Exception e) {
                return false;
            }
        });

        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_PDF, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Remove drops the attachment, so this post adds no third PDF URL.
        b.llRemove.performClick();
        b.etDescription.setText("No attachment");
        b.imgPost.performClick();
        await(() -> posted("No attachment"));
        assertEquals(3, posts().split("\"pdf\":\"http").length);

        // A file that does not exist cannot be read, and the post still goes out, without a PDF.
        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_PDF, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(pdf.getParent(), "gone.pdf"))));
        b.etDescription.setText("Unreadable");
        b.imgPost.performClick();
        await(() -> posted("Unreadable"));
        assertEquals(3, posts().split("\"pdf\":\"http").length);
    }

    @Test
    public void youtubeLinkIsPostedAsAVideo() throws Exception {
        compose("Our video");
        youtubeLink("https://www.youtube.com/watch?v=abcDEF12345&t=3");
        post();
        await(() -> posted("\"video\":\"https://www.youtube.com/watch?v\\u003dabcDEF12345"));
    }

    @Test
    public void youtubeRulesRefuseAnEmptyLinkAndAnImageWithAVideo() throws Exception {
        compose("");
        // An empty link is refused with a toast.
        youtubeLink("");
        assertEquals("Enter youtube link", toast());

        b.llYoutubeLink.performClick();
        // The upload button starts nothing while the form is empty. Once a description is set, it
        // opens MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload).performClick();
        assertNull(nextStarted());
        b.etDescription.setText("Both");
        b.llYoutubeLink.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        File pdf = file("both.pdf", "%PDF-1.4".getBytes("UTF-8"));
        // With both a PDF and a YouTube link attached the first send is refused. The next send
        // goes out with the video and no pdf field.
        fragment.onActivityResult(TeamPostsFragmentNew.REQUEST_LOAD_PDF, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        youtubeLink("https://youtu.be/abcDEF12345");
        b.imgPost.performClick();
        assertEquals("Please select either an image or a video", toast());
        post();
        assertFalse(posts().contains("\"pdf\""));
        assertTrue(posts().contains("https://youtu.be/abcDEF12345"));

        // extractYoutubeId takes the 11-character id from short, embed and watch links, cutting
        // off query and fragment, and returns null for text that is not a link.
        assertEquals("abcDEF12345", TeamPostsFragmentNew.extractYoutubeId("https://youtu.be/abcDEF12345?t=2"));
        assertEquals("abcDEF12345", TeamPostsFragmentNew.extractYoutubeId("https://www.youtube.com/embed/abcDEF12345"));
        assertEquals("abcDEF12345", TeamPostsFragmentNew.extractYoutubeId("http://youtube.com/watch?v=abcDEF12345#x"));
        assertNull(TeamPostsFragmentNew.extractYoutubeId("not a link"));
    }
}
