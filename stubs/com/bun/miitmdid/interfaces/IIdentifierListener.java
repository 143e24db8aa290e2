// Stand-in for the MSA OAID SDK's IIdentifierListener (the vendor SDK is not served by any registry).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
