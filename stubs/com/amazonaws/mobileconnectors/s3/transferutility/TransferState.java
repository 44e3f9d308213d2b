/*
 * Stand-in for the AWS Android SDK's transfer states, in the order whose ordinals the upload
 * listener branches on.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    PAUSED,
    RESUMED_WAITING,
    COMPLETED,
    CANCELED,
    FAILED
}
