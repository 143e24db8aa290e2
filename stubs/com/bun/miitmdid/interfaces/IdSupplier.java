// Stand-in for the MSA OAID SDK's IdSupplier (the vendor SDK is not served by any registry).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
