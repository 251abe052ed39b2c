/*
 * Callback that hands one team member response entry to its implementer.
 */
package com.jalsatix.mypspl.Interface;

import com.jalsatix.mypspl.model.response.MyTeamResponseList;

public interface TeamMarker {
    public void setTeamMarker(MyTeamResponseList teamMember);
}
