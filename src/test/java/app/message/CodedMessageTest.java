/*
 * Checks by reflection that CodedMessage stores its text in BaseMessage's private message field
 * and keeps a negative code unchanged.
 */
package app.message;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodedMessageTest {
    @Test
    public void keepsTextInBaseMessageAndCodeAsIs() throws Exception {
        CodedMessage message = new CodedMessage(-7, "text");
        assertEquals("text", field(BaseMessage.class, "message", message));
        assertEquals(-7, field(CodedMessage.class, "code", message));
    }

    /**
     * getDeclaredField looks only at the class itself, not its superclasses, so the caller must
     * name the declaring class, here BaseMessage for message.
     */
    static Object field(Class<?> owner, String name, Object of) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }
}
