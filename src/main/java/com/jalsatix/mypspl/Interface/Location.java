/*
 * Callback receiving coordinates, a provider label and whether GPS is enabled.
 */
package com.jalsatix.mypspl.Interface;

public interface Location {

 public void setLocation(double lat, double lng, String provider, boolean isGPSEnable);

}
