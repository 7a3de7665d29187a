/*
 * Keeps one message text, fixed at construction; the class offers no accessor for it.
 */
package app.message;

public class BaseMessage {
    private final String message;

    public BaseMessage(String message) {
        this.message = message;
    }
}
