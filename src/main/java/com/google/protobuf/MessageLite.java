/* Base of the proto messages: a builder copies a built message before changing it. */
package com.google.protobuf;

public abstract class MessageLite implements Cloneable {
    protected MessageLite copy() {
        try {
            return (MessageLite) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
