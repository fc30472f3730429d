/*
 * Runs the main list screen: it parses a semicolon-separated raw resource into DataSample rows,
 * copies their columns into parallel string arrays, and fills the RecyclerView with Expressions
 * built from one index range of those arrays or from the saved favourite indices. The chosen
 * category, its range, the reference group and the favourites live in the private
 * SharedPreferences file, which onCreate reads back on every start. Changing the group or text
 * size only writes the preference and calls recreate, so onCreate rebuilds everything, while
 * changing the category reloads the list in place. Favourites are a comma-separated string of
 * column-1 values that favPosition uses as row indices and savefavsprefs toggles one entry at a
 * time. A toolbar search field passes each query to the adapter's filter, and the drawer and
 * options menu start sharing, feedback and other screens.
 */
package com.ixranix.medizinblutwerte;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartActivity extends AppCompatActivity implements
        RecyclerViewAdapter.ExpressionAdapterListener,
        NavigationView.OnNavigationItemSelectedListener {


    RecyclerView recyclerView;
    /**
     * loadexpressions and favPosition never pass data to the adapter directly; they refill
     * expressionsList, the list given to the adapter in onCreate, and then notify it.
     */
    RecyclerViewAdapter adapter;
    List<Expressions> expressionsList;
    /**
     * All parsed rows of the raw data file in file order, filled once by readData and afterwards
     * only read by index.
     */
    private List<DataSample> dataSamples = new ArrayList<>();

    private ImageView gsearch;
    SearchView searchView;
    TextView tv1, tv2;
    RelativeLayout rl1, rl2;
    ImageView gfav;
    int[] lowerbarrier;
    int[] upperbarrier;
    int sbprogress;
    /**
     * Favourite row indices parsed from the favs preference by favPosition; an empty array when
     * nothing is stored.
     */
    int[] favs;
    /**
     * Scratch holder for one row's four group values, rebuilt per row in listtoarrayDatacolumn so
     * the wanted one can be picked by index.
     */
    String[] columns;
    /**
     * Parallel arrays of length wsize, one per column, where index i in each belongs to the same
     * row; columns9s holds the group column chosen by selectedgroup.
     */
    String[] columns1s, columns2s, columns3s, columns4s, columns5s, columns6s, columns7s, columns8s, columns9s;
    /**
     * Last favourites string read from preferences; each method re-reads it before use instead of
     * trusting the previous value.
     */
    String currentString;
    String blutwertePrefs;
    SharedPreferences preferences;
    /**
     * selectedAnzeigen is the category index (0 favourites, 1 everything, 2 to 20 fixed ranges),
     * selectedtextsize is 0 to 2 and selectedgroup is 0 to 3, each matching its dialog's item
     * position.
     */
    int selectedAnzeigen, selectedtextsize, selectedgroup;
    /**
     * wstart and wend bound the current category range with wend exclusive; welcomescreen stays 1
     * until the welcome dialog has been shown once.
     */
    int wsize, wstart, wend, welcomescreen;

    /**
     * Builds the whole screen from stored preferences: toolbar and drawer first, then the data
     * arrays, then the list for the saved category. The group, text size and favourites handlers
     * call recreate, which runs this method again, so every saved setting takes effect through
     * this path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


        // Sets the slide animation pair for the transition into this activity, including each time
        // recreate restarts it.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle ties the toolbar's navigation icon to the drawer; the two string ids are the
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);

        // syncState aligns the toolbar icon with whether the drawer is currently open.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        rl1 = findViewById(R.id.rl1);
        rl2 = findViewById(R.id.rl2);


        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);

        blutwertePrefs = "blutwertePrefs";
        preferences = getSharedPreferences(blutwertePrefs, Context.MODE_PRIVATE);
        // Defaults for a first start: category 1 (Alles), text size 1 (the middle item, standard)
        // and group 1 (men over 18, which selects column C10).
        selectedAnzeigen = preferences.getInt("selectedAnzeigen", 1);
        selectedtextsize = preferences.getInt("selectedtextsize", 1);
        selectedgroup = preferences.getInt("selectedgroup", 1);
        // Number of data rows the app works with, 1065 (531 + 534). The raw data file must hold at
        // least this many lines, because listtoarray and listtoarrayDatacolumn read exactly wsize
        // samples by index.
        wsize = 531 + 534;
        // The stored bounds do not decide what gets loaded: every category branch below overwrites
        // both before calling loadexpressions, and the favourites branch ignores them and only
        // writes them back through setPosition.
        wstart = preferences.getInt("wstart", 1);
        wend = preferences.getInt("wend", wsize);
        welcomescreen = preferences.getInt("welcomescreen", 1);

        // The welcome dialog appears only while the stored flag is 1; writing 0 right after
        // showing it means it is shown on the first start and then not again unless the preference
        // file is cleared.
        if (welcomescreen == 1) {
            welcomescreenmethod();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("welcomescreen", 0);
            editor.apply();
        }


        recyclerView = findViewById(R.id.recyclerView1);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        expressionsList = new ArrayList<>();
        // The adapter also receives this activity as its listener, which is how row taps and long
        // presses reach onExpressionClicked and onExpressionLongClicked.
        adapter = new RecyclerViewAdapter(this, expressionsList, this);

        // Order matters here. The file must be parsed into dataSamples before the column arrays
        // are built, and those arrays must exist before any loadexpressions or favPosition call
        // indexes into them.
        readData();
        listtoarray();

        // Picks which of the four reference-value columns (C9 to C12) becomes columns9s and labels
        // tv2 to match. Only values 0 to 3 fill columns9s, and loadexpressions and favPosition
        // read it for every row they add.
        if (selectedgroup == 0) {
            listtoarrayDatacolumn(0);
            tv2.setText("M <18 ");
        } else if (selectedgroup == 1) {
            listtoarrayDatacolumn(1);
            tv2.setText("M >18 ");
        } else if (selectedgroup == 2) {
            listtoarrayDatacolumn(2);
            tv2.setText("F <18 ");
        } else if (selectedgroup == 3) {
            listtoarrayDatacolumn(3);
            tv2.setText("F >18 ");
        }

        // Each branch shows one category: it clears the list, loads the half-open row range
        // [wstart, wend) and persists the choice. Numbers and labels mirror anzeigenDialog, whose
        // item index equals selectedAnzeigen; for example 3 (Allergie) loads rows 43 to 64, 22
        // rows. The ifs are separate, but at most one matches because no branch changes
        // selectedAnzeigen to another value.
        if (selectedAnzeigen == 0) {
            tv1.setText("Favoriten");
            selectedAnzeigen = 0;
            // favPosition clears and fills the list itself; wstart and wend keep the values read
            // from preferences and are only saved back by setPosition.
            favPosition();
            setPosition();
        }
        // Alles covers rows 1 to wsize - 1, which is 1064 rows with wsize 1065; index 0 is in no
        // category range.
        if (selectedAnzeigen == 1) {
            tv1.setText("Alles");
            selectedAnzeigen = 1;
            expressionsList.clear();
            wstart = 1;
            wend = wsize;
            loadexpressions(wstart, wend);
            setPosition();
        }
        // This range starts at 1 like Alles, so its 42 rows (1 to 42) appear in both views.
        if (selectedAnzeigen == 2) {
            tv1.setText("Alkohol/Drogen/Vergiftungen");
            selectedAnzeigen = 2;
            expressionsList.clear();
            wstart = 1;
            wend = 43;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 3) {
            tv1.setText("Allergie");
            selectedAnzeigen = 3;
            expressionsList.clear();
            wstart = 43;
            wend = 65;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 4) {
            tv1.setText("Autoimmunerkrankungen");
            selectedAnzeigen = 4;
            expressionsList.clear();
            wstart = 65;
            wend = 132;
            loadexpressions(wstart, wend);
            setPosition();
        }

        if (selectedAnzeigen == 5) {
            tv1.setText("Blutbild (Hämatologie)");
            selectedAnzeigen = 5;
            expressionsList.clear();
            wstart = 132;
            wend = 181;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 6) {
            tv1.setText("Blutgase und SB-Haushalt");
            selectedAnzeigen = 6;
            expressionsList.clear();
            wstart = 181;
            wend = 202;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 7) {
            tv1.setText("Blutgerinnung/Thrombose");
            selectedAnzeigen = 7;
            expressionsList.clear();
            wstart = 202;
            wend = 328;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 8) {
            tv1.setText("Blutgruppenserologie und Transfusionsmedizin");
            selectedAnzeigen = 8;
            expressionsList.clear();
            wstart = 328;
            wend = 333;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 9) {
            tv1.setText("Genetische Diagnostik");
            selectedAnzeigen = 9;
            expressionsList.clear();
            wstart = 333;
            wend = 377;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 10) {
            tv1.setText("Hormone/Vitamine/Tumormarker");
            selectedAnzeigen = 10;
            expressionsList.clear();
            wstart = 377;
            wend = 438;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 11) {
            tv1.setText("Immunstatus/Immunsystem");
            selectedAnzeigen = 11;
            expressionsList.clear();
            wstart = 438;
            wend = 509;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 12) {
            tv1.setText("Infektionen mit Bakterien");
            selectedAnzeigen = 12;
            expressionsList.clear();
            wstart = 509;
            wend = 650;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 13) {
            tv1.setText("Infektionen mit Viren");
            selectedAnzeigen = 13;
            expressionsList.clear();
            wstart = 650;
            wend = 837;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 14) {
            tv1.setText("Infektionsdiagnostik mit Parasiten und sonstigen Erregern");
            selectedAnzeigen = 14;
            expressionsList.clear();
            wstart = 837;
            wend = 851;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 15) {
            tv1.setText("Innere Organe und Stoffwechsel");
            selectedAnzeigen = 15;
            expressionsList.clear();
            wstart = 851;
            wend = 951;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 16) {
            tv1.setText("Magen-Darm/Stuhluntersuchung");
            selectedAnzeigen = 16;
            expressionsList.clear();
            wstart = 951;
            wend = 960;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 17) {
            tv1.setText("Medikamente");
            selectedAnzeigen = 17;
            expressionsList.clear();
            wstart = 960;
            wend = 994;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 18) {
            tv1.setText("Neurologie/Liquor");
            selectedAnzeigen = 18;
            expressionsList.clear();
            wstart = 994;
            wend = 1009;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 19) {
            tv1.setText("Niere/Harn");
            selectedAnzeigen = 19;
            expressionsList.clear();
            wstart = 1009;
            wend = 1028;
            loadexpressions(wstart, wend);
            setPosition();
        }
        if (selectedAnzeigen == 20) {
            tv1.setText("Zelldiagnostik/Zytologie");
            selectedAnzeigen = 20;
            expressionsList.clear();
            // The last category runs to wsize, so the category ranges chain without gaps: each
            // wend equals the next category's wstart, from 1 up to wsize.
            wstart = 1028;
            wend = wsize;
            loadexpressions(wstart, wend);
            setPosition();
        }


        // tv1 and rl1 both open the category dialog, and tv2 and rl2 below both open the group
        // dialog.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anzeigenDialog();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dklasse();
            }
        });
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anzeigenDialog();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dklasse();
            }
        });


        // Row clicks are handled through the adapter callbacks (onExpressionLongClicked,
        // onExpressionClicked), so this listener has an empty body.
        recyclerView.addOnItemTouchListener(new ExpressionTouchListener(getApplicationContext(), new ExpressionTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));
    }

    private void dklasse() {
        // Item order must match the column order in listtoarrayDatacolumn: index 0 to 3 picks C9
        // to C12, and the tapped index is stored as selectedgroup.
        final String[] items = {"Männer bis 18 Jahre", "Männer über 18 Jahre", "Frauen bis 18 Jahre", "Frauen über 18 Jahre"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The current group is pre-checked, and tapping any item applies it at once; there is no
        // confirm button.
        builder.setSingleChoiceItems(items, selectedgroup, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("selectedgroup", 0);
                    editor.apply();
                    // Only the preference is written here; recreate reruns onCreate, which
                    // rebuilds columns9s for the new group and reloads the current category or
                    // favourites.
                    recreate();

                }
                if (i == 1) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("selectedgroup", 1);
                    editor.apply();
                    StartActivity.this.recreate();

                }
                if (i == 2) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("selectedgroup", 2);
                    editor.apply();
                    StartActivity.this.recreate();

                }
                if (i == 3) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("selectedgroup", 3);
                    editor.apply();
                    StartActivity.this.recreate();

                }
                // Closes the dialog after any tap, whichever group was chosen.
                dialogInterface.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the welcome layout in a plain dialog that closes when its LinearLayout is tapped;
     * onCreate calls it only while the welcomescreen flag is 1.
     */
    private void welcomescreenmethod() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.welcomescreen);
        LinearLayout linearLayout = dialog.findViewById(R.id.welcomescreenll);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Inflates the toolbar menu and wires the search action: the SearchView is linked to this
     * activity's searchable configuration and given unlimited width, and every text change and
     * submit is forwarded to the adapter's filter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                adapter.getFilter().filter(query);
                // Returning false leaves the submit to the SearchView's default handling, after
                // the list has already been filtered with the same query.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                adapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    /**
     * Options menu entries: m0 asks to delete all favourites, m1 opens the text size dialog and m3
     * shares the app; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        int id = item.getItemId();
        if (id == R.id.m0) {
            deletefavs();
            return true;
        } else if (id == R.id.m1) {
            changetextsize();
            return true;
        } else if (id == R.id.m3) {
            shareMethod();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drawer entries open the ImpressumActivity, open external pages with ACTION_VIEW, or run
     * share and feedback. Share and feedback return early, so the drawer stays open for them;
     * every other path falls through to close it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            Intent intent = new Intent(this, ImpressumActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_gallery) {
            Uri uri = Uri.parse("https://www.amazon.de/dp/1797846523");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.nav_slideshow) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ixranix.medizinblutwerte");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.nav_manage) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            shareMethod();
            return true;
        } else if (id == R.id.nav_feedback) {
            sendFeedback();
            return true;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Share the app
    public void shareMethod() {
        // Builds a plain-text ACTION_SEND with the store link as body and wraps it in a chooser,
        // so the user picks the target app each time.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareintent));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.ixranix.medizinblutwerte");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }


    //Send a feedback mail
    public void sendFeedback() {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; recipient and
        // subject come from the extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedbackintent));
        // resolveActivity returns null when no app handles the intent; the check skips
        // startActivity then, which would otherwise throw ActivityNotFoundException.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    //Load the elements in the given range
    private void loadexpressions(int start, int end) {

        // Appends rows start to end - 1 because end is exclusive, so loadexpressions(0, 0) adds
        // nothing. Both bounds must lie within the column arrays, which hold wsize entries.
        // Callers clear expressionsList first, as this method only appends.
        for (int i = start; i < end; i++) {

            expressionsList.add(new Expressions(
                    columns1s[i],
                    columns2s[i],
                    columns3s[i],
                    columns4s[i],
                    columns5s[i],
                    columns6s[i],
                    columns7s[i],
                    columns8s[i],
                    columns9s[i]));


        }

        // Notifies the adapter and sets it on the RecyclerView again; onCreate only creates the
        // adapter, so the first load is what attaches it.
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }


    /**
     * A long press toggles the row's favourite state without opening the detail dialog; column 1
     * is the favourite key and column 2 the name shown in the toast.
     */
    @Override
    public void onExpressionLongClicked(Expressions expressions) {
        savefavsprefs(expressions.getColumn1(), expressions.getColumn2());
    }

    /**
     * Opens a detail dialog for one row with columns 2 to 9, a web search button and a favourite
     * toggle. The favourite icon is chosen from the saved favourites when the dialog opens and
     * flipped on each toggle.
     */
    @Override
    public void onExpressionClicked(Expressions expressions) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);
        // gsearch and gfav are fields, so they always refer to the views of the most recently
        // opened dialog.
        gsearch = dialog.findViewById(R.id.gsearch1);
        gfav = dialog.findViewById(R.id.gfav);
        TextView d2 = dialog.findViewById(R.id.dialog2);

        d2.setText(expressions.getColumn2());

        TextView d3 = dialog.findViewById(R.id.dialog3);
        d3.setText(" " + expressions.getColumn3());
        TextView d4 = dialog.findViewById(R.id.dialog4);
        d4.setText(expressions.getColumn4());
        TextView d5 = dialog.findViewById(R.id.dialog5);
        d5.setText(expressions.getColumn5());
        TextView d6 = dialog.findViewById(R.id.dialog6);
        d6.setText(expressions.getColumn6());
        TextView d7 = dialog.findViewById(R.id.dialog7);
        d7.setText(expressions.getColumn7());
        TextView d8 = dialog.findViewById(R.id.dialog8);
        d8.setText(expressions.getColumn8());
        TextView d9 = dialog.findViewById(R.id.dialog9);
        d9.setText(expressions.getColumn9());


        // The favourites string is split on commas and compared to column 1 by string equality; an
        // empty string splits into one empty entry, which matches no non-empty column 1.
        currentString = preferences.getString("favs", "");
        List<String> list = Arrays.asList(currentString.split(","));
        if (list.contains(expressions.getColumn1())) {

            gfav.setImageResource(R.drawable.ic_favs_red);
        } else {

            gfav.setImageResource(R.drawable.ic_favs_dark);
        }

        // Starts a web search for the row's name from column 2.
        gsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, expressions.getColumn2());
                startActivity(intent);
            }
        });
        // The icon is set to the opposite of the state read before saving, because savefavsprefs
        // then toggles that same state; both reads agree since nothing writes favs in between.
        gfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentString = preferences.getString("favs", "");
                List<String> list = Arrays.asList(currentString.split(","));
                if (list.contains(expressions.getColumn1())) {

                    gfav.setImageResource(R.drawable.ic_favs_dark);
                } else {

                    gfav.setImageResource(R.drawable.ic_favs_red);
                }
                // In the favourites view savefavsprefs recreates the activity when it changes a
                // non-empty list, so the dialog is closed first.
                if (selectedAnzeigen == 0) {
                    dialog.dismiss();
                }

                savefavsprefs(expressions.getColumn1(), expressions.getColumn2());


            }
        });
        // Tapping the column-8 text closes the dialog.
        d8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    //Save favs list in shared preferences
    private void savefavsprefs(String column1, String column2) {

        // Toggles column1 in the comma-separated favourites string: it is removed if present and
        // appended if absent, with a toast naming column2 either way. In the non-empty case every
        // stored entry and column1 must parse as an int, otherwise parseInt or valueOf throws
        // NumberFormatException.
        SharedPreferences.Editor editor = preferences.edit();
        String newfavs = "";
        currentString = preferences.getString("favs", "");
        // With no favourites stored, the new string is just column1 on its own.
        if (currentString.equals("")) {

            Toast.makeText(StartActivity.this, column2 + " zu Favoriten hinzugefügt.", Toast.LENGTH_SHORT).show();

            editor.putString("favs", column1);
            editor.apply();

        } else if (!currentString.equals("")) {

            // The parsed ints are only used to compare column1 with the first and last entries;
            // membership is tested on the strings.
            String[] currentStrings = currentString.split(",");
            int len = currentStrings.length;
            int[] favsint = new int[len];
            for (int i = 0; i < len; ++i) {
                favsint[i] = Integer.parseInt(currentStrings[i]);
            }
            int newfav = Integer.valueOf(column1);
            int lastvalue = favsint[favsint.length - 1];
            List<String> list = Arrays.asList(currentStrings);
            // Removal has four cases so that no stray comma is left behind: the only entry, the
            // first entry, the last entry and an inner entry.
            if (list.contains(column1) == true) {
                // Removing the only entry leaves an empty string, the same value as having no
                // favourites.
                if (favsint.length == 1) {
                    newfavs = "";

                    Toast.makeText(StartActivity.this, column2 + " von Favoriten entfernt.", Toast.LENGTH_SHORT).show();
                } else if (newfav == favsint[0]) {
                    newfavs = "";
                    for (int i = 1; i < favsint.length; i++) {

                        if (i == favsint.length - 1) {
                            newfavs = newfavs + String.valueOf(favsint[i]);

                        } else {
                            newfavs = newfavs + String.valueOf(favsint[i]) + ",";
                        }
                    }
                    Toast.makeText(StartActivity.this, column2 + " von Favoriten entfernt.", Toast.LENGTH_SHORT).show();
                } else if (newfav == lastvalue) {
                    newfavs = "";
                    for (int i = 0; i < favsint.length - 1; i++) {

                        if (i == favsint.length - 2) {
                            newfavs = newfavs + String.valueOf(favsint[i]);

                        } else {
                            newfavs = newfavs + String.valueOf(favsint[i]) + ",";
                        }
                    }
                    Toast.makeText(StartActivity.this, column2 + " von Favoriten entfernt.", Toast.LENGTH_SHORT).show();
                } else {
                    // Inner entry: replacing ",x," with one comma cuts exactly that entry, and the
                    // commas on both sides prevent a partial match, so removing 12 from
                    // "5,112,12,30" gives "5,112,30" and leaves 112 alone.
                    String text = "," + column1 + ",";
                    String replacedwith = ",";
                    newfavs = currentString.replace(text, replacedwith);
                    Toast.makeText(StartActivity.this, column2 + " von Favoriten entfernt.", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Adding appends at the end, so favourites keep the order they were added in;
                // "5,12" plus 30 becomes "5,12,30".
                Toast.makeText(StartActivity.this, column2 + " zu Favoriten hinzugefügt.", Toast.LENGTH_SHORT).show();
                newfavs = currentString + "," + column1;
            }

            // apply writes to disk in the background, but the in-memory preferences already return
            // the new string, so the recreate below reads it.
            editor.putString("favs", newfavs);
            editor.apply();
            // In the favourites view the list is rebuilt by recreating the activity, which runs
            // favPosition again on the new string.
            if (selectedAnzeigen == 0){
                recreate();
            }
        }

    }

    /**
     * Category picker; the tapped index becomes selectedAnzeigen and uses the same numbers and
     * ranges as the branches in onCreate, so setPosition's saved value restores this choice on the
     * next start.
     */
    private void anzeigenDialog() {
        // Position in this array is the category number: 0 is favourites, 1 everything and 2 to 20
        // the fixed row ranges.
        final String[] items = {"Favoriten", "Alles", "Alkohol/Drogen/Vergiftungen", "Allergie", "Autoimmunerkrankungen", "Blutbild (Hämatologie)", "Blutgase und Säure-Basen-Haushalt", "Blutgerinnung/Thrombose", "Blutgruppenserologie und Transfusionsmedizin", "Genetische Diagnostik", "Hormone/Vitamine/Tumormarker", "Immunstatus/Immunsystem", "Infektionen mit Bakterien", "Infektionen mit Viren", "Infektionsdiagnostik mit Parasiten und sonstigen Erregern", "Innere Organe und Stoffwechsel", "Magen-Darm/Stuhluntersuchung", "Medikamente", "Neurologie/Liquor", "Niere/Harn", "Zelldiagnostik/Zytologie"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Unlike the group and text size dialogs, a choice here reloads the list in place without
        // recreate.
        builder.setSingleChoiceItems(items, selectedAnzeigen, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Favourites: wstart and wend keep the previous category's values and are saved
                // unchanged.
                if (i == 0) {

                    tv1.setText("Favoriten");

                    selectedAnzeigen = 0;

                    favPosition();
                    setPosition();
                }
                if (i == 1) {
                    tv1.setText("Alles");

                    selectedAnzeigen = 1;
                    expressionsList.clear();
                    wstart = 1;
                    wend = wsize;
                    loadexpressions(wstart, wend);
                    setPosition();

                }
                if (i == 2) {
                    tv1.setText("Alkohol/Drogen/Vergiftungen");

                    selectedAnzeigen = 2;
                    expressionsList.clear();
                    wstart = 1;
                    wend = 43;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 3) {
                    tv1.setText("Allergie");

                    selectedAnzeigen = 3;
                    expressionsList.clear();
                    wstart = 43;
                    wend = 65;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 4) {
                    tv1.setText("Autoimmunerkrankungen");

                    selectedAnzeigen = 4;
                    expressionsList.clear();
                    wstart = 65;
                    wend = 132;
                    loadexpressions(wstart, wend);
                    setPosition();
                }

                if (i == 5) {
                    tv1.setText("Blutbild (Hämatologie)");

                    selectedAnzeigen = 5;
                    expressionsList.clear();
                    wstart = 132;
                    wend = 181;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 6) {
                    tv1.setText("Blutgase und SB-Haushalt");

                    selectedAnzeigen = 6;
                    expressionsList.clear();
                    wstart = 181;
                    wend = 202;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 7) {
                    tv1.setText("Blutgerinnung/Thrombose");

                    selectedAnzeigen = 7;
                    expressionsList.clear();
                    wstart = 202;
                    wend = 328;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 8) {
                    tv1.setText("Blutgruppenserologie und Transfusionsmedizin");

                    selectedAnzeigen = 8;
                    expressionsList.clear();
                    wstart = 328;
                    wend = 333;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 9) {
                    tv1.setText("Genetische Diagnostik");

                    selectedAnzeigen = 9;
                    expressionsList.clear();
                    wstart = 333;
                    wend = 377;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 10) {
                    tv1.setText("Hormone/Vitamine/Tumormarker");

                    selectedAnzeigen = 10;
                    expressionsList.clear();
                    wstart = 377;
                    wend = 438;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 11) {
                    tv1.setText("Immunstatus/Immunsystem");

                    selectedAnzeigen = 11;
                    expressionsList.clear();
                    wstart = 438;
                    wend = 509;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 12) {
                    tv1.setText("Infektionen mit Bakterien");

                    selectedAnzeigen = 12;
                    expressionsList.clear();
                    wstart = 509;
                    wend = 650;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 13) {
                    tv1.setText("Infektionen mit Viren");

                    selectedAnzeigen = 13;
                    expressionsList.clear();
                    wstart = 650;
                    wend = 837;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 14) {
                    tv1.setText("Infektionsdiagnostik mit Parasiten und sonstigen Erregern");

                    selectedAnzeigen = 14;
                    expressionsList.clear();
                    wstart = 837;
                    wend = 851;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 15) {
                    tv1.setText("Innere Organe und Stoffwechsel");

                    selectedAnzeigen = 15;
                    expressionsList.clear();
                    wstart = 851;
                    wend = 951;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 16) {
                    tv1.setText("Magen-Darm/Stuhluntersuchung");

                    selectedAnzeigen = 16;
                    expressionsList.clear();
                    wstart = 951;
                    wend = 960;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 17) {
                    tv1.setText("Medikamente");

                    selectedAnzeigen = 17;
                    expressionsList.clear();
                    wstart = 960;
                    wend = 994;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 18) {
                    tv1.setText("Neurologie/Liquor");

                    selectedAnzeigen = 18;
                    expressionsList.clear();
                    wstart = 994;
                    wend = 1009;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 19) {
                    tv1.setText("Niere/Harn");

                    selectedAnzeigen = 19;
                    expressionsList.clear();
                    wstart = 1009;
                    wend = 1028;
                    loadexpressions(wstart, wend);
                    setPosition();
                }
                if (i == 20) {
                    tv1.setText("Zelldiagnostik/Zytologie");

                    selectedAnzeigen = 20;
                    expressionsList.clear();
                    wstart = 1028;
                    wend = wsize;
                    loadexpressions(wstart, wend);
                    setPosition();
                }

                // Closes the dialog after any tap, including one on the already checked item,
                // which reloads that same category.
                dialogInterface.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Rebuilds expressionsList from the saved favourites in stored order, using each entry as a
     * row index into the column arrays.
     */
    private void favPosition() {
        expressionsList.clear();
        // Reset first so favs is empty when nothing is stored.
        favs = new int[]{};
        currentString = preferences.getString("favs", "");
        if (!currentString.equals("")) {
            String[] currentStrings = currentString.split(",");
            int len = currentStrings.length;
            int[] favsint = new int[len];
            for (int i = 0; i < len; ++i) {
                // Every entry must parse as an int; savefavsprefs writes the string from column 1
                // values.
                favsint[i] = Integer.parseInt(currentStrings[i]);
            }
            favs = favsint;

            for (int i = 0; i < favs.length; i++) {

                // Indices at or above wsize are skipped because the column arrays only hold wsize
                // rows; with wsize 1065, "5,2000" shows only row 5.
                if (favs[i] < wsize) {
                    expressionsList.add(new Expressions(
                            columns1s[favs[i]],
                            columns2s[favs[i]],
                            columns3s[favs[i]],
                            columns4s[favs[i]],
                            columns5s[favs[i]],
                            columns6s[favs[i]],
                            columns7s[favs[i]],
                            columns8s[favs[i]],
                            columns9s[favs[i]]));
                }


            }

            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);

        } else {
            // With nothing stored the list was already cleared above; loadexpressions(0, 0) adds
            // no rows but still notifies and attaches the adapter, so the view shows an empty
            // list.
            loadexpressions(0, 0);
            Toast.makeText(StartActivity.this, "Keine Favoriten gespeichert!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Text size picker with small, standard and large; within this class the choice is only
     * stored, read back in onCreate and used to pre-check this dialog, then recreate restarts the
     * activity.
     */
    private void changetextsize() {
        final String[] items = {getString(R.string.small), getString(R.string.standard), getString(R.string.large)};


        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, selectedtextsize, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {

                    // setMetrics must run before recreate so that onCreate reads the new value
                    // back from preferences.
                    selectedtextsize = 0;
                    setMetrics();
                    recreate();

                }
                if (i == 1) {

                    selectedtextsize = 1;
                    setMetrics();
                    recreate();

                }
                if (i == 2) {

                    selectedtextsize = 2;
                    setMetrics();
                    recreate();

                }
                dialogInterface.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Save the selected category and its range
    private void setPosition() {

        // Persists the current category and its range; each category change calls it so the same
        // view returns on the next start.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("selectedAnzeigen", selectedAnzeigen);
        editor.putInt("wstart", wstart);
        editor.putInt("wend", wend);
        editor.apply();


    }

    private void setMetrics() {

        // Stores the text size index that onCreate loads and changetextsize pre-checks.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("selectedtextsize", selectedtextsize);
        editor.apply();
    }

    //Delete all favs
    private void deletefavs() {

        // Only the positive button clears favs; in the favourites view recreate then shows the
        // empty list with the no-favourites toast from favPosition.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Toast.makeText(getApplicationContext(), "Favoriten gelöscht.", Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("favs", "");
                        editor.apply();
                        // Outside the favourites view the list shows a category range, and the
                        // detail dialog reads favs fresh, so no reload is needed.
                        if (selectedAnzeigen == 0) {
                            recreate();
                        }
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Both buttons share one listener; Nein does nothing, and the dialog closes itself after
        // either button.
        builder.setMessage("Favoriten löschen?").setPositiveButton("Ja", dialogClickListener)
                .setNegativeButton("Nein", dialogClickListener).show();
    }

    /**
     * Copies columns C1..C8 of the first wsize samples into parallel arrays. Index i in every
     * array refers to the same row, and loadexpressions and favPosition rely on that alignment.
     */
    private void listtoarray() {


        // Each loop reads exactly wsize samples, so readData must have parsed at least wsize lines
        // or get throws IndexOutOfBoundsException.
        List<String> linesc1 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc1.add(dataSamples.get(i).getC1());


        }
        String[] columnsc1 = linesc1.toArray(new String[linesc1.size()]);
        // Every value is also printed to standard output, once per column.
        for (String column : columnsc1) {
            System.out.println(column);
        }
        columns1s = columnsc1;
        List<String> linesc2 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc2.add(dataSamples.get(i).getC2());


        }
        String[] columnsc2 = linesc2.toArray(new String[linesc2.size()]);
        for (String column : columnsc2) {
            System.out.println(column);
        }
        columns2s = columnsc2;


        List<String> linesc3 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc3.add(dataSamples.get(i).getC3());


        }
        String[] columnsc3 = linesc3.toArray(new String[linesc3.size()]);
        for (String column : columnsc3) {
            System.out.println(column);
        }
        columns3s = columnsc3;


        List<String> linesc4 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc4.add(dataSamples.get(i).getC4());


        }
        String[] columnsc4 = linesc4.toArray(new String[linesc4.size()]);
        for (String column : columnsc4) {
            System.out.println(column);
        }
        columns4s = columnsc4;


        List<String> linesc5 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc5.add(dataSamples.get(i).getC5());


        }
        String[] columnsc5 = linesc5.toArray(new String[linesc5.size()]);
        for (String column : columnsc5) {
            System.out.println(column);
        }
        columns5s = columnsc5;


        List<String> linesc6 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc6.add(dataSamples.get(i).getC6());

        }
        String[] columnsc6 = linesc6.toArray(new String[linesc6.size()]);
        for (String column : columnsc6) {
            System.out.println(column);
        }
        columns6s = columnsc6;


        List<String> linesc7 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc7.add(dataSamples.get(i).getC7());

        }
        String[] columnsc7 = linesc7.toArray(new String[linesc7.size()]);
        for (String column : columnsc7) {
            System.out.println(column);
        }
        columns7s = columnsc7;


        List<String> linesc8 = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            linesc8.add(dataSamples.get(i).getC8());

        }
        String[] columnsc8 = linesc8.toArray(new String[linesc8.size()]);
        for (String column : columnsc8) {
            System.out.println(column);
        }
        columns8s = columnsc8;


    }

    /**
     * Fills columns9s with one of the four group columns for all wsize rows: dklasse 0 to 3 picks
     * C9, C10, C11 or C12, so dklasse 2, labelled women under 18 in onCreate, uses C11.
     */
    private void listtoarrayDatacolumn(int dklasse) {

        List<String> linesdclass = new ArrayList<>();
        for (int i = 0; i < wsize; i++) {
            // A value of dklasse outside 0 to 3 makes the index below throw
            // ArrayIndexOutOfBoundsException.
            columns = new String[]{
                    dataSamples.get(i).getC9(),
                    dataSamples.get(i).getC10(),
                    dataSamples.get(i).getC11(),
                    dataSamples.get(i).getC12()
            };

            // Only the chosen group's value is kept per row, in the same row order as the other
            // column arrays.
            linesdclass.add(columns[dklasse]);

        }
        String[] columnsdklass = linesdclass.toArray(new String[linesdclass.size()]);
        for (String column : columnsdklass) {
            System.out.println(column);
        }
        columns9s = columnsdklass;


    }

    /**
     * Parses the raw data resource one line at a time, one DataSample per line, splitting on
     * semicolons into the twelve fields C1 to C12.
     */
    private void readData() {

        // UTF-8 is named explicitly so decoding does not depend on the platform default charset.
        InputStream is = getResources().openRawResource(R.raw.data);
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                is, Charset.forName("UTF-8")));

        String line = "";

        try {

            // Every line becomes a sample with no line skipped, so index i in dataSamples and in
            // the column arrays is the (i+1)th line of the file.
            while ((line = reader.readLine()) != null) {
                Log.d("StartActivity", "Line " + line);

    // Split the csv line by semicolons.
            String[] tokens = line.split(";");
            // Read the data.
            DataSample sample = new DataSample();
                // Each line needs at least 12 fields; String.split drops trailing empty strings,
                // so a line whose last fields are empty yields fewer tokens and the higher indexes
                // throw ArrayIndexOutOfBoundsException. An empty field is stored as a single
                // space.
                if (tokens[0].length() > 0) {
                sample.setC1(tokens[0]);

            } else {
                sample.setC1(" ");

            }

                if (tokens[1].length() > 0) {
                sample.setC2(tokens[1]);

            } else {
                sample.setC2(" ");

            }

                if (tokens[2].length() > 0) {
                sample.setC3(tokens[2]);

            } else {
                sample.setC3(" ");

            }

                if (tokens[3].length() > 0) {
                sample.setC4(tokens[3]);

            } else {
                sample.setC4(" ");

            }

                if (tokens[4].length() > 0) {
                sample.setC5(tokens[4]);

            } else {
                sample.setC5(" ");

            }

                if (tokens[5].length() > 0) {
                sample.setC6(tokens[5]);

            } else {
                sample.setC6(" ");

            }

                if (tokens[6].length() > 0) {
                sample.setC7(tokens[6]);

            } else {
                sample.setC7(" ");

            }

                if (tokens[7].length() > 0) {
                sample.setC8(tokens[7]);

            } else {
                sample.setC8(" ");

            }

                // C9 to C12 are the four group columns that listtoarrayDatacolumn chooses between.
                if (tokens[8].length() > 0) {
                sample.setC9(tokens[8]);

            } else {
                sample.setC9(" ");

            }

                if (tokens[9].length() > 0) {
                sample.setC10(tokens[9]);

            } else {
                sample.setC10(" ");

            }

                if (tokens[10].length() > 0) {
                sample.setC11(tokens[10]);

            } else {
                sample.setC11(" ");

            }

                if (tokens[11].length() > 0) {
                sample.setC12(tokens[11]);

            } else {
                sample.setC12(" ");

            }

                dataSamples.add(sample);

            Log.d("StartActivity", "Just created" + sample);


        }
            // Reached only after readLine returns null, once every line has been added.
            reader.close();
        } catch (IOException e1) {

        // On a read error the samples parsed so far stay in dataSamples, and the log shows the
        // last line read before the failure.
        Log.wtf("StartActivity", "Error reading on line " + line, e1);
            e1.printStackTrace();
    }
}

}
