/*
 * Checks SolvedPaperActivity, reached through the dashboard card. It lists 32 papers, and a row
 * tap opens PdfActivity with the row's title and asset name. Every listed asset, and the syllabus
 * too, must open as a one-page PDF whose extracted text contains its title.
 */
package com.tornerel.aiimspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StringTriple;

import com.tornerel.aiimspapers.activities.DashboardActivity;
import com.tornerel.aiimspapers.activities.PdfActivity;
import com.tornerel.aiimspapers.activities.SolvedPaperActivity;

import java.io.InputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolvedPapersTest {

    /**
     * Goes through the dashboard card, so the activity gets whatever extras the dashboard sets.
     */
    static SolvedPaperActivity openFromDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.solvedPaperCard.performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(SolvedPaperActivity.class, intent).setup().get();
    }

    @Test
    public void listsThe32PapersAndATapOpensOne() {
        SolvedPaperActivity solved = openFromDashboard();

        assertEquals(32, solved.adapter.getItemCount());
        for (int i = 0; i < 32; i++) {
            // Numbers are strings counting from 1 with a trailing dot, e.g. "1." at index 0 and
            // "32." at index 31.
            assertEquals((i + 1) + ".", solved.adapter.items.get(i).number);
        }
        // Idling lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns
        // null for a row that has not been bound.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = solved.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("2.", ((TextView) row.itemView.findViewById(R.id.text_number)).getText().toString());
        assertEquals("AIIMS Solved Paper May 25 Evening 2019", ((TextView) row.itemView.findViewById(R.id.text_title)).getText().toString());

        row.itemView.performClick();
        Intent open = shadowOf(solved).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("AIIMS Solved Paper May 25 Evening 2019", open.getStringExtra("title"));
        // The title travels in "title" and the asset file name in "pdf".
        assertEquals("2019_2502.pdf", open.getStringExtra("pdf"));
    }

    @Test
    public void eachListedPaperAndTheSyllabusShipsAsAOnePagePdfWithItsTitle() throws Exception {
        SolvedPaperActivity solved = openFromDashboard();
        // Copies the adapter's items, so adding the syllabus does not change the adapter's list.
        java.util.List<StringTriple> papers = new java.util.ArrayList<>(solved.adapter.items);
        papers.add(new StringTriple("", "AIIMS Syllabus", "aiims_syllabus.pdf"));

        for (StringTriple paper : papers) {
            Intent intent = new Intent(solved, PdfActivity.class).putExtra("title", paper.title).putExtra("pdf", paper.pdf);
            PdfActivity reader = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
            // The asset name is the assertion message, so a failure names the paper.
            assertEquals(paper.pdf, 1, reader.pdfView.pageCount);
            // Reads the same asset from the AssetManager and loads its bytes with PDFBox;
            // try-with-resources closes both the stream and the document.
            try (InputStream in = solved.getAssets().open(paper.pdf); PDDocument document = Loader.loadPDF(in.readAllBytes())) {
                assertTrue(paper.pdf, new PDFTextStripper().getText(document).contains(paper.title));
            }
        }
    }
}
