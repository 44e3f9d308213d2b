/*
 * A mutable boolean shared between code that must act only once.
 */
package B7;

public final class o_2 {
    public boolean x;
}
