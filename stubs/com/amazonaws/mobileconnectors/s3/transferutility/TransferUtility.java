/* Stand-in for the AWS Android SDK's transfer utility. */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class TransferUtility {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final AmazonS3 s3;

    private TransferUtility(Builder builder) {
        this.s3 = builder.s3Client;
        String endpoint = builder.awsConfiguration == null ? null : builder.awsConfiguration.getS3Endpoint();
        if (endpoint != null) {
            s3.setEndpoint(endpoint);
            s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The SDK rejects a missing file or a directory with IllegalArgumentException, but this stub
     * starts the worker anyway.
     */
    public TransferObserver upload(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(IDS.incrementAndGet());
        observer.state(TransferState.WAITING);
        Thread worker = new Thread(() -> {
            long total = file.length();
            AtomicLong sent = new AtomicLong();
            observer.state(TransferState.IN_PROGRESS);
            try {
                PutObjectRequest request = new PutObjectRequest(bucket, key, file);
                request.setGeneralProgressListener(event -> {
                    if (event.getBytesTransferred() > 0) {
                        observer.progress(sent.addAndGet(event.getBytesTransferred()), total);
                    }
                });
                s3.putObject(request);
                observer.progress(total, total);
                observer.state(TransferState.COMPLETED);
            } catch (RuntimeException e) {
                observer.error(e);
                observer.state(TransferState.FAILED);
            }
        });
        worker.start();
        return observer;
    }

    public static class Builder {
        private AWSConfiguration awsConfiguration;
        private AmazonS3 s3Client;

        /**
         * The context is ignored here, whereas the SDK's Builder.build() throws when no context
         * has been set.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        public Builder s3Client(AmazonS3 s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(this);
        }
    }
}
