/*
 * Defines one method that lets callers switch an object's pressed state on or off.
 */
package app.links;

public interface Pressable {
    void setPressed(boolean pressed);
}
