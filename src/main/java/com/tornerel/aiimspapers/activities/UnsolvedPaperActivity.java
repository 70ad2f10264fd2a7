/*
 * Shows a fixed, numbered list of AIIMS unsolved papers, from 2019 back to 1994, in a
 * RecyclerView. onCreate first applies the stored theme, then styles the toolbar, ensures an
 * app-specific "AppData" folder exists, fills papers with one LabelTriple per paper, and hands
 * that list to an UnsolvedAdapter. Each entry carries a display number, a title and a download URL
 * built from baseUrl plus a file name. The toolbar's up arrow closes the screen.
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

import app.billing.AppPreferences;
import app.billing.ContextHolder;
import app.colorpicker.ColorUtils;
import app.model.LabelTriple;
import app.papers.adapter.UnsolvedAdapter;
import app.support.text.util.UrlUtils;

import com.tornerel.aiimspapers.R;

import java.io.File;
import java.util.ArrayList;

public class UnsolvedPaperActivity extends AppCompatActivity implements UnsolvedAdapter.UnsolvedListener{

    /**
     * Source of the theme index, the dark-mode flag and the circle colour used for both the
     * toolbar and the adapter.
     */
    public AppPreferences settings;
    /**
     * Ends with a slash; each entry's file name is joined onto it. The system property papers.url
     * points it at another server.
     */
    public final String baseUrl = System.getProperty("papers.url", "h"+"ttps://papers.example/aiims_unsolved/");
    /**
     * Insertion order is display order, and the "N." labels are typed by hand, so adding or
     * removing a paper means renumbering every entry after it.
     */
    public ArrayList<LabelTriple> papers = new ArrayList<>();
    public RecyclerView recyclerView;
    public UnsolvedAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public ContextHolder appHelper;
    /**
     * Read once in onCreate, so a theme change made elsewhere only shows the next time this
     * activity is created.
     */
    public boolean darkTheme;
    public Toolbar toolbar;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be loaded before setTheme, and setTheme must run before setContentView
        // so the inflated layout picks up the chosen theme.
        this.settings = new AppPreferences(this);
        int themeId = settings.getThemeIndex();
        this.appHelper = new ContextHolder(this);
        this.setTheme(ColorUtils.getThemeResource(themeId));
        darkTheme = settings.isDarkMode();
        setContentView(R.layout.activity_unsolved_paper);

        this.toolbar = findViewById(R.id.toolbar);
        this.toolbarTitle = findViewById(R.id.toolbar_title);

        // Dark mode uses the fixed primary colour with a dark popup menu; otherwise the toolbar
        // takes the user's circle colour with a light popup.
        if (darkTheme){
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }
        else {
            toolbar.setBackgroundColor(settings.getCircleColor());
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
        }

        // setSupportActionBar must come before getSupportActionBar, which otherwise has no toolbar
        // to return; the built-in title is hidden and the custom toolbarTitle view shows the text
        // instead.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle.setText(getString(R.string.unsolved_paper_title));
        }
        // Resolves the app-specific external folder named "AppData"; mkdir creates only that last
        // folder, not any missing parents.
        File dir = new File(this.getExternalFilesDir("AppData").getAbsolutePath());

        if (!dir.exists()){
            dir.mkdir();
        }

        // Each URL joins baseUrl with a file name; this first entry builds it with appendTo into a
        // new StringBuilder, while the rest use join.
        papers.add(new LabelTriple("1.","AIIMS Unsolved Paper May 25 Morning 2019", UrlUtils.appendTo(new StringBuilder(), baseUrl, "2019_2501unsolved.pdf")));
        papers.add(new LabelTriple("2.","AIIMS Unsolved Paper May 25 Evening 2019", UrlUtils.join(baseUrl, "2019_2502unsolved.pdf")));
        papers.add(new LabelTriple("3.","AIIMS Unsolved Paper May 26 Morning 2019", UrlUtils.join(baseUrl, "2019_2601unsolved.pdf")));
        papers.add(new LabelTriple("4.","AIIMS Unsolved Paper May 26 Evening 2019", UrlUtils.join(baseUrl, "2019_2602unsolved.pdf")));

        // The 2019 and 2018 papers come as four morning and evening sessions, and their file names
        // carry a year and session code, such as 2018_3 for the third 2018 session.
        papers.add(new LabelTriple("5.","AIIMS Unsolved Paper May 26 Morning 2018", UrlUtils.join(baseUrl, "2018_1unsolved.pdf")));
        papers.add(new LabelTriple("6.","AIIMS Unsolved Paper May 26 Evening 2018", UrlUtils.join(baseUrl, "2018_2unsolved.pdf")));
        papers.add(new LabelTriple("7.","AIIMS Unsolved Paper May 27 Morning 2018", UrlUtils.join(baseUrl, "2018_3unsolved.pdf")));
        papers.add(new LabelTriple("8.","AIIMS Unsolved Paper May 27 Evening 2018", UrlUtils.join(baseUrl, "2018_4unsolved.pdf")));

        // From 2017 back, each year has one paper, and the file name is the year followed by
        // "unsolved.pdf".
        papers.add(new LabelTriple("9.","AIIMS Unsolved Paper 2017", UrlUtils.join(baseUrl, "2017unsolved.pdf")));

        papers.add(new LabelTriple("10.","AIIMS Unsolved Paper 2016", UrlUtils.join(baseUrl, "2016unsolved.pdf")));

        papers.add(new LabelTriple("11.","AIIMS Unsolved Paper 2015", UrlUtils.join(baseUrl, "2015unsolved.pdf")));

        papers.add(new LabelTriple("12.","AIIMS Unsolved Paper 2014", UrlUtils.join(baseUrl, "2014unsolved.pdf")));

        papers.add(new LabelTriple("13.","AIIMS Unsolved Paper 2013", UrlUtils.join(baseUrl, "2013unsolved.pdf")));

        papers.add(new LabelTriple("14.","AIIMS Unsolved Paper 2012", UrlUtils.join(baseUrl, "2012unsolved.pdf")));

        papers.add(new LabelTriple("15.","AIIMS Unsolved Paper 2011", UrlUtils.join(baseUrl, "2011unsolved.pdf")));

        papers.add(new LabelTriple("16.","AIIMS Unsolved Paper 2010", UrlUtils.join(baseUrl, "2010unsolved.pdf")));

        papers.add(new LabelTriple("17.","AIIMS Unsolved Paper 2009", UrlUtils.join(baseUrl, "2009unsolved.pdf")));

        papers.add(new LabelTriple("18.","AIIMS Unsolved Paper 2008", UrlUtils.join(baseUrl, "2008unsolved.pdf")));

        papers.add(new LabelTriple("19.","AIIMS Unsolved Paper 2007", UrlUtils.join(baseUrl, "2007unsolved.pdf")));

        papers.add(new LabelTriple("20.","AIIMS Unsolved Paper 2006", UrlUtils.join(baseUrl, "2006unsolved.pdf")));

        papers.add(new LabelTriple("21.","AIIMS Unsolved Paper 2005", UrlUtils.join(baseUrl, "2005unsolved.pdf")));

        papers.add(new LabelTriple("22.","AIIMS Unsolved Paper 2004", UrlUtils.join(baseUrl, "2004unsolved.pdf")));

        papers.add(new LabelTriple("23.","AIIMS Unsolved Paper 2003", UrlUtils.join(baseUrl, "2003unsolved.pdf")));

        papers.add(new LabelTriple("24.","AIIMS Unsolved Paper 2002", UrlUtils.join(baseUrl, "2002unsolved.pdf")));

        papers.add(new LabelTriple("25.","AIIMS Unsolved Paper 2001", UrlUtils.join(baseUrl, "2001unsolved.pdf")));

        papers.add(new LabelTriple("26.","AIIMS Unsolved Paper 2000", UrlUtils.join(baseUrl, "2000unsolved.pdf")));

        papers.add(new LabelTriple("27.","AIIMS Unsolved Paper 1999", UrlUtils.join(baseUrl, "1999unsolved.pdf")));

        papers.add(new LabelTriple("28.","AIIMS Unsolved Paper 1998", UrlUtils.join(baseUrl, "1998unsolved.pdf")));

        papers.add(new LabelTriple("29.","AIIMS Unsolved Paper 1997", UrlUtils.join(baseUrl, "1997unsolved.pdf")));

        papers.add(new LabelTriple("30.","AIIMS Unsolved Paper 1996", UrlUtils.join(baseUrl, "1996unsolved.pdf")));

        papers.add(new LabelTriple("31.","AIIMS Unsolved Paper 1995", UrlUtils.join(baseUrl, "1995unsolved.pdf")));

        papers.add(new LabelTriple("32.","AIIMS Unsolved Paper 1994", UrlUtils.join(baseUrl, "1994unsolved.pdf")));


        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        // The adapter receives the circle colour, the shared papers list and this activity as its
        // UnsolvedListener.
        adapter = new UnsolvedAdapter(this, settings.getCircleColor(), papers,this, true);

        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // screen, and the call still falls through to super for its return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
