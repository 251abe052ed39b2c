package com.jalsatix.mypspl.model.response;

/**
 * Reply to a trip START or STOP upload ("saveLocation"). It has the same keys as LocationResponse
 * ("status", "msg", "error") and extends it, because the trip-end screen reads its msg through a
 * cast to LocationResponse.
 */
public class TripResponse extends LocationResponse {

}
