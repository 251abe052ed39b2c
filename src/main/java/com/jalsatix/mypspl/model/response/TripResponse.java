package com.jalsatix.mypspl.model.response;

/**
 * Reply to a trip START or STOP upload ("saveLocation"): a LocationResponse.
 */
public class TripResponse extends LocationResponse {

}
