package com.telrozo.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.CircleImageTransform;
import com.telrozo.core.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import nba.live.R;

import timber.log.Timber;

public class PlayerImageManager {
    /**
     * Created eagerly. getInstance always returns this same object.
     */
    public static final PlayerImageManager INSTANCE = new PlayerImageManager();

    public static PlayerImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing when no player matches the id. A player without a team id gets teamId first,
     * because the placeholder colour and its cache path depend on it.
     */
    public void loadThumbnailById(final ImageView image, final int playerId, int teamId) {
        Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerId));
        if (player == null)
            return;

        if (TextUtils.isEmpty(player.getTeamId()))
            player.setTeamId(String.valueOf(teamId));

        loadThumbnail(image, player);
    }

    public void loadImage(final ImageView image, final Player player) {
        // Size 1 decodes the placeholder at full resolution unless memory runs out. Size 0, used
        // for thumbnails, always samples down by 2.
        load(image, player, "240x240", false, 1);
    }

    public void loadThumbnailLarge(final ImageView image, final Player player) {
        load(image, player, "240x240", true, 1);
    }

    public void loadThumbnail(final ImageView image, final Player player) {
        loadThumbnail(image, player, true);
    }

    public void loadThumbnail(final ImageView image, final Player player, boolean isRound) {
        load(image, player, "240x240", isRound, 0);
    }

    /**
     * There are two paths. A cached placeholder lets Picasso start right away; otherwise a
     * BitmapWorkerTask builds the placeholder first. Any exception is logged and the view is left
     * unchanged.
     */
    public final void load(final ImageView image, final Player player, String density, boolean isRound, int size) {
        if (player == null)
            return;

        try {
            ImageUtils.ImageMetaData md = ImageUtils.parseImageMetaData(player.getImageVersion());
            BitmapDrawable drawable = getPlaceholderFromCache(image.getContext(), md.imageType, player,
                    md.version, density, isRound, size);
            if (drawable != null) {
                // A task still building an earlier player's placeholder would later put that
                // player's image here: it is cancelled and forgotten, so a later load restarts it.
                final BitmapWorkerTask pendingTask = getBitmapWorkerTask(image);
                if (pendingTask != null) {
                    pendingTask.cancel(true);
                    ((AsyncImage) image).setTaskReference(null);
                }
                String url = ImageUtils.createVersionedImageUrl(image.getContext(), md, density);
                if (isRound)
                    Picasso.get().load(url)
                            .transform(new CircleImageTransform())
                            .placeholder(drawable).into(image);
                else
                    Picasso.get().load(url)
                            .placeholder(drawable)
                            .into(image);
                return;
            }

            // The placeholder was NOT found in the cache, so it is built on a background thread.
            final String key = ImageUtils.createImageKey(md.imageType, md.imageId, md.version, size);

            // Note - this code will cancel another task if one is doing the work with another key
            if (cancelPotentialWork(key, image)) {
                final BitmapWorkerTask task = new BitmapWorkerTask(image, md, density, size, player, isRound);

                // Only AsyncImage views record their task. For any other view every call starts a
                // new task and nothing is cancelled.
                if (image instanceof AsyncImage) {
                    ((AsyncImage) image).setTaskReference(new WeakReference<AsyncTask>(task));
                }

                try {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    // If the pool executor throws, the task runs on the default executor instead.
                    task.execute();
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Can't load image");
        }
    }

    public final BitmapDrawable getPlaceholderFromCache(final Context context, final String imageType,
                                                   final Player player, final String version, final String density, final boolean round, final int size) {

        BitmapDrawable drawable;
        try {
            // The path includes the team id and roundness, so each team gets its own coloured
            // placeholder, and round and square placeholders are cached apart.
            String imagePath = ImageUtils.getPngFilePath(context, imageType, version,
                    player.getTeamId() + "_" + round, density, String.valueOf(size), false);

            drawable = (BitmapDrawable) SMApplicationCore.getImageCache().get(imagePath);
            if (drawable != null) {
                return drawable;
            }
        } catch (Exception ex) {
            Timber.e(ex, "Can't load image");
        }

        return null;
    }

    /**
     * Retrieve the work task (if any) associated with the imageView.
     * null is returned if the view is not an AsyncImage or has no task.
     */
    public static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null && imageView instanceof AsyncImage) {
            final AsyncImage asyncImage = (AsyncImage) imageView;
            return (BitmapWorkerTask) asyncImage.getBitmapWorkerTask();
        }

        return null;
    }

    /**
     * Returns true if a new task should be started. That is the case either if there was no task running at all,
     * or if the existing task running was doing the work for another image (it gets cancelled).
     */
    public static boolean cancelPotentialWork(String data, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            if (TextUtils.equals(bitmapWorkerTask.key, data)) {
                // The same work is already in progress.
                return false;
            } else {
                // Cancel previous task since the new one has changed.
                Timber.d("@@ Cancel task");
                // A cancelled task never updates the view, which now belongs to the newer key.
                bitmapWorkerTask.cancel(true);
            }
        }

        // No task is running for this imageview.
        return true;
    }

    /**
     * The task that builds the placeholder bitmap from resources and puts it to cache.
     * After the loading is done, the ImageView gets the placeholder and the versioned image url is loaded into it.
     */
    public static class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewReference;
        public ImageUtils.ImageMetaData imageMetaData;
        public int size;
        public Player player;
        public boolean isCircle;
        public String dimension;
        public String key;

        public BitmapWorkerTask(ImageView imageView, ImageUtils.ImageMetaData md, String density, int size, Player player, boolean isRound) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<>(imageView);
            this.imageMetaData = md;
            this.size = size;
            this.player = player;
            this.isCircle = isRound;
            this.dimension = density;
            // Same formula as the key computed in load, so that equal work compares equal.
            this.key = ImageUtils.createImageKey(md.imageType, md.imageId, md.version, size);
        }

        // Decode image in background.
        @Override
        public Bitmap doInBackground(Integer... params) {
            // See if the ImageView is still around and get the Resources object from it.
            final ImageView imageView = imageViewReference.get();

            if (imageView == null)
                return null;

            final Resources resources = imageView.getContext().getResources();
            Bitmap result = null;

            try {
                // The first attempt uses sample size 2 only when size is 0. The retry always uses
                // 4. For example, a resource 240 pixels wide decodes to 120 at 2 and to 60 at 4.
                result = createBitmap(resources, 2, false);
            } catch (OutOfMemoryError exception) {
                try {
                    // Out of memory: retry with a smaller sample size.
                    result = createBitmap(resources, 4, true);
                } catch (OutOfMemoryError exception2) {
                    // No luck.
                }
            }

            // Null when the view has gone or both decodes ran out of memory.
            return result;
        }

        public final Bitmap createBitmap(Resources resources, int scale, boolean immediateScale) throws OutOfMemoryError {
            Team team = SMApplicationCore.getInstance().getTeamById(player.getTeamId());
            Bitmap resultBitmap;

            final BitmapFactory.Options options = new BitmapFactory.Options();

            if (size == 0 || immediateScale)
                options.inSampleSize = scale;

            // Default
            String baseColor = "#000000";
            if (team != null) {
                baseColor = team.getTeamBaseColor();
            }
            if (isCircle) {
                Bitmap pic = BitmapFactory.decodeResource(resources, R.drawable.placeholder_player_120, options);
                resultBitmap = CircleImageTransform.getCircularBitmapImage(pic, baseColor, false);
                return resultBitmap;
            } else {
                resultBitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_player_120, options);

                return resultBitmap;
            }
        }

        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        public void onPostExecute(Bitmap bitmap) {
            // Stops a superseded task from drawing over a view that a newer load has taken.
            if (isCancelled())
                return;


            if (imageViewReference != null) {
                final ImageView imageView = imageViewReference.get();

                if (imageView == null)
                    return;

                BitmapDrawable drawable = null;

                try {
                    // Cache bitmap
                    String imagePath = ImageUtils.getPngFilePath(
                            imageView.getContext(), imageMetaData.imageType, imageMetaData.version, player.getTeamId() + "_" + isCircle, dimension, String.valueOf(size), false);

                    // Another task may have cached this path in the meantime. This bitmap is then
                    // recycled and the cached drawable reused, so each path keeps a single
                    // drawable.
                    if(SMApplicationCore.getImageCache().get(imagePath)!=null) {
                        bitmap.recycle();
                        drawable = (BitmapDrawable) SMApplicationCore.getImageCache().get(imagePath);
                    } else {
                        drawable = new BitmapDrawable(imageView.getContext().getResources(), bitmap);
                        SMApplicationCore.getImageCache().put(imagePath, drawable);
                    }

                    String url = ImageUtils.createVersionedImageUrl(imageView.getContext(), imageMetaData, dimension);
                    // Without a URL, the placeholder itself stays as the final image.
                    if (!TextUtils.isEmpty(url)) {
                        if (isCircle) {
                            Picasso.get().load(url)
                                    .transform(new CircleImageTransform())
                                    .placeholder(drawable).into(imageView);
                        } else {
                            Picasso.get().load(url)
                                    .placeholder(drawable)
                                    .into(imageView);
                        }
                    } else {
                        imageView.setImageDrawable(drawable);
                    }
                } catch (Exception ex) {
                    Timber.e(ex, "");
                    // Even on failure the view gets whatever drawable was built, which may still
                    // be null.
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }
}
