/*
 * Renders branded images. Each frame method copies a frame bitmap and scales it to 2000 by 2000.
 * It can stamp a logo in the top-left corner, then draws the business name, mobile number, email
 * and address from a BusinessModel at fixed pixel positions near the bottom. The four frame
 * methods share the same steps, sizes and coordinates and differ only in the business name color.
 * custome just scales a frame to 3000 by 3000 and draws nothing. All methods are static and share
 * no state.
 */
package org.talleto.roboapp.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import org.talleto.roboapp.Model.BusinessModel;

/**
 * Holds no fields, so calls share nothing and the font is loaded from assets again on every call.
 */
public class FrameChoose  {
    /**
     * Needs a non-null image flag, since it is unboxed, and non-null name, mobile, email and
     * address strings in businessModel; logoBitmap is read only when image is true.
     */
    public static Bitmap frame_01(Context context, BusinessModel businessModel, Bitmap frameBitmap, Bitmap logoBitmap,String fontstyle,Boolean image){

        // Drawing happens on this ARGB_8888 mutable copy, so frameBitmap itself is never drawn on.
        Bitmap mutableBitmap= Bitmap.createBitmap(frameBitmap).copy(Bitmap.Config.ARGB_8888, true);

        // Every later position assumes this fixed 2000 by 2000 size: the name baseline sits at
        // 2000 - 312 = 1688 and the contact lines at 2000 - 164 = 1836. The false argument turns
        // off filtering, so the frame is resampled without smoothing.
        Bitmap result=Bitmap.createScaledBitmap(mutableBitmap,2000,2000,false);


        Canvas canvas = new Canvas(result);
        // The asset path is "font/" followed by fontstyle, so fontstyle must be the full file name
        // of a font in that assets folder; createFromAsset throws if no such asset exists.
        Typeface normaltypeface=Typeface.createFromAsset(context.getAssets(),"font/"+fontstyle);
        // The bold face is derived from the loaded font and is used only for the business name;
        // all other text uses the normal face.
        Typeface boldtypeface = Typeface.create(normaltypeface, Typeface.BOLD);

        // When image is false no logo is drawn and the frame's top-left corner stays as it was.
        if(image) {
            // Width divided by height; a bitmap's height is never zero.
            float aspectRatio = logoBitmap.getWidth() / (float) logoBitmap.getHeight();
            Log.d("aspect", String.valueOf(aspectRatio));
            // Three size rules by ratio: above 1.5 the logo is widened, below 0.5 it is
            // lengthened, and anything in between is forced to 300 by 300. For example, a 400 by
            // 300 logo with ratio 1.33 is squashed to a square.
            if (aspectRatio > 1.5) {

                // Here h is passed as the width, with the height fixed at 300: width = 300 + 300 *
                // ratio, so a 1000 by 400 logo with ratio 2.5 becomes 1050 by 300.
                int h = (int) ((300 / 1f) + (300 * aspectRatio));
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, h, 300, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                // The matrix only places the scaled logo's top-left corner at (30, 30), so the
                // logo's size alone decides how far it reaches into the canvas.
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
            else  if (aspectRatio < 0.5)
                {
                // Tall logos keep a width of 300 and get height 300 + 300 / ratio. For example,
                // ratio 0.25 gives 300 x 1500.
                int h = (int) ((300 / 1f) + (300 / aspectRatio));
                // Pixels past the 2000-pixel edge are clipped: ratio 0.1 gives a height of 300 +
                // 3000 = 3300, so most of such a logo falls outside the canvas.
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, h, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
            else {
                // Ratios of exactly 0.5 and 1.5 land here because both tests above are strict.
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, 300, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
        }


        // Each y given to drawText below is a text baseline, so letters with descenders hang
        // slightly below it.
        Rect business_name_text_rect = new Rect();
        Paint business_name_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_name_text.setStyle(Paint.Style.FILL);
        business_name_text.setColor(Color.argb(255,202,0,81));
        business_name_text.setTypeface(boldtypeface);
        // Center alignment makes x the middle of the text: the name is centered on x = 1000, so a
        // long name spreads equally both ways and can run past both edges.
        business_name_text.setTextAlign(Paint.Align.CENTER);
        business_name_text.setTextSize(80);

        // Calling length() here means a null business name throws after the logo is already drawn.
        business_name_text.getTextBounds(businessModel.getBusiness_name(),0,businessModel.getBusiness_name().length(),business_name_text_rect);
        canvas.drawText(businessModel.getBusiness_name(), result.getWidth()/2, result.getHeight()-312, business_name_text);


        Rect mobilenumber_text_rect = new Rect();
        Paint mobilenumber_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        mobilenumber_text.setStyle(Paint.Style.FILL);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.setTypeface(normaltypeface);
        // Left alignment makes x the start of the text: the number begins at 1440 + 8 = 1448,
        // leaving 552 pixels before the right edge.
        mobilenumber_text.setTextAlign(Paint.Align.LEFT);
        mobilenumber_text.setTextSize(60);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.getTextBounds(businessModel.getMobileNumber(),0,businessModel.getMobileNumber().length(),mobilenumber_text_rect);
        canvas.drawText(businessModel.getMobileNumber(), 1440+8, result.getHeight()-164,mobilenumber_text);


        Rect business_email_text_rect = new Rect();
        Paint business_email_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_email_text.setStyle(Paint.Style.FILL);
        business_email_text.setColor(Color.WHITE);
        business_email_text.setTypeface(normaltypeface);
        business_email_text.setTextAlign(Paint.Align.LEFT);
        business_email_text.setTextSize(60);
        business_email_text.getTextBounds(businessModel.getEmail(),0,businessModel.getEmail().length(),business_email_text_rect);
        // The email starts at 160 + 8 = 168 on the same baseline as the mobile number, so an email
        // wide enough to pass x = 1448 overlaps the number.
        canvas.drawText(businessModel.getEmail(), 160+8, result.getHeight()-164,business_email_text);


        Rect address_text_rect = new Rect();
        Paint address_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        address_text.setStyle(Paint.Style.FILL);
        address_text.setColor(Color.BLACK);
        address_text.setTypeface(normaltypeface);
        // The address is the only black text, at size 64, centered on x = 1000 like the name.
        address_text.setTextAlign(Paint.Align.CENTER);
        address_text.setTextSize(64);
        address_text.getTextBounds(businessModel.getAddress(),0,businessModel.getAddress().length(),address_text_rect);
        int xPosition = (result.getWidth() / 2);
        // The baseline is lifted from the bottom by 5 plus half the measured text height. For
        // bounds 48 pixels high, y = 2000 - 5 - 24 = 1971; for odd heights, integer division drops
        // the half pixel.
        int yPosition = result.getHeight() -5 - address_text_rect.height() / 2;
        canvas.drawText(businessModel.getAddress(), xPosition, yPosition, address_text);
    // The returned bitmap is separate from frameBitmap and from the scaled logo copy.
    return result;
    }




    /**
     * Same steps, sizes and positions as frame_01; only the business name color is different.
     */
    public static Bitmap frame_02(Context context,BusinessModel businessModel, Bitmap frameBitmap, Bitmap logoBitmap,String fontstyle,Boolean image){

        Bitmap mutableBitmap= Bitmap.createBitmap(frameBitmap).copy(Bitmap.Config.ARGB_8888, true);

        Bitmap result=Bitmap.createScaledBitmap(mutableBitmap,2000,2000,false);

        Canvas canvas = new Canvas(result);
        // A fresh Typeface is built from assets here too, so the fontstyle requirement and the
        // failure on a missing asset apply to this method as well.
        Typeface normaltypeface=Typeface.createFromAsset(context.getAssets(),"font/"+fontstyle);
        Typeface boldtypeface = Typeface.create(normaltypeface, Typeface.BOLD);


        if(image) {
            float aspectRatio = logoBitmap.getWidth() / (float) logoBitmap.getHeight();
            Log.d("aspect", String.valueOf(aspectRatio));
            // The same three logo size rules apply, so the logo takes the same size and place in
            // every frame.
            if (aspectRatio > 1.5) {

                int h = (int) ((300 / 1f) + (300 * aspectRatio));
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, h, 300, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
            else  if (aspectRatio < 0.5)
            {
                // A ratio of 0.4 gives a height of 300 + 750 = 1050, with the width kept at 300.
                int h = (int) ((300 / 1f) + (300 / aspectRatio));
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, h, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
            else {
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, 300, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
        }


        Rect business_name_text_rect = new Rect();
        Paint business_name_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_name_text.setStyle(Paint.Style.FILL);
        // The one value that sets this frame apart: an opaque business name color with RGB 42,
        // 178, 0.
        business_name_text.setColor(Color.argb(255,42,178,0));
        business_name_text.setTypeface(boldtypeface);
        business_name_text.setTextAlign(Paint.Align.CENTER);
        business_name_text.setTextSize(80);
        business_name_text.getTextBounds(businessModel.getBusiness_name(),0,businessModel.getBusiness_name().length(),business_name_text_rect);
        canvas.drawText(businessModel.getBusiness_name(), result.getWidth()/2, result.getHeight()-312, business_name_text);



        Rect mobilenumber_text_rect = new Rect();
        Paint mobilenumber_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        mobilenumber_text.setStyle(Paint.Style.FILL);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.setTypeface(normaltypeface);
        mobilenumber_text.setTextAlign(Paint.Align.LEFT);
        mobilenumber_text.setTextSize(60);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.getTextBounds(businessModel.getMobileNumber(),0,businessModel.getMobileNumber().length(),mobilenumber_text_rect);
        // Mobile number and email share the baseline at y = 1836, starting at x = 1448 and x =
        // 168.
        canvas.drawText(businessModel.getMobileNumber(), 1440+8, result.getHeight()-164,mobilenumber_text);


        Rect business_email_text_rect = new Rect();
        Paint business_email_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_email_text.setStyle(Paint.Style.FILL);
        business_email_text.setColor(Color.WHITE);
        business_email_text.setTypeface(normaltypeface);
        business_email_text.setTextAlign(Paint.Align.LEFT);
        business_email_text.setTextSize(60);
        business_email_text.getTextBounds(businessModel.getEmail(),0,businessModel.getEmail().length(),business_email_text_rect);
        canvas.drawText(businessModel.getEmail(), 160+8, result.getHeight()-164,business_email_text);


        Rect address_text_rect = new Rect();
        Paint address_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        address_text.setStyle(Paint.Style.FILL);
        address_text.setColor(Color.BLACK);
        address_text.setTypeface(normaltypeface);
        address_text.setTextAlign(Paint.Align.CENTER);
        address_text.setTextSize(64);
        address_text.getTextBounds(businessModel.getAddress(),0,businessModel.getAddress().length(),address_text_rect);
        int xPosition = (result.getWidth() / 2);
        // With bounds 40 pixels high, y = 2000 - 5 - 20 = 1975, just above the bottom edge.
        int yPosition = result.getHeight() -5 - address_text_rect.height() / 2;
        canvas.drawText(businessModel.getAddress(), xPosition, yPosition, address_text);

        return result;

    }


    /**
     * Same steps, sizes and positions as frame_01; only the business name color is different.
     */
    public static Bitmap frame_03(Context context,BusinessModel businessModel, Bitmap frameBitmap, Bitmap logoBitmap,String fontstyle,Boolean image){

        // The copy is what the canvas draws on, leaving the caller's frame bitmap untouched.
        Bitmap mutableBitmap= Bitmap.createBitmap(frameBitmap).copy(Bitmap.Config.ARGB_8888, true);

        Bitmap result=Bitmap.createScaledBitmap(mutableBitmap,2000,2000,false);


        Canvas canvas = new Canvas(result);
        Typeface normaltypeface=Typeface.createFromAsset(context.getAssets(),"font/"+fontstyle);
        Typeface boldtypeface = Typeface.create(normaltypeface, Typeface.BOLD);


        if(image) {
            float aspectRatio = logoBitmap.getWidth() / (float) logoBitmap.getHeight();
            Log.d("aspect", String.valueOf(aspectRatio));
            if (aspectRatio > 1.5) {

                int h = (int) ((300 / 1f) + (300 * aspectRatio));
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, h, 300, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
            else  if (aspectRatio < 0.5)
            {
                // A ratio of 0.25 gives 300 + 1200 = 1500, so the scaled logo is 300 by 1500.
                int h = (int) ((300 / 1f) + (300 / aspectRatio));
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, h, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
            else {
                Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, 300, false);
                Matrix matrix = new Matrix();
                matrix.postScale(1, 1);
                matrix.postTranslate(30, 30);
                canvas.drawBitmap(scaled, matrix, null);
            }
        }



        Rect business_name_text_rect = new Rect();
        Paint business_name_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_name_text.setStyle(Paint.Style.FILL);
        // The one value that sets this frame apart: an opaque business name color with RGB 233,
        // 30, 0.
        business_name_text.setColor(Color.argb(255,233,30,0));
        business_name_text.setTypeface(boldtypeface);
        business_name_text.setTextAlign(Paint.Align.CENTER);
        business_name_text.setTextSize(80);
        business_name_text.getTextBounds(businessModel.getBusiness_name(),0,businessModel.getBusiness_name().length(),business_name_text_rect);
        canvas.drawText(businessModel.getBusiness_name(), result.getWidth()/2, result.getHeight()-312, business_name_text);

        Rect mobilenumber_text_rect = new Rect();
        Paint mobilenumber_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        mobilenumber_text.setStyle(Paint.Style.FILL);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.setTypeface(normaltypeface);
        mobilenumber_text.setTextAlign(Paint.Align.LEFT);
        mobilenumber_text.setTextSize(60);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.getTextBounds(businessModel.getMobileNumber(),0,businessModel.getMobileNumber().length(),mobilenumber_text_rect);
        // A null mobile number throws at length() above, after the logo and name are already
        // drawn.
        canvas.drawText(businessModel.getMobileNumber(), 1440+8, result.getHeight()-164,mobilenumber_text);


        Rect business_email_text_rect = new Rect();
        Paint business_email_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_email_text.setStyle(Paint.Style.FILL);
        business_email_text.setColor(Color.WHITE);
        business_email_text.setTypeface(normaltypeface);
        business_email_text.setTextAlign(Paint.Align.LEFT);
        business_email_text.setTextSize(60);
        business_email_text.getTextBounds(businessModel.getEmail(),0,businessModel.getEmail().length(),business_email_text_rect);
        canvas.drawText(businessModel.getEmail(), 160+8, result.getHeight()-164,business_email_text);


        Rect address_text_rect = new Rect();
        Paint address_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        address_text.setStyle(Paint.Style.FILL);
        address_text.setColor(Color.BLACK);
        address_text.setTypeface(normaltypeface);
        address_text.setTextAlign(Paint.Align.CENTER);
        address_text.setTextSize(64);
        address_text.getTextBounds(businessModel.getAddress(),0,businessModel.getAddress().length(),address_text_rect);
        int xPosition = (result.getWidth() / 2);
        // Each of the four frame methods uses this same address baseline rule.
        int yPosition = result.getHeight() -5 - address_text_rect.height() / 2;
        canvas.drawText(businessModel.getAddress(), xPosition, yPosition, address_text);
        return result;

    }



    /**
     * Same steps, sizes and positions as frame_01; only the business name color is different.
     */
    public static Bitmap frame_04(Context context,BusinessModel businessModel, Bitmap frameBitmap, Bitmap logoBitmap,String fontstyle,Boolean image){

        Bitmap mutableBitmap= Bitmap.createBitmap(frameBitmap).copy(Bitmap.Config.ARGB_8888, true);

        Bitmap result=Bitmap.createScaledBitmap(mutableBitmap,2000,2000,false);


        Canvas canvas = new Canvas(result);
        Typeface normaltypeface=Typeface.createFromAsset(context.getAssets(),"font/"+fontstyle);
        Typeface boldtypeface = Typeface.create(normaltypeface, Typeface.BOLD);

        // The whole logo block sits inside this test, so logoBitmap may be null when image is
        // false.
        if(image){

        float aspectRatio = logoBitmap.getWidth() / (float) logoBitmap.getHeight();
        Log.d("aspect", String.valueOf(aspectRatio));
        if (aspectRatio > 1.5) {

            // A ratio of 3 gives a width of 300 + 900 = 1200 and a height of 300.
            int h = (int) ((300 / 1f) + (300 * aspectRatio));
            Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, h, 300, false);
            Matrix matrix = new Matrix();
            matrix.postScale(1, 1);
            matrix.postTranslate(30, 30);
            canvas.drawBitmap(scaled, matrix, null);
        }
        else  if (aspectRatio < 0.5)
        {
            int h = (int) ((300 / 1f) + (300 / aspectRatio));
            Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, h, false);
            Matrix matrix = new Matrix();
            matrix.postScale(1, 1);
            matrix.postTranslate(30, 30);
            canvas.drawBitmap(scaled, matrix, null);
        }
        else {
            Bitmap scaled = Bitmap.createScaledBitmap(logoBitmap, 300, 300, false);
            Matrix matrix = new Matrix();
            matrix.postScale(1, 1);
            matrix.postTranslate(30, 30);
            canvas.drawBitmap(scaled, matrix, null);
        }
        }



        Rect business_name_text_rect = new Rect();
        Paint business_name_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_name_text.setStyle(Paint.Style.FILL);
        // The one value that sets this frame apart: an opaque business name color with RGB 106,
        // 18, 42.
        business_name_text.setColor(Color.argb(255,106,18,42));
        business_name_text.setTypeface(boldtypeface);
        business_name_text.setTextAlign(Paint.Align.CENTER);
        business_name_text.setTextSize(80);
        business_name_text.getTextBounds(businessModel.getBusiness_name(),0,businessModel.getBusiness_name().length(),business_name_text_rect);
        canvas.drawText(businessModel.getBusiness_name(), result.getWidth()/2, result.getHeight()-312, business_name_text);


        Rect mobilenumber_text_rect = new Rect();
        Paint mobilenumber_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        mobilenumber_text.setStyle(Paint.Style.FILL);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.setTypeface(normaltypeface);
        mobilenumber_text.setTextAlign(Paint.Align.LEFT);
        mobilenumber_text.setTextSize(60);
        mobilenumber_text.setColor(Color.WHITE);
        mobilenumber_text.getTextBounds(businessModel.getMobileNumber(),0,businessModel.getMobileNumber().length(),mobilenumber_text_rect);
        canvas.drawText(businessModel.getMobileNumber(), 1440+8, result.getHeight()-164,mobilenumber_text);


        Rect business_email_text_rect = new Rect();
        Paint business_email_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        business_email_text.setStyle(Paint.Style.FILL);
        business_email_text.setColor(Color.WHITE);
        business_email_text.setTypeface(normaltypeface);
        business_email_text.setTextAlign(Paint.Align.LEFT);
        business_email_text.setTextSize(60);
        business_email_text.getTextBounds(businessModel.getEmail(),0,businessModel.getEmail().length(),business_email_text_rect);
        // The email is drawn in the normal face, white, at size 60, the same as the mobile number.
        canvas.drawText(businessModel.getEmail(), 160+8, result.getHeight()-164,business_email_text);


        Rect address_text_rect = new Rect();
        Paint address_text = new Paint(Paint.ANTI_ALIAS_FLAG);
        address_text.setStyle(Paint.Style.FILL);
        address_text.setColor(Color.BLACK);
        address_text.setTypeface(normaltypeface);
        address_text.setTextAlign(Paint.Align.CENTER);
        address_text.setTextSize(64);
        address_text.getTextBounds(businessModel.getAddress(),0,businessModel.getAddress().length(),address_text_rect);
        int xPosition = (result.getWidth() / 2);
        int yPosition = result.getHeight() - 5 - address_text_rect.height() / 2;
        canvas.drawText(businessModel.getAddress(), xPosition, yPosition, address_text);

        // The caller gets the 2000 by 2000 bitmap with logo and text drawn in.
        return result;

    }

    /**
     * Only scales a frame to a larger square: no logo or text is drawn.
     */
    public static Bitmap custome(Context context,Bitmap frameBitmap){
        Bitmap mutableBitmap= Bitmap.createBitmap(frameBitmap).copy(Bitmap.Config.ARGB_8888, true);

        // Uses 3000 rather than the 2000 of the frame methods, so their fixed coordinates do not
        // fit this bitmap.
        Bitmap result=Bitmap.createScaledBitmap(mutableBitmap,3000,3000,false);
        return result;

    }
}
