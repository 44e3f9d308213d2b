/* Message builder: y is the message being built, d() comes before each change, b() builds it. */
package com.google.protobuf;

public final class E_2 {
    public final Object y;
    private boolean built;

    public E_2(Object y) {
        this.y = y;
    }

    public void d() {
        if (built) {
            throw new IllegalStateException("Message already built");
        }
    }

    public Object b() {
        built = true;
        return y;
    }
}
