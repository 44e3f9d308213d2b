/* Holds the outcome of starting the Firestore session. */
package client;

import common.ResultHolder;

public final class FirestoreRuntimeHolder {
    public final ResultHolder result;

    public FirestoreRuntimeHolder(ResultHolder result) {
        this.result = result;
    }
}
