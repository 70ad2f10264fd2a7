/*
 * Tests PdfActivity: opening a bundled asset or a saved file, the page count and title, the
 * interstitial and its absence after a purchase, bookmarks kept across restarts, distraction-free
 * mode and the corrections mail. openSyllabus goes through the dashboard's syllabus card.
 * openThreePagePaper writes a PDFBox document into the app's external TorneRel folder and opens it
 * by filePath. lastSnackbar searches the whole decor view for tv_snack views, and
 * DashboardMenusTest uses it as well. menu() and select() idle the main looper before they touch
 * the toolbar menu, so the menu is populated.
 */
package com.tornerel.aiimspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppPreferences;

import com.tornerel.aiimspapers.activities.DashboardActivity;
import com.tornerel.aiimspapers.activities.PdfActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest {

    /**
     * Uses the intent the dashboard actually started, so the reader gets the same extras a real
     * tap would give it.
     */
    static PdfActivity openSyllabus() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.syllabusCard.performClick();
        return Robolectric.buildActivity(PdfActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** A three-page paper saved in the app's folder, opened by its path as a downloaded one is. */
    static ActivityController<PdfActivity> openThreePagePaper() throws Exception {
        // Every call saves to the same path, so reopening in the bookmark test opens the same
        // paper again.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("TorneRel"), "threepages.pdf");
        // try-with-resources closes the PDFBox document after it is saved.
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                document.addPage(new PDPage());
            }
            document.save(file);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("title", "Three Pages").putExtra("filePath", file.getPath());
        return Robolectric.buildActivity(PdfActivity.class, intent).setup();
    }

    /** The text of the newest snackbar that SnackbarHelper showed. */
    static String lastSnackbar(Activity activity) {
        // Idling first attaches any snackbar that was posted but not yet shown.
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> found = new ArrayList<>();
        collectSnackbars(activity.getWindow().getDecorView(), found);
        // The last match in depth-first order is taken as the newest. If no snackbar was found,
        // get(-1) throws IndexOutOfBoundsException.
        return found.get(found.size() - 1).getText().toString();
    }

    /**
     * Pre-order walk: a view is checked before its children, so a match inside a later subtree
     * comes after earlier ones.
     */
    static void collectSnackbars(View view, List<TextView> found) {
        if (view.getId() == R.id.tv_snack) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    static Menu menu(PdfActivity reader) {
        shadowOf(Looper.getMainLooper()).idle();
        return reader.toolbar.getMenu();
    }

    static void select(PdfActivity reader, int itemId) {
        reader.onOptionsItemSelected(menu(reader).findItem(itemId));
    }

    @Test
    public void opensTheAssetCountsItsPagesAndShowsAnInterstitial() {
        PdfActivity reader = openSyllabus();

        // The syllabus asset has one page. pageNumber counts from 1, while pdfView.currentPage
        // counts from 0, as the bookmark test shows.
        assertEquals(1, reader.pdfView.pageCount);
        assertEquals(1, reader.pageNumber);
        assertEquals("AIIMS Syllabus -  page 1 / 1", reader.mTitle.getText().toString());
        // The interstitial uses the solved_paper_interstitial unit and is not ready right after
        // the reader opens.
        assertEquals("solved_paper_interstitial", reader.interstitialListener.interstitialAd.adUnitId);
        assertFalse(reader.interstitialListener.interstitialAd.isReady());
        // Share stays hidden for an asset; it is visible for a downloaded file in
        // UnsolvedPapersTest.
        assertFalse(menu(reader).findItem(R.id.menu_share).isVisible());
    }

    @Test
    public void aPurchaseLeavesTheReaderWithoutAnInterstitial() throws Exception {
        // The purchase is stored before the reader opens, so no interstitial object is created at
        // all.
        new AppPreferences(RuntimeEnvironment.getApplication()).setPurchaseState(true);

        PdfActivity reader = openThreePagePaper().get();

        assertEquals(3, reader.pdfView.pageCount);
        assertNull(reader.interstitialListener.interstitialAd);
    }

    @Test
    public void bookmarksToggleListJumpAndComeBackWithThePaper() throws Exception {
        ActivityController<PdfActivity> controller = openThreePagePaper();
        PdfActivity reader = controller.get();
        // This Menu is kept and checked again later, which shows that the items are updated in
        // place.
        Menu menu = menu(reader);

        select(reader, R.id.menu_view_bookmarks);
        assertEquals("No bookmarks yet", lastSnackbar(reader));

        // Bookmarks page 1. The item's check mark follows the current page: page index 2 unchecks
        // it and index 0 checks it again.
        select(reader, R.id.menu_bookmark_it);
        assertTrue(menu.findItem(R.id.menu_bookmark_it).isChecked());
        assertEquals("Bookmarked page 1", lastSnackbar(reader));
        reader.pdfView.jumpTo(2);
        assertFalse(menu(reader).findItem(R.id.menu_bookmark_it).isChecked());
        reader.pdfView.jumpTo(0);
        assertTrue(menu(reader).findItem(R.id.menu_bookmark_it).isChecked());
        reader.pdfView.jumpTo(2);
        // On page index 2, the first toggle adds page 3 and the second removes it. Messages name
        // pages counting from 1.
        select(reader, R.id.menu_bookmark_it);
        select(reader, R.id.menu_bookmark_it);
        assertFalse(menu.findItem(R.id.menu_bookmark_it).isChecked());
        assertEquals("Removed the bookmark of page 3", lastSnackbar(reader));
        // Bookmarks page 3 again, so the set is now {1, 3}.
        select(reader, R.id.menu_bookmark_it);

        select(reader, R.id.menu_view_bookmarks);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.bottomSheetDialog.isShowing());
        RecyclerView rows = reader.recyclerView;
        // Measures and lays out the list by hand, so view holders exist for the first rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 400);
        assertEquals("1", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_page_number)).getText().toString());
        assertEquals("3", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_page_number)).getText().toString());
        reader.pdfView.jumpTo(1);
        // Tapping the row for page 1 from page index 1 jumps to index 0 and closes the sheet.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, reader.pdfView.currentPage);
        assertEquals(1, reader.pageNumber);
        assertFalse(reader.bottomSheetDialog.isShowing());

        select(reader, R.id.menu_view_bookmarks);
        reader.btnClose.performClick();
        assertFalse(reader.bottomSheetDialog.isShowing());

        // Destroying the reader keeps its bookmarks, and reopening the same path reads them back
        // in the order 1, 3.
        controller.pause().stop().destroy();
        ActivityController<PdfActivity> second = openThreePagePaper();
        PdfActivity again = second.get();
        assertEquals(Arrays.asList(1, 3), new ArrayList<>(again.bookmarksSet));

        // After reopening, the reader is on page 1. Toggling there and again on page index 2
        // removes both bookmarks, and the next opening finds an empty set, so an emptied set is
        // kept too.
        select(again, R.id.menu_bookmark_it);
        again.pdfView.jumpTo(2);
        select(again, R.id.menu_bookmark_it);
        second.pause().stop().destroy();
        assertTrue(openThreePagePaper().get().bookmarksSet.isEmpty());
    }

    @Test
    public void distractionFreeModeEndsWithTheFirstBack() throws Exception {
        PdfActivity reader = openThreePagePaper().get();

        // Distraction-free mode hides the action bar and sets FLAG_FULLSCREEN on the window.
        select(reader, R.id.menu_distraction_free_mode);
        assertFalse(reader.getSupportActionBar().isShowing());
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The first back only leaves the mode and restores both; the second back finishes the
        // reader.
        reader.onBackPressed();
        assertTrue(reader.getSupportActionBar().isShowing());
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(reader.isFinishing());

        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void correctionsOpenAMailChooser() {
        PdfActivity reader = openSyllabus();

        select(reader, R.id.menu_corrections);

        // Corrections starts a chooser that wraps a message/rfc822 intent with one recipient.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
