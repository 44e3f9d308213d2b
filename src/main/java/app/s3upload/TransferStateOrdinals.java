/*
 * Builds a lookup table from each TransferState ordinal to a fixed case number from 1 to 6, so
 * code can branch on stable numbers instead of on ordinals that depend on the enum order in the
 * loaded library.
 */
package app.s3upload;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public abstract class TransferStateOrdinals {
    public static final int[] $SwitchMap$com$amazonaws$mobileconnectors$s3$transferutility$TransferState;

    static {
        int[] ordinals = new int[TransferState.values().length];
        // Each assignment has its own try. A constant missing from the TransferState class loaded
        // at runtime throws NoSuchFieldError, which leaves that slot at 0 while the rest still
        // fill in.
        try {
            ordinals[TransferState.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransferState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransferState.CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransferState.WAITING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransferState.PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TransferState.IN_PROGRESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$amazonaws$mobileconnectors$s3$transferutility$TransferState = ordinals;
    }
}
