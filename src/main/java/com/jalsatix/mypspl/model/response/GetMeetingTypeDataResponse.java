/*
 * One meeting type keyed by "MeetingId" and "MeetingType"; the id has a getter, while the type
 * text is read only through toString, and a null type makes toString return null.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMeetingTypeDataResponse {

    @SerializedName("MeetingId")
    @Expose
    private String meetingId;
    @SerializedName("MeetingType")
    @Expose
    private String meetingType;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    @Override
    public String toString() {
        // The meeting-type spinner shows this text.
        return meetingType;
    }

}
