/*
 * Holds the single int constant ic_launcher, reached statically, and the class can't be
 * instantiated.
 */
package app.lanravel.fumos;

public final class R$mipmap {
    public static final int ic_launcher = 2131558400;

    private R$mipmap() {
    }
}
