/* Message builder: y is the message being built, d() readies it for a change, b() builds it. */
package com.google.protobuf;

public final class E_2 {
    public MessageLite y;
    private boolean built;

    public E_2(MessageLite y) {
        this.y = y;
    }

    public void d() {
        if (built) {
            y = y.copy();
            built = false;
        }
    }

    public MessageLite b() {
        built = true;
        return y;
    }
}
