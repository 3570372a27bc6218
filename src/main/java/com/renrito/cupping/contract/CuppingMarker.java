package com.renrito.cupping.contract;

/**
 * Marker interface.
 */
public interface CuppingMarker {
}
