/*
 * Describes a trip row: start and end coordinates and addresses, dates and times, four status
 * flags, a mode, a distance, a file name and claim references. ClaimEntity_Dao.getTripClaim joins
 * on this id and reads only address, endAddress, startDate, startTime and endTime from it. Claims
 * point at a trip through a text trip_id with no foreign key, so deleting a trip leaves its claim
 * row in place, and the join then drops that claim from the list.
 */
package com.jalsatix.mypspl.database.tableentity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One trip, from its start point to its end point. Coordinates, dates and times are text. The four
 * flags are stored as 1 or 0 in columns named with an "is" prefix.
 */
@Entity
public class Trip_Entity {

    /**
     * 0 means not yet stored. The insert turns 0 into NULL so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Each point's coordinates are text, so SQL compares them as strings, not numbers.
     */
    private String lat;
    private String lng;
    private String end_lat;
    private String end_lng;
    private String address;
    private String endAddress;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    /**
     * tripCount is text too, so SQL sorts it as a string: "10" comes before "9".
     */
    private String tripCount;
    /**
     * The column name differs from the field name, so queries must use isTripEnd. Room writes the
     * flag as 1 or 0 and reads it through the is-prefixed getter.
     */
    @ColumnInfo(name = "isTripEnd")
    private boolean tripEnd;
    @ColumnInfo(name = "isTripAppliedClaim")
    private boolean tripAppliedClaim;
    @ColumnInfo(name = "isDrafted")
    private boolean drafted;
    @ColumnInfo(name = "isAttached")
    private boolean attached;
    private String mode;
    /**
     * ClaimNo and LocalClaimId keep their capital first letter as column names, since Room takes
     * column names from field names as written; queries must match that spelling.
     */
    private String ClaimNo;
    private String LocalClaimId;
    /**
     * distance is text and compares as a string in SQL.
     */
    private String distance;
    /**
     * fileName is stored as given; nothing in this row checks that it names an existing file.
     */
    private String fileName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTripCount() {
        return tripCount;
    }

    public void setTripCount(String tripCount) {
        this.tripCount = tripCount;
    }

    public boolean isTripEnd() {
        return tripEnd;
    }

    public void setTripEnd(boolean tripEnd) {
        this.tripEnd = tripEnd;
    }

    public boolean isTripAppliedClaim() {
        return tripAppliedClaim;
    }

    public void setTripAppliedClaim(boolean tripAppliedClaim) {
        this.tripAppliedClaim = tripAppliedClaim;
    }

    public boolean isDrafted() {
        return drafted;
    }

    public void setDrafted(boolean drafted) {
        this.drafted = drafted;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getClaimNo() {
        return ClaimNo;
    }

    public void setClaimNo(String ClaimNo) {
        this.ClaimNo = ClaimNo;
    }

    public String getLocalClaimId() {
        return LocalClaimId;
    }

    public void setLocalClaimId(String LocalClaimId) {
        this.LocalClaimId = LocalClaimId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
