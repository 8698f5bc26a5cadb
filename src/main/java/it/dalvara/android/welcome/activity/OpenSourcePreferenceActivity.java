/*
 * Lists three fixed library entries in a vertical RecyclerView and, when one is tapped, opens its
 * URL with an ACTION_VIEW intent. The activity is also the adapter's listener, so its
 * onClick(OpenSource) receives the entry; the toolbar is styled by the inherited initializeToolbar
 * after the list is built.
 */
package it.dalvara.android.welcome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.dalvara.android.welcome.R;
import it.dalvara.android.welcome.adapter.RecyclerViewOpenSourceAdapter;
import it.dalvara.android.welcome.model.OpenSource;
import it.dalvara.android.welcome.model.StyleModel;

import java.util.ArrayList;
import java.util.List;

public class OpenSourcePreferenceActivity extends PreferenceActivity
        implements RecyclerViewOpenSourceAdapter.RecyclerViewOpenSourceAdapterListener {

    // Recycler View
    private RecyclerView.LayoutManager mLayoutManager;

    // Data
    private StyleModel mStyleModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.WindThemeWhite);
        setContentView(R.layout.activity_open_source);
        initList();

        // Looked up after the list is built, so a layout without a toolbar still shows the
        // entries.
        Toolbar toolbar = findViewById(R.id.open_source_toolbar);
        if (toolbar == null) {
            return;
        }
        initializeToolbar(toolbar);
    }

    private void initList() {
        RecyclerView recyclerView = findViewById(R.id.rlv_open_source);

        OpenSource os1 = new OpenSource(
                "Fabric",
                "The Fabric Kit for Android provides simple APIs for reporting chrashes",
                "http://www.fabric.io",
                "Apache Version 2.0",
                "Google");

        OpenSource os2 = new OpenSource(
                "Glide",
                "Glide is a fast and efficient image loading library for Android focused on smooth scrolling. Glide offers an easy to use API, a performant and extensible resource decoding pipeline and automatic resource pooling",
                "https://bumptech.github.io/glide/",
                "Apache Version 2.0",
                "Alex Example");

        OpenSource os3 = new OpenSource(
                "Retrofit",
                "Type-safe HTTP client for Android and Java by Square, Inc.",
                "https://square.github.io/retrofit/",
                "Apache Version 2.0",
                "Square");

        // The entries are built even when the RecyclerView is missing; the null check below only
        // skips binding them.
        List<OpenSource> openSourceList = new ArrayList<>();
        openSourceList.add(os1);
        openSourceList.add(os2);
        openSourceList.add(os3);

        // VERTICAL LIST
        if(recyclerView == null) return;
        // A LinearLayoutManager built from a context alone lays items out vertically and not
        // reversed.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        RecyclerViewOpenSourceAdapter recyclerViewAdapter =
                new RecyclerViewOpenSourceAdapter(this, openSourceList);
        // Makes this activity the listener, whose onClick(OpenSource) opens the entry's URL.
        recyclerViewAdapter.setRecyclerViewOpenSourceAdapterListener(this);

        // The adapter is attached last, once its layout manager and listener are in place.
        recyclerView.setAdapter(recyclerViewAdapter);
    }


    @Override
    public void onClick(OpenSource openSource) {
        // Uri.parse does no checking, so the URL string is handed on as stored, and the system
        // picks the app that handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openSource.getUrl())));
    }
}
