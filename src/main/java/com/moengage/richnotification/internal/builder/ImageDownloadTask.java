/*
 * Downloads one image and stores it under the campaign id from the builder's payload, keyed by a
 * hash of the URL. After saving, it checks that the file exists, and only then logs and increments
 * the caller's counter. A null bitmap ends the task without logging or counting. A hashing failure
 * is logged through the repository's logger, and any other throwable is logged through the
 * builder's logger.
 */
package com.moengage.richnotification.internal.builder;

import android.graphics.Bitmap;

import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.utils.CoreUtils;
import com.moengage.richnotification.internal.repository.ImageRepository;
import com.moengage.richnotification.internal.repository.SaveImageErrorMessage;

import java.security.NoSuchAlgorithmException;

/**
 * Downloads an image, stores it for the campaign and counts every image stored successfully.
 */
public final class ImageDownloadTask implements Runnable {
    public final RichNotificationBuilder builder;
    public final String imageUrl;
    public final ImageRepository repository;
    /**
     * One-element array used as a mutable counter: only index 0 is increased, and the caller keeps
     * the same array to read the total.
     */
    public final int[] successCounter;

    public ImageDownloadTask(RichNotificationBuilder builder, final String imageUrl, ImageRepository repository, int[] successCounter) {
        this.builder = builder;
        this.imageUrl = imageUrl;
        this.repository = repository;
        this.successCounter = successCounter;
    }

    @Override
    public final void run() {
        String imageUrl_ = this.imageUrl;
        ImageRepository repository_ = this.repository;
        int[] successCounter_ = this.successCounter;
        RichNotificationBuilder builder_ = this.builder;

        final SdkInstance sdkInstance = builder_.sdkInstance;
        try {
            Logger.logDefault(
                    sdkInstance.logger,
                    0,
                    new ImageDownloadStartMessage(builder_, imageUrl_),
                    3
            );

            final Bitmap bitmap = CoreUtils.downloadImage(imageUrl_);
            // A failed download yields null here, and the task ends without an error log or a
            // change to the counter.
            if (bitmap == null) {
                return;
            }

            final String campaignId = builder_.metaData.payload.campaignId;
            try {
                // getHash does not declare the checked exception caught below
                if (false) {
                    throw (NoSuchAlgorithmException) null;
                }
                // The stored file is keyed by the hash of the URL rather than by the URL itself.
                String imageKey = CoreUtils.getHash(imageUrl_);
                repository_.fileManager.saveImage(campaignId, imageKey, bitmap);
                // Success is judged by the file being present after saveImage, not by a return
                // value, so a save that writes nothing leaves the counter unchanged.
                boolean isSuccess = repository_.fileManager.fileExists(
                        campaignId, imageKey
                );

                if (!isSuccess)
                    return;

                Logger.logDefault(
                        sdkInstance.logger,
                        0,
                        new ImageSavedMessage(builder_, imageUrl_),
                        3
                );
                // For example, three tasks sharing one array whose images are all saved leave
                // index 0 at 3.
                successCounter_[0]++;

            } catch (NoSuchAlgorithmException exception) {
                repository_.sdkInstance.logger.log(
                        1,
                        exception,
                        new SaveImageErrorMessage(repository_)
                );
            }
        } catch (final Throwable exception) {
            // Any other failure, including one during the download or the save, is logged through
            // the builder's SDK instance and is not counted.
            sdkInstance.logger.log(1, exception, new ImageDownloadErrorMessage(builder_));
        }
    }
}
