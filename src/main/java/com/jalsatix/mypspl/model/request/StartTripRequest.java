package com.jalsatix.mypspl.model.request;

/**
 * The trip start and stop upload: the same body as LocationRequest (the backend's "saveLocation").
 */
public class StartTripRequest extends LocationRequest {
}
