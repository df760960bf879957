/*
 * Shows bundled wallpaper images in a Gallery, decodes the selected one into a large preview off
 * the main thread, and lets the user set it as the wallpaper, save it to Downloads or share it. On
 * creation, readSettings decodes a raw resource into string preferences, and onCreate copies them
 * into fields. It then compares the stamp of the locally stored Snapshot JSON with a stamp read
 * once from Firebase, and fetches the whole remote object when they differ. applySnapshot then
 * reads the stored snapshot to decide whether to show or preload ads through Ads, and getView and
 * onResume recheck the same gate later. The preferences file "amitrasudan" is the shared state;
 * most writes call apply and then reassign prefs.
 */
package com.sydetor.wallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Activity that shows the bundled wallpapers in a Gallery with a large preview, and can set, save
 * or share the selected one. Its settings come from preference keys that readSettings() fills from
 * a bundled resource, plus a JSON snapshot that may be refreshed from Firebase.
 */
public class allowing extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Thumbnail resource ids in the order of R.array.brewers; the adapter's count and views come
     * only from this list.
     */
    private ArrayList<Integer> thumbnails;
    /**
     * Full-image resource ids in the order of R.array.believer; set, save, share and the preview
     * decode all index it with the gallery's selected position.
     */
    private ArrayList<Integer> wallpapers;
    private Gallery gallery;
    private ImageView preview;

    /**
     * The preview decode still running, if any; onItemSelected cancels it before starting another,
     * and DecodeTask clears it once its bitmap is shown.
     */
    private DecodeTask decodeTask;
    /**
     * The bitmap currently in preview, kept so the next successful decode can recycle it before
     * replacing it.
     */
    private Bitmap previewBitmap;
    /**
     * Never assigned in the shown code, so every permission request uses the int default 0, and
     * onRequestPermissionsResult does not look at the code.
     */
    int permissionRequestCode;
    /**
     * Parsed from the same "such" preference as defaultStamp; it bounds every random draw in
     * onCreate and is also passed as the quality argument in share.
     */
    int drawRange;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * The remote object read by fetchRemoteSnapshot, or null when the node held nothing that maps
     * to StampedSnapshot.
     */
    StampedSnapshot fetched;
    Snapshot defaults;
    /**
     * Last parsed copy of the "factories" JSON; applySnapshot, showSlotTwoAd and getView all
     * reparse it, and onResume reads whatever copy they left.
     */
    Snapshot snapshot;
    FirebaseDatabase database;
    DatabaseReference stampReference;
    /**
     * Stamp read from the database child "monday"; null until the read returns, and replaced by
     * defaultStamp when the node is absent.
     */
    Long remoteStamp ;
    /**
     * Stamp of the stored snapshot from "lesbo", or defaultStamp after writeLocalDefaults has
     * stored defaults.
     */
    Long localStamp;
    /**
     * Counts onResume calls since onCreate, so the ad check in onResume skips the first resume
     * that follows creation.
     */
    long resumeCount;
    /**
     * How many times getView has triggered showSlotTwoAd; zero selects the throughout threshold,
     * and any higher count selects slab.
     */
    long slotTwoChecks;
    boolean storing;
    boolean readFinished;
    /**
     * 1 means save and 2 means share; it is set just before a permission request so
     * onRequestPermissionsResult knows which action to resume, and any other value resumes
     * nothing.
     */
    int pendingAction;
    StampedSnapshot localSnapshot;
    /**
     * Parsed from "such" with coaching as the fallback, so one of them must hold a decimal number
     * or parseLong throws during onCreate.
     */
    long defaultStamp;
    long rita;
    /**
     * Set by saveToMediaStore and copyToDownloads from R.array.believer; confirmSave builds its
     * "christine" text from it, so a save must run before confirmSave.
     */
    String wallpaperName;
    String bananas;
    String chooserTitle;
    String formulas;
    String decoration;
    String mushrooms;
    String billiards;
    String overnight;
    String axes;
    String learner;
    String shareFolder;
    String sengannan;
    String resourceType;
    /**
     * Counts getView calls and is reset to 0 whenever a getView check triggers, and in onCreate
     * and showMainScreen.
     */
    int viewCount=0;
    String endowment;
    String jury;
    /**
     * Key of the first ad slot; it is passed to every Ads counter and show call for that slot and
     * also forms one of the "rock" keys.
     */
    String slotOneKey;
    String chennai;
    String dependable;
    String resets;
    String indicates;
    String savannah;
    String harvested;
    /**
     * Prefix of the database path; joined with the "elementary" preference, it names the node
     * holding the stamped snapshot, and its "monday" child holds the stamp.
     */
    String databasePath;
    String therapists ;
    String listeners;
    /**
     * Compared with snapshot.thereto in applySnapshot; a match turns on the "diaries" toasts and
     * skips both ad checks.
     */
    String debugCode;
    String offerings;
    String tossed;
    String coaching;
    /**
     * Key of the second ad slot, which is preloaded in applySnapshot and onResume and shown from
     * showSlotTwoAd.
     */
    String slotTwoKey;
    String hike;

    String roles;
    String accepting;
    String warfare;
    String featured;
    /**
     * Never set in the shown code, so it stays false and every selection starts a new decode.
     */
    boolean watson;
    /**
     * The random draw compared with snapshot.armor in applySnapshot to decide whether "acted" is
     * turned off for this run.
     */
    long adDraw;
    String tear;
    String emptyString;
    StampedSnapshot joke;
    Snapshot mLocalConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both counters restart on each creation, so the resume and getView thresholds count from
        // the new instance only.
        resumeCount = 0;
        slotTwoChecks = 0;
        // Every preference read and write in this class goes to this one private file.
        prefs = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // On a first run the keys read below exist only after readSettings has stored them, so it
        // must run before these reads.
        readSettings();
        emptyString = "";

        // coaching is read first because it serves as the fallback for the three numeric parses at
        // the end of this block.
        coaching = prefs.getString("intervene", emptyString);
        endowment = prefs.getString("johns", emptyString);
        jury = prefs.getString("miss", emptyString);
        slotOneKey = prefs.getString("towards", emptyString);

        featured = prefs.getString("invention", emptyString);
        roles = prefs.getString("shampoo", emptyString);
        hike = prefs.getString("kaustubh", emptyString);
        slotTwoKey = prefs.getString("nishkama", emptyString);
        chennai = prefs.getString("rogers", emptyString);
        dependable = prefs.getString("union", emptyString);
        resets = prefs.getString("broadband", emptyString);
        indicates = prefs.getString("barrier", emptyString);
        savannah = prefs.getString("acting", emptyString);
        harvested = prefs.getString("mart", emptyString);
        databasePath = prefs.getString("physician", emptyString);
        therapists = prefs.getString("modest", emptyString);
        listeners = prefs.getString("deductible", emptyString);
        debugCode = prefs.getString("musicians", emptyString);
        offerings = prefs.getString("shifting", emptyString);
        tossed = prefs.getString("jung", emptyString);
        axes = prefs.getString("diet", emptyString);
        shareFolder = prefs.getString("bullet", emptyString);
        learner = prefs.getString("pathetic", emptyString);
        formulas = prefs.getString("planet", emptyString);
        warfare = prefs.getString("acct", emptyString);
        bananas = prefs.getString("threat", emptyString);
        accepting = prefs.getString("pumpkin", emptyString);
        decoration = prefs.getString("emergence", emptyString);
        billiards = prefs.getString("caused", emptyString);
        overnight = prefs.getString("enhancing", emptyString);
        sengannan = prefs.getString("faux", emptyString);
        mushrooms = prefs.getString("katy", emptyString);
        resourceType = prefs.getString("lighted", emptyString);
        chooserTitle = prefs.getString("vishwanath", emptyString);
        // Example: with "such" holding 10, defaultStamp and drawRange are both 10, and every later
        // draw falls in 1..10.
        defaultStamp = Long.parseLong(prefs.getString("such", coaching));
        rita = Long.parseLong(prefs.getString("chellamani", coaching));
        drawRange = Integer.parseInt(prefs.getString("such", coaching));

        try {
            // The returned package info is discarded; the call only logs a NameNotFoundException.
            getPackageManager().getPackageInfo(
                    getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCount=0;

        // Ads is initialised before showMainScreen and applySnapshot make any Ads call.
        Ads.init(this);
        // drawRange must be positive, because nextInt throws for zero or below. The result lies in
        // 1..drawRange.
        adDraw = new Random().nextInt(drawRange)+1;


        editor = prefs.edit();
        editor.putString("marketing", hike);
        // "moscow" counts creations across runs, while "mario", "windy" and "slovenia" restart at
        // 0 here; confirmSet raises "mario" and confirmSave raises "windy".
        editor.putLong("moscow", prefs.getLong("moscow", 0) + 1);
        editor.putLong("mario", 0);
        editor.putLong("windy", 0);
        editor.putLong("slovenia", 0);
        // Each "rock" + name key gets its own independent draw in 1..drawRange.
        editor.putLong("rock"+featured, new Random().nextInt(drawRange) + 1);
        editor.putLong("rock"+roles, new Random().nextInt(drawRange) + 1);
        editor.putLong("rock"+slotOneKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("rock"+slotTwoKey, new Random().nextInt(drawRange) + 1);
        editor.putLong("rock"+dependable, new Random().nextInt(drawRange) + 1);
        editor.putLong("rock"+resets, new Random().nextInt(drawRange) + 1);
        editor.putLong("rock"+savannah, new Random().nextInt(drawRange) + 1);
        editor.putLong("rock"+harvested, new Random().nextInt(drawRange) + 1);
        // "acted" starts true on every creation. applySnapshot may turn it off for this run, and it
        // gates the checks there, in showSlotTwoAd and in onResume.
        editor.putBoolean("acted", true);
        editor.putBoolean("diaries", false); //for debugging
        editor.putString("hilfiger",prefs.getString("calculate", emptyString));
        // apply writes to disk in the background, but the in-memory preferences already hold these
        // values, so the reads that follow see them.
        editor.apply();

        prefs = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        // The layout and the wallpapers/thumbnails lists must exist before any click, selection or
        // permission callback uses them.
        showMainScreen();

        Gson gson = new Gson();

        // "factories" holds the Snapshot JSON, and an empty value means nothing is stored yet.
        String json = prefs.getString("factories", emptyString);
        localSnapshot = new StampedSnapshot();
        localStamp = 0L;


        // A stored snapshot is loaded together with its stamp "lesbo". localStamp stays 0 when
        // nothing is stored or the stored stamp is 0, and in both cases writeLocalDefaults writes
        // defaults and localStamp takes defaultStamp.
        if(!json.equals(emptyString)) {
            localSnapshot.however=gson.fromJson(json, Snapshot.class);
            localStamp = prefs.getLong("lesbo", 0);
            localSnapshot.monday=localStamp;
        }
        if (localStamp == 0){
            writeLocalDefaults();
            localStamp = defaultStamp;
        }



        // The remote stamp is consulted only with an active connection; offline runs fall through
        // to the local check in the last branch.
        if (isOnline()){


            try {
                // Without Google Play services the Firebase read is skipped, and the local
                // snapshot is used under the same stamp rule as the offline case.
                if (hasPlayServices(this)) {
                    // Cleared first so that a stamp from an earlier read cannot be mistaken for
                    // this read's result.
                    remoteStamp = null;


                    database = FirebaseDatabase.getInstance();
                    // stampReference points at the same "monday" child that the listener below
                    // reads through a fresh reference.
                    stampReference = database.getReference(databasePath+prefs.getString("elementary", emptyString)).child("monday");
                    readFinished=false;

                    // A single-value listener fires once with the current value and then detaches;
                    // its callbacks arrive on the main thread after onCreate has returned.
                    database.getReference(databasePath+prefs.getString("elementary", emptyString)).child("monday").addListenerForSingleValueEvent(

                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    readFinished=true;
                                    // getValue yields null when the child is absent, which is the
                                    // case handled next.
                                    remoteStamp = dataSnapshot.getValue(Long.class);

                                    // With no remote stamp, writeRemoteDefaults writes the default
                                    // object under stamp defaultStamp. The remote stamp then counts
                                    // as defaultStamp.
                                    if(remoteStamp == null){
                                        writeRemoteDefaults();
                                        remoteStamp = defaultStamp;
                                    }
                                    // Example: with a local stamp of 5 and a remote stamp of 5,
                                    // the stored snapshot is applied without a second read.
                                    if(remoteStamp.equals(localStamp)){

                                        applySnapshot();

                                    }
                                    else if ( (remoteStamp.longValue() == 999) && (localStamp >= defaultStamp) ){
                                        applySnapshot();
                                    }
                                    else {

                                        // Otherwise the whole remote object is fetched and stored
                                        // before applySnapshot runs.
                                        fetchRemoteSnapshot();
                                    }

                                }



                                @Override
                                public void onCancelled(DatabaseError error) {
                                    // readFinished is set in both callbacks, so it marks that the
                                    // single read has finished, not that it succeeded.
                                    readFinished=true;

                                    // A fresh preferences handle is read here, so a "diaries"
                                    // value written by applySnapshot on an earlier run still takes
                                    // effect.
                                    SharedPreferences preferences = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                    if (preferences.getBoolean("diaries", false)) {
                                        Toast.makeText(allowing.this, error.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                    // On failure or when offline, the local snapshot is used only
                                    // if its stamp is at least defaultStamp. Otherwise nothing
                                    // further runs.
                                    if (localStamp >= defaultStamp) {
                                        applySnapshot();
                                    }
                                }
                            });








                } else {

                    // "diaries" is false on every creation until applySnapshot sets it, so on this
                    // path the toast appears only if it was set earlier in this instance.
                    if (prefs.getBoolean("diaries", false)) {
                        Toast.makeText(this, "nutten", Toast.LENGTH_LONG).show();
                    }
                    if (localStamp >= defaultStamp){
                        applySnapshot();
                    }
                }
            }
            catch (Exception e){
                if (prefs.getBoolean("diaries", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // The catch covers only exceptions thrown while starting the read; errors in the
                // later callbacks run outside this try.
                if (localStamp >= defaultStamp){
                    applySnapshot();
                }
            }

        }else {


            if (localStamp >= defaultStamp){

                applySnapshot();
            }
        }

    }


    private void askStoragePermission()
    {
        // The result arrives in onRequestPermissionsResult, which looks only at the first entry of
        // grantResults.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},permissionRequestCode);

    }



    /**
     * Only called from the read callback, after database has been assigned. "downtown", "agharna",
     * "rumble" and "eggs" must hold numbers, because their empty fallback makes parseLong throw.
     */
    private void writeRemoteDefaults()
    {

        // Each parse throws NumberFormatException on non-numeric text; the eight darker fields
        // start empty, so no ad line has settings until a remote object supplies them.
        defaults = new Snapshot();
        defaults.armor = Long.parseLong(prefs.getString("downtown", emptyString) );
        defaults.opened = 0;
        defaults.throughout = Long.parseLong(prefs.getString("agharna", emptyString) );
        defaults.slab = Long.parseLong(prefs.getString("rumble", emptyString) );
        defaults.nishanath = Long.parseLong(prefs.getString("eggs", emptyString) );
        defaults.xxxx = prefs.getString("iravan", emptyString);
        defaults.shravankumar = prefs.getString("projector", emptyString);
        defaults.palak = prefs.getString("kangaroo", emptyString);
        defaults.thereto = offerings;
        defaults.darker11=emptyString;
        defaults.darker12=emptyString;
        defaults.darker21=emptyString;
        defaults.darker22=emptyString;
        defaults.darker31=emptyString;
        defaults.darker32=emptyString;
        defaults.darker41=emptyString;
        defaults.darker42=emptyString;

        StampedSnapshot stamped = new StampedSnapshot();
        stamped.monday=defaultStamp;
        stamped.however=defaults;

        // setValue replaces the whole node, and the stamped object's monday field becomes the
        // child that onCreate reads, so later launches find defaultStamp there.
        database.getReference(databasePath+prefs.getString("elementary", emptyString)).setValue(stamped);

    }

    /**
     * Builds the same defaults as writeRemoteDefaults, but stores them only in the local
     * preferences.
     */
    private void writeLocalDefaults()
    {


        defaults = new Snapshot();
        defaults.armor = Long.parseLong(prefs.getString("downtown", emptyString) );
        defaults.opened = 0;
        defaults.throughout = Long.parseLong(prefs.getString("agharna", emptyString) );
        defaults.slab = Long.parseLong(prefs.getString("rumble", emptyString) );
        defaults.nishanath = Long.parseLong(prefs.getString("eggs", emptyString) );
        defaults.xxxx = prefs.getString("iravan", emptyString);
        defaults.shravankumar = prefs.getString("projector", emptyString);
        defaults.palak = prefs.getString("kangaroo", emptyString);
        defaults.thereto = offerings;
        defaults.darker11=emptyString;
        defaults.darker12=emptyString;
        defaults.darker21=emptyString;
        defaults.darker22=emptyString;
        defaults.darker31=emptyString;
        defaults.darker32=emptyString;
        defaults.darker41=emptyString;
        defaults.darker42=emptyString;




        Gson gson = new Gson();


        // The JSON and its stamp are written in one apply so that "factories" and "lesbo" stay
        // paired.
        String json = gson.toJson(defaults);


        editor.putLong("lesbo", defaultStamp);
        editor.putString("factories",json);
        editor.apply();
        prefs = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

    }



    private void fetchRemoteSnapshot()
    {
        // Called only from the stamp read's callback, so database is already assigned when this
        // runs.
        database.getReference(databasePath+prefs.getString("elementary", emptyString)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // A null snapshot leaves the preferences unchanged and applySnapshot is not
                        // called.
                        fetched = null;

                        // The node's children are mapped onto StampedSnapshot's fields, and a node
                        // that is absent yields null.
                        fetched =  dataSnapshot.getValue(StampedSnapshot.class);
                        if (fetched !=null){
                            editor = prefs.edit();
                            Gson gson = new Gson();
                            // Only the snapshot part is stored as JSON; its stamp goes into
                            // "lesbo" so the next launch compares it with the remote stamp.
                            String json = gson.toJson(fetched.however);
                            editor.putString("factories", json);
                            editor.putLong("lesbo", fetched.monday);
                            editor.apply();
                            prefs = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
                            applySnapshot();
                        }

                    }



                    @Override
                    public void onCancelled(DatabaseError error) {
                        // A failed fetch shows this toast whatever "diaries" holds, and
                        // applySnapshot does not run, so no ad check happens on this launch.
                        Toast.makeText(allowing.this, "oceania", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Every caller reaches this only after "factories" has been written. Gson returns null for an
     * empty string, which would leave snapshot null here.
     */
    private void applySnapshot()
    {
        String json = prefs.getString("factories", emptyString);
        Gson gson = new Gson();
        snapshot= gson.fromJson(json, Snapshot.class);
        AdLine line;

        // adDraw is drawn from 1..drawRange, so "acted" stays true only when the draw is at most
        // armor. For example, drawRange 10 and armor 3 keep it true for draws 1 to 3.
        if (adDraw>(snapshot.armor)) {
            editor.putBoolean("acted", false);
            editor.apply();
            prefs = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        }

        // When thereto equals debugCode, only the "diaries" flag is set and both checks below are
        // skipped.
        if (snapshot.thereto.equals(debugCode)){
            editor.putBoolean("diaries", true);
            editor.apply();
            prefs = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        }





        else {
            // Null fields are replaced with empty text before they are passed to AdLine.
            if (snapshot.darker21 == null) {
                snapshot.darker21= "";
            }
            // The line's showCap and clickCap bound today's shown and clicked counts for
            // slotOneKey; its remaining fields feed shouldShow and loadAndShow.
            line = new AdLine(snapshot.darker21);
            // Runs only while both counts for slotOneKey are below their thresholds, "erection" is
            // below 1, and "acted" is true.
            if (
                    (
                            (Ads.shownToday(this, slotOneKey) < line.showCap)
                                    &&
                                    (Ads.clickedToday(this, slotOneKey) < line.clickCap)) &&
                            ((prefs.getLong("erection", 0) < 1) &&
                                    (prefs.getBoolean("acted", false))))
            {
                // shouldShow makes the final decision from skip, cycle and drawCap; only after it
                // agrees are the network chosen and the unit loaded with the line's delay.
                if ((Ads.shouldShow(this, slotOneKey, line.skip, line.cycle, line.drawCap))){
                    Ads.setNetwork(line.network);
                    Ads.loadAndShow(line.unit, this, line.delay, slotOneKey);
                }
            }

            // The second slot is only preloaded here; showSlotTwoAd shows it later when getView
            // reaches a threshold.
            if (snapshot.darker22 == null) {
                snapshot.darker22= "";
            }
            line = new AdLine(snapshot.darker22);
            if (
                    (
                            (Ads.shownToday(this, slotTwoKey) < line.showCap)
                                    &&
                                    (Ads.clickedToday(this, slotTwoKey) < line.clickCap)) &&
                            ((prefs.getLong("erection", 0) < 1) &&
                                    (prefs.getBoolean("acted", false))))
            {
                Ads.setNetwork(line.network);
                Ads.preload(line.unit, this, slotTwoKey);
            }


        }
    }

    @Override
    public void onNothingSelected(AdapterView aView) {
        // Do nothing.
    }

    public boolean hasStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked, although askStoragePermission also asks for read
        // access.
        int result = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void setAsWallpaper(int position) {

        // try-with-resources closes the raw stream whether or not setWallpaper succeeds.
        try (InputStream raw = getResources().openRawResource(wallpapers.get(position))) {
            setWallpaper(raw);

            // confirmSet runs only when setWallpaper returned without an IOException, so the
            // counters and the next screen follow a successful set.
            setResult(RESULT_OK);
            confirmSet();

        } catch (IOException e) {
            Log.e("ramchandra", e.getMessage());
        }
    }

    /**
     * Uses the same gate as the second check in applySnapshot, on the darker22 settings for
     * slotTwoKey.
     */
    private void showSlotTwoAd() {
        String json = prefs.getString("factories", emptyString);
        Gson gson = new Gson();
        snapshot = gson.fromJson(json, Snapshot.class);
        AdLine line;

        if (snapshot.darker22 == null) {
            snapshot.darker22= "";
        }
        line = new AdLine(snapshot.darker22);
        if (
                (
                        (Ads.shownToday(this, slotTwoKey) < line.showCap)
                                &&
                                (Ads.clickedToday(this, slotTwoKey) < line.clickCap)) &&
                        ((prefs.getLong("erection", 0) < 1) &&
                                (prefs.getBoolean("acted", false))))
        {
            // Nothing is shown unless an ad was already preloaded by applySnapshot or onResume;
            // the gate alone does not load one.
            if ((Ads.shouldShow(this, slotTwoKey, line.skip, line.cycle, line.drawCap))){
                if (Ads.isPreloaded(this))
                {
                    Ads.showPreloaded(this, line.delay, slotTwoKey);

                }

            }
        }
    }

    /**
     * Each name is resolved to a resource id, and names that resolve to 0 are skipped. Indexes in
     * wallpapers therefore match R.array.believer only when every name resolves.
     */
    private void addResourceIds(Resources resource, String packageName,
                      int fullArray, int thumbArray) {

        String[] names = resource.getStringArray(fullArray);

        for (String name : names) {
            // resourceType comes from the "lighted" preference and names the resource type that is
            // looked up, so a wrong value makes every lookup return 0 and leaves both lists empty.
            int resId = resource.getIdentifier(name, resourceType, packageName);
            if (resId != 0) {
                wallpapers.add(resId);
            }
        }

        names = resource.getStringArray(thumbArray);
        for (String name : names) {
            int resId = resource.getIdentifier(name, resourceType, packageName);
            if (resId != 0) {
                thumbnails.add(resId);
            }
        }

    }

    private void loadWallpapers() {
        // Both lists are rebuilt from scratch; 24 is only their initial capacity, not a limit.
        thumbnails = new ArrayList<>(24);
        wallpapers = new ArrayList<>(24);


        addResourceIds(getResources(), getApplication().getPackageName(),
                R.array.believer, R.array.brewers);

    }


    public void confirmSet() {

        editor = prefs.edit();
        // "mario" counts sets in this run, because onCreate resets it, while "stirling" keeps
        // growing across runs; the braves activity starts after the counts are applied.
        editor.putString("christine", prefs.getString("ettan", emptyString));
        editor.putLong("mario", prefs.getLong("mario", 0) + 1);
        editor.putLong("stirling", prefs.getLong("stirling", 0) + 1);
        editor.apply();
        prefs = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        Intent intent = new Intent(this, braves.class);
        startActivity(intent);

    }


    public void confirmSave(){
        editor = prefs.edit();
        // The "christine" text joins two preference values, formulas, the saved name, learner and
        // decoration, in that order.
        editor.putString("christine", prefs.getString("buddhism", emptyString) +(prefs.getString("provider", emptyString)) +(formulas)+(wallpaperName)+(learner)+(decoration));
        // "windy" counts saves in this run and "woodstock" counts them across runs.
        editor.putLong("windy", prefs.getLong("windy", 0) + 1);
        editor.putLong("woodstock", prefs.getLong("woodstock", 0) + 1);
        editor.apply();
        prefs = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        Intent intent = new Intent(this, braves.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {


        switch(v.getId()) {
            case R.id.relativity:
                // Gallery positions index thumbnails in the adapter but wallpapers here, so both
                // arrays must list the same images in the same order.
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.further: //Save to Phone
                // Up to API 28 the image is copied into Downloads; only API 23 to 28 ask for
                // storage permission at run time. pendingAction records which action to resume once
                // the result arrives.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                    if (hasStoragePermission()) {
                        copyToDownloads(gallery.getSelectedItemPosition());
                        confirmSave();
                    }
                    else {
                        pendingAction = 1;
                        askStoragePermission();
                    }
                }
                else {
                    // On API 29 and later saveToMediaStore writes through a RELATIVE_PATH entry,
                    // so no storage permission is requested.
                    saveToMediaStore(gallery.getSelectedItemPosition());
                    confirmSave();
                }

                break;
            case R.id.abhijit: //Share
                // Below API 23 permissions are granted at install, so only API 23 to 28 need the
                // run-time check before sharing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                    if (hasStoragePermission()) {
                        share(gallery.getSelectedItemPosition());
                    }
                    else {
                        pendingAction = 2;
                        askStoragePermission();
                    }
                }
                else {
                    share(gallery.getSelectedItemPosition());
                }
                break;
        }
    }



    private void saveToMediaStore(int position) {
        Bitmap bm = null;
        try (InputStream raw = getResources().openRawResource(wallpapers.get(position))) {
            bm = BitmapFactory.decodeStream(raw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The name comes from R.array.believer at the same position, so it matches wallpapers only
        // when every name resolved in addResourceIds.
        wallpaperName = getResources().getStringArray(R.array.believer)[position];


        // The target is a subfolder of Downloads whose name is the string R.string.adaptors.
        String folder = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.adaptors);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.TITLE, wallpaperName + (learner)+(decoration));
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, wallpaperName + (learner)+(decoration));
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, folder);

        // insert returns null when the row cannot be created, and then nothing is written.
        Uri uri = getContentResolver().insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);

        if(uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
                // JPEG at quality 100 keeps the least compression loss that format allows.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("exception",e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("exception",e.getMessage());
            }
        }

    }




    private void share(int position) {

        Bitmap bm = null;
        try (InputStream raw = getResources().openRawResource(wallpapers.get(position))) {
            bm = BitmapFactory.decodeStream(raw);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // The share folder lives in the app's cache directory, which FileProvider must expose
            // under this folder name.
            File folder = new File(this.getCacheDir(), shareFolder);
            folder.mkdirs();
            // The written file and newFile below are the same file only when folder + bananas +
            // axes + learner + accepting equals cacheFolder joined with axes + learner +
            // accepting.
            File file = new File(folder + (bananas) + (axes) + (learner) + (accepting));
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value drawRange does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, drawRange, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        File cacheFolder = new File(this.getCacheDir(),
                shareFolder);
        File newFile = new File(cacheFolder,  (axes) + (learner) + (accepting));
        // The authority must match the FileProvider declared for this package, and getUriForFile
        // throws IllegalArgumentException for a file outside its configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.sydetor.wallpaperhd", newFile);


        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // The flag lets the receiving app read the content Uri without any storage permission
            // of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, (chooserTitle)));
        }

    }



    @Override
    protected void onDestroy() {
        Ads.release(this);
        super.onDestroy();

        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a late decode does
        // not touch the destroyed preview.
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }
    }
    @Override
    public void onItemSelected(AdapterView parentView, View clicked, int position,
                               long id) {
        if (decodeTask != null && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            // cancelDecode stops BitmapFactory and cancels the task, so only the newest
            // selection's bitmap reaches the preview.
            decodeTask.cancelDecode();
        }
        if (!watson) {
            (decodeTask = new DecodeTask(this))
                    .execute(position);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        prefs = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        boolean visuallyCheck = false;

        // The first call follows onCreate directly, so the ad check below starts from the second
        // resume.
        resumeCount = resumeCount + 1;


        // Example: resumeCount 1 does nothing, while 2 and every later count run the slot-two
        // check.
        if (resumeCount > 1) {

            if (resumeCount == 2){
                visuallyCheck = true;
            }

            if(resumeCount > 2){
                visuallyCheck  = true;
            }
if (visuallyCheck){
            AdLine line;
            if (snapshot.darker22 == null) {
                snapshot.darker22= "";
            }
            line = new AdLine(snapshot.darker22);
            if (
                    (
                            (Ads.shownToday(this, slotTwoKey) < line.showCap)
                                    && 
                                    (Ads.clickedToday(this, slotTwoKey) < line.clickCap)) &&
                            ((prefs.getLong("erection", 0) < 1) && 
                                    (prefs.getBoolean("acted", false))))
            {
                // A preloaded ad for a different key is released and replaced with one for
                // slotTwoKey, and with none preloaded a new one is preloaded; a preloaded ad for
                // the same key is kept.
                if (Ads.isPreloaded(this)){
                    if (!(Ads.slotTwoKey.equals(slotTwoKey))){
                        Ads.release(this);
                        Ads.setNetwork(line.network);
                        Ads.preload(line.unit, this, slotTwoKey);

                    }

                }
                else {
                    Ads.setNetwork(line.network);
                    Ads.preload(line.unit, this, slotTwoKey);
                }
            }
}

            if (!visuallyCheck){

                finish();
            }

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is the WRITE_EXTERNAL_STORAGE entry of the
        // request array.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(pendingAction==1)
            {
                // The save resumes at the position selected when the result arrives, which may
                // differ from the one selected when the button was pressed.
                copyToDownloads(gallery.getSelectedItemPosition());
                confirmSave();
            }
            if(pendingAction==2)
            {
                share(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to Ads, whatever its request code.
        Ads.onActivityResult(requestCode, resultCode, data);
    }


    private void copyToDownloads(int position) {
        Bitmap bm = null;
        try (InputStream raw = getResources().openRawResource(wallpapers.get(position))) {
            bm = BitmapFactory.decodeStream(raw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        wallpaperName = getResources().getStringArray(R.array.believer)[position];

        // This public Downloads path is used only up to API 28, where onClick routes saves here.
        String downloads = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+bananas);
        // The target path joins the Downloads path, bananas, a preference value, formulas, the
        // wallpaper name, learner and decoration as plain text.
        String targetPathString = ((downloads)+(prefs.getString("provider", emptyString)))+(formulas)+(wallpaperName)+(learner)+(decoration);
        File target = new File(targetPathString);

        // The image is reopened by name, so the name must resolve to the same resource as
        // wallpapers.get(position) for the copy to match the selection.
        int resId = getResources().getIdentifier(wallpaperName, resourceType, getPackageName());
        InputStream inputStream = getResources().openRawResource(resId);



        try {
            // copy closes inputStream after the last chunk is written.
            copy(inputStream, target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void copy(InputStream inputStream, File out) throws IOException {


        // Parent folders are created first; createNewFile returns false for an existing file, and
        // FileOutputStream then truncates it.
        out.getParentFile().mkdirs();
        out.createNewFile();
        OutputStream outputStream = new FileOutputStream(out);

        byte[] buffer = new byte[1024];
        int length = 0;

        // read returns -1 at the end of the stream, which stops the loop; it can return 0 only for
        // a zero-length buffer.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }

        inputStream.close();
        outputStream.close();
    }
    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();
        values.put(formulas + (billiards), file.getAbsolutePath());
        values.put(sengannan, axes + "/*");
        values.put(overnight, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    public static boolean makeFolder(String path) {
        // Returns true when the folder already exists or mkdirs created it, and false only when
        // creation failed.
        boolean made = true;

        File folder = new File(path);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.e("round :: ", "communism");
                made = false;
            }
        }

        return made;
    }
    public boolean hasPlayServices(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, including an update being required, counts as
        // unavailable.
        return result == ConnectionResult.SUCCESS;
    }


    /**
     * Serves the thumbnails list to the Gallery, and each view request also advances the ad
     * counters kept in the outer activity.
     */
    private class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        allowing activity;

        ImageAdapter(allowing context) {
            activity = context;
            inflater = activity.getLayoutInflater();
        }



        @Override
        public int getCount() {
            return thumbnails.size( );
        }

        @Override
        public Object getItem(int i) {
            // Items are just their positions; the activity reads positions from the gallery rather
            // than items.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View recyclable, ViewGroup viewGroup) {
            ImageView image;
            // viewCount counts getView calls across all positions. The first check fires once
            // viewCount exceeds throughout + 5, and later ones once it exceeds slab. For example,
            // with throughout 10 the 16th call triggers; then, with slab 20, it triggers again
            // after 21 more calls.
            viewCount = viewCount+1;
            // The snapshot is parsed again on every call, so changes stored by fetchRemoteSnapshot
            // take effect without rebuilding the adapter.
            String json = prefs.getString("factories", emptyString);
            Gson gson = new Gson();
            snapshot = gson.fromJson(json, Snapshot.class);

            // A null snapshot skips the threshold checks but still returns a thumbnail view.
            if (snapshot !=null){

                if (slotTwoChecks==0){
                    if ((viewCount - 5) > snapshot.throughout){
                        showSlotTwoAd();
                        viewCount = 0;
                        slotTwoChecks = slotTwoChecks+1;
                    }
                }
                else{
                    if (viewCount > snapshot.slab){
                        showSlotTwoAd();
                        viewCount = 0;
                        slotTwoChecks = slotTwoChecks+1;
                    }
                }


            }

            // A recycled view is reused as is, so R.layout.login must inflate to a bare ImageView
            // for both casts to hold.
            if (recyclable == null) {
                image = (ImageView) inflater.inflate(
                        R.layout.login, viewGroup, false);
            } else {
                image = (ImageView) recyclable;
            }

            int resId = thumbnails.get(i);
            image.setImageResource(resId);

            Drawable draw = image.getDrawable();
            if (draw != null) {
                // Dithering is set on the thumbnail's drawable, which smooths gradients when
                // colour depth is reduced.
                draw.setDither(true);
            } else {
                Log.e("spoiler",
                        String.format("haven", resId, i));
            }

            return image;
        }


    }


    // Reads the bundled encoded config and stores its quoted key/value pairs in the preferences.
    private String readSettings() {
        BufferedReader reader = null;
        try {
            // The plain string and the key literal are combined by hexXor, and only the hex text
            // it returns is used for decoding.
            String plain = "com.sydetor.wallpaperhdgoogle";
            String key = "dhrepapllaw.repapllaweertmlaprepapllaw.moc";
            // The key passed to unhexXor is the hex text that hexXor returns, not the plain string,
            // so every key char is a hex digit.
            key = hexXor(plain,key);
            InputStream is =
                    getResources().openRawResource(R.raw.tausiq);
            reader = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized by available() on the raw stream and filled by one read call.
            char[] buffer = new char[is.available()];
            reader.read(buffer);
            reader.close();
            String decode = new String(buffer);
            decode = unhexXor(decode, key);
            editor = prefs.edit();
            // Each line is split on double quotes; for example the line "k" : "v" gives parts "",
            // k, " : " and v, so the name is k and the value is v.
            String[] lines = decode.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    String name = parts[1];
                    String value = parts[3];
                    editor.putString(name, value);
                }
            }
            editor.apply();
            prefs = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }
        // Always returns an empty string, and onCreate ignores the return value.
        return "";
    }
    // XORs each hex byte pair of hex with the repeated key.
    private static String unhexXor(String hex, String key) {


        // The key is doubled until it covers one char per byte; example: a 4-char key and 20 hex
        // digits grow the key 4 to 8 to 16 chars for 10 bytes.
        while (key.length() < (hex.length()/2)){
            key = key+key;
        }

        StringBuilder output = new StringBuilder();
        // hex must have an even length, or substring throws on the last odd digit.
        for(int i=0; i < hex.length(); i+=2) {
            String str = hex.substring(i, i+2);
            int charValue = Integer.parseInt(str, 16);  // This will convert the hex string to integer
            // Byte n of the input pairs with key char n, because each byte uses two hex digits and
            // i/2 converts the digit index.
            char character = (char) (charValue ^ key.charAt(i / 2));
            output.append(Character.toString(character));
        }
        return output.toString();
    }
    // Hex string of plain XORed with the repeated key.
    private static String hexXor(String plain, String key) {

        String result = "";


        // Example: a 3-char key and a 7-char plain string grow the key 3 to 6 to 12 chars.
        while (key.length() < plain.length()){
            key = key+key;
        }

        for (int i = 0; i < plain.length(); i++) {
            int code = plain.charAt(i) ^ key.charAt(i);
            String hex = Integer.toHexString(code);
            // Single-digit results are padded, so 0xa becomes "0a" and every char gives two digits
            // that unhexXor can split again.
            if(hex.length() < 2)
            {
                hex = "0"+hex;
            }

            if (i == 0){
                result = hex;
            } else{
                result = result+hex;
            }
        }
        return result;
    }

    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Only an active, connected network counts; with no active network the method returns
        // false.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    /**
     * Decodes one full-size wallpaper off the main thread and puts it into the preview unless a
     * newer selection cancelled it.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {

        allowing activity;
        BitmapFactory.Options options;

        DecodeTask(allowing context) {
            activity = context;
            options= new BitmapFactory.Options();
            // ARGB_8888 without dithering decodes the full colour depth, which costs four bytes
            // per pixel.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks a running decode to stop early, and cancel(true) marks the
            // task so onPostExecute discards any late result.
            options.requestCancelDecode();
            cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... integers) {


            if (!isCancelled()) {
                try {

                    // An OutOfMemoryError is caught so a too-large image leaves the preview
                    // unchanged instead of crashing the app.
                    return BitmapFactory.decodeResource(
                            activity.getResources(), wallpapers.get(integers[0]), options);
                } catch (OutOfMemoryError e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                return;
            }
            // mCancel is set by requestCancelDecode, so a bitmap finished after a cancel request
            // is recycled rather than shown.
            if (!isCancelled() && !options.mCancel) {

                // The old bitmap is recycled just before the view gets the new one. previewBitmap
                // keeps the new one so the next load can recycle it.
                if (activity.previewBitmap != null) {
                    activity.previewBitmap.recycle();
                }
                ImageView view = activity.preview;

                view.setImageBitmap(result);
                activity.previewBitmap = result;
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                activity.decodeTask = null;
            } else {
                // A discarded bitmap is recycled at once so its memory is freed before the next
                // decode.
                result.recycle();
            }
        }

    }

    private void showMainScreen() {
        viewCount=0;

        // puffy must contain the gallery, the three buttons and the preview found below.
        setContentView(R.layout.puffy);

        // The lists must be filled before the adapter is set, because getCount reads thumbnails.
        loadWallpapers();

        gallery = findViewById(R.id.otis);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, selection events wait until a fling stops, so a decode is not
        // started for every item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.relativity).setOnClickListener(this);
        findViewById(R.id.further).setOnClickListener(this);
        findViewById(R.id.abhijit).setOnClickListener(this);
        preview = findViewById(R.id.artist);
    }


}
