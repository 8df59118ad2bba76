/*
 * Shows a downloaded design image with a business frame drawn over it, and lets the user change
 * the frame, font and logo visibility, then save or share the result within server-reported
 * limits. onCreate starts two Glide loads, one for the design and one for the logo. Whichever
 * finishes second calls loadframes, which fetches the counters and extra frame names and then
 * calls setFrame. setFrame builds frameBitmap, either from a local drawable through FrameChoose or
 * from a remote image, and mergeWith scales it over the design. The loadingimage and loadinglogo
 * flags gate every redraw, and saveImage and shareImage report each use through updatecount.
 */
package org.talleto.roboapp.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.talleto.roboapp.R;
import org.talleto.roboapp.Model.BusinessModel;
import org.talleto.roboapp.Model.FrameModel;
import org.talleto.roboapp.adapter.FrameAdapter;
import org.talleto.roboapp.common.FrameChoose;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds all state as fields shared between the Glide callbacks, the Volley callbacks and the click
 * handlers; all of them run on the main thread.
 */
public class PaintActivity extends AppCompatActivity {

    /**
     * pictureBitmap is the downloaded design and logoBitmap is the logo or a blank fallback;
     * frameBitmap is the current frame and finalImage is the design with that frame drawn over it.
     */
    Bitmap pictureBitmap, frameBitmap, finalImage, logoBitmap;
    BusinessModel business;
    Button editbusiness;
    TextView businessname;
    ArrayList<FrameModel> arrayList;
    RecyclerView recyclerView;
    FrameAdapter adapter;

    /**
     * pref is ActivityPREF, which holds validity, clid and the fragment flag; pref4 is DesignPREF,
     * which holds the business fields, the selected design and the business image name.
     */
    SharedPreferences pref, pref4;
    // Dimensions
    int imageWidth;

    // Image and Canvas
    ImageView image;
    /**
     * Both flags start true and are cleared only by the matching Glide callback; setFrame refuses
     * to draw while either is true, because it needs both bitmaps.
     */
    boolean loadingimage = true;
    boolean loadinglogo = true;
    /**
     * Passed to FrameChoose to decide whether the logo is drawn; the logo button toggles it.
     */
    Boolean islogo = true;
    ImageView ivLogoSelected;
    /**
     * font is an asset file name under font/. frame is the current frame name: the four built-in
     * names resolve to drawables, and any other name is fetched from the server.
     */
    String font = "Roboto.ttf";
    String frame = "frame_01";
    TextView sharecount, downloadcount;
    /**
     * Filled from the loadframes response and left at 0 if that response never parses; save and
     * share are allowed only while the matching count is below 10.
     */
    int countshare, countdownload;
    boolean expire = false;
    ProgressDialog loading;

    /**
     * Indexed by row position in TextAdapter, so it must have an entry for every row that adapter
     * shows.
     */
    String[] style = {"Acmes.ttf", "Courgette.ttf", "Merienda.ttf", "Merriweather.ttf", "Mitr.ttf", "Roboto.ttf", "Viga.ttf", "Khand.ttf"};
    /**
     * A one-element array so the dialog lambda can change it; -1 means no row is pre-checked the
     * first time the font dialog opens.
     */
    final int[] checkedItem = {-1};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        // The dialog is cancelable and is dismissed by loadframes or by a failed design load.
        loading = ProgressDialog.show(this, "Loading...", "Please Wait...", true, true);
        // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        pref4 = getSharedPreferences("DesignPREF", Context.MODE_PRIVATE);
        pref = getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Records "no" under the fragment key in ActivityPREF so that other screens reading that
        // key can tell this activity is in front.
        editor.putString("fragment", "no");
        editor.apply();

        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date currentdate = null, validitydate = null;
        String formattedDate = df.format(c);
        try {
            // Formatting today and parsing it back drops the time of day, so the validity check
            // compares calendar days only.
            currentdate = df.parse(formattedDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        try {
            validitydate = df.parse(pref.getString("validity", ""));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // expire is true only when the validity day is strictly before today; a validity equal to
        // today still counts as valid, through the second branch.
        if (validitydate.compareTo(currentdate) > 0) {
            expire = false;
        } else if (currentdate.compareTo(validitydate) == 0) {
            expire = false;
        } else {
            expire = true;
        }

        sharecount = findViewById(R.id.sharecount);
        downloadcount = findViewById(R.id.downloadcount);



        businessname = findViewById(R.id.businessname);
        // Keeps a long business name on one line.
        businessname.setHorizontallyScrolling(true);
        businessname.setText(pref4.getString("business_name", ""));
        editbusiness = findViewById(R.id.editbusiness);
        editbusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplication(), BusinessActivity.class);
                startActivity(i);
            }
        });

        ivLogoSelected = findViewById(R.id.ivLogoSelected);
        ivLogoSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logo toggle waits for both loads, then flips islogo and redraws the current
                // frame with or without the logo.
                if (loadingimage) {
                    Toast.makeText(getApplication(), "Please Wait.. Loading Resources", Toast.LENGTH_LONG).show();
                } else {
                    if (loadinglogo) {
                        Toast.makeText(getApplication(), "Please Wait.. Loading Resources", Toast.LENGTH_LONG).show();
                    } else {
                        if (!islogo) {
                            ivLogoSelected.setImageResource(R.drawable.logo_select);
                            islogo = true;
                        } else {
                            ivLogoSelected.setImageResource(R.drawable.logo_deselect);
                            islogo = false;
                        }
                        setFrame();
                    }
                }
            }
        });

        // m_fontPaths and m_fontNames are parallel lists, where index i names the same font in
        // both. showFontDialog rebuilds the file name as name plus ".ttf", which matches the path
        // entry; for example, index 5 gives "Roboto.ttf".
        m_fontPaths = new ArrayList<String>();
        m_fontNames = new ArrayList<String>();
        m_fontPaths.add("Acmes.ttf");
        m_fontNames.add("Acmes");
        m_fontPaths.add("Courgette.ttf");
        m_fontNames.add("Courgette");
        m_fontPaths.add("Merienda.ttf");
        m_fontNames.add("Merienda");
        m_fontPaths.add("Merriweather.ttf");
        m_fontNames.add("Merriweather");
        m_fontPaths.add("Mitr.ttf");
        m_fontNames.add("Mitr");
        m_fontPaths.add("Roboto.ttf");
        m_fontNames.add("Roboto");
        m_fontPaths.add("Viga.ttf");
        m_fontNames.add("Viga");
        m_fontPaths.add("Khand.ttf");
        m_fontNames.add("Khand");

        // Built once from the stored business fields, with "+91-" put before the mobile number and
        // fixed values for the third and fifth arguments; changes made in BusinessActivity are not
        // picked up by this instance.
        business = new BusinessModel(pref4.getString("business_name", ""), "+91-" + pref4.getString("business_mobile", ""), "0",
                pref4.getString("business_email", ""), "www.website.com", pref4.getString("business_address", ""));


        // The four built-in frames; loadframes later inserts server frames ahead of them.
        arrayList = new ArrayList<>();
        arrayList.add(new FrameModel("frame_01"));
        arrayList.add(new FrameModel("frame_02"));
        arrayList.add(new FrameModel("frame_03"));
        arrayList.add(new FrameModel("frame_04"));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter hands back a row position, which onItemClick uses as an index into
        // arrayList.
        adapter = new FrameAdapter(this, arrayList, this::onItemClick);
        recyclerView.setAdapter(adapter);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen width in pixels, used further down to make the image view square.
        imageWidth = displaymetrics.widthPixels;

        image = findViewById(R.id.image);
        // Loads the selected design by the name stored in pref4.
        Glide.with(PaintActivity.this)
                .asBitmap()
                .load("https://media.example/server/images/" + pref4.getString("selecteddesign", ""))
                .placeholder(R.drawable.logonew)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The raw design is shown at once, before any frame is applied.
                        image.setImageBitmap(bitmap);
                        pictureBitmap = bitmap;
                        loadingimage = false;
                        // Whichever of the two loads finishes second triggers loadframes, so it
                        // runs once with both bitmaps present.
                        if (!loadinglogo) {
                            loadframes();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        // A failed design load leaves loadingimage true, so loadframes never runs,
                        // and every later frame, font or logo action only shows a wait message.
                        loading.dismiss();
                        Toast.makeText(getApplication(), "Design Not Loaded", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        Glide.with(PaintActivity.this)
                .asBitmap()
                .load("https://media.example/server/logo/"+pref4.getString("business_image", ""))
                .placeholder(R.drawable.logonew)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        logoBitmap = bitmap;
                        loadinglogo = false;
                        if (!loadingimage) {
                            loadframes();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        // A failed logo load substitutes the blank drawable and still proceeds, so
                        // frames can be drawn without a logo.
                        logoBitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.blank);
                        loadinglogo = false;
                        if (!loadingimage) {
                            loadframes();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        // Sets the view height to the screen width, which gives a square display area.
        image.getLayoutParams().height = imageWidth;

        ImageView font = findViewById(R.id.font);
        font.setOnClickListener(view -> {
            showFontDialog();
        });

        ImageView save = findViewById(R.id.save);
        save.setOnClickListener((View v) -> {
            // Saving and sharing are both blocked once the validity date has passed.
            if (expire) {
                Toast.makeText(getApplication(), "Validity Expire Upgrade Plan", Toast.LENGTH_LONG).show();
            } else {
                saveImage();
            }
        });

        ImageView share = findViewById(R.id.share);
        share.setOnClickListener((View v) -> {
            if (expire) {
                Toast.makeText(getApplication(), "Validity Expire Upgrade Plan", Toast.LENGTH_LONG).show();
            } else {
                shareImage();
            }
        });
    }

    /**
     * The position counts server frames first, because loadframes inserts them at the front of
     * arrayList.
     */
    public void onItemClick(int position) {
        frame = arrayList.get(position).getName();
        setFrame();
    }

    private void setFrame() {
        // Returns early until both bitmaps exist, because mergeWith and FrameChoose read
        // pictureBitmap and logoBitmap.
        if (loadingimage || loadinglogo) {
            Toast.makeText(getApplication(), "Loading Assets.. Please Wait", Toast.LENGTH_LONG).show();
            return;
        }
        if (frame.equals("frame_01") || frame.equals("frame_02") || frame.equals("frame_03") || frame.equals("frame_04")) {
            // Resolves the drawable id from the frame name at runtime, so each built-in frame name
            // must match a drawable resource.
            int i = getResources().getIdentifier(frame, "drawable", getApplication().getPackageName());
            frameBitmap = BitmapFactory.decodeResource(getApplication().getResources(), i);
            switch (frame) {
                case "frame_01":
                    // Each FrameChoose call returns a new bitmap, built from the plain frame with
                    // the business details, the chosen font and, if islogo is true, the logo.
                    frameBitmap = FrameChoose.frame_01(getApplication(), business, frameBitmap, logoBitmap, font, islogo);
                    break;
                case "frame_02":
                    frameBitmap = FrameChoose.frame_02(getApplication(), business, frameBitmap, logoBitmap, font, islogo);
                    break;
                case "frame_03":
                    frameBitmap = FrameChoose.frame_03(getApplication(), business, frameBitmap, logoBitmap, font, islogo);
                    break;
                case "frame_04":
                    frameBitmap = FrameChoose.frame_04(getApplication(), business, frameBitmap, logoBitmap, font, islogo);
                    break;
                default:
                    frameBitmap = FrameChoose.frame_01(getApplication(), business, frameBitmap, logoBitmap, font, islogo);
                    break;
            }
            // Always merges onto the untouched design, so repeated redraws never stack frames.
            finalImage = mergeWith(pictureBitmap);
            image.setImageBitmap(finalImage);
        } else {
            // Server frames are loaded asynchronously as name.png, and only FrameChoose.custome is
            // applied to them, so the business fields, font and logo toggle don't affect these
            // frames.
            Glide.with(PaintActivity.this)
                    .asBitmap()
                    .load("https://media.example/server/frame/" + frame + ".png")
                    .placeholder(R.drawable.logonew)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            frameBitmap = bitmap;

                            frameBitmap = FrameChoose.custome(getApplication(), frameBitmap);
                            // Merges the image and the frame
                            Bitmap finalImage = mergeWith(pictureBitmap);
                            PaintActivity.this.finalImage = finalImage;
                            image.setImageBitmap(finalImage);
                        }

                        @Override
                        public void onLoadFailed(Drawable placeholder) {
                            // If the remote frame fails, the blank drawable stands in and the
                            // design is shown with no visible frame.
                            frameBitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.blank);
                            // Custom Frame
                            frameBitmap = FrameChoose.custome(getApplication(), frameBitmap);

                            // Merges the image and the frame
                            Bitmap finalImage = mergeWith(pictureBitmap);
                            PaintActivity.this.finalImage = finalImage;

                            image.setImageBitmap(finalImage);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
    }

    private void showFontDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PaintActivity.this);
        builder.setTitle("Choose font");

        // The which index points into m_fontNames, and the chosen font is applied at once through
        // setFrame if both bitmaps are ready.
        builder.setSingleChoiceItems(new FontAdapter(), checkedItem[0], (dialog, which) -> {
            checkedItem[0] = which;
            font = m_fontNames.get(which) + ".ttf";
            if (loadingimage) {
                Toast.makeText(getApplication(), "Please Wait.. Loading Resources", Toast.LENGTH_LONG).show();
            } else {
                if (loadinglogo) {
                    Toast.makeText(getApplication(), "Please Wait.. Loading Resources", Toast.LENGTH_LONG).show();
                } else {
                    setFrame();
                }
            }
            // Dismissing inside the item listener means one tap both picks a font and closes the
            // dialog.
            dialog.dismiss();
        });

        // Passing null for both leaves the dialog without a confirm button.
        builder.setPositiveButton(null, null);

        AlertDialog alert1 = builder.create();
        alert1.show();
    }


    private void loadframes() {
        // The request URL is the base string resource plus the getframes action and the client id,
        // which defaults to 0 when none is stored.
        String urlreg = getResources().getString(R.string.url) + "getframes&clid=" + pref.getInt("clid", 0);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlreg,
                response -> {
                    try {
                        // The response is a JSON object with integer share and download counts;
                        // its frames field is a string that holds a JSON array, so it is parsed a
                        // second time.
                        JSONObject result = new JSONObject(response);
                        countshare = result.getInt("sharecount");
                        countdownload = result.getInt("downloadcount");
                        downloadcount.setText(countdownload + " / 10");
                        sharecount.setText(countshare + " / 10");
                        JSONArray array = new JSONArray(result.getString("frames"));

                        if (array.length() > 0) {
                            // The first server frame becomes the current frame, so the first
                            // drawing shows it rather than frame_01.
                            frame = array.getJSONObject(0).getString("frame");
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject row = array.getJSONObject(i);
                            // Inserting at index i keeps the server order ahead of the built-ins;
                            // for example, frames A and B give [A, B, frame_01 … frame_04].
                            arrayList.add(i, new FrameModel(row.getString("frame")));
                        }
                        adapter.notifyDataSetChanged();
                        loading.dismiss();
                        setFrame();
                    } catch (Exception e) {
                        loading.dismiss();
                        setFrame();
                    }
                },
                e -> {
                    loading.dismiss();
                    setFrame();
                }
        );
        // A new queue is created for each call, and it stops itself once that single request
        // finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplication());
        // The queue serves this one request; its threads stop once the request is done.
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop();
        });
        requestQueue.add(stringRequest);
    }

    // Merge the image and the frame
    public Bitmap mergeWith(Bitmap picture) {
        // Create a bitmap with the size of the picture and ARGB_8888
        Bitmap merged = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // Create a canvas to draw into the merged image
        Canvas canvas = new Canvas(merged);    // Generate Matrix for the frame
        // The output has the design's size; the design is drawn first, and the frame is stretched
        // over it on top. frameBitmap must already be set, which setFrame does before calling
        // this.
        Matrix matrix = getMatrix(picture, frameBitmap);
        // Draw the picture to the canvas
        canvas.drawBitmap(picture, 0, 0, null);
        // Draw the scaled frame to the canvas
        canvas.drawBitmap(frameBitmap, matrix, null);
        return merged;
    }

    // Generate Matrix for the frame
    Matrix getMatrix(Bitmap picture, Bitmap frameImage) {
        // The x and y axes are scaled separately, so the aspect ratio is not kept; for example, a
        // 1000×1000 frame over a 1080×1350 design gives sx 1.08 and sy 1.35.
        int w = frameImage.getWidth();
        int h = frameImage.getHeight();
        float sx = ((float) picture.getWidth()) / w;
        float sy = ((float) picture.getHeight()) / h;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return matrix;
    }

    private void saveImage() {
        // Saves only while the server-reported download count is below 10.
        if (countdownload < 10) {
            // Takes whatever bitmap the view is showing, which is the raw design if no frame has
            // been merged yet.
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            try {
                SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy_HHmmss");
                String format = s.format(new Date());
                // The name uses the current time to the second in the public Downloads folder, so
                // two saves within the same second write to the same file.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Square_" + format + ".jpg");

                FileOutputStream fOut = new FileOutputStream(file);
                // JPEG at quality 100; any transparency in the bitmap is lost in this format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
                // The media scan makes the new file visible to gallery apps; the callback only
                // logs the path and the URI.
                MediaScannerConnection.scanFile(getApplication(), new String[]{file.toString()}, null, (path, uri) -> {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                });
                Toast.makeText(this, "Image Saved Successfully!", Toast.LENGTH_SHORT).show();
                System.out.println("Image Saved Successfully");
                image.setDrawingCacheEnabled(false);
                // Reports the incremented download count to the server as "download".
                updatecount(countdownload + 1, "download");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Download Limit Exceed", Toast.LENGTH_SHORT).show();
        }
    }

    private Uri shareImage() {
        Uri bmpUri = null;
        // Shares only while the server-reported share count is below 10.
        if (countshare < 10) {
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            File imagesFolder = new File(getApplication().getCacheDir(), "images");
            try {
                imagesFolder.mkdirs();
                // Every share overwrites the same PNG in the app cache under images/, so only the
                // latest image is kept.
                File file = new File(imagesFolder, "shared_image.png");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // The URI comes from a FileProvider whose authority is the package name plus
                // ".provider", which lets the receiving app read a cache file.
                bmpUri = FileProvider.getUriForFile(getApplication(), getApplication().getPackageName() + ".provider", file);
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                // Grants the receiving app read access to that single URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/png");
                startActivity(intent);
                // The share count is reported as soon as the chooser intent is started, whether or
                // not the user completes the share.
                updatecount(countshare + 1, "share");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmpUri;
        } else {
            Toast.makeText(this, "Share Limit Exceed", Toast.LENGTH_SHORT).show();
        }
        // Returns null when the limit is reached, and also returns null from the branch above if
        // writing the file fails first.
        return null;
    }

    private void updatecount(final int count, String updatefor) {
        // Uses the same base URL as loadframes with the updatecount action; count and updatefor
        // are sent as POST form fields.
        String urlreg = getResources().getString(R.string.url) + "updatecount&clid=" + pref.getInt("clid", 0);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlreg,
                response -> {
                    try {

                        // A successful response is only logged, with the response text used as the
                        // log tag.
                        Log.d(response, response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                e -> {
                    // On a network error the loading dialog is dismissed and the current frame is
                    // redrawn.
                    loading.dismiss();
                    setFrame();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("count", String.valueOf(count));
                map.put("updatefor", updatefor);
                return map;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getApplication());
        // The queue serves this one request; its threads stop once the request is done.
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop();
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Parallel lists filled in onCreate; FontAdapter and the font dialog index both with the same
     * position.
     */
    private List<String> m_fontNames;
    private List<String> m_fontPaths;
    /**
     * Supplies the single-choice rows in the font dialog, and each row shows a font's name set in
     * that font.
     */
    public class FontAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return m_fontNames.size();
        }

        @Override
        public Object getItem(int position) {
            return m_fontNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given, otherwise inflates the platform
            // single-choice layout.
            if (convertView == null) {
                LayoutInflater li = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = li.inflate(android.R.layout.select_dialog_singlechoice,
                        parent, false);
            }

            if (convertView != null) {
                CheckedTextView tv = convertView.findViewById(
                        android.R.id.text1);
                // The typeface is loaded from assets/font/ on every getView call, so each row
                // always previews its own font.
                Typeface font = Typeface.createFromAsset(getApplication().getAssets(), "font/" + m_fontPaths.get(position));
                tv.setTypeface(font);
                tv.setText(m_fontNames.get(position));
            }
            return convertView;
        }
    }

    /**
     * Every row shows the fixed text "Add Text" in the font from style at that position; the
     * number of rows comes from the text array passed to the constructor.
     */
    public class TextAdapter extends ArrayAdapter<String> {
        public TextAdapter(Context context, int simple_spinner_item, String[] text) {
            super(context, simple_spinner_item, text);
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup parent) {
            return getCustomView(position, view, parent);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            return getCustomView(position, view, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh spinner_row each time and ignores convertView, so no views are
            // recycled.
            View row = getLayoutInflater().inflate(R.layout.spinner_row, parent, false);
            TextView spinnerText = row.findViewById(R.id.textView1);
            spinnerText.setText("Add Text");
            // A position past the end of style, which has 8 entries, would throw here, so the text
            // array must not be longer than style.
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "font/" + style[position]);
            spinnerText.setTypeface(font);
            return row;
        }
    }
}
