package com.jalsatix.mypspl.database.tableentity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The claim saved for one trip. trip_id is the trip's id as text, with no foreign key. mode holds
 * the legs as JSON. The three amounts are primitives, so they are never NULL and default to 0.
 */
@Entity
public class ClaimEntity {

    /**
     * 0 means not yet stored. The insert turns 0 into NULL so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String trip_id;
    private String project_name;
    private String remark;
    private double parking_amount;
    private String mode;
    private double total;
    private double others;
    private String totalDistance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getParking_amount() {
        return parking_amount;
    }

    public void setParking_amount(double parking_amount) {
        this.parking_amount = parking_amount;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getOthers() {
        return others;
    }

    public void setOthers(double others) {
        this.others = others;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }
}
