/*
 * Pairs an integer code with message text, which is passed to BaseMessage.
 */
package app.message;

public class CodedMessage extends BaseMessage {
    private final int code;

    public CodedMessage(int code, String message) {
        super(message);
        this.code = code;
    }
}
