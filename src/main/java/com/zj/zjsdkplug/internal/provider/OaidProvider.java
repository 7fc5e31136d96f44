/*
 * Lets the lookup test whether a source is available, name it, then read from it.
 */
package com.zj.zjsdkplug.internal.provider;

/**
 * One source of the device's OAID.
 */
public interface OaidProvider {

    boolean isSupported();

    String getName();

    String getOAID();
}
