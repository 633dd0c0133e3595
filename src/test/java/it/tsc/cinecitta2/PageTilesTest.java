/*
 * Builds a function page by hand inside the main activity and tests its forum and add-photo tiles.
 * The forum test checks three things: a comment without a title is not posted, a titled one is
 * appended with the user's name, and a list callback reaching the fragment after it is gone causes
 * no failure. The add-photo tests check that the choice dialog does not survive recreation and
 * that a logged-out user only gets a login dialog. They also check that a camera or gallery result
 * is previewed, published, and its temporary file removed, and that an unknown user's upload ends
 * in the error dialog.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import it.tsc.cinecitta2.bean.FunctionBean;
import it.tsc.cinecitta2.bean.FunctionBeanGroup;
import it.tsc.cinecitta2.function.forum.FragmentForum;
import it.tsc.cinecitta2.function.gallery.AddPhotoDialog;
import it.tsc.cinecitta2.location.details.FragmentAddPhoto;
import it.tsc.cinecitta2.location.details.LocationFunctionPageFragment;
import it.tsc.commons.Base64;
import it.tsc.json.bean.Forum;

/** The forum and add-photo tiles of a function page. */
@RunWith(RobolectricTestRunner.class)
public class PageTilesTest extends AppTest {

    /** A function page with the forum (type 2) and add-photo (type 3) tiles, as the app builds it. */
    private MainActivity page() throws Exception {
        // The default location is used twice: for the activity's controller here and, inside
        // page(controller), for the fragment's arguments.
        return page(mainController(location()));
    }

    private MainActivity page(ActivityController<MainActivity> controller) throws Exception {
        MainActivity main = controller.get();
        Bundle args = new Bundle();
        // LOCATION_TYPE carries the tiles in display order and LOCATION the place they belong to;
        // the fragment reads both from its arguments.
        args.putSerializable("LOCATION_TYPE", new FunctionBeanGroup(Arrays.asList(
                new FunctionBean(FunctionBean.TYPE_FOURUM, "Forum", R.drawable.icon_message, true),
                new FunctionBean(FunctionBean.TYPE_ADD_PHOTO, "Aggiungi foto", R.drawable.icon_novita, true))));
        args.putSerializable("LOCATION", location());
        // commitNow adds the page synchronously, so clickTile can find its tiles as soon as this
        // method returns.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, Fragment.instantiate(main, LocationFunctionPageFragment.class.getName(), args))
                .commitNow();
        return main;
    }

    @Test
    public void forumListsAndPostsComments() throws Exception {
        prefs().edit().putString("userEmail", encrypted("luca.neri@example.com")).commit();
        MainActivity main = page();
        clickTile(main, "Forum");
        waitFor(() -> top(main) instanceof FragmentForum);
        View forum = top(main).getView();
        // The count before posting is the baseline for both the rejected and the accepted post.
        int before = list(top(main), R.id.list_forum).getAdapter().getCount();
        assertEquals("Bel centro", ((Forum) list(top(main), R.id.list_forum).getAdapter().getItem(0)).getTitle());

        // An empty title with some text is the rejected case: the count stays the same and no
        // dialog is left showing.
        type(forum, R.id.title, "");
        type(forum, R.id.text, "Solo testo");
        click(forum, R.id.send);
        waitFor(() -> true);
        assertEquals(before, list(top(main), R.id.list_forum).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        type(forum, R.id.title, "Natale");
        type(forum, R.id.text, "Bellissimi addobbi");
        click(forum, R.id.send);
        // The new comment is expected at index before, the end of the list, carrying the name the
        // backend holds for the logged-in user.
        waitFor(() -> list(top(main), R.id.list_forum).getAdapter().getCount() == before + 1);
        Forum posted = (Forum) list(top(main), R.id.list_forum).getAdapter().getItem(before);
        assertEquals("Natale", posted.getTitle());
        assertEquals("Luca", posted.getName());

        // The fragment is kept, popped, and waited on until it is detached, so the call below
        // reaches a fragment with no activity; the test passes if the call with a null result
        // throws nothing.
        FragmentForum left = (FragmentForum) top(main);
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> left.getActivity() == null);
        left.onTaskComplete_ListForum(2, null);
    }

    @Test
    public void addPhotoDialogGoesWithRecreation() throws Exception {
        prefs().edit().putString("userEmail", encrypted("luca.neri@example.com")).commit();
        // The controller is kept so the same activity can be recreated once the dialog is up;
        // after recreation no AddPhotoDialog fragment is found.
        ActivityController<MainActivity> controller = mainController(location());
        clickTile(page(controller), "Aggiungi foto");
        MainActivity main = controller.recreate().get();
        assertNull(fragment(main, AddPhotoDialog.class));
    }

    /** Takes the dialog's choice and answers the activity the app started with that result. */
    private FragmentAddPhoto answer(MainActivity main, int choice, String action, int requestCode, int resultCode, Intent result) {
        // The dialog is found by its tag, and choice is the id of the dialog button to tap.
        AddPhotoDialog dialog = (AddPhotoDialog) main.getSupportFragmentManager().findFragmentByTag(AddPhotoDialog.TAG);
        click(dialog.getView(), choice);
        // The next activity started for a result must match action and requestCode; receiveResult
        // then delivers resultCode and result as if that activity had finished.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        shadowOf(main).receiveResult(started.intent, resultCode, result);
        // After the result the add-photo fragment is on top, even after a cancel, so it is
        // returned for its preview and buttons.
        return (FragmentAddPhoto) top(main);
    }

    /**
     * Returns null when the preview has no drawable, as after a cancelled pick; the cast assumes
     * any drawable there is a BitmapDrawable.
     */
    private static Bitmap preview(Fragment addPhoto) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) addPhoto.getView().findViewById(R.id.image_preview)).getDrawable();
        return shown == null ? null : shown.getBitmap();
    }

    /**
     * Native graphics mode is needed so the bitmaps below are really encoded, decoded and
     * measured.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addPhotoNeedsLoginThenPublishesThePhotoTakenOrChosen() throws Exception {
        MainActivity main = page();
        clickTile(main, "Aggiungi foto");
        // With no stored email the tile shows only the login dialog.
        assertEquals("Accedi a Cinecitta2 per poter pubblicare immagini", awaitDialog(main));

        prefs().edit().putString("userEmail", encrypted("luca.neri@example.com")).commit();
        clickTile(main, "Aggiungi foto");
        // The camera result is a 1600x1200 bitmap in the data extra, and the preview shows it 600
        // high, half its height.
        Bitmap camera = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        // btn_ok starts the image capture with request code 1111.
        FragmentAddPhoto taken = answer(main, R.id.btn_ok, MediaStore.ACTION_IMAGE_CAPTURE, 1111, Activity.RESULT_OK, new Intent().putExtra("data", camera));
        assertEquals(600, preview(taken).getHeight());
        click(taken.getView(), R.id.quit);

        // btn_neutral starts a chooser with request code 2222. A cancelled result leaves the
        // preview empty, and quitting afterwards leaves the back stack empty.
        assertNull(preview(answer(main, R.id.btn_neutral, Intent.ACTION_CHOOSER, 2222, Activity.RESULT_CANCELED, null)));
        click(top(main).getView(), R.id.quit);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());

        // The content Uri is backed by a 400x300 PNG registered on the shadow resolver, so the app
        // can read the chosen image through it.
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(main.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        FragmentAddPhoto picked = answer(main, R.id.btn_neutral, Intent.ACTION_CHOOSER, 2222, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(400, preview(picked).getWidth());
        // The chosen image is written to this temporary file, which must exist until publishing
        // and be gone afterwards.
        File temporary = new File(FileUtils.getDirectory(ApplicationCode.TEMP_DIRECTORY_PICTURE), ApplicationCode.TEMP_IMAGEFILE_LOCATION);
        assertTrue(temporary.exists());

        // These are the photos stored for location code 111111 before sending; the new one will be
        // at index before.
        int before = BACKEND.photos("111111").size();
        click(picked.getView(), R.id.send);
        expectDialog(main, string(R.string.add_photo_activity_insert_success));
        // The upload is the Base64 text of the image bytes. Decoded, it is still 300 high, so a
        // 400x300 pick is sent at its own size.
        byte[] published = Base64.decode(BACKEND.photos("111111").get(before).getAsString(), 0);
        assertEquals(300, BitmapFactory.decodeByteArray(published, 0, published.length).getHeight());
        // Confirming the success dialog closes the add-photo screen and deletes the temporary
        // file.
        confirmDialog(main);
        assertFalse(top(main) instanceof FragmentAddPhoto);
        assertFalse(temporary.exists());

        // The backend does not know this email, so the same camera flow ends in the error dialog
        // and the photo count stays at before + 1.
        prefs().edit().putString("userEmail", encrypted("nessuno@example.com")).commit();
        clickTile(main, "Aggiungi foto");
        click(answer(main, R.id.btn_ok, MediaStore.ACTION_IMAGE_CAPTURE, 1111, Activity.RESULT_OK, new Intent().putExtra("data", camera)).getView(), R.id.send);
        expectDialog(main, string(R.string.add_photo_activity_insert_error));
        assertEquals(before + 1, BACKEND.photos("111111").size());
    }
}
