/*
 * Reads bitmaps from a local file cache, downloads them through BitmapCache when they are absent,
 * and draws derived bitmaps: a round cross badge and rounded-corner copies. loadBitmap and
 * loadCachedBitmap both map a URL to a local path built from the text after its last slash, and
 * both read that path with decodeLocalBitmap; only loadBitmap downloads. The rounding methods mask
 * a new ARGB_8888 bitmap with SRC_IN and recycle the source. The static xfermode and draw filter
 * are built once and shared.
 */
package com.zaltato.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltato.android.helper.BitmapCache;

/**
 * Custom image loading utilities.
 * Handles bitmap loading, caching, rounding, and path management.
 */
public class ImageLoader
{
    /**
     * Under SRC_IN a drawn pixel is kept only where the destination already has alpha, and it is
     * scaled by that alpha.
     */
    public static final PorterDuffXfermode srcInXfermode;

    private static PaintFlagsDrawFilter drawFilter;

    static
    {
        // Setup anti-aliased drawing filters
        srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        try
        {
            // Clears no flags and sets anti-aliasing plus bitmap filtering on any canvas given
            // this filter.
            drawFilter = new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }
        catch (ImageSafeException exception)
        {
        }
    }

    public static Bitmap loadBitmap(Context context, String url, int mode)
    {
        Bitmap result = null;

        // Determine local file path
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String filePath = BitmapCache.getAppPath(fileName);

        // Try to load from local cache first
        Bitmap cachedBitmap = decodeLocalBitmap(filePath);

        // If not cached, download from network
        if (cachedBitmap == null)
        {
            // Mode 0 downloads a thumbnail and mode 1 a scaled image; any other mode never
            // downloads and returns null on a cache miss. After a successful download the bitmap
            // is read back from the same path, so every result comes from disk.
            if (mode == 0)
            {
                if (BitmapCache.downloadThumbnailBitmap(url, filePath, context))
                {
                    result = decodeLocalBitmap(filePath);
                }
            }
            else if (mode == 1)
            {
                if (BitmapCache.downloadScaledBitmap(url, filePath, context))
                {
                    result = decodeLocalBitmap(filePath);
                }
            }
        }
        else
        {
            result = cachedBitmap;
        }

        return result;
    }

    /**
     * Draw a round badge with a cross mark in its center.
     */
    public static Bitmap createCrossBadgeBitmap(int size)
    {
        Bitmap result = null;
        try
        {
            // size must be positive: createBitmap rejects zero or negative sizes, and that
            // exception is not caught here.
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();

            Rect rect = new Rect(0, 0, size, size);
            RectF rectF = new RectF(rect);

            // Draw outer ring
            paint.setStrokeWidth(2);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.setDrawFilter(drawFilter);

            // The ring is stroked four times on the same circle at alpha 120; overlapping
            // translucent strokes add up, so the ring ends up more opaque than a single pass. A
            // radius of size/2 - 3 keeps the 2-pixel stroke inside the bitmap.
            paint.setAlpha(120);
            canvas.drawCircle(size / 2, size / 2, size / 2 - 3, paint);
            canvas.drawCircle(size / 2, size / 2, size / 2 - 3, paint);
            canvas.drawCircle(size / 2, size / 2, size / 2 - 3, paint);
            canvas.drawCircle(size / 2, size / 2, size / 2 - 3, paint);

            // Fill center
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(200);
            // This radius is one pixel smaller than the ring's, so the dark fill covers the inside
            // of the ring.
            canvas.drawCircle(size / 2, size / 2, size / 2 - 4, paint);

            // Draw rotated plus marks
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(6);

            // The bar is drawn once rotated +45 degrees and once rotated -45 degrees (after the
            // -90 turn), which forms an X; the final +45 turn returns the canvas to no rotation.
            canvas.rotate(45, size / 2, size / 2);
            // This uses integer math: for size 70 the bar spans x 30 to 40 and y 14 to 56, a
            // vertical bar centred in the bitmap.
            RectF plusRect = new RectF(size * 3 / 7, size / 5, size * 4 / 7, size * 4 / 5);
            canvas.drawRoundRect(plusRect, (float) 3, (float) 3, paint);
            canvas.rotate(-90, size / 2, size / 2);
            canvas.drawRoundRect(plusRect, (float) 3, (float) 3, paint);
            canvas.rotate(45, size / 2, size / 2);

            // Redraw the bitmap onto itself in SRC_IN mode
            paint.setXfermode(srcInXfermode);
            canvas.drawBitmap(result, rect, rectF, paint);
        }
        catch (ImageSafeException exception)
        {
            result = null;
        }
        return result;
    }

    /**
     * Apply rounded corner mask to bitmap (radius 14).
     */
    public static Bitmap roundCorners(Bitmap source)
    {
        Bitmap result = source;
        try
        {
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            int width = source.getWidth();
            int height = source.getHeight();
            // source must be non-null: a null source makes getWidth throw, and the catch then
            // returns source, which is null.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);

            // Clears the output to fully transparent, so that only the rounded rectangle becomes
            // opaque.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectF, 14, 14, paint);

            paint.setXfermode(xfermode);
            // With SRC_IN the source shows only inside the white rounded rectangle, and the
            // corners outside radius 14 stay transparent.
            canvas.drawBitmap(source, rect, rect, paint);

            // After success the source is recycled, so callers must use the returned bitmap. On an
            // earlier exception the source comes back untouched.
            source.recycle();
            result = output;
        }
        catch (Exception e)
        {
        }
        return result;
    }

    /**
     * Apply rounded corner mask with custom radius and color.
     */
    public static Bitmap roundCornersWithRadius(Bitmap source, float radius, int color)
    {
        Bitmap result = source;
        try
        {
            int width = source.getWidth();
            int height = source.getHeight();
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Under SRC_IN only the alpha of this colour matters: an opaque colour shows the
            // source fully inside the rounded area, and a half-transparent one shows it at half
            // opacity.
            paint.setColor(color);
            canvas.drawRoundRect(rectF, radius, radius, paint);

            paint.setXfermode(srcInXfermode);
            canvas.drawBitmap(source, rect, rect, paint);

            // As in roundCorners, the source is recycled only once the masked copy is drawn.
            source.recycle();
            result = output;
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public static Bitmap decodeLocalBitmap(String path)
    {
        Bitmap result = null;
        try
        {
            // Returns null unless external storage is mounted and the file exists.
            // BitmapFactory.decodeFile also returns null for a file it cannot decode.
            if (BitmapCache.isExternalStorageMounted()
                    && BitmapCache.fileExists(path))
            {
                result = BitmapFactory.decodeFile(path);
            }
        }
        catch (ImageSafeException exception)
        {
        }
        return result;
    }

    /**
     * Searches depth first: returns the view itself if it is an ImageView, and otherwise the first
     * ImageView among its descendants, searching each child group fully before moving to later
     * siblings. Returns null when there is none.
     */
    public static ImageView findImageView(View view)
    {
        ImageView result = null;

        if (view instanceof ImageView)
        {
            result = (ImageView) view;
        }
        else if (view instanceof ViewGroup)
        {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++)
            {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof ImageView)
                {
                    return (ImageView) child;
                }
                else if (child instanceof ViewGroup)
                {
                    result = findImageView(child);
                    if (result != null)
                        return result;
                }
            }
        }
        return result;
    }

    /**
     * Builds the path the same way as loadBitmap but never downloads, so it returns null when
     * there is no readable local copy.
     */
    public static Bitmap loadCachedBitmap(String url)
    {
        Bitmap result = null;
        try
        {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            String filePath = BitmapCache.getAppPath(fileName);
            result = decodeLocalBitmap(filePath);
        }
        catch (ImageSafeException exception)
        {
        }
        return result;
    }
}
