/*
 * Callback that passes one stored trip entity to an attach handler.
 */
package com.jalsatix.mypspl.Interface;

import com.jalsatix.mypspl.database.tableentity.Trip_Entity;

public interface TripAttachClickListner {

    void attach(Trip_Entity trip_entity);
}
