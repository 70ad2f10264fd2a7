/*
 * Tests UnsolvedPaperActivity against a local HttpServer: the list and its URLs, a download that
 * is saved, read offline and shared through a content URI, no download without a validated
 * network, no file after an HTTP 404, and the delete dialog. @Before starts the server on a free
 * loopback port and puts its base URL in the papers.url system property, and baseUrl is expected
 * to start with that address. @After stops the server and clears the property. download() taps a
 * row and then polls the main looper until the row's button comes back.
 */
package com.tornerel.aiimspapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.papers.adapter.UnsolvedAdapter;

import com.sun.net.httpserver.HttpServer;
import com.tornerel.aiimspapers.activities.DashboardActivity;
import com.tornerel.aiimspapers.activities.PdfActivity;
import com.tornerel.aiimspapers.activities.UnsolvedPaperActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnsolvedPapersTest {

    /** The first paper, as the loopback server sends it; the other papers are missing there. */
    static final byte[] FIRST_PAPER = "%PDF-1.4 first unsolved paper".getBytes();

    /**
     * A new server is created for each test and stopped after it.
     */
    HttpServer server;

    @Before
    public void serveThePapersFromLoopback() throws Exception {
        // Port 0 lets the system choose a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/papers/", exchange -> {
            // Only the first paper's path is found. Any other path, such as position 1 in
            // aServerErrorWritesNoFile, gets a 404.
            boolean found = exchange.getRequestURI().getPath().equals("/papers/2019_2501unsolved.pdf");
            // A length of -1 tells HttpServer that there is no response body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? FIRST_PAPER.length : -1);
            // The body stream is closed in both cases, which ends the exchange.
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) {
                    body.write(FIRST_PAPER);
                }
            }
        });
        server.start();
        // Set after start(), because the port is only known once the server is bound.
        System.setProperty("papers.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/papers/");
    }

    @After
    public void stopTheServer() {
        server.stop(0);
        System.clearProperty("papers.url");
    }

    /**
     * Gives the active network INTERNET and NOT_SUSPENDED, and VALIDATED only when asked. The
     * false case is a network that is connected but not validated, and the test expects the
     * activity to treat it as no internet.
     */
    static void networkIsValidated(boolean validated) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    static UnsolvedPaperActivity openFromDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.unsolvedPaperCard.performClick();
        UnsolvedPaperActivity unsolved = Robolectric.buildActivity(UnsolvedPaperActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Idling lays out the rows, so row() can find their holders.
        shadowOf(Looper.getMainLooper()).idle();
        return unsolved;
    }

    /**
     * Returns null if the row at that position is not laid out.
     */
    static UnsolvedAdapter.UnsolvedHolder row(UnsolvedPaperActivity unsolved, int position) {
        return (UnsolvedAdapter.UnsolvedHolder) unsolved.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static File savedFile(UnsolvedPaperActivity unsolved, int position) {
        // The title is lowercased and stripped of all whitespace: "AIIMS Unsolved Paper May 25
        // Morning 2019" gives "aiimsunsolvedpapermay25morning2019.pdf".
        String name = unsolved.papers.get(position).title.toLowerCase().replaceAll("\\s", "");
        return new File(unsolved.getExternalFilesDir("TorneRel"), name + ".pdf");
    }

    /** Taps Download and waits for DownloadTask to end on the main thread. */
    static void download(UnsolvedPaperActivity unsolved, int position) throws InterruptedException {
        UnsolvedAdapter.UnsolvedHolder row = row(unsolved, position);
        row.downloadButton.performClick();
        // Right after the click, the progress layout is shown and the button is hidden, before the
        // background work has ended.
        assertEquals(View.VISIBLE, row.progressLayout.getVisibility());
        assertEquals(View.GONE, row.downloadButton.getVisibility());
        // Up to 500 rounds of 20 ms, about 10 s. Sleeping lets the download run off the main
        // thread, and idling delivers its result. The loop stops as soon as the button is visible
        // again.
        for (int i = 0; i < 500 && row.downloadButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, row.progressLayout.getVisibility());
    }

    @Test
    public void listsThe32PapersEachWithItsUrlAndADownloadButton() {
        UnsolvedPaperActivity unsolved = openFromDashboard();

        assertEquals(32, unsolved.adapter.getItemCount());
        for (int i = 0; i < 32; i++) {
            assertEquals((i + 1) + ".", unsolved.papers.get(i).number);
        }
        // The first paper's URL is the one the server serves; the last one is 1994unsolved.pdf.
        assertEquals(unsolved.baseUrl + "2019_2501unsolved.pdf", unsolved.papers.get(0).url);
        assertEquals(unsolved.baseUrl + "1994unsolved.pdf", unsolved.papers.get(31).url);
        assertTrue(unsolved.baseUrl.startsWith("http://127.0.0.1:"));
        assertEquals("Download", row(unsolved, 0).downloadButton.getText().toString());
    }

    @Test
    public void aDownloadedPaperIsReadOfflineAndSharedThroughTheFileProvider() throws Exception {
        networkIsValidated(true);
        UnsolvedPaperActivity unsolved = openFromDashboard();

        download(unsolved, 0);

        File file = savedFile(unsolved, 0);
        // The saved file holds exactly the bytes the server sent.
        assertArrayEquals(FIRST_PAPER, Files.readAllBytes(file.toPath()));
        assertEquals("Read Offline", row(unsolved, 0).downloadButton.getText().toString());
        assertEquals(View.VISIBLE, row(unsolved, 0).deleteButton.getVisibility());

        // Once the file exists, the same button opens PdfActivity with filePath instead of an
        // asset name.
        row(unsolved, 0).downloadButton.performClick();
        Intent read = shadowOf(unsolved).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(file.getPath(), read.getStringExtra("filePath"));
        assertEquals("AIIMS Unsolved Paper May 25 Morning 2019", read.getStringExtra("title"));

        PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, read).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Share is visible for a file opened by path.
        assertTrue(reader.toolbar.getMenu().findItem(R.id.menu_share).isVisible());
        reader.onOptionsItemSelected(reader.toolbar.getMenu().findItem(R.id.menu_share));
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is built on the com.tornerel.aiimspapers.provider authority under papers/ with
        // the file's name, and read permission is granted.
        assertEquals("content://com.tornerel.aiimspapers.provider/papers/" + file.getName(), stream.toString());
    }

    @Test
    public void withoutANetworkNothingIsDownloaded() {
        networkIsValidated(false);
        UnsolvedPaperActivity unsolved = openFromDashboard();

        // Without a validated network, the click only shows a toast and the button stays visible.
        row(unsolved, 0).downloadButton.performClick();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(savedFile(unsolved, 0).exists());
        assertEquals(View.VISIBLE, row(unsolved, 0).downloadButton.getVisibility());
    }

    @Test
    public void aServerErrorWritesNoFile() throws Exception {
        networkIsValidated(true);
        UnsolvedPaperActivity unsolved = openFromDashboard();

        // Position 1 gets a 404, so no file is written and the toast starts with the status.
        download(unsolved, 1);

        assertFalse(savedFile(unsolved, 1).exists());
        assertEquals("Download", row(unsolved, 1).downloadButton.getText().toString());
        assertEquals(View.GONE, row(unsolved, 1).deleteButton.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server returned HTTP 404"));
    }

    @Test
    public void theDeleteDialogKeepsThePaperOnCancelAndDeletesItOnYes() throws Exception {
        // The first activity is used only to work out the path; the second one opens with the file
        // already present, so its row reads "Read Offline".
        UnsolvedPaperActivity first = openFromDashboard();
        File file = savedFile(first, 0);
        Files.write(file.toPath(), FIRST_PAPER);
        UnsolvedPaperActivity unsolved = openFromDashboard();
        assertEquals("Read Offline", row(unsolved, 0).downloadButton.getText().toString());

        row(unsolved, 0).deleteButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Cancel's text is tinted #3D007E.
        assertEquals(Color.parseColor("#3D007E"), cancel.getCurrentTextColor());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());

        row(unsolved, 0).deleteButton.performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each tap on delete builds a new dialog.
        assertNotEquals(dialog, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        // Once the file is deleted, the row's label goes back to "Download".
        assertEquals("Download", row(unsolved, 0).downloadButton.getText().toString());
    }
}
