package com.sydetor.wallpaperhd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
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
 * or share the selected one. Its settings come from preference keys that readSettings() fills from a
 * bundled resource, plus a JSON snapshot that may be refreshed from Firebase.
 */
public class allowing extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    private ArrayList<Integer> smoked;
    private ArrayList<Integer> past;
    private Gallery silence;
    private ImageView senthamarai;

    private DecodeTask dedication;
    private Bitmap alibaba;
    int memorandum;
    int vending;
    android.content.SharedPreferences duncan;
    android.content.SharedPreferences.Editor decisions;
    StampedSnapshot shell;
    Snapshot fingers;
    Snapshot raivath;
    FirebaseDatabase notes;
    DatabaseReference gallons;
    Long structural ;
    Long prweb;
    long induction;
    long clinically;
    boolean storing;
    boolean addict;
    int ibiza;
    StampedSnapshot relied;
    long koch;
    long rita;
    String committed;
    String bananas;
    String moti;
    String formulas;
    String decoration;
    String mushrooms;
    String billiards;
    String overnight;
    String axes;
    String learner;
    String bharat;
    String sengannan;
    String allergies;
    int danny=0;
    String endowment;
    String jury;
    String israeli;
    String chennai;
    String dependable;
    String resets;
    String indicates;
    String savannah;
    String harvested;
    String pricing;
    String therapists ;
    String listeners;
    String frequently;
    String offerings;
    String tossed;
    String coaching;
    String statutory;
    String hike;

    String roles;
    String accepting;
    String warfare;
    String featured;
    boolean watson;
    long inhibition;
    String tear;
    String smokers;
    StampedSnapshot joke;
    Snapshot mLocalConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        induction = 0;
        clinically = 0;
        duncan = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        decisions = duncan.edit();

        // This must run before the reads below, because it fills the preference keys they read.
        readSettings();
        smokers = "";

        coaching = duncan.getString("intervene", smokers);
        endowment = duncan.getString("johns", smokers);
        jury = duncan.getString("miss", smokers);
        israeli = duncan.getString("towards", smokers);

        featured = duncan.getString("invention", smokers);
        roles = duncan.getString("shampoo", smokers);
        hike = duncan.getString("kaustubh", smokers);
        statutory = duncan.getString("nishkama", smokers);
        chennai = duncan.getString("rogers", smokers);
        dependable = duncan.getString("union", smokers);
        resets = duncan.getString("broadband", smokers);
        indicates = duncan.getString("barrier", smokers);
        savannah = duncan.getString("acting", smokers);
        harvested = duncan.getString("mart", smokers);
        pricing = duncan.getString("physician", smokers);
        therapists = duncan.getString("modest", smokers);
        listeners = duncan.getString("deductible", smokers);
        frequently = duncan.getString("musicians", smokers);
        offerings = duncan.getString("shifting", smokers);
        tossed = duncan.getString("jung", smokers);
        axes = duncan.getString("diet", smokers);
        bharat = duncan.getString("bullet", smokers);
        learner = duncan.getString("pathetic", smokers);
        formulas = duncan.getString("planet", smokers);
        warfare = duncan.getString("acct", smokers);
        bananas = duncan.getString("threat", smokers);
        accepting = duncan.getString("pumpkin", smokers);
        decoration = duncan.getString("emergence", smokers);
        billiards = duncan.getString("caused", smokers);
        overnight = duncan.getString("enhancing", smokers);
        sengannan = duncan.getString("faux", smokers);
        endowment = duncan.getString("johns", smokers);
        mushrooms = duncan.getString("katy", smokers);
        allergies = duncan.getString("lighted", smokers);
        moti = duncan.getString("vishwanath", smokers);
        // "such" and "chellamani" must hold decimal numbers. The fallback is coaching, which is
        // empty when "intervene" is unset, and parsing that throws NumberFormatException.
        koch = Long.parseLong(duncan.getString("such", coaching));
        rita = Long.parseLong(duncan.getString("chellamani", coaching));
        vending = Integer.parseInt(duncan.getString("such", coaching));
        vending = Integer.parseInt(duncan.getString("such", coaching));

        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            final int versionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        danny=0;

        Ads.init(this);
        // vending must be positive, because nextInt throws for zero or below. The result lies in
        // 1..vending.
        inhibition = new Random().nextInt(vending)+1;


        decisions = duncan.edit();
        decisions.putString("marketing", hike);
        // Launch counter, raised once per onCreate. The three counters after it are reset on every
        // creation.
        decisions.putLong("moscow", duncan.getLong("moscow", 0) + 1);
        decisions.putLong("mario", 0);
        decisions.putLong("windy", 0);
        decisions.putLong("slovenia", 0);
        long mortgages;
        // Each "rock" + name key gets its own independent draw in 1..vending.
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+featured, mortgages);
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+roles, mortgages);
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+israeli, mortgages);
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+statutory, mortgages);
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+dependable, mortgages);
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+resets, mortgages);
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+savannah, mortgages);
        mortgages =new Random().nextInt(vending) + 1;
        decisions.putLong("rock"+harvested, mortgages);
        // "acted" starts true on every creation. applySnapshot may turn it off for this run, and it
        // gates the checks there, in showSlotTwoAd and in onResume.
        decisions.putBoolean("acted", true);
        decisions.putBoolean("diaries", false); //for debugging
        decisions.putString("hilfiger",duncan.getString("calculate", smokers));
        decisions.apply();

        duncan = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        // The layout and the past/smoked lists must exist before any click, selection or
        // permission callback uses them.
        showMainScreen();

        Gson gson = new Gson();

        String json = duncan.getString("factories", smokers);
        relied = new StampedSnapshot();
        prweb = new Long("0");


        // A stored snapshot is loaded together with its stamp "lesbo". prweb stays 0 when nothing
        // is stored or the stored stamp is 0, and in both cases writeLocalDefaults writes defaults and prweb
        // takes koch.
        if(!json.equals(smokers)) {
            relied.however=gson.fromJson(json, Snapshot.class);
            prweb = duncan.getLong("lesbo", 0);
            relied.monday=prweb;
        }
        if (prweb == 0){
            writeLocalDefaults();
            prweb = koch;
        }



        if (isOnline()){


            try {
                if (hasPlayServices(this)) {
                    structural = null;


                    notes = FirebaseDatabase.getInstance();
                    gallons = notes.getReference(pricing+duncan.getString("elementary", smokers)).child("monday");
                    addict=false;

                    // The "monday" child holds the remote stamp. It is compared with the local
                    // stamp to decide whether the local snapshot can be used.
                    notes.getReference(pricing+duncan.getString("elementary", smokers)).child("monday").addListenerForSingleValueEvent(

                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    addict=true;
                                    structural = dataSnapshot.getValue(Long.class);

                                    // With no remote stamp, writeRemoteDefaults writes the default object
                                    // under stamp koch. The remote stamp then counts as koch.
                                    if(structural == null){
                                        writeRemoteDefaults();
                                        structural = new Long(koch);
                                    }
                                    // Long.equals compares values. A matching stamp means the
                                    // local snapshot is current.
                                    if(structural.equals(prweb)){

                                        applySnapshot();

                                    }
                                    else if ( (structural.longValue() == 999) && (prweb >= koch) ){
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
                                    // addict is set in both callbacks, so it marks that the single
                                    // read has finished, not that it succeeded.
                                    addict=true;

                                    SharedPreferences duncan2 = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                    if (duncan2.getBoolean("diaries", false)) {
                                        Toast.makeText(allowing.this, error.getMessage(), 1).show();
                                    }
                                    // On failure or when offline, the local snapshot is used only
                                    // if its stamp is at least koch. Otherwise nothing further
                                    // runs.
                                    if (prweb >= koch) {
                                        applySnapshot();
                                    }
                                }
                            });








                } else {

                    if (duncan.getBoolean("diaries", false)) {
                        Toast.makeText(this, "nutten", 1).show();
                    }
                    if (prweb >= koch){
                        applySnapshot();
                    }
                }
            }
            catch (Exception e){
                if (duncan.getBoolean("diaries", false)) {
                    Toast.makeText(this, e.getMessage(), 1).show();
                }
                if (prweb >= koch){
                    applySnapshot();
                }
            }

        }else {


            if (prweb >= koch){

                applySnapshot();
            }
        }

    }


    private void askStoragePermission()
    {
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},memorandum);

    }



    /**
     * Only called from the read callback, after notes has been assigned. "downtown", "agharna",
     * "rumble" and "eggs" must hold numbers, because their empty fallback makes parseLong throw.
     */
    private void writeRemoteDefaults()
    {

        fingers = new Snapshot();
        fingers.armor = Long.parseLong(duncan.getString("downtown", smokers) );
        fingers.opened = 0;
        fingers.throughout = Long.parseLong(duncan.getString("agharna", smokers) );
        fingers.slab = Long.parseLong(duncan.getString("rumble", smokers) );
        fingers.nishanath = Long.parseLong(duncan.getString("eggs", smokers) );
        fingers.xxxx = duncan.getString("iravan", smokers);
        fingers.shravankumar = duncan.getString("projector", smokers);
        fingers.palak = duncan.getString("kangaroo", smokers);
        fingers.thereto = offerings;
        fingers.darker11=smokers;
        fingers.darker12=smokers;
        fingers.darker21=smokers;
        fingers.darker22=smokers;
        fingers.darker31=smokers;
        fingers.darker32=smokers;
        fingers.darker41=smokers;
        fingers.darker42=smokers;

        StampedSnapshot difficult = new StampedSnapshot();
        difficult.monday=koch;
        difficult.however=fingers;

        // Replaces the whole node, including the "monday" child that the stamp read looks at.
        notes.getReference(pricing+duncan.getString("elementary", smokers)).setValue(difficult);

    }

    /**
     * Builds the same defaults as writeRemoteDefaults, but stores them only in the local preferences.
     */
    private void writeLocalDefaults()
    {


        fingers = new Snapshot();
        fingers.armor = Long.parseLong(duncan.getString("downtown", smokers) );
        fingers.opened = 0;
        fingers.throughout = Long.parseLong(duncan.getString("agharna", smokers) );
        fingers.slab = Long.parseLong(duncan.getString("rumble", smokers) );
        fingers.nishanath = Long.parseLong(duncan.getString("eggs", smokers) );
        fingers.xxxx = duncan.getString("iravan", smokers);
        fingers.shravankumar = duncan.getString("projector", smokers);
        fingers.palak = duncan.getString("kangaroo", smokers);
        fingers.thereto = offerings;
        fingers.darker11=smokers;
        fingers.darker12=smokers;
        fingers.darker21=smokers;
        fingers.darker22=smokers;
        fingers.darker31=smokers;
        fingers.darker32=smokers;
        fingers.darker41=smokers;
        fingers.darker42=smokers;




        Gson gson = new Gson();


        String json = gson.toJson(fingers);


        // Stamp and JSON are written in one apply, so later reads see a matching pair.
        decisions.putLong("lesbo", koch);
        decisions.putString("factories",json);
        decisions.apply();
        duncan = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

    }



    private void fetchRemoteSnapshot()
    {
        notes.getReference(pricing+duncan.getString("elementary", smokers)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // A null snapshot leaves the preferences unchanged and applySnapshot is not
                        // called.
                        shell = null;

                        shell =  dataSnapshot.getValue(StampedSnapshot.class);
                        if (shell !=null){
                            decisions = duncan.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(shell.however);
                            decisions.putString("factories", json);
                            decisions.putLong("lesbo", shell.monday);
                            decisions.apply();
                            duncan = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
                            applySnapshot();
                        }

                    }



                    @Override
                    public void onCancelled(DatabaseError error) {
                        Toast.makeText(allowing.this, "oceania", 1).show();
                    }
                });
    }


    /**
     * Every caller reaches this only after "factories" has been written. Gson returns null for an
     * empty string, which would leave raivath null here.
     */
    private void applySnapshot()
    {
        String json = duncan.getString("factories", smokers);
        Gson gson2 = new Gson();
        raivath= gson2.fromJson(json, Snapshot.class);
        AdLine line;

        // inhibition is drawn from 1..vending, so "acted" stays true only when the draw is at most
        // armor. For example, vending 10 and armor 3 keep it true for draws 1 to 3.
        if (inhibition>(raivath.armor)) {
            decisions.putBoolean("acted", false);
            decisions.apply();
            duncan = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        }

        // When thereto equals frequently, only the "diaries" flag is set and both checks below are
        // skipped.
        if (raivath.thereto.equals(frequently)){
            decisions.putBoolean("diaries", true);
            decisions.apply();
            duncan = getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        }





        else {
            // Null fields are replaced with empty text before they are passed to AdLine.
            if (raivath.darker21 == null) {
                raivath.darker21= "";
            }
            line = new AdLine(raivath.darker21);
            // Runs only while both counts for israeli are below their thresholds, "erection" is
            // below 1, and "acted" is true.
            if (
                    (
                            (Ads.shownToday(this, israeli) < line.showCap)
                                    &&
                                    (Ads.clickedToday(this, israeli) < line.clickCap)) &&
                            ((duncan.getLong("erection", 0) < 1) &&
                                    (duncan.getBoolean("acted", false))))
            {
                if ((Ads.shouldShow(this, israeli, line.skip, line.cycle, line.drawCap))){
                    Ads.setNetwork(line.network);
                    Ads.loadAndShow(line.unit, this, line.delay, israeli);
                }
            }

            if (raivath.darker22 == null) {
                raivath.darker22= "";
            }
            line = new AdLine(raivath.darker22);
            if (
                    (
                            (Ads.shownToday(this, statutory) < line.showCap)
                                    &&
                                    (Ads.clickedToday(this, statutory) < line.clickCap)) &&
                            ((duncan.getLong("erection", 0) < 1) &&
                                    (duncan.getBoolean("acted", false))))
            {
                Ads.setNetwork(line.network);
                Ads.preload(line.unit, this, statutory);
            }


        }
    }

    @Override
    public void onNothingSelected(AdapterView aView) {
        // Do nothing.
    }

    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    static void garden(allowing inst, Bitmap inst1) {
        inst.alibaba = inst1;
    }

    static void desks(allowing inst, DecodeTask inst1) {
        inst.dedication = inst1;
    }

    private void setAsWallpaper(int position) {

        try (InputStream raw = getResources().openRawResource(past.get(position))) {
            setWallpaper(raw);

            setResult(RESULT_OK);
            confirmSet();

        } catch (IOException e) {
            Log.e("ramchandra", e.getMessage());
        }
    }

    /**
     * Uses the same gate as the second check in applySnapshot, on the darker22 settings for
     * statutory.
     */
    private void showSlotTwoAd() {
        String json = duncan.getString("factories", smokers);
        Gson gson2 = new Gson();
        raivath = gson2.fromJson(json, Snapshot.class);
        AdLine line;

        if (raivath.darker22 == null) {
            raivath.darker22= "";
        }
        line = new AdLine(raivath.darker22);
        if (
                (
                        (Ads.shownToday(this, statutory) < line.showCap)
                                &&
                                (Ads.clickedToday(this, statutory) < line.clickCap)) &&
                        ((duncan.getLong("erection", 0) < 1) &&
                                (duncan.getBoolean("acted", false))))
        {
            if ((Ads.shouldShow(this, statutory, line.skip, line.cycle, line.drawCap))){
                if (Ads.isPreloaded(this))
                {
                    Ads.showPreloaded(this, line.delay, statutory);

                }

            }
        }
    }

    /**
     * Each name is resolved to a resource id, and names that resolve to 0 are skipped. Indexes in
     * past therefore match R.array.believer only when every name resolves.
     */
    private void addResourceIds(Resources resource, String packagee,
                      int believer, int paradigm) {

        String[] names = resource.getStringArray(believer);

        for (String name : names) {
            int resId = resource.getIdentifier(name, allergies, packagee);
            if (resId != 0) {
                past.add(resId);
            }
        }

        names = resource.getStringArray(paradigm);
        for (String name : names) {
            int resId = resource.getIdentifier(name, allergies, packagee);
            if (resId != 0) {
                smoked.add(resId);
            }
        }

    }

    private void loadWallpapers() {
        // 24 is only the starting capacity; the lists grow as needed.
        smoked = new ArrayList<>(24);
        past = new ArrayList<>(24);


        addResourceIds(getResources(), getApplication().getPackageName(),
                R.array.believer, R.array.brewers);

    }


    /**
     * Counts a set-wallpaper action before opening braves.
     */
    public void confirmSet() {

        decisions = duncan.edit();
        decisions.putString("christine", duncan.getString("ettan", smokers));
        decisions.putLong("mario", duncan.getLong("mario", 0) + 1);
        decisions.putLong("stirling", duncan.getLong("stirling", 0) + 1);
        decisions.apply();
        duncan = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        Intent intent = new Intent(this, braves.class);
        startActivity(intent);

    }


    /**
     * Counts a save action and records its file name before opening braves.
     */
    public void confirmSave(){
        decisions = duncan.edit();
        decisions.putString("christine", duncan.getString("buddhism", smokers) +(duncan.getString("provider", smokers)) +(formulas)+(committed)+(learner)+(decoration));
        decisions.putLong("windy", duncan.getLong("windy", 0) + 1);
        decisions.putLong("woodstock", duncan.getLong("woodstock", 0) + 1);
        decisions.apply();
        duncan = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        Intent intent = new Intent(this, braves.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {


        switch(v.getId()) {
            case R.id.relativity:
                setAsWallpaper(silence.getSelectedItemPosition());
                break;
            case R.id.further: //Save to Phone
                // Up to API 28 the image is copied into Downloads; only API 23 to 28 ask for storage
                // permission at run time. ibiza records which action to resume once the result arrives.
                if (android.os.Build.VERSION.SDK_INT <=28){
                    if (hasStoragePermission()) {
                        copyToDownloads(silence.getSelectedItemPosition());
                        confirmSave();
                    }
                    else {
                        ibiza = 1;
                        askStoragePermission();
                    }
                }
                else {
                    saveToMediaStore(silence.getSelectedItemPosition());
                    confirmSave();
                }

                break;
            case R.id.abhijit: //Share
                if (android.os.Build.VERSION.SDK_INT >=23 && android.os.Build.VERSION.SDK_INT <=28){
                    if (hasStoragePermission()) {
                        share(silence.getSelectedItemPosition());
                    }
                    else {
                        ibiza = 2;
                        askStoragePermission();
                    }
                }
                else {
                    share(silence.getSelectedItemPosition());
                }
                break;
        }
    }



    /**
     * Writes a JPEG at quality 100 into Downloads under the adaptors folder. If the insert returns
     * no Uri, nothing is written.
     */
    private void saveToMediaStore(int Selection) {
        Bitmap bm = null;
        try (InputStream raw = getResources().openRawResource(past.get(Selection))) {
            bm = BitmapFactory.decodeStream(raw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        committed = getResources().getStringArray(R.array.believer)[Selection];


        // RELATIVE_PATH and the "external_primary" volume are MediaStore features from API 29.
        String notess = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.adaptors);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.TITLE, committed + (learner)+(decoration));
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, committed + (learner)+(decoration));
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, notess);

        Uri uri;
        String sekar = "external_primary";
        uri = getContentResolver().insert(MediaStore.Files.getContentUri(sekar), values);

        if(uri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = getContentResolver().openOutputStream(uri);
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




    /**
     * Writes the PNG into the cache and then shares it through the FileProvider authority, which
     * must match the provider declared in the manifest.
     */
    private void share(int position) {

        Bitmap bm = null;
        try (InputStream raw = getResources().openRawResource(past.get(position))) {
            bm = BitmapFactory.decodeStream(raw);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            File folder = new File(this.getCacheDir(), bharat);
            File file = folder;
            folder.mkdirs();
            // The written path is the directory plus bananas, axes, learner and accepting with no
            // separator added. It is the same file as newFile only when bananas supplies the
            // separator.
            file = new File(folder + (bananas) + (axes) + (learner) + (accepting));
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument is ignored.
            bm.compress(Bitmap.CompressFormat.PNG, vending, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        File cacheFolder = new File(this.getCacheDir(),
                bharat);
        File newFile = new File(cacheFolder,  (axes) + (learner) + (accepting));
        Uri contentUri = FileProvider.getUriForFile(this, "com.sydetor.wallpaperhd", newFile);


        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // The read grant lets the receiving app open the content Uri without storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, (moti)));
        }

    }



    @Override
    protected void onDestroy() {
        Ads.release(this);
        super.onDestroy();

        // A decode still running would deliver its bitmap to a destroyed activity, so it is
        // cancelled.
        if (dedication != null && dedication.getStatus() != AsyncTask.Status.FINISHED) {
            dedication.cancel(true);
            dedication = null;
        }
    }
    @Override
    public void onItemSelected(AdapterView parentView, View clicked, int position,
                               long id) {
        // The previous decode is cancelled first, so only the latest selection reaches the
        // preview.
        if (dedication != null && dedication.getStatus() != AsyncTask.Status.FINISHED) {
            dedication.cancelDecode();
        }
        if (!watson) {
            (dedication = new DecodeTask(this))
                    .execute(position);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        duncan = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        boolean visuallyCheck = false;

        // The first onResume follows onCreate and does nothing. Every later resume runs the check
        // below.
        induction = induction + 1;


        if (induction > 1) {

            if (induction == 2){
                visuallyCheck = true;
            }

            if(induction > 2){
                visuallyCheck  = true;
            }
if (visuallyCheck){
            AdLine line;
            if (raivath.darker22 == null) {
                raivath.darker22= "";
            }
            line = new AdLine(raivath.darker22);
            if (
                    (
                            (Ads.shownToday(this, statutory) < line.showCap)
                                    && 
                                    (Ads.clickedToday(this, statutory) < line.clickCap)) &&
                            ((duncan.getLong("erection", 0) < 1) && 
                                    (duncan.getBoolean("acted", false))))
            {
                if (Ads.isPreloaded(this)){
                    if (!(Ads.slotTwoKey.equals(statutory))){
                        Ads.release(this);
                        Ads.setNetwork(line.network);
                        Ads.preload(line.unit, this, statutory);

                    }

                }
                else {
                    Ads.setNetwork(line.network);
                    Ads.preload(line.unit, this, statutory);
                }
            }
}

            if (!visuallyCheck){

                allowing.this.finish();
            }

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first entry is checked, and the request lists WRITE_EXTERNAL_STORAGE first.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(ibiza==1)
            {
                copyToDownloads(silence.getSelectedItemPosition());
                confirmSave();
            }
            if(ibiza==2)
            {
                share(silence.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ads.onActivityResult(requestCode, resultCode, data);
    }


    private void copyToDownloads(int position) {
        Bitmap bm = null;
        try (InputStream raw = getResources().openRawResource(past.get(position))) {
            bm = BitmapFactory.decodeStream(raw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        committed = getResources().getStringArray(R.array.believer)[position];

        String test123 = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+bananas);
        String targetPathString = ((test123)+(duncan.getString("provider", smokers)))+(formulas)+(committed)+(learner)+(decoration);
        File target = new File(targetPathString);

        int resId = getResources().getIdentifier(committed, allergies, getPackageName());
        InputStream inputStream;
        inputStream = getResources().openRawResource(resId);



        try {
            copy(inputStream, target);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates missing parent folders, then copies the stream in 1 KB chunks until read returns no
     * more bytes. Both streams are closed only when no exception occurs.
     */
    public void copy(InputStream inputStream, File out) throws IOException {


        out.getParentFile().mkdirs();
        out.createNewFile();
        OutputStream outputStream = new FileOutputStream(out);

        byte buffer[] = new byte[1024];
        int length = 0;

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
    /**
     * Returns true when the folder already exists or was created.
     */
    public static boolean makeFolder(String vaiz) {
        boolean arujuna = true;

        File theatre = new File(vaiz);
        if (!theatre.exists()) {
            if (!theatre.mkdirs()) {
                Log.e("round :: ", "communism");
                arujuna = false;
            }
        }

        return arujuna;
    }
    /**
     * Firebase is only used when Play Services reports SUCCESS.
     */
    public boolean hasPlayServices(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }


    private class ImageAdapter extends BaseAdapter {

        private LayoutInflater onset;
        allowing activity;

        ImageAdapter(allowing context) {
            activity = context;
            onset = activity.getLayoutInflater();
        }



        @Override
        public int getCount() {
            return smoked.size( );
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View recyclable, ViewGroup viewGroup) {
            ImageView image;
            // danny counts getView calls across all positions. The first check fires once danny
            // exceeds throughout + 5, and later ones once it exceeds slab. For example, with
            // throughout 10 the 16th call triggers; then, with slab 20, it triggers again after 21
            // more calls.
            danny = danny+1;
            // The snapshot is parsed again on every call, so changes stored by fetchRemoteSnapshot take effect
            // without rebuilding the adapter.
            String json = duncan.getString("factories", smokers);
            Gson gson2 = new Gson();
            raivath = gson2.fromJson(json, Snapshot.class);

            if (raivath !=null){

                if (clinically==0){
                    if ((danny - 5) > raivath.throughout){
                        showSlotTwoAd();
                        danny = 0;
                        clinically = clinically+1;
                    }
                }
                else{
                    if (danny > raivath.slab){
                        showSlotTwoAd();
                        danny = 0;
                        clinically = clinically+1;
                    }
                }


            }

            if (recyclable == null) {
                image = (ImageView) onset.inflate(
                        R.layout.login, viewGroup, false);
            } else {
                image = (ImageView) recyclable;
            }

            int inex = smoked.get(i);
            image.setImageResource(inex);

            Drawable draw = image.getDrawable();
            if (draw != null) {
                draw.setDither(true);
            } else {
                Log.e("spoiler",
                        String.format("haven", inex, i));
            }

            return image;
        }


    }


    // Reads the bundled encoded config and stores its quoted key/value pairs in the preferences.
    private String readSettings() {
        String ootyTOKyoto = smokers;
        BufferedReader ltcGetAdsResponse = null;
        try {
            String azerbaijan = "com.sydetor.wallpaperhdgoogle";
            String link = "dhrepapllaw.repapllaweertmlaprepapllaw.moc";
            // The key passed to unhexXor is the hex text that hexXor returns, not the plain string, so
            // every key char is a hex digit.
            link = hexXor(azerbaijan,link);
            InputStream is =
                    getResources().openRawResource(com.sydetor.wallpaperhd.R.raw.tausiq);
            ltcGetAdsResponse = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized from available() and only one read is made, so the decoded text
            // is whatever that single read returned.
            char[] buffer = new char[is.available()];
            ltcGetAdsResponse.read(buffer);
            ltcGetAdsResponse.close();
            String decode = new String(buffer);
            decode = unhexXor(decode, link);
            decisions = duncan.edit();
            String[] fair = decode.split("\n");
            for (int i = 0; i < fair.length; i++) {
                // Splitting on the double quote turns "a":"b" into ["", "a", ":", "b"], because
                // trailing empty strings are dropped. That puts the key at index 1 and the value
                // at index 3. Lines with fewer than four pieces are ignored.
                String[] seed = fair[i].split("\"");
                if (seed.length > 3) {
                    String appalling = seed[1];
                    String arrow = seed[3];
                    decisions.putString(appalling, arrow);
                }
            }
            decisions.apply();
            duncan = this.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            try {
                if (ltcGetAdsResponse != null) {
                    ltcGetAdsResponse.close();
                }
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }
        return "";
    }
    // XORs each hex byte pair of thatcher with the repeated key tierra.
    private static String unhexXor(String thatcher, String tierra) {


        String songsList = "";
        // Each output char uses two hex digits, so the key only has to reach half the input
        // length. For an input "4142" and key "k", the key doubles to "kk" and both pairs are
        // XORed with 'k'.
        while (tierra.length() < (thatcher.length()/2)){
            tierra = tierra+tierra;
        }

        StringBuilder output = new StringBuilder();
        for(int i=0; i < thatcher.length(); i+=2) {
            String str = thatcher.substring(i, i+2);
            int charValue = Integer.parseInt(str, 16);  // This will convert the hex string to integer
            char character = (char) (charValue ^ tierra.charAt(i / 2));
            output.append(Character.toString(character));
        }
        return output.toString();
    }
    // Hex string of azerbaijan XORed with the repeated key link.
    private static String hexXor(String azerbaijan, String link) {

        String ootyTOKyoto = "";


        while (link.length() < azerbaijan.length()){
            link = link+link;
        }

        for (int i = 0; i < azerbaijan.length(); i++) {
            int utkpost = Integer.valueOf((azerbaijan.charAt(i)) ^ (Integer.valueOf(link.charAt(i))));
            String hex = (Integer.toHexString(utkpost));
            if(hex.length() < 2)
            {
                hex = "0"+hex;
            }

            if (i == 0){
                ootyTOKyoto = hex;
            } else{
                ootyTOKyoto = ootyTOKyoto+hex;
            }
        }
        return ootyTOKyoto;
    }

    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return  isConnected;
    }


    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {

        allowing activity;
        BitmapFactory.Options wondered;

        DecodeTask(allowing context) {
            activity = context;
            wondered= new BitmapFactory.Options();
            // Decodes at full ARGB_8888 colour without dithering.
            wondered.inDither = false;
            wondered.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode in progress. onPostExecute checks mCancel so that a
         * late result is recycled instead of shown.
         */
        void cancelDecode() {
            wondered.requestCancelDecode();
            cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... integers) {


            if (isCancelled() == false) {
                try {

                    // An OutOfMemoryError yields null, and the preview then stays unchanged.
                    return BitmapFactory.decodeResource(
                            activity.getResources(), past.get(integers[0]), wondered);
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
            if ((isCancelled() == false) && (wondered.mCancel == false)) {

                // The old bitmap is recycled just before the view gets the new one. garden stores
                // the new one so the next load can recycle it.
                if (activity.alibaba != null) {
                    activity.alibaba.recycle();
                }
                ImageView view = activity.senthamarai;

                view.setImageBitmap(result);
                activity.garden(activity, result);
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                activity.desks(activity, null);
            } else {
                result.recycle();
            }
        }

    }

    private void showMainScreen() {
        danny=0;

        setContentView(com.sydetor.wallpaperhd.R.layout.puffy);

        // The lists must be filled before the adapter is set, because getCount reads smoked.
        loadWallpapers();

        setContentView(com.sydetor.wallpaperhd.R.layout.puffy);


        silence = (Gallery) findViewById(R.id.otis);
        silence.setAdapter(new ImageAdapter(this));
        silence.setOnItemSelectedListener(this);
        silence.setCallbackDuringFling(false);
        findViewById(R.id.relativity).setOnClickListener(this);
        findViewById(R.id.further).setOnClickListener(this);
        findViewById(R.id.abhijit).setOnClickListener(this);
        senthamarai = (ImageView) findViewById(R.id.artist);
    }


}
