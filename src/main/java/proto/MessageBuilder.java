/* Message builder: instance is the message being built, d() comes before each change. */
package proto;

public final class MessageBuilder {
    public final Object instance;
    private boolean built;

    public MessageBuilder(Object instance) {
        this.instance = instance;
    }

    public void d() {
        if (built) {
            throw new IllegalStateException("Message already built");
        }
    }

    public Object build() {
        built = true;
        return instance;
    }
}
