/*
 * Contract for a source that exposes its items as a raw List and can clear them.
 */
package app.util.reflect;

import java.util.List;

public interface ItemSource {
    void clear();

    List getItems();
}
