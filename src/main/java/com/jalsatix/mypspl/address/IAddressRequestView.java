/*
 * Contract for asking for the address at a map coordinate.
 */
package com.jalsatix.mypspl.address;

import com.google.android.gms.maps.model.LatLng;

public interface IAddressRequestView {
    void request(LatLng latLng,String refId);
}
