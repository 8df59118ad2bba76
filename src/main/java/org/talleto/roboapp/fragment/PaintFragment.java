/*
 * Builds a branded poster by downloading a chosen design image and a business logo, then
 * overlaying a frame rendered with the business details. The user can switch frames, fonts and
 * logo visibility, then save or share the result. onViewCreated reads two preference stores and
 * starts both downloads; the second to finish calls loadframes, which puts server frame names
 * ahead of the four bundled ones and calls setFrame. setFrame builds frameBitmap from a bundled
 * drawable via FrameChoose, or from a downloaded frame, and mergeWith stretches it over
 * pictureBitmap for display. The loadingimage and loadinglogo flags hold back rendering, and the
 * stored validity date can block saving and sharing.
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
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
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
import java.util.List;

import org.talleto.roboapp.Model.BusinessModel;
import org.talleto.roboapp.Model.FrameModel;
import org.talleto.roboapp.R;
import org.talleto.roboapp.adapter.FrameAdapter;
import org.talleto.roboapp.common.FrameChoose;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the frame list's click listener, so picking a frame in the RecyclerView re-renders the
 * preview through onItemClick and setFrame.
 */
public class PaintFragment extends Fragment implements FrameAdapter.ItemClickInterface {
    SharedPreferences pref,pref4;
    TextView businessname;
    Button editbusiness;
    ImageView image,ivLogoSelected;
    Bitmap pictureBitmap;
    Bitmap frameBitmap;
    Bitmap logoBitmap;
    /**
     * Both start true. The design flag is cleared only by the design's success callback, and the
     * logo flag by either logo callback. The logo toggle, the font dialog and setFrame all refuse
     * to render while either flag is true.
     */
    boolean loadingimage=true,loadinglogo=true;
    Bitmap finalImage;
    BusinessModel business;
    /**
     * Font file name handed to FrameChoose; the font dialog sets it from m_fontNames plus ".ttf",
     * so both lists must hold the same base names.
     */
    String font = "Roboto.ttf";
    /**
     * Name of the current frame. The four bundled names are rendered from drawables, and any other
     * name is downloaded from the server's frame folder as name plus ".png".
     */
    String frame = "frame_01";
    /**
     * Computed once in onViewCreated from the stored validity date; when true, the save and share
     * buttons show a toast instead of acting.
     */
    boolean expire = false;
    /**
     * Font files read only by TextAdapter, indexed by row position, so that adapter can have at
     * most eight rows.
     */
    String[] style = {"Acmes.ttf", "Courgette.ttf", "Merienda.ttf", "Merriweather.ttf", "Mitr.ttf", "Roboto.ttf", "Viga.ttf", "Khand.ttf"};
    /**
     * Parallel to m_fontNames: index i of each list describes the same font, and FontAdapter and
     * the dialog rely on that pairing.
     */
    private List<String> m_fontPaths;
    private List<String> m_fontNames;
    /**
     * A one-element array lets the dialog lambda store the chosen index; -1 shows the dialog with
     * nothing checked the first time.
     */
    final int checkedItem[] = {-1};
    FrameAdapter adapter;
    /**
     * Whether FrameChoose should draw the logo; flipped by tapping ivLogoSelected.
     */
    Boolean islogo=true;
    ArrayList<FrameModel> arrayList;
    RecyclerView recyclerView;
    int imageWidth;
    ProgressDialog loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paint, container, false);

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
       // The cancelable progress dialog stays up until loadframes finishes, whether it succeeds or
       // fails, or until the design download fails.
       loading= ProgressDialog.show(getContext(), "Loading...", "Please Wait...", true, true);
        // FLAG_SECURE stops screenshots and screen recording of this window while the fragment's
        // activity shows it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        pref4 = getContext().getSharedPreferences("DesignPREF", Context.MODE_PRIVATE);
        pref = getContext().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fragment", "no");
        editor.apply();

        // Formatting and reparsing with a day-only pattern drops the time of day, so today is
        // midnight and compares by calendar day alone.
        Date CurrentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date today = null;
        try {
            today = sdf.parse(sdf.format(CurrentTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date expDate = null;
        try {
            // The validity preference is parsed with the same yyyy-MM-dd pattern, so it must be
            // stored in that form.
            expDate = sdf.parse(pref.getString("validity",""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //comparing dates
        if (expDate.compareTo(today) > 0) {
            expire = false;
        } else if (today.compareTo(expDate) == 0) {
            expire = false;
        } else {
            expire = true;
        }

        businessname= rootView.findViewById(R.id.businessname);
        // Horizontal scrolling keeps a long business name on a single line instead of wrapping.
        businessname.setHorizontallyScrolling(true);
        businessname.setText(pref4.getString("business_name",""));
        editbusiness=rootView.findViewById(R.id.editbusiness);
        editbusiness.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Navigation.findNavController(rootView).navigate(R.id.paint_to_business);
            }
        });
        ivLogoSelected=rootView.findViewById(R.id.ivLogoSelected);
        ivLogoSelected.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The logo toggle acts only after both bitmaps are in memory. It then swaps the
                // icon, flips islogo and re-renders so the frame is redrawn with or without the
                // logo.
                if(loadingimage)
                {
                    Toast.makeText(getContext(),"Please Wait.. Loading Resources",Toast.LENGTH_LONG).show();
                }else if(loadinglogo){
                    Toast.makeText(getContext(),"Please Wait.. Loading Resources",Toast.LENGTH_LONG).show();
                }else{
                    if(!islogo)
                    {
                        ivLogoSelected.setImageResource(R.drawable.logo_select);
                        islogo=true;
                    }else{
                        ivLogoSelected.setImageResource(R.drawable.logo_deselect);
                        islogo=false;
                    }
                    setFrame();
                }
            }
        });


        // Display names feed the font dialog, and paths are loaded with Typeface.createFromAsset
        // under the "font/" asset folder.
        m_fontPaths=new ArrayList<>();
        m_fontNames=new ArrayList<>();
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

        // Business details come from DesignPREF, and the mobile number gets a "+91-" prefix. The
        // third argument and the website are fixed strings, not preferences.
        business=new BusinessModel(pref4.getString("business_name",""),
                "+91-"+pref4.getString("business_mobile",""),
                "0",pref4.getString("business_email",""),
                "www.website.com",
                pref4.getString("business_address","")
        );

        // The four bundled frames seed the list; loadframes later inserts server frames in front
        // of them.
        arrayList = new ArrayList<FrameModel>();
        arrayList.add(new FrameModel("frame_01"));
        arrayList.add(new FrameModel("frame_02"));
        arrayList.add(new FrameModel("frame_03"));
        arrayList.add(new FrameModel("frame_04"));
        recyclerView =rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // FrameAdapter reports clicks by position, which onItemClick maps back into arrayList.
        adapter = new FrameAdapter(getContext(), arrayList, this::onItemClick);
        recyclerView.setAdapter(adapter);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Screen width in pixels, used below to make the preview square.
        int width = displayMetrics.widthPixels;
        imageWidth=width;

        image= rootView.findViewById(R.id.image);

        // The design name comes from the selecteddesign preference; the placeholder shows until
        // the bitmap arrives. The unaltered result is kept in pictureBitmap so every frame change
        // merges onto a clean copy.
        Glide.with(getContext())
                .asBitmap()
                .load("https://robo.app.example/server/images/" + pref4.getString("selecteddesign", ""))
                .placeholder(R.drawable.logonew)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        image.setImageBitmap(resource);
                        pictureBitmap=resource;
                        loadingimage=false;
                        // The design and the logo load in parallel, and whichever finishes second
                        // moves things on. If the logo is already done, this path fetches the
                        // server frames after a 180 ms delay; their callbacks dismiss the dialog
                        // and render.
                        if(!loadinglogo) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadframes();
                                }
                            }, 180);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the dialog closes but loadingimage stays true, so every later
                        // render request only shows the waiting toast.
                        loading.dismiss();
                        Toast.makeText(getContext(), "Design Not Loaded", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // Logo download, from the business_image preference; it runs alongside the design
        // download.
        Glide.with(getContext())
                .asBitmap()
                .load("https://robo.app.example/server/logo/" + pref4.getString("business_image", ""))
                .placeholder(R.drawable.logonew)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        logoBitmap = resource;
                        loadinglogo=false;
                        // Whichever of the two downloads finishes second calls loadframes. This
                        // path calls it at once, without the delay the design path uses.
                        if(!loadingimage)
                        {
                            loadframes();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A missing logo is replaced by the blank drawable and the flag is still
                        // cleared, so frames render without a real logo.
                        logoBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.blank);
                        loadinglogo=false;
                        if(!loadingimage)
                        {
                            loadframes();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // Height equal to screen width makes the preview square.
                image.getLayoutParams().height = width;
        ImageView fontbtn=rootView.findViewById(R.id.font);
        fontbtn.setOnClickListener(v -> showFontDialog());

        ImageView savebtn =rootView.findViewById(R.id.save);
        savebtn.setOnClickListener(v -> {
            // Saving is refused after expiry; the share button below applies the same check.
            if (expire) {
                Toast.makeText(getContext(), "Validity Expire Upgrade Plan", Toast.LENGTH_LONG).show();
            } else {
                saveImage();
            }
        });

        ImageView sharebtn =rootView.findViewById(R.id.share);
        sharebtn.setOnClickListener(v -> {
            if (expire) {
                Toast.makeText(getContext(), "Validity Expire Upgrade Plan", Toast.LENGTH_LONG).show();
            } else {
                shareImage();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // After loadframes, positions index the server frames first and then the bundled four, so
        // the same position can name a different frame before and after the fetch.
        frame = arrayList.get(position).getName();
        setFrame();
    }

    private void setFrame() {
        // Rendering needs pictureBitmap and logoBitmap; until both are set only a toast is shown.
        if(loadingimage||loadinglogo)
        {
            Toast.makeText(getContext(),"Loading Assets.. Please Wait",Toast.LENGTH_LONG).show();
        }
        else {
            // Bundled frames are looked up by name as drawable resources, decoded, and then
            // decorated by the matching FrameChoose method with business details, logo, font and
            // logo flag.
            if (frame.equals("frame_01") || frame.equals("frame_02") || frame.equals("frame_03") || frame.equals("frame_04")) {
                int resID = getResources().getIdentifier(frame, "drawable", getActivity().getPackageName());
                frameBitmap = BitmapFactory.decodeResource(getContext().getResources(), resID);
                switch (frame) {
                    case "frame_01":
                        frameBitmap = FrameChoose.frame_01(getContext(), business, frameBitmap, logoBitmap, font,islogo);
                        break;
                    case "frame_02":
                        frameBitmap = FrameChoose.frame_02(getContext(), business, frameBitmap, logoBitmap, font,islogo);
                        break;
                    case "frame_03":
                        frameBitmap= FrameChoose.frame_03(getContext(), business, frameBitmap, logoBitmap, font,islogo);
                        break;
                    case "frame_04":
                        frameBitmap= FrameChoose.frame_04(getContext(), business, frameBitmap, logoBitmap, font,islogo);
                        break;
                    default:
                        frameBitmap = FrameChoose.frame_01(getContext(), business, frameBitmap, logoBitmap, font,islogo);
                        break;
                }

                // Merging onto pictureBitmap rather than onto the shown image keeps earlier frames
                // from stacking when the user switches.
                finalImage = mergeWith(pictureBitmap);
                image.setImageBitmap(finalImage);
            } else {
                // Any other frame name is downloaded as a PNG and processed by
                // FrameChoose.custome, which receives no business details, font or logo.
                Glide.with(getContext())
                        .asBitmap()
                        .load("https://robo.app.example/server/frame/" + frame + ".png")
                        .placeholder(R.drawable.logonew)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                frameBitmap = resource;
                                frameBitmap = FrameChoose.custome(getContext(), frameBitmap);
                                finalImage = mergeWith(pictureBitmap);
                                image.setImageBitmap(finalImage);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // If the download fails, the blank drawable stands in, so the
                                // preview is still redrawn with the design alone.
                                frameBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.blank);
                                frameBitmap = FrameChoose.custome(getContext(), frameBitmap);
                                finalImage = mergeWith(pictureBitmap);
                                image.setImageBitmap(finalImage);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
    }

    /**
     * Rows for the font dialog, each showing its font name drawn in that font.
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
            // Recycled rows are reused; new rows use the platform single-choice layout so the
            // dialog can show a checkmark on android.R.id.text1.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(android.R.layout.select_dialog_singlechoice, parent, false);
            }
            if (convertView != null) {
                CheckedTextView txtView = convertView.findViewById(android.R.id.text1);
                // The typeface is read from assets on every getView call; the path must match an
                // asset under "font/".
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/" + m_fontPaths.get(position));
                txtView.setTypeface(typeface);
                txtView.setText(m_fontNames.get(position));
            }
            return convertView;
        }
    }

    /**
     * Picking a font stores its index so reopening the dialog shows it checked. It then sets font,
     * re-renders if both bitmaps are loaded, and always closes the dialog.
     */
    private void showFontDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getContext());
        alertDialogBuilder.setTitle("Choose font");
        alertDialogBuilder.setSingleChoiceItems(
                new FontAdapter(),
                checkedItem[0], (dialog, which) -> {
                    checkedItem[0] = which;
                    font = m_fontNames.get(which) + ".ttf";
                    if (loadingimage)
                    {
                        Toast.makeText(getContext(), "Please Wait.. Loading Resources", Toast.LENGTH_LONG).show();
                    }else if (loadinglogo)
                    {
                        Toast.makeText(getContext(), "Please Wait.. Loading Resources", Toast.LENGTH_LONG).show();
                    }else{
                        setFrame();
                    }
                    dialog.dismiss();
                }
        );
        // A null label and listener leave the dialog without a positive button, so selection alone
        // closes it.
        alertDialogBuilder.setPositiveButton(null, null);
        AlertDialog mainDialog = alertDialogBuilder.create();
        mainDialog.show();
    }

    /**
     * Spinner rows that each show "Add Text" in the font style[position], for both the closed and
     * the dropdown view.
     */
    public class TextAdapter extends ArrayAdapter<String> {

        // Constructor
        public TextAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {

            // Inflating the layout for the custom Spinner
            LayoutInflater inflater = getLayoutInflater();
            // A fresh row is inflated on every call, ignoring convertView.
            View layout = inflater.inflate(R.layout.spinner_row, parent, false);

            // Declaring and Typecasting the textview in the inflated layout
            TextView tvLanguage = layout.findViewById(R.id.textView1);
            tvLanguage.setText("Add Text");

            // Setting the typeface from the style array
            tvLanguage.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/" + style[position]));


            return layout;
        }
    }

    private void loadframes() {
        // The endpoint is the base from R.string.url plus "getframes&clid=" and the client id,
        // which defaults to 0 when unset.
        String url = getResources().getString(R.string.url)+"getframes&clid="+pref.getInt("clid",0);
            StringRequest sr = new StringRequest(Request.Method.GET, url, response -> {
                try {
                    // The response must be a JSON array of objects with a "frame" string, and the
                    // first entry becomes the current frame.
                    JSONArray arr = new JSONArray(response);
                    if (arr.length()>0)
                    {
                        JSONObject jo =arr.getJSONObject(0);
                        frame=jo.getString("frame");
                    }
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);
                        // Inserting at index i keeps the server order in front of the bundled
                        // frames. For example, a response of A, B gives A, B, frame_01 to
                        // frame_04, with frame set to A.
                        arrayList.add(i, new FrameModel(jsonObject.getString("frame")));
                    }
                    adapter.notifyDataSetChanged();
                    loading.dismiss();
                    setFrame();
                } catch (Exception e) {
                   loading.dismiss();
                    setFrame();
                }

            }, error -> {
                // A network error still closes the dialog and renders the current frame, which is
                // still frame_01 at this point.
                loading.dismiss();
                setFrame();
            });

        // A new request queue is created on every call, and stopped once its request is done.
        RequestQueue rq = Volley.newRequestQueue(getContext());
        // Volley sends REQUEST_FINISHED after both success and error, so the queue is stopped
        // either way.
        rq.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) rq.stop();
        });
        rq.add(sr);
    }

    /**
     * Saves whatever the preview shows, which must be a BitmapDrawable, as a quality-100 JPEG in
     * the public Downloads folder.
     */
    private void saveImage() {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap() ;
        try {
            // The file name is Square_ plus a day, month, year, hour, minute and second stamp, so
            // saves in different seconds get separate files.
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            String imageFileName = "Square_" + timeStamp + ".jpg";
            String imageFileName2 = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + "/" + imageFileName;
            File file = new File(imageFileName2);
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            // The media scan makes the new file visible to gallery apps; its callback only logs
            // the path and URI.
            MediaScannerConnection.scanFile(getContext(), new String[]{file.toString()}, null,
                    (path, uri) -> {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    });
            Toast.makeText(getContext(), "Image Saved Successfully!", Toast.LENGTH_SHORT).show();
            System.out.println("Image Saved Successfully");
            image.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Image Not Saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of the picture. The picture is drawn first and the
     * frame on top, so transparent parts of the frame let the picture show through.
     */
    public Bitmap mergeWith(Bitmap picture) {

        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        Matrix frameMatrix = getMatrix(picture, frameBitmap);

        canvas.drawBitmap(picture, 0, 0, null);
        canvas.drawBitmap(frameBitmap, frameMatrix, null);

        return result;
    }

    // Scales the frame to cover the photo's size
    Matrix getMatrix(Bitmap photo, Bitmap frame) {
        int frameW = frame.getWidth();
        int frameH = frame.getHeight();
        int photoW = photo.getWidth();
        int photoH = photo.getHeight();
        // Each axis scales on its own, so the aspect ratio can change. For example, a 1000×1000
        // frame on a 1080×1350 photo gives x = 1.08 and y = 1.35.
        float x = (float) photoW / (float) frameW;
        float y = (float) photoH / (float) frameH;
        Matrix matrix = new Matrix();
        matrix.postScale(x, y);
        return matrix;
    }

    /**
     * Shares the preview as a PNG under the app cache's images folder, overwriting
     * shared_image.png on every share.
     */
    private Uri shareImage() {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap() ;
        Uri bmpUri = null;
        File imagesFolder = new File(getContext().getCacheDir(), "images");
        try {
            imagesFolder.mkdirs();
            File file = new File(imagesFolder, "shared_image.png");


            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for this app. The read-permission flag lets the receiving app open the
            // content URI.
            bmpUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);


        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;

    }
}
