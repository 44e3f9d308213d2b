/* Whether a step succeeded, and its value. */
package common;

public final class ResultHolder {
    public final boolean success;
    public final Object value;

    public ResultHolder(boolean success, Object value) {
        this.success = success;
        this.value = value;
    }
}
