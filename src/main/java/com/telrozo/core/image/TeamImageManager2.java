/*
 * Loads team logos into ImageViews, or returns them as Bitmaps, after looking up the Team by id
 * and choosing a large or small image type and dimension from the target width. It tries the
 * shared in-memory image cache first, then a PNG file on disk, and then either a bundled drawable
 * resource or a network download. Logos that are not official are composited onto an overlay
 * drawable, and the result is saved as a PNG so later lookups find it on disk. View loads run in a
 * BitmapWorkerTask, which puts its result in the shared cache. An AsyncEmptyDrawable placeholder
 * weakly links the view to its running task, so cancelPotentialWork and onPostExecute can tell
 * whether the view still wants that task's result.
 */
package com.telrozo.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.versioned.imagemanager.SVGImageManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;

import nba.live.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class TeamImageManager2 {

    /**
     * Single shared instance; the class holds no other state, and the worker task reaches
     * loadBitmap through getInstance().
     */
    public static final TeamImageManager2 INSTANCE = new TeamImageManager2();

    public static TeamImageManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * The last argument to getImageSize is a size index that is passed on to TeamImageManager; the
     * loaders use 3, 2, 1, 0 and, for widgets, 4.
     */
    public void loadXLarge(final ImageView imageView, final int teamId) {
        SVGImageManager.Size size = getImageSize(imageView.getContext(), teamId, 3);
        load(imageView, teamId, size.getWidth(), size.getHeight());
    }

    public void loadLarge(final ImageView imageView, final int teamId) {
        SVGImageManager.Size size = getImageSize(imageView.getContext(), teamId, 2);
        load(imageView, teamId, size.getWidth(), size.getHeight());
    }

    public void loadMedium(final ImageView imageView, final int teamId) {
        SVGImageManager.Size size = getImageSize(imageView.getContext(), teamId, 1);
        load(imageView, teamId, size.getWidth(), size.getHeight());
    }

    public void loadSmall(final ImageView imageView, final int teamId) {
        SVGImageManager.Size size = getImageSize(imageView.getContext(), teamId, 0);
        load(imageView, teamId, size.getWidth(), size.getHeight());
    }

    /**
     * These run synchronously and may decode or download on the calling thread; they return null
     * for an unknown team or a failed load.
     */
    public Bitmap loadBitmapSmall(final Context context, final int teamId) {
        SVGImageManager.Size size = getImageSize(context, teamId, 0);
        return loadBitmap(context, teamId, size.getWidth(), size.getHeight(), false);
    }

    public Bitmap loadBitmapMedium(final Context context, final int teamId) {
        SVGImageManager.Size size = getImageSize(context, teamId, 1);
        return loadBitmap(context, teamId, size.getWidth(), size.getHeight(), false);
    }

    public Bitmap loadBitmapWidgetSize(final Context context, final int teamId) {
        SVGImageManager.Size size = getImageSize(context, teamId, 4);
        return loadBitmap(context, teamId, size.getWidth(), size.getHeight(), false);
    }

    /**
     * An unknown team gives a 0x0 Size; the load methods then look the team up again and return
     * without doing anything.
     */
    public final SVGImageManager.Size getImageSize(Context context, int teamId, int size) {
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
        if (team == null) {
            return new SVGImageManager.Size(0, 0);
        }
        return new SVGImageManager.Size(TeamImageManager.getWidth(context, size, team.isUseOfficialLogo()), TeamImageManager.getHeight(context, size, team.isUseOfficialLogo()));
    }

    /**
     * Large means the width is at or above a dimension resource, which differs for official and
     * other logos. It selects the 400x400 dimension, the large image type, inSampleSize 2 and the
     * large overlay.
     */
    public static boolean isLarge(Context context, boolean isOfficial, int width) {
        return width >= context.getResources().getDimensionPixelSize(isOfficial ? R.dimen.team_logo_official_large : R.dimen.team_logo_width_large);
    }

    public final String getMinFlagSize(Context context) {
        return context.getString(R.string.min_flag_size);
    }

    /**
     * Takes the size from the layout params, so a zero width or height there throws; a teamId of
     * -1 leaves the view unchanged.
     */
    public void load(final ImageView imageView, final int teamId) {
        if (imageView.getLayoutParams().width == 0 || imageView.getLayoutParams().height == 0) {
            throw new RuntimeException("ImageView size was not defined in the layout");
        }

        if (teamId == -1) {
            return;
        }
        load(imageView, teamId, imageView.getLayoutParams().width, imageView.getLayoutParams().height);
    }

    public void load(final ImageView imageView, final int teamId, int width, int height) {
        load(imageView, teamId, width, height, false);
    }

    /**
     * Example: if the width counts as large, the dimension is "400x400" and the metadata entry for
     * "team-logo-large" is used; otherwise the min_flag_size string and "team-logo-small" are
     * used.
     */
    public void load(final ImageView imageView, final int teamId, int width, int height, boolean isOverlayForCompetitionLevelNeeded) {
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
        if (team == null || width == 0 || height == 0) {
            return;
        }

        boolean isLarge = isLarge(imageView.getContext(), team.isUseOfficialLogo(), width);

        String dimension = getDimension(isLarge, getMinFlagSize(imageView.getContext()));
        try {
            // The parsed metadata is looked up by image type; if there is no entry, using meta
            // throws, and the catch below shows the placeholder.
            ImageUtils.ImageMetaData meta = (ImageUtils.ImageMetaData) ImageUtils.parseImageMetaDataList(team.getImageVersion()).get(getImageType(isLarge));

            // On a cache hit the bitmap is set synchronously and no task is started.
            Bitmap imageFromCache = getBitmapFromCache(imageView.getContext(), meta.imageType, meta.imageId, meta.version, dimension, width, isOverlayForCompetitionLevelNeeded);
            if (imageFromCache != null) {
                setupSizeLayoutParams(imageView, width, height);
                imageView.setImageBitmap(imageFromCache);
                return;
            }

            // The key combines type, id, version and width, so the same logo at another width
            // counts as different work and cancels the earlier task.
            if (cancelPotentialWork(ImageUtils.createImageKey(meta.imageType, meta.imageId, meta.version, width), imageView)) {
                final BitmapWorkerTask task = new BitmapWorkerTask(imageView, meta, dimension, width, height, team.isUseOfficialLogo(), isOverlayForCompetitionLevelNeeded);
                // The placeholder must be set before the task starts so that getBitmapWorkerTask
                // can find this task from the view while it runs.
                setupPlaceholder(imageView, width, height, team.isUseOfficialLogo(), task);
                try {
                    // Runs tasks in parallel on the shared pool; if that call throws, the task
                    // goes to the default executor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    // Fall back to the default executor
                    task.execute();
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Can't load team logo");
            // The placeholder resource is chosen by TeamImageManager.getSize for this width and
            // logo kind.
            imageView.setImageResource(TeamImageManager.getPlaceholder(TeamImageManager.getSize(imageView.getContext(), width, team.isUseOfficialLogo())));
        }
    }

    /**
     * Synchronous counterpart of load: it checks the cache, then calls the worker loadBitmap,
     * which also writes the PNG file. Nothing is put into the in-memory cache on this path.
     */
    public Bitmap loadBitmap(Context context, int teamId, int width, int height, boolean isOverlayForCompetitionLevelNeeded) {
        try {
            Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
            if (team == null) {
                return null;
            }
            // isLarge is evaluated with the same arguments on both lines, so the dimension and the
            // image type always match as they do in load.
            String dimension = getDimension(isLarge(context, team.isUseOfficialLogo(), width), getMinFlagSize(context));
            ImageUtils.ImageMetaData meta = (ImageUtils.ImageMetaData) ImageUtils.parseImageMetaDataList(team.getImageVersion()).get(getImageType(isLarge(context, team.isUseOfficialLogo(), width)));

            Bitmap imageFromCache = getBitmapFromCache(context, meta.imageType, meta.imageId, meta.version, dimension, width, isOverlayForCompetitionLevelNeeded);
            if (imageFromCache != null) {
                return imageFromCache;
            }
            return loadBitmap(context, meta, dimension, width, height, isOverlayForCompetitionLevelNeeded);
        } catch (Exception e) {
            Timber.e(e, "Can't load bitmap");
            return null;
        }
    }


    /**
     * The in-memory cache is keyed by the PNG file path, the same key onPostExecute stores under.
     * A bitmap decoded from the file is returned without being added to that cache.
     */
    public final Bitmap getBitmapFromCache(Context context, String imageType, String imageId, String version, String dimension, int width, boolean isOverlayForCompetitionLevelNeeded) throws Exception {
        String filePath = ImageUtils.getPngFilePath(context, imageType, version, imageId, dimension, String.valueOf(width), isOverlayForCompetitionLevelNeeded);
        BitmapDrawable bitmap = SMApplicationCore.getImageCache().get(filePath);
        if (bitmap != null) {
            return bitmap.getBitmap();
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            return BitmapFactory.decodeFile(filePath);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError the file is decoded again at half width and height; for example,
            // a 400x400 PNG comes back as 200x200.
            options.inSampleSize = 2;
            return BitmapFactory.decodeFile(filePath, options);
        }
    }

    /**
     * Changes the existing layout params object in place, without calling setLayoutParams.
     */
    public final void setupSizeLayoutParams(ImageView imageView, int width, int height) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
    }

    /**
     * The placeholder bitmap comes from the TeamImageManager placeholder resource for this size,
     * wrapped so that the view's drawable points at the task.
     */
    public final void setupPlaceholder(ImageView imageView, int width, int height, boolean isOfficial, final BitmapWorkerTask task) {
        setupSizeLayoutParams(imageView, width, height);
        final AsyncEmptyDrawable downloadedDrawable =
                new AsyncEmptyDrawable(task, imageView.getResources(), BitmapFactory.decodeResource(imageView.getResources(), TeamImageManager.getPlaceholder(TeamImageManager.getSize(imageView.getContext(), width, isOfficial))));
        imageView.setImageDrawable(downloadedDrawable);
    }

    /**
     * Holds the task only weakly, so the drawable does not keep a finished task alive;
     * getBitmapWorkerTask returns null once the task has been collected.
     */
    public static class AsyncEmptyDrawable extends BitmapDrawable {
        public final WeakReference<BitmapWorkerTask> taskReference;

        public AsyncEmptyDrawable(BitmapWorkerTask bitmapWorkerTask, Resources res, Bitmap bitmap) {
            super(res, bitmap);
            taskReference =
                    new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return taskReference.get();
        }
    }

    /**
     * Returns true when the caller should start a new task: either no task is linked to the view,
     * or the linked task had a different key and has just been cancelled with interruption. It
     * returns false when the same key is already loading.
     */
    public static boolean cancelPotentialWork(String key, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            if (TextUtils.equals(bitmapWorkerTask.key, key)) {
                // The same work is already in progress.
                return false;
            } else {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    /**
     * Worker load. The team is looked up by meta.imageId, and a bundled drawable is preferred over
     * a download. The decoded image goes through generateFromBitmap and is saved to the same PNG
     * path that getBitmapFromCache reads. Any Exception or OutOfMemoryError is swallowed, and the
     * method returns bitmap as last assigned, which may be null.
     */
    public final Bitmap loadBitmap(Context context, ImageUtils.ImageMetaData meta, String dimension, int width, int height, boolean isOverlayForCompetitionLevelNeeded) {
        BufferedInputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(meta.imageId));
            if (team == null) {
                return null;
            }
            if (width == 0 || height == 0) {
                return null;
            }
            boolean isOfficial = team.isUseOfficialLogo();

            // Hyphens in the image type are replaced with underscores before the resource name is
            // built; getIdentifier returns 0 when no such drawable exists, and then the network
            // path is taken.
            int resId = context.getResources().getIdentifier(ImageUtils.getImageRawPath(meta.imageType.replace("-", "_"), meta.imageId, dimension, meta.version), "drawable", context.getPackageName());
            if (resId != 0) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Large logos are decoded at half size (inSampleSize 2); the OutOfMemoryError
                // retry uses a quarter (4).
                if (isLarge(context, isOfficial, width)) {
                    options.inSampleSize = 2;
                }
                try {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
                } catch (OutOfMemoryError e) {
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
                }
            } else {
                String imageUrl = ImageUtils.createVersionedImageUrl(context, meta, dimension);
                // An empty URL from createVersionedImageUrl means no source, so null is returned
                // before any request is made.
                if (TextUtils.isEmpty(imageUrl)) {
                    return null;
                }
                final URL url = new URL(imageUrl);
                final OkHttpClient client = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                final Response response = client.newCall(request).execute();

                BitmapFactory.Options options = new BitmapFactory.Options();
                if (isLarge(context, isOfficial, width)) {
                    options.inSampleSize = 2;
                }
                // The response body is read as a stream; the stream is closed in the finally block
                // below.
                inputStream = new BufferedInputStream(response.body().byteStream());

                try {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } catch (OutOfMemoryError e) {
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                }
            }
            // For official logos generateFromBitmap returns the decoded bitmap unchanged. The file
            // path includes the width and the overlay flag, so each combination is stored
            // separately.
            bitmap = generateFromBitmap(context, bitmap, width, height, isOfficial, isOverlayForCompetitionLevelNeeded);
            if (bitmap != null) {
                String filePath = ImageUtils.getPngFilePath(context, meta.imageType, meta.version, meta.imageId, dimension, String.valueOf(width), isOverlayForCompetitionLevelNeeded);
                ImageUtils.saveToFile(filePath, bitmap);
            }
        } catch (Exception ex) {
        } catch (OutOfMemoryError error) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                    /* noop */
                }
            }
        }
        return bitmap;
    }


    /**
     * Official logos are returned as is. Otherwise the overlay drawable is drawn over the full
     * view size, and the source is scaled to the size minus y and drawn at offset x. Example: if
     * 1dp is 2px and 2dp is 4px, a small logo gets x=2 and y=4, so it is scaled to (w-4)x(h-4) and
     * drawn at (2,2). With the overlay flag set, every offset is 0 and the logo covers the whole
     * canvas.
     */
    public static Bitmap generateFromBitmap(Context context, Bitmap sourceBitmap, int viewWidth, int viewHeight, boolean isOfficial, boolean isOverlayForCompetitionLevelNeeded) {
        if (isOfficial) {
            return sourceBitmap;
        }
        try {
            Resources res = SMApplicationCore.getInstance().getResources();
            boolean isLarge = isLarge(context, isOfficial, viewWidth);

            int basePx1 = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 1F);
            int basePx14 = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 1.4F);
            int basePx2 = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 2F);
            int basePx28 = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 2.8F);
            int basePx3 = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 3F);
            int basePx4 = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 4F);


            // ARGB_4444 keeps an alpha channel at two bytes per pixel.
            Bitmap outputBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);

            Canvas canvas = new Canvas(outputBitmap);


            int x = isLarge ? basePx14 : basePx1;
            int y = isLarge ? basePx28 : basePx2;

            int xOffset = isOverlayForCompetitionLevelNeeded ? 0 : x;
            // yOffset is also taken from x, so the inset is the same on both axes.
            int yOffset = isOverlayForCompetitionLevelNeeded ? 0 : x;
            int competitionXOffset = isOverlayForCompetitionLevelNeeded ? 0 : y;
            int competitionYOffset = isOverlayForCompetitionLevelNeeded ? 0 : y;

            Drawable teamNormalSvg = res.getDrawable(
                    isLarge ? R.drawable.a_team_logo_overlay_large : R.drawable.a_team_logo_overlay_small);
            teamNormalSvg.setBounds(0, 0, viewWidth, viewHeight);
            teamNormalSvg.draw(canvas);


            Bitmap largeBitmap = Bitmap.createScaledBitmap(sourceBitmap, viewWidth - competitionXOffset, viewHeight - competitionYOffset, true);
            canvas.drawBitmap(largeBitmap, xOffset, yOffset, null);

            return outputBitmap;
        } catch (Exception ex) {
            Timber.e(ex, "Can't generate from svg");
            return null;
        }
    }

    /**
     * Carries everything needed to load off the main thread. Its key is compared by
     * cancelPotentialWork, and isBorderLess holds the overlay flag passed from load.
     */
    public static class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewReference;
        public ImageUtils.ImageMetaData metaData;
        public int width;
        public int height;
        public String dimension;
        public String key;
        public boolean useOfficialLogo;
        public boolean isBorderLess;

        public BitmapWorkerTask(ImageView imageView, ImageUtils.ImageMetaData meta, String dimension, int width, int height, boolean useOfficialLogo, boolean isBorderLess) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.metaData = meta;
            this.width = width;
            this.height = height;
            this.dimension = dimension;
            this.useOfficialLogo = useOfficialLogo;
            // Built exactly as in load, so cancelPotentialWork can match a running task against a
            // new request.
            this.key = ImageUtils.createImageKey(meta.imageType, meta.imageId, meta.version, width);
            this.isBorderLess = isBorderLess;
        }

        // Decode image in background.
        @Override
        public Bitmap doInBackground(Integer... params) {
            // If the view has been collected, nothing is loaded.
            ImageView imageView = imageViewReference.get();
            if (imageView == null) {
                return null;
            }

            return getInstance().loadBitmap(imageView.getContext(), metaData, dimension, width, height, isBorderLess);
        }

        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A cancelled task has been superseded, so it leaves the view alone.
            if (isCancelled()) {
                return;
            }

            if (imageViewReference != null) {
                ImageView imageView = imageViewReference.get();
                if (imageView == null) {
                    return;
                }
                try {
                    if (bitmap != null) {
                        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
                        // Only the task the view's drawable still points at caches and sets its
                        // bitmap. A task whose view has since been given other work, or a final
                        // bitmap, skips both steps.
                        if (this == bitmapWorkerTask) {
                            SMApplicationCore.getImageCache().put(
                                    ImageUtils.getPngFilePath(imageView.getContext(), metaData.imageType, metaData.version, metaData.imageId, dimension, String.valueOf(width), isBorderLess),
                                    new BitmapDrawable(imageView.getResources(), bitmap));
                            imageView.setImageBitmap(bitmap);
                        }
                    } else {
                        // A null result shows the placeholder resource for this width and logo
                        // kind.
                        imageView.setImageResource(TeamImageManager.getPlaceholder(TeamImageManager.getSize(imageView.getContext(), width, useOfficialLogo)));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Recovers the task from the view's current drawable. It returns null if the view is null, if
     * the drawable is not an AsyncEmptyDrawable (for example after setImageBitmap), or if the task
     * has been collected.
     */
    public static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncEmptyDrawable) {
                final AsyncEmptyDrawable downloadedDrawable = (AsyncEmptyDrawable) drawable;
                return downloadedDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Large logos always use 400x400; others use the caller's default, which is the min_flag_size
     * string in this class.
     */
    public final String getDimension(final boolean isLarge, String defaultSize) {
        if (isLarge) {
            return "400x400";
        }

        return defaultSize;
    }

    /**
     * The type selects the metadata entry and becomes part of both the cache file path and the
     * task key.
     */
    public final String getImageType(final boolean isLarge) {
        if (isLarge) {
            return "team-logo-large";
        }
        return "team-logo-small";
    }

}
