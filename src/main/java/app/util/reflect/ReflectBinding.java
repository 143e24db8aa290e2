/*
 * Pairs a primary Class with either a second Class or a value. The two private constructors keep
 * these forms apart: secondaryType is null in the value form, and value starts null in the
 * two-class form.
 */
package app.util.reflect;

public final class ReflectBinding {
    public final Class<?> primaryType;
    public final Class<?> secondaryType;
    public Object value;

    private ReflectBinding(Class<?> type, Class<?> secondaryType2) {
        this.primaryType = type;
        this.secondaryType = secondaryType2;
    }

    private ReflectBinding(Class<?> type, Object value2) {
        this.primaryType = type;
        this.secondaryType = null;
        this.value = value2;
    }
}
