/*
 * Stand-in for the AWS Android SDK's configuration. It holds the S3 endpoint, read from the system
 * property aws.s3.endpoint (null keeps the client's own endpoint).
 */
package com.amazonaws.mobile.config;

public class AWSConfiguration {
    public String getS3Endpoint() {
        return System.getProperty("aws.s3.endpoint");
    }
}
