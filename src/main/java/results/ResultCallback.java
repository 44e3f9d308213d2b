/* Told the outcome of scheduling: null on success, else the failure. */
package results;

public interface ResultCallback {
    void complete(Exception error);
}
