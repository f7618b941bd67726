package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's id supplier (a device service, not rebuilt). */
public interface IdSupplier {
    String getOAID();
}
