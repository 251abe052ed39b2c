/*
 * Carries the rows that ClaimEntity_Dao.getTripClaim returns, one per claim whose trip_id matches
 * a stored trip's id. Room fills each field from the result column of the same name, so a field
 * here and its column in that query must be renamed together.
 */
package com.jalsatix.mypspl.database.tableentity;

/**
 * One row of the claim list: a claim joined with its trip. Not a table. total is the claim's REAL
 * total read back as text.
 */
public class TripClaimEntity {

    /**
     * Read from ClaimEntity.trip_id, the claim's side of the join, not from the trip's own id.
     */
    private String trip_id;
    /**
     * address through endTime come from the joined Trip_Entity row; the trip's endDate and
     * coordinates are not selected.
     */
    private String address;
    private String endAddress;
    private String startDate;
    private String startTime;
    private String endTime;
    /**
     * totalDistance, project_name, total and remark come from the claim row.
     */
    private String totalDistance;
    private String project_name;
    private String total;
    private String remark;

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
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

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
