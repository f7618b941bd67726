package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's listener (a device service, not rebuilt). */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
