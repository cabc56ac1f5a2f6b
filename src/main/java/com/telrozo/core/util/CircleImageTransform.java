/*
 * Draws a bitmap into a new square ARGB bitmap through a circular clip, optionally on a coloured
 * disc. transform() is Picasso's entry point and recycles its input, while
 * getCircularBitmapImage() does the same drawing without touching its input; both go through
 * createCircle(). key() reflects crop and colour, so Picasso caches each setting separately.
 */
package com.telrozo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that makes a round image, optionally on a coloured disc.
 * <p>
 * With crop set (the default) the picture is cut to the centred square of its shorter side and
 * fills the circle, as for portraits and logos. Without it the whole picture is kept, centred in a
 * square of its longer side, so a cut-out such as a player's head and shoulders is not trimmed;
 * the disc colour shows around it.
 */
public class CircleImageTransform implements Transformation {

    private final boolean crop;
    private final String backgroundColor;

    public CircleImageTransform() {
        this(true);
    }

    public CircleImageTransform(boolean crop) {
        this(crop, null);
    }

    /**
     * backgroundColor is a "#RRGGBB" colour for the disc behind the picture, or null for none.
     */
    public CircleImageTransform(boolean crop, String backgroundColor) {
        this.crop = crop;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = createCircle(source, backgroundColor, crop);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "circle(crop=" + crop + ",color=" + backgroundColor + ")";
    }

    /**
     * The round version of source on a disc of baseColor ("#RRGGBB", or null for none); the
     * source bitmap is left as it is.
     */
    public static Bitmap getCircularBitmapImage(Bitmap source, String baseColor, boolean crop) {
        return createCircle(source, baseColor, crop);
    }

    private static Bitmap createCircle(Bitmap source, String color, boolean crop) {
        // Crop uses the shorter side and uncropped uses the longer. A 200 by 100 picture gives a
        // 100 square with radius 50 when cropped, and a 200 square with radius 100 when not.
        int size = crop ? Math.min(source.getWidth(), source.getHeight()) : Math.max(source.getWidth(), source.getHeight());
        float radius = size / 2f;

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; an
            // empty or null colour skips the disc entirely.
            paint.setColor(Color.parseColor(color));
            canvas.drawCircle(radius, radius, radius, paint);
        }

        // The picture is centred in the square. Uncropped, it is first padded with transparent
        // pixels, since the shader repeats edge pixels beyond the bitmap.
        Bitmap picture = source;
        if (!crop && (source.getWidth() != size || source.getHeight() != size)) {
            picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            new Canvas(picture).drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, null);
        }
        BitmapShader shader = new BitmapShader(picture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Cropped, this offset is negative: for 200 by 100 it is (-50, 0), so the middle 100
        // columns fill the circle. Uncropped, the padded picture is already the square's size, so
        // the offset is zero.
        matrix.setTranslate((size - picture.getWidth()) / 2f, (size - picture.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        // Black is fully opaque, so a translucent disc colour left on the paint does not dim the
        // picture.
        paint.setColor(Color.BLACK);
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, paint);
        // Only the padded copy made here is recycled; source is left to the caller or to
        // transform().
        if (picture != source) {
            picture.recycle();
        }
        return output;
    }
}
