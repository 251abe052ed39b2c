package com.jalsatix.mypspl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalsatix.mypspl.entities.Result;

import java.util.List;

/**
 * Reply of the geocoding web service. Only "results" is read; a missing key leaves the list null.
 */
public class GetAddressModel {

    @SerializedName("results")
    @Expose
    private List<Result> resultList;

    public List<Result> getResultList() {
        return resultList;
    }

}
