/*
 * Holds two int constants, file_paths and network_security_config, and the class can't be
 * instantiated.
 */
package app.lanravel.fumos;

public final class R$xml {
    public static final int file_paths = 2131886080;
    public static final int network_security_config = 2131886082;

    private R$xml() {
    }
}
