/* Stand-in for the AWS Android SDK's configuration: the S3 endpoint from aws.s3.endpoint. */
package com.amazonaws.mobile.config;

public class AWSConfiguration {
    public String getS3Endpoint() {
        return System.getProperty("aws.s3.endpoint");
    }
}
