package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import it.tsc.cinecitta2.bean.FunctionBean;
import it.tsc.cinecitta2.bean.FunctionBeanGroup;
import it.tsc.cinecitta2.function.forum.FragmentForum;
import it.tsc.cinecitta2.function.gallery.AddPhotoDialog;
import it.tsc.cinecitta2.location.details.FragmentAddPhoto;
import it.tsc.cinecitta2.location.details.LocationFunctionPageFragment;
import it.tsc.json.bean.Forum;

/** Jobs 17 and 18: the forum and add-photo tiles of a function page. */
@RunWith(RobolectricTestRunner.class)
public class PageTilesTest extends AppTest {

    /** A function page with the forum (type 2) and add-photo (type 3) tiles, as the app builds it. */
    private MainActivity page() throws Exception {
        MainActivity main = startMain();
        Bundle args = new Bundle();
        args.putSerializable("LOCATION_TYPE", new FunctionBeanGroup(Arrays.asList(
                new FunctionBean(FunctionBean.TYPE_FOURUM, "Forum", R.drawable.icon_message, true),
                new FunctionBean(FunctionBean.TYPE_ADD_PHOTO, "Aggiungi foto", R.drawable.icon_novita, true))));
        args.putSerializable("LOCATION", location());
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
        int before = list(top(main), R.id.list_forum).getAdapter().getCount();
        assertEquals("Bel centro", ((Forum) list(top(main), R.id.list_forum).getAdapter().getItem(0)).getTitle());

        type(forum, R.id.title, "");
        type(forum, R.id.text, "Solo testo");
        click(forum, R.id.send);
        waitFor(() -> true);
        assertEquals(before, list(top(main), R.id.list_forum).getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        type(forum, R.id.title, "Natale");
        type(forum, R.id.text, "Bellissimi addobbi");
        click(forum, R.id.send);
        waitFor(() -> list(top(main), R.id.list_forum).getAdapter().getCount() == before + 1);
        Forum posted = (Forum) list(top(main), R.id.list_forum).getAdapter().getItem(before);
        assertEquals("Natale", posted.getTitle());
        assertEquals("Luca", posted.getName());
    }

    @Test
    public void addPhotoNeedsLoginThenOpensPreviewWithCameraOrGallery() throws Exception {
        MainActivity main = page();
        clickTile(main, "Aggiungi foto");
        assertEquals("Accedi a Cinecitta2 per poter pubblicare immagini", awaitDialog(main));

        prefs().edit().putString("userEmail", "utente").commit();
        clickTile(main, "Aggiungi foto");
        AddPhotoDialog dialog = (AddPhotoDialog) main.getSupportFragmentManager().findFragmentByTag(AddPhotoDialog.TAG);
        click(dialog.getView(), R.id.btn_ok);
        assertEquals(FragmentAddPhoto.class, top(main).getClass());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(main).getAction());

        click(dialog.getView(), R.id.btn_neutral);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());

        click(top(main).getView(), R.id.quit);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }
}
