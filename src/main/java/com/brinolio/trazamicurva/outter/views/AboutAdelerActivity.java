/*
 * Builds an about screen with three contact buttons and a scrolling list of related apps, and
 * opens a store listing when a list row is tapped. onCreate wires each button to an
 * AboutLinkClickListener tagged with an id that selects its action. It then gives an
 * AppListAdapter three lists of icons, names and descriptions. The adapter reports taps back
 * through onItemClick, which turns the row position into a package name.
 */
package com.brinolio.trazamicurva.outter.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.curves.list.AppListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.adeler.trazacurvas.R;

import java.util.List;

public final class AboutAdelerActivity extends AppCompatActivity
        implements AppListAdapter.ItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps_layout);
        Toolbar toolbar;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.adeler_menu);

        Button mailButton = findViewById(R.id.mailusIB);
        // Ids 0, 1 and 2 select the mail, rating and social-page branches of the listener.
        mailButton.setOnClickListener(new AboutLinkClickListener(0, this));

        Button rateButton = findViewById(R.id.calificaIV);
        rateButton.setOnClickListener(new AboutLinkClickListener(1, this));

        Button facebookButton = findViewById(R.id.facebookButton);
        facebookButton.setOnClickListener(new AboutLinkClickListener(2, this));

        RecyclerView appsRV = findViewById(R.id.appsRV);

        // getIdentifier looks each drawable up by name at run time and returns 0 for a name that
        // is not found.
        Integer[] iconsArray = new Integer[]{
                getResources().getIdentifier("ic_bitacora_logo", "drawable", getPackageName()),
                getResources().getIdentifier("ic_libreta_nivel_logo", "drawable", getPackageName()),
                getResources().getIdentifier("ic_caja_logo", "drawable", getPackageName()),
                getResources().getIdentifier("ic_generadorvarillas_logo", "drawable", getPackageName()),
        };
        List<Integer> icons = kotlin.collections.ArraysKt.asList(iconsArray);

        String[] desc = getResources().getStringArray(R.array.adeler_descriptions);
        List<String> descriptions = kotlin.collections.ArraysKt.toList(desc);

        String[] apps = getResources().getStringArray(R.array.adeler_aps);
        List<String> names = kotlin.collections.ArraysKt.toList(apps);

        AppListAdapter adapter = new AppListAdapter(icons, names, descriptions, this);
        appsRV.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appsRV.getContext());
        appsRV.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onItemClick(int position) {

        String appPackageName;

        // Rows 0 to 2 get their own package and every other position falls to the default, so keep
        // these cases in the same order as the icon array above.
        switch (position) {
            case 0:
                appPackageName = "com.example.projectLogbook";
                break;
            case 1:
                appPackageName = "com.example.nivelesandroid";
                break;
            case 2:
                appPackageName = "com.example.topotoolcase";
                break;
            default:
                appPackageName = "com.example.generadorvarillas";
                break;
        }
        // The market: scheme opens an installed store app; when none can handle it, startActivity
        // throws ActivityNotFoundException and the web listing for the same id is opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

        }

    }
}
