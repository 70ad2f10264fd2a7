/*
 * Shows one PDF, either a packaged asset named by the "pdf" extra or a file named by the
 * "filePath" extra, and keeps a per-paper set of bookmarked pages. onCreate picks the source,
 * configures the viewer and reloads saved bookmarks. onPageChanged tracks the current page in
 * pageNumber, which the bookmark toggle and the menu's checked state both read. The bookmark set
 * lives in memory while the screen is open and is written back in onDestroy, keyed by an ID built
 * from the title extra. Unless the app is purchased, an interstitial is prepared in onCreate and
 * shown once loading completes.
 */
package com.tornerel.aiimspapers.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.listeners.PdfCancelClickListener;
import app.billing.AppPreferences;
import app.billing.BookmarkPreferences;
import app.billing.InterstitialListener;
import app.billing.SnackbarHelper;
import app.colorpicker.ColorUtils;
import app.papers.adapter.BookmarkAdapter;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.source.AssetSource;
import com.github.barteksc.pdfviewer.source.FileSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornerel.aiimspapers.R;

import java.io.File;
import java.util.TreeSet;

public class PdfActivity extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener,
        BookmarkAdapter.BookmarkListener {

    /**
     * Passed to the viewer as the document password; only the asset branch appends to it.
     */
    public StringBuilder passwordBuilder;
    public String filePath;
    public String pdfAsset;
    public AppPreferences settings;
    public BookmarkPreferences bookmarks;
    public RecyclerView recyclerView;
    public ImageView btnClose;
    public Toolbar toolbar;
    public TextView mTitle;
    public PDFView pdfView;
    /**
     * Page last reported by onPageChanged; it stays 0 until the first report arrives.
     */
    public int pageNumber;
    public SnackbarHelper snackbarHelper;
    /**
     * Sorted, so toString lists pages in ascending order and the bottom sheet receives them in
     * that order; adding a page twice keeps one entry.
     */
    public TreeSet<Integer> bookmarksSet;
    public BottomSheetDialog bottomSheetDialog;
    public String paperID;
    /**
     * Starts true and becomes false only in the filePath branch, so an intent with neither extra
     * counts as an asset; onCreateOptionsMenu hides Share when it is true.
     */
    public boolean isPdfFromAssets;
    public InterstitialListener interstitialListener;
    public boolean isNightMode;

    public PdfActivity() {

        passwordBuilder = new StringBuilder();
        isPdfFromAssets = true;
        bookmarksSet = new TreeSet<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before setTheme and toolbarInit, which need the theme index, dark-mode flag and
        // chosen color.
        settings = new AppPreferences(this);
        bookmarks = new BookmarkPreferences(this);
        interstitialListener = new InterstitialListener(this);
        setTheme(ColorUtils.getThemeResource(settings.getThemeIndex()));
        setContentView(R.layout.activity_pdf);
        // Must be set before toolbarInit, which picks the toolbar colors from this flag.
        isNightMode = settings.isDarkMode();
        // Also binds pdfView and mTitle, so it has to run after setContentView and before the
        // configurators below touch pdfView.
        toolbarInit();


        String title = getIntent().getStringExtra("title");

        // For example "Paper One 2019" becomes "paper-one-2019"; saved bookmarks are tied to this
        // key, so two papers with the same title share one bookmark list.
        paperID = getIntent().getStringExtra("title").replace(" ", "-").toLowerCase();

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // The custom TextView carries the title because the action bar's own title is turned
            // off just above.
            mTitle.setText(title);
        }


        // "pdf" is checked first, so if both extras are present the asset wins and filePath stays
        // null.
        if (getIntent().getStringExtra("pdf") != null) {

            pdfAsset = getIntent().getStringExtra("pdf");

            // Each source uses its own ad unit; setup happens here, before load(), so loadComplete
            // can show the ad.
            if (!settings.isPurchased())
                interstitialListener.initInterstitialAds(getResources().getString(R.string.full_screen_ad_1));

            passwordBuilder.append("YOUR_PDF_PASSWORD");

            // Both branches configure the viewer the same way apart from the source: vertical
            // scrolling with a scroll handle, annotations drawn, and this activity receiving page
            // and load events.
            PDFView.Configurator configurator = pdfView.new Configurator(new AssetSource(pdfAsset), null);
            configurator.nightMode = isNightMode;
            // pageNumber is still 0 here, so every open starts at the same page.
            configurator.defaultPage = pageNumber;
            configurator.onPageChangeListener = PdfActivity.this;
            configurator.annotationRendering = true;
            configurator.onLoadCompleteListener = PdfActivity.this;
            configurator.swipeHorizontal = false;
            configurator.scrollHandle = new DefaultScrollHandle(PdfActivity.this);
            configurator.password = passwordBuilder.toString();
            configurator.load();

            isPdfFromAssets = true;

        } else if (getIntent().getStringExtra("filePath") != null) {
            filePath = getIntent().getStringExtra("filePath");

            if (!settings.isPurchased())
                interstitialListener.initInterstitialAds(getResources().getString(R.string.full_screen_ad_2));

            File file = new File(filePath); //Create file instance

            PDFView.Configurator configurator = pdfView.new Configurator(new FileSource(file), null);
            configurator.nightMode = isNightMode;
            configurator.defaultPage = pageNumber;
            configurator.onPageChangeListener = PdfActivity.this;
            configurator.annotationRendering = true;
            configurator.onLoadCompleteListener = PdfActivity.this;
            configurator.swipeHorizontal = false;
            configurator.scrollHandle = new DefaultScrollHandle(PdfActivity.this);
            configurator.password = passwordBuilder.toString();
            configurator.load();

            isPdfFromAssets = false;
        }

        // Both sources read the same key, paperID.
        String savedBookmarks;

        if (isPdfFromAssets)
            savedBookmarks = bookmarks.getBookmarkForActivity(paperID);
        else
            savedBookmarks = bookmarks
                    .getBookmarkForActivity(paperID);

        // Undoes TreeSet.toString(): "[3, 12, 40]" becomes "3,12,40", which becomes {3, 12, 40}.
        // An empty "[]" would fail in parseInt, but onDestroy removes an empty set instead.
        if (savedBookmarks != null) {
            String allNumbers = savedBookmarks.replace("[", "")
                    .replace("]", "")
                    .replaceAll("\\s", "");

            String[] numbers = allNumbers.split(",");

            // Integer.parseInt throws NumberFormatException if any piece is not a plain number.
            for (String number : numbers)
                bookmarksSet.add(Integer.parseInt(number));


        }
        // Created last, after pdfView is bound; the menu actions call it, so they rely on onCreate
        // having finished.
        snackbarHelper = new SnackbarHelper(this, pdfView);

    }

    @Override
    public void onDestroy() {

        // An emptied set is saved as null, which removes the previously stored list.
        if (!bookmarksSet.isEmpty()) {
            if (isPdfFromAssets)
                bookmarks.setBookmarkForActivity(paperID, bookmarksSet.toString());
            else
                bookmarks.setBookmarkForActivity(paperID, bookmarksSet.toString());
        } else
            bookmarks.setBookmarkForActivity(paperID, null);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;

        } else if (id == R.id.menu_corrections) {
            // Opens an email chooser with a preset recipient and subject; nothing is attached.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Correction in AIIMS Solved Papers of the app...");

            startActivity(Intent.createChooser(intent, "Mail Us:"));
            return true;

        } else if (id == R.id.menu_distraction_free_mode) {
            // onBackPressed undoes both of these steps.
            getSupportActionBar().hide();
            snackbarHelper.showMessage(getString(R.string.entered_distraction_free_mode));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return true;

        } else if (id == R.id.menu_share) {
            // Reachable only when Share is visible, which means the file branch set filePath; the
            // FileProvider authority must match packageName + ".provider", and the read grant lets
            // the receiving app open the URI.
            File file = new File(filePath);

            Uri shareUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", file);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType("application/pdf");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
            return true;

        } else if (id == R.id.menu_bookmark_it) {

            // The int boxes to Integer, so remove deletes the page value rather than an index;
            // checking the item here shows the change at once.
            if (bookmarksSet.contains(pageNumber)) {
                bookmarksSet.remove(pageNumber);
                item.setChecked(false);
                snackbarHelper.showMessage(getString(R.string.removed_bookmark) + " " + pageNumber);
            } else {
                bookmarksSet.add(pageNumber);
                item.setChecked(true);
                snackbarHelper.showMessage(getString(R.string.added_bookmark) + " " + pageNumber);
            }


            return true;

        } else if (id == R.id.menu_view_bookmarks) {

            // A fresh sheet is built on each request and stored in bottomSheetDialog, which
            // onBookmarkClickListener dismisses.
            if (!bookmarksSet.isEmpty()) {
                bottomSheetDialog = new BottomSheetDialog(this);
                View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_bookmark_layout, null);
                bottomSheetDialog.setContentView(sheetView);
                recyclerView = bottomSheetDialog.findViewById(R.id.recyclerView);
                btnClose = bottomSheetDialog.findViewById(R.id.btn_close);

                if (btnClose != null) {
                    btnClose.setOnClickListener(new PdfCancelClickListener(this));
                }

                BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(this, bookmarksSet, this);

                // Four bookmark cells per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                recyclerView.setAdapter(bookmarkAdapter);

                // Touches outside the sheet do not close it.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
            } else
                snackbarHelper.showMessage(getString(R.string.no_bookmarks));

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dark mode uses the fixed primary color with a dark popup theme; otherwise the toolbar takes
     * the user's chosen color with a light popup theme.
     */
    private void toolbarInit() {
        toolbar = findViewById(R.id.toolbar);
        pdfView = findViewById(R.id.pdfView);
        mTitle = findViewById(R.id.toolbar_title);

        if (isNightMode) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolbar.setBackgroundColor(settings.getCircleColor());
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);

        }
    }

    @Override
    public void onBackPressed() {

        // In distraction-free mode the first Back restores the action bar and leaves fullscreen;
        // Back leaves the activity only when the bar is already showing.
        if (!getSupportActionBar().isShowing()) {
            getSupportActionBar().show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.papers_menu, menu);

        // Share reads filePath, so it is hidden for asset PDFs.
        if (isPdfFromAssets)
            menu.findItem(R.id.menu_share).setVisible(false);


        // Rerun by invalidateOptionsMenu on every page change, so the checkmark follows the
        // current page.
        if (bookmarksSet.contains(pageNumber))
            menu.findItem(R.id.menu_bookmark_it).setChecked(true);
        else
            menu.findItem(R.id.menu_bookmark_it).setChecked(false);


        return true;
    }

    @Override
    public void loadComplete(int nbPages) {

        // For unpurchased users the interstitial appears right after the document finishes
        // loading.
        if (!settings.isPurchased())
            interstitialListener.showInterstitialAds();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

        pageNumber = page;
        // onCreateOptionsMenu sets the Bookmark item's checked state for the new page.
        invalidateOptionsMenu();
        // The custom title line shows, for example, "Title -  page 3 / 40"; the action bar's own
        // title is hidden.
        mTitle.setText(String.format("%s -  %s %s / %s", getIntent().getStringExtra("title"),
                "page", page, pageCount));
    }

    @Override
    public void onBookmarkClickListener(int position) {
        // Moves the viewer to the page the adapter passes in, then closes the sheet; the adapter
        // lives only inside that sheet, so the dialog is set whenever this runs.
        pdfView.jumpTo(position);

        assert bottomSheetDialog != null;

        bottomSheetDialog.dismiss();
    }
}
