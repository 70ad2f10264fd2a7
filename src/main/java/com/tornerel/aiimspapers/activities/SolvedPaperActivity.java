/*
 * Lists solved papers in a vertical RecyclerView under a themed toolbar with an Up button.
 * onCreate builds a fixed list of papers in display order and hands it to SolvedAdapter. It then
 * gives the adapter a PaperClickListener that carries this activity, and row taps go through that
 * listener. The class itself handles only the Up item.
 */
package com.tornerel.aiimspapers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.papers.adapter.SolvedAdapter;
import app.billing.AppPreferences;
import app.colorpicker.ColorUtils;
import app.model.StringTriple;

import com.tornerel.aiimspapers.R;

import java.util.ArrayList;

public class SolvedPaperActivity extends AppCompatActivity {

    public boolean isNightMode;
    public RecyclerView recyclerView;
    public SolvedAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public AppPreferences settings;
    public Toolbar toolbar;

    public TextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because the theme, the toolbar color and the popup theme all come from it.
        settings = new AppPreferences(this);

        // Applied before setContentView so the inflated views use the chosen theme.
        setTheme(ColorUtils.getThemeResource(settings.getThemeIndex()));


        setContentView(R.layout.activity_solved_paper);

        isNightMode = settings.isDarkMode();

        toolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);

        // Same coloring rule as PdfActivity: the fixed primary color and dark popups in dark mode,
        // otherwise the user's chosen color and light popups.
        if (isNightMode) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        } else {
            toolbar.setBackgroundColor(settings.getCircleColor());
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);

        }

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The built-in title is hidden so that only the custom toolbar_title TextView shows
            // the heading.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            mTitle.setText(getString(R.string.solved_paper_title));
        }

        // Each entry holds a list label, a display title and a PDF file name, and the entries are
        // added newest first; the labels are literal strings, so inserting a paper means
        // renumbering every later label by hand.
        ArrayList<StringTriple> papers = new ArrayList<>();

        // The 2019 and 2018 papers come in morning and evening sessions, each with its own file
        // name.
        papers.add(new StringTriple("1.",
                "AIIMS Solved Paper May 25 Morning 2019",
                "2019_2501.pdf"));

        papers.add(new StringTriple("2.",
                "AIIMS Solved Paper May 25 Evening 2019",
                "2019_2502.pdf"));

        papers.add(new StringTriple("3.",
                "AIIMS Solved Paper May 26 Morning 2019",
                "2019_2601.pdf"));

        papers.add(new StringTriple("4.",
                "AIIMS Solved Paper May 26 Evening 2019",
                "2019_2602.pdf"));

        papers.add(new StringTriple("5.",
                "AIIMS Solved Paper May 26 Morning 2018",
                "2018_1.pdf"));

        papers.add(new StringTriple("6.",
                "AIIMS Solved Paper May 26 Evening 2018",
                "2018_2.pdf"));

        papers.add(new StringTriple("7.",
                "AIIMS Solved Paper May 27 Morning 2018",
                "2018_3.pdf"));

        papers.add(new StringTriple("8.",
                "AIIMS Solved Paper May 27 Evening 2018",
                "2018_4.pdf"));

        // From here on each year has one paper, and its file is named by the year alone.
        papers.add(new StringTriple("9.",
                "AIIMS Solved Paper 2017",
                "2017.pdf"));

        papers.add(new StringTriple("10.",
                "AIIMS Solved Paper 2016",
                "2016.pdf"));

        papers.add(new StringTriple("11.",
                "AIIMS Solved Paper 2015",
                "2015.pdf"));

        papers.add(new StringTriple("12.",
                "AIIMS Solved Paper 2014",
                "2014.pdf"));

        papers.add(new StringTriple("13.",
                "AIIMS Solved Paper 2013",
                "2013.pdf"));

        papers.add(new StringTriple("14.",
                "AIIMS Solved Paper 2012",
                "2012.pdf"));

        papers.add(new StringTriple("15.",
                "AIIMS Solved Paper 2011",
                "2011.pdf"));

        papers.add(new StringTriple("16.",
                "AIIMS Solved Paper 2010",
                "2010.pdf"));

        papers.add(new StringTriple("17.",
                "AIIMS Solved Paper 2009",
                "2009.pdf"));

        papers.add(new StringTriple("18.",
                "AIIMS Solved Paper 2008",
                "2008.pdf"));

        papers.add(new StringTriple("19.",
                "AIIMS Solved Paper 2007",
                "2007.pdf"));

        papers.add(new StringTriple("20.",
                "AIIMS Solved Paper 2006",
                "2006.pdf"));

        papers.add(new StringTriple("21.",
                "AIIMS Solved Paper 2005",
                "2005.pdf"));

        papers.add(new StringTriple("22.",
                "AIIMS Solved Paper 2004",
                "2004.pdf"));

        papers.add(new StringTriple("23.",
                "AIIMS Solved Paper 2003",
                "2003.pdf"));

        papers.add(new StringTriple("24.",
                "AIIMS Solved Paper 2002",
                "2002.pdf"));

        papers.add(new StringTriple("25.",
                "AIIMS Solved Paper 2001",
                "2001.pdf"));

        papers.add(new StringTriple("26.",
                "AIIMS Solved Paper 2000",
                "2000.pdf"));

        papers.add(new StringTriple("27.",
                "AIIMS Solved Paper 1999",
                "1999.pdf"));

        papers.add(new StringTriple("28.",
                "AIIMS Solved Paper 1998",
                "1998.pdf"));

        papers.add(new StringTriple("29.",
                "AIIMS Solved Paper 1997",
                "1997.pdf"));

        papers.add(new StringTriple("30.",
                "AIIMS Solved Paper 1996",
                "1996.pdf"));

        papers.add(new StringTriple("31.",
                "AIIMS Solved Paper 1995",
                "1995.pdf"));

        papers.add(new StringTriple("32.",
                "AIIMS Solved Paper 1994",
                "1994.pdf"));
        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        // The whole list is handed over here and is not changed afterwards.
        adapter = new SolvedAdapter(papers, true, this);

        // Lets RecyclerView skip re-measuring itself when items change, since its own size does
        // not depend on its contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // Set before the first layout creates the row holders, which take the listener; a tap
        // opens the row's paper in PdfActivity through this activity.
        adapter.listener = new PaperClickListener(this);


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Up simply finishes, returning to the activity that started this one.
        if (id == android.R.id.home) {
            finish();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands SolvedAdapter's rows this activity, whose adapter holds the title and PDF of each row.
     */
    public static class PaperClickListener implements SolvedAdapter.SolvedListener {
        /**
         * Final and set once by the constructor; as a static nested class the listener reaches the
         * activity only through this field, not through a hidden outer reference.
         */
        public final SolvedPaperActivity activity;

        public PaperClickListener(SolvedPaperActivity activity) {
            this.activity = activity;
        }
    }

}
